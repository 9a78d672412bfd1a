package app.ui.fill;

import android.graphics.Canvas;
import android.graphics.Color;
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
    /**
     * How far the badge sits in from the top right corner, so a rounded corner doesn't cut it.
     */
    public float inset;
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

    /**
     * Puts the default badge, white and 8 dp, on the widget.
     */
    public static ForegroundNode install(RenderWidget widget) {
        return attach(widget, Color.WHITE, 8);
    }

    /**
     * Moves the widget's badge in to where a corner of the given radius curves away.
     */
    public static void applyRadius(RenderWidget widget, float cornerRadius) {
        ForegroundNode node = widget.getForeground();
        if (node != null) {
            node.inset = cornerRadius * 0.3f;
        }
    }

    public void draw(Canvas canvas) {
        RenderWidget widget = renderNode;
        paint.setColor(widget.applyAlpha(color));
        canvas.drawCircle(widget.left + widget.width - inset - radius, widget.top + inset + radius, radius,
                paint);
    }
}
