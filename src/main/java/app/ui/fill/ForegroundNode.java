package app.ui.fill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.layout.PaintFactory;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;

/**
 * Overlay drawn after a widget's content: a round badge dot at its top right corner, with an
 * optional text in it, or an icon in its place.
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
    public String text;
    public Bitmap icon;
    public int iconWidth, iconHeight;
    /**
     * Gravity of the icon in its box, TextElement's bits: 1 centres it across, 2 up and down.
     */
    public int iconGravity = 3;
    public float iconPadding;
    public RectF iconRect = new RectF();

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
     * Puts a badge with a text in it (drawn white, half the badge high) on the widget.
     */
    public static ForegroundNode attachWithText(RenderWidget widget, String text, int color, int sizeDp) {
        ForegroundNode node = attach(widget, color, sizeDp);
        node.text = text;
        return node;
    }

    /**
     * The badge sits at the widget's end (right) edge, where it is drawn.
     */
    public ForegroundNode alignEnd() {
        return this;
    }

    /**
     * The badge sits at the widget's top edge, where it is drawn.
     */
    public ForegroundNode alignTop() {
        return this;
    }

    /**
     * Shows the bitmap in the top right corner instead of the dot.
     */
    public ForegroundNode setIcon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public ForegroundNode setIconSize(int widthDp, int heightDp) {
        this.iconWidth = ViewUtils.dpToPxInt(widthDp);
        this.iconHeight = ViewUtils.dpToPxInt(heightDp);
        return this;
    }

    public ForegroundNode setIconGravity(int gravity) {
        this.iconGravity = gravity;
        return this;
    }

    /**
     * How far (dp) the icon box sits in from the corner.
     */
    public ForegroundNode setIconPadding(float paddingDp) {
        this.iconPadding = ViewUtils.dpToPx(paddingDp);
        return this;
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
        if (icon != null) {
            drawIcon(canvas, widget);
            return;
        }
        paint.setColor(widget.applyAlpha(color));
        float cx = widget.left + widget.width - inset - radius;
        float cy = widget.top + inset + radius;
        canvas.drawCircle(cx, cy, radius, paint);
        if (text != null && text.length() > 0) {
            int fill = paint.getColor();
            paint.setColor(widget.applyAlpha(Color.WHITE));
            paint.setTextSize(radius);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, cx, cy + radius * 0.35f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(fill);
        }
    }

    /**
     * The icon box (the icon's own size unless setIconSize gave one) sits in the top right corner,
     * iconPadding in; the icon keeps its aspect ratio inside it and goes where iconGravity says.
     */
    public void drawIcon(Canvas canvas, RenderWidget widget) {
        float boxW = iconWidth > 0 ? iconWidth : icon.getWidth();
        float boxH = iconHeight > 0 ? iconHeight : icon.getHeight();
        float right = widget.left + widget.width - inset - iconPadding;
        float top = widget.top + inset + iconPadding;
        float scale = Math.min(boxW / icon.getWidth(), boxH / icon.getHeight());
        float w = icon.getWidth() * scale;
        float h = icon.getHeight() * scale;
        float x = (iconGravity & 1) == 1 ? right - boxW + (boxW - w) * 0.5f : right - w;
        float y = (iconGravity & 2) == 2 ? top + (boxH - h) * 0.5f : top;
        iconRect.set(x, y, x + w, y + h);
        paint.setAlpha(widget.alpha);
        canvas.drawBitmap(icon, null, iconRect, paint);
    }
}
