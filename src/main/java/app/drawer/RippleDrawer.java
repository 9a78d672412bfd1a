package app.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.node.RenderWidget;

/**
 * Type 104: three concentric rings at a third, two thirds and all of the half size.
 */
public class RippleDrawer extends Drawer {

    public RippleDrawer(RenderWidget widget, int type) {
        super(widget, type);
    }

    @Override
    public void drawSymbol(Canvas canvas, RectF bounds, Paint paint) {
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        float max = Math.min(bounds.width(), bounds.height()) * 0.5f - paint.getStrokeWidth();
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), max * i / 3f, paint);
        }
        paint.setStyle(style);
    }
}
