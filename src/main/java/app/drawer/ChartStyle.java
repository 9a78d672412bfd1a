package app.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.node.RenderWidget;
import app.util.ViewUtils;

/**
 * Type 106: a bar rising from the bottom of the bounds to value/maxValue of their height, or
 * growing from the left when the bounds are wider than tall; with several segments the bar is
 * cut into that many equal blocks, count dp apart.
 */
public class ChartStyle extends Drawer {
    public int value;
    public int maxValue = 100;
    public float cornerRadius;
    public int segments = 1;
    public int count;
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

    public ChartStyle setSegments(int segments) {
        this.segments = segments;
        return this;
    }

    /**
     * The gap between segments, in dp.
     */
    public ChartStyle setCount(int gapDp) {
        this.count = gapDp;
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
        boolean across = bounds.width() > bounds.height();
        float length = across ? bounds.width() : bounds.height();
        int n = Math.max(1, segments);
        float gap = n > 1 ? ViewUtils.dpToPx(count) : 0;
        float block = (length - gap * (n - 1)) / n;
        float filled = length * fraction;
        for (int i = 0; i < n; i++) {
            float start = i * (block + gap);
            float end = Math.min(start + block, filled);
            if (end <= start) { break; }
            if (across) {
                bar.set(bounds.left + start, bounds.top, bounds.left + end, bounds.bottom);
            } else {
                bar.set(bounds.left, bounds.bottom - end, bounds.right, bounds.bottom - start);
            }
            canvas.drawRoundRect(bar, cornerRadius, cornerRadius, paint);
        }
    }
}
