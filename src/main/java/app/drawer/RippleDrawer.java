package app.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.node.RenderWidget;
import app.util.ViewUtils;

/**
 * Type 104: concentric rings (three unless attachTo sets another count) spread evenly out to the
 * half size.
 */
public class RippleDrawer extends Drawer {
    public int rings = 3;
    /**
     * Ring line width in pixels; 0 keeps the paint's own stroke width.
     */
    public float ringWidth;

    public RippleDrawer(RenderWidget widget, int type) {
        super(widget, type);
    }

    /**
     * Draws for the widget, with the given number of rings, each strokeDp wide.
     */
    public RippleDrawer attachTo(RenderWidget widget, int rings, int strokeDp) {
        this.widget = widget;
        this.rings = rings;
        this.ringWidth = ViewUtils.dpToPx(strokeDp);
        return this;
    }

    @Override
    public void drawSymbol(Canvas canvas, RectF bounds, Paint paint) {
        Paint.Style style = paint.getStyle();
        float width = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        if (ringWidth > 0) {
            paint.setStrokeWidth(ringWidth);
        }
        float max = Math.min(bounds.width(), bounds.height()) * 0.5f - paint.getStrokeWidth();
        for (int i = 1; i <= rings; i++) {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), max * i / rings, paint);
        }
        paint.setStrokeWidth(width);
        paint.setStyle(style);
    }
}
