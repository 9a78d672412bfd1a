package app.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.node.RenderWidget;

/**
 * Type 106: a bar rising from the bottom of the bounds to value/maxValue of their height.
 */
public class ChartStyle extends Drawer {
    public int value;
    public int maxValue = 100;
    public float cornerRadius;
    public RectF bar = new RectF();

    public ChartStyle(RenderWidget widget, int type) {
        super(widget, type);
    }

    public ChartStyle setValue(int value) {
        this.value = value;
        return this;
    }

    public ChartStyle setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public ChartStyle setCornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    @Override
    public void drawSymbol(Canvas canvas, RectF bounds, Paint paint) {
        if (maxValue <= 0 || value <= 0) { return; }
        float fraction = Math.min(1f, value / (float) maxValue);
        bar.set(bounds.left, bounds.bottom - bounds.height() * fraction, bounds.right, bounds.bottom);
        canvas.drawRoundRect(bar, cornerRadius, cornerRadius, paint);
    }
}
