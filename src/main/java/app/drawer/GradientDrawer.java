package app.drawer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;

/**
 * Type 101: fills the bounds with a vertical gradient from the paint colour to transparent.
 */
public class GradientDrawer extends Drawer {

    public GradientDrawer(RenderWidget widget, int type) {
        super(widget, type);
    }

    /**
     * A shape showing a right-pointing chevron (">") of round-capped lines in the given colour and
     * line width, such as a row's trailing arrow.
     */
    public static ShapeWidget createArrow(int color, int lineWidth) {
        ShapeWidget arrow = new ShapeWidget(105, false, null);
        arrow.setDrawer(new Drawer(arrow, 105) {
            @Override
            public void drawSymbol(Canvas canvas, RectF bounds, Paint paint) {
                float half = bounds.height() * 0.5f;
                float x = bounds.centerX() - half * 0.5f;
                canvas.drawLine(x, bounds.top, x + half, bounds.centerY(), paint);
                canvas.drawLine(x + half, bounds.centerY(), x, bounds.bottom, paint);
            }
        });
        arrow.setTouchMode(color).setStrokeOnly().setRoundCap().setPaintStrokeWidth(lineWidth);
        return arrow;
    }

    @Override
    public void drawSymbol(Canvas canvas, RectF bounds, Paint paint) {
        int color = paint.getColor();
        paint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom,
                color, color & 0x00ffffff, Shader.TileMode.CLAMP));
        canvas.drawRect(bounds, paint);
        paint.setShader(null);
    }
}
