package app.ui.fill;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.drawer.Drawer;
import app.layout.PaintFactory;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;

/**
 * Widget background: a rect, round rect or circle (type 4) filled with the colour of the current
 * touch state and an optional stroke; types 100 and up are painted by a Drawer.
 */
public class AnimUtil extends BackgroundNode {
    public int type;
    public float cornerRadius;
    public float strokeWidth;
    public int strokeColor;
    /**
     * Inset of the painted shape from the widget's bounds on every side.
     */
    public float margin;
    public Drawer drawer;
    public Paint paint = PaintFactory.newFillPaint();
    public Paint strokePaint = PaintFactory.newPaint();
    public RectF rect = new RectF();

    public AnimUtil(RenderWidget renderNode) {
        this(renderNode, 2);
    }

    public AnimUtil(RenderWidget renderNode, int type) {
        super(renderNode);
        this.type = type;
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Returns the widget's AnimUtil background, creating it first when there is none, with the
     * given colour for the default state.
     */
    public static AnimUtil applyBackground(RenderWidget widget, int color) {
        AnimUtil background = widget.getBackgroundDrawable();
        if (background == null) {
            background = new AnimUtil(widget);
            widget.setBackground(background);
        }
        return background.setColor(color);
    }

    public AnimUtil setType(int type) {
        this.type = type;
        return this;
    }

    public AnimUtil setPressedColor(int color) {
        values.pressedValue = color;
        return this;
    }

    public AnimUtil setSelectedColor(int color) {
        values.focusedValue = color;
        return this;
    }

    public AnimUtil setCornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    public AnimUtil setMargin(float margin) {
        this.margin = margin;
        return this;
    }

    public AnimUtil setStrokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public AnimUtil setStroke(float width, int color) {
        this.strokeWidth = width;
        this.strokeColor = color;
        return this;
    }

    public <T extends Drawer> T getDrawer() {
        drawer = ShapeWidget.obtainDrawer(renderNode, this, drawer, type);
        return (T) drawer;
    }

    @Override
    public void draw(Canvas canvas) {
        RenderWidget widget = renderNode;
        rect.set(widget.left, widget.top, widget.left + widget.width, widget.top + widget.height);
        rect.inset(margin, margin);
        int color = values.getValue();
        if (type >= 100) {
            paint.setColor(widget.applyAlpha(color));
            Drawer d = getDrawer();
            d.applyBounds(rect);
            d.drawSymbol(canvas, rect, paint);
            return;
        }
        if (color != 0) {
            paint.setColor(widget.applyAlpha(color));
            drawShape(canvas, paint);
        }
        if (strokeWidth > 0 && strokeColor != 0) {
            // The stroke is kept inside the bounds by insetting half its width.
            float half = strokeWidth * 0.5f;
            rect.inset(half, half);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(widget.applyAlpha(strokeColor));
            drawShape(canvas, strokePaint);
        }
    }

    public void drawShape(Canvas canvas, Paint p) {
        if (type == 4) {
            canvas.drawCircle(rect.centerX(), rect.centerY(),
                    Math.min(rect.width(), rect.height()) * 0.5f, p);
        } else if (cornerRadius > 0) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, p);
        } else {
            canvas.drawRect(rect, p);
        }
    }
}
