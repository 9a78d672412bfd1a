package app.ui.fill;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.drawable2.ValueSet;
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
    /**
     * When above 0, the corner radius is this fraction of the shorter side of the painted shape.
     */
    public float cornerFraction;
    /**
     * Per-state stroke colours; null when the stroke has one colour for all states.
     */
    public ValueSet strokeValues;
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

    /**
     * Rounds the corners by a tenth of the shorter side, whatever size the widget gets.
     */
    public AnimUtil rounded() {
        this.cornerFraction = 0.1f;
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
        if (strokeValues != null) {
            strokeValues.setDefaultValue(color);
        }
        return this;
    }

    /**
     * Gives the stroke its own colour in the touch states of the flags (ViewState bits), e.g. 4
     * for checked; the other states keep the plain stroke colour.
     */
    public AnimUtil setStateStroke(int flags, int color) {
        if (strokeValues == null) {
            strokeValues = new ValueSet(renderNode.getTouchState());
            strokeValues.setDefaultValue(strokeColor);
        }
        strokeValues.setValues(flags, color);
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
        int stroke = strokeValues != null ? strokeValues.getValue() : strokeColor;
        if (strokeWidth > 0 && stroke != 0) {
            // The stroke is kept inside the bounds by insetting half its width.
            float half = strokeWidth * 0.5f;
            rect.inset(half, half);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(widget.applyAlpha(stroke));
            drawShape(canvas, strokePaint);
        }
    }

    public void drawShape(Canvas canvas, Paint p) {
        if (type == 4) {
            canvas.drawCircle(rect.centerX(), rect.centerY(),
                    Math.min(rect.width(), rect.height()) * 0.5f, p);
        } else if (cornerFraction > 0) {
            float r = Math.min(rect.width(), rect.height()) * cornerFraction;
            canvas.drawRoundRect(rect, r, r, p);
        } else if (cornerRadius > 0) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, p);
        } else {
            canvas.drawRect(rect, p);
        }
    }
}
