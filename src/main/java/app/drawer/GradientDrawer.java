package app.drawer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.ui.node.RenderWidget;

/**
 * Type 101: fills the bounds with a vertical gradient from the paint colour to transparent.
 */
public class GradientDrawer extends Drawer {

    public GradientDrawer(RenderWidget widget, int type) {
        super(widget, type);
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
