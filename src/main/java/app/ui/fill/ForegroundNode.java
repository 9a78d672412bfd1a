package app.ui.fill;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.layout.PaintFactory;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;

/**
 * Overlay drawn after a widget's content: a round badge dot at its top right corner.
 */
public class ForegroundNode {
    public RenderWidget renderNode;
    public int color;
    public float radius;
    public Paint paint = PaintFactory.newFillPaint();

    public ForegroundNode(RenderWidget renderNode, int color, int sizeDp) {
        this.renderNode = renderNode;
        this.color = color;
        this.radius = ViewUtils.dpToPx(sizeDp) * 0.5f;
    }

    /**
     * Puts a badge of the given colour and diameter (dp) on the widget and returns it.
     */
    public static ForegroundNode attach(RenderWidget widget, int color, int sizeDp) {
        ForegroundNode node = new ForegroundNode(widget, color, sizeDp);
        widget.setForeground(node);
        return node;
    }

    public void draw(Canvas canvas) {
        RenderWidget widget = renderNode;
        paint.setColor(widget.applyAlpha(color));
        canvas.drawCircle(widget.left + widget.width - radius, widget.top + radius, radius, paint);
    }
}
