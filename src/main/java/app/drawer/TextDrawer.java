package app.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.node.RenderWidget;

/**
 * Type 103: draws its text centred in the bounds, half as tall as they are.
 */
public class TextDrawer extends Drawer {
    public String text;

    public TextDrawer(RenderWidget widget, int type) {
        super(widget, type);
    }

    @Override
    public void drawSymbol(Canvas canvas, RectF bounds, Paint paint) {
        if (text == null) { return; }
        Paint.Align align = paint.getTextAlign();
        paint.setTextSize(bounds.height() * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, bounds.centerX(), bounds.centerY() - (fm.ascent + fm.descent) * 0.5f, paint);
        paint.setTextAlign(align);
    }
}
