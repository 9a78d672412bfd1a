package app.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.node.RenderWidget;
import app.util.ViewUtils;

/**
 * Type 102: outlines a box of the set width:height ratio, centred in the bounds.
 */
public class BorderDrawer extends Drawer {
    public int ratioWidth = 1;
    public int ratioHeight = 1;
    public RectF box = new RectF();
    /** Set by setBorder/setFillColor; 0 keeps the widget paint's own colour and stroke. */
    public float borderWidth;
    public int borderColor;
    public int fillColor;

    public BorderDrawer(RenderWidget widget, int type) {
        super(widget, type);
    }

    public BorderDrawer setRatio(int width, int height) {
        this.ratioWidth = width;
        this.ratioHeight = height;
        return this;
    }

    public BorderDrawer setBorder(float width, int color) {
        this.borderWidth = width;
        this.borderColor = color;
        return this;
    }

    public BorderDrawer setFillColor(int color) {
        this.fillColor = color;
        return this;
    }

    @Override
    public void drawSymbol(Canvas canvas, RectF bounds, Paint paint) {
        float scale = Math.min(bounds.width() / ratioWidth, bounds.height() / ratioHeight);
        float w = ratioWidth * scale;
        float h = ratioHeight * scale;
        box.set(bounds.centerX() - w * 0.5f, bounds.centerY() - h * 0.5f,
                bounds.centerX() + w * 0.5f, bounds.centerY() + h * 0.5f);
        Paint.Style style = paint.getStyle();
        float strokeWidth = paint.getStrokeWidth();
        int color = paint.getColor();
        if (fillColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawRect(box, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        if (borderColor != 0) {
            paint.setColor(borderColor);
        }
        // A hairline paint gets 1 dp, like ShapeWidget's stroke.
        if (strokeWidth < 1.0f) {
            paint.setStrokeWidth(ViewUtils.dpToPx(1.0f));
        }
        if (borderWidth > 0) {
            paint.setStrokeWidth(borderWidth);
        }
        float half = paint.getStrokeWidth() * 0.5f;
        box.inset(half, half);
        canvas.drawRect(box, paint);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
    }
}
