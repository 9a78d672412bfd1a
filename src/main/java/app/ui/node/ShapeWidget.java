/*
 * Draws a shape chosen by shapeType inside bounds that onLayout computes from the size, margins
 * and an optional aspect ratio or square mode. Types 2 and 6 draw rectangles, 3 and 7 rounded
 * rectangles, 4 and 8 circles (ovals with an aspect ratio) and 5 a horizontal line; any other type
 * goes to a Drawer built by obtainDrawer. The constructor sets fill style for types 2 to 4 and
 * round-capped stroke style for 5 to 8. Drawing fills with the touch state's colour, then adds an
 * optional stroke from strokeState, then an optional arrow Icon, all run through applyAlpha.
 */
package app.ui.node;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.drawable2.ScaledValueSet;
import app.drawer.BorderDrawer;
import app.drawer.ChartStyle;
import app.drawer.Drawer;
import app.drawer.GradientDrawer;
import app.drawer.ImageDrawer;
import app.drawer.RippleDrawer;
import app.drawer.TextDrawer;
import app.layout.PaintFactory;
import app.ui.fill.AnimUtil;
import app.util.ViewUtils;

/**
 * 按形状类型绘制的Widget: 矩形、圆角矩形、圆形、线条, 其他类型交给Drawer绘制。
 * 支持描边。
 *
**/
public class ShapeWidget extends RenderWidget {
    public int shapeType;
    public Drawer drawer;
    public boolean hideStroke = false;
    public int aspectWidth = 0, aspectHeight = 0;
    public RectF bounds = new RectF();
    public Paint paint;
    public float radius;
    public boolean square = false;
    public ScaledValueSet strokeState;
    public Paint strokePaint;
    /**
     * Colour of the icon drawn over the shape.
     */
    public int iconColor;
    public Icon icon;

    public ShapeWidget(final int shapeType) {
        this(shapeType, true, null);
    }

    public ShapeWidget(final int shapeType, final boolean lazy, final Drawer drawer) {
        this.shapeType = shapeType;
        // With lazy set and no drawer passed, a drawer for shapeType is built at once. With lazy
        // false and none passed, drawer stays null.
        this.drawer = drawer == null && lazy ? getDrawer() : drawer;

        Paint paint = PaintFactory.newFilteredPaint();
        this.paint = paint;
        switch (shapeType) {
            case 2:
            case 3:
            case 4:
                paint.setStyle(Paint.Style.FILL);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                break;
        }
    }

    public static <T extends Drawer> T obtainDrawer(RenderWidget widget,
                                                          AnimUtil backgroundNode,
                                                          Drawer drawer,
                                                          final int type) {
        // A drawer of the requested type is reused rather than rebuilt.
        if (drawer != null && drawer.type == type) {
            return (T) drawer;
        }

        drawer = null;
        // Types 100 to 104 and 106 map to specific drawers; any other type, including 105, gets a
        // base Drawer.
        switch (type) {
            case 100:
                drawer = new ImageDrawer(widget, type);
                break;
            case 101:
                drawer = new GradientDrawer(widget, type);
                break;
            case 102:
                drawer = new BorderDrawer(widget, type);
                break;
            case 103:
                drawer = new TextDrawer(widget, type);
                break;
            case 104:
                drawer = new RippleDrawer(widget, type);
                break;
            case 106:
                drawer = new ChartStyle(widget, type);
                break;
        }

        if (drawer == null) {
            drawer = new Drawer(widget, type);
        }

        // The new drawer is attached to the given background node, which getDrawer passes as null.
        drawer.attachTo(backgroundNode);
        return (T) drawer;
    }

    public ShapeWidget setHideStroke(final boolean b) {
        this.hideStroke = b;
        return this;
    }

    public ShapeWidget setTouchMode(final int mode) {
        super.touchState.setWidth(mode);
        return this;
    }

    public ShapeWidget setRoundCap() {
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        return this;
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        // onLayout runs even when a fixed size kept the old dimensions, so the bounds follow left,
        // top and the margins.
        onLayout();
    }

    @Override
    public void onLayout() {
        super.onLayout();

        // With an aspect ratio, the largest rectangle of that ratio that fits the shorter side of
        // the margin-inner box is centred in it. For example, an inner box of 200 by 100 with an
        // aspect of 4:3 gives val 100 and a content size of 100 by 75, offset by 50 horizontally
        // and 12.5 vertically.
        if (aspectWidth > 0 && aspectHeight > 0) {
            final int left = this.left + margin.getLeft();
            final int top = this.top + margin.getTop();
            final int right = this.left + this.width - margin.getRight();
            final int bottom = this.top + this.height - margin.getBottom();
            bounds.set(left, top, right, bottom);

            final float vW = bounds.width();
            final float vH = bounds.height();
            float val = Math.min(vW, vH);

            /*按宽高比在可用区域内居中*/
            final float maxAspect = Math.max(aspectWidth, aspectHeight);
            final float contentWidth = aspectWidth * val / maxAspect;
            final float contentHeight = val * aspectHeight / maxAspect;

            final float halfDeltaWidth = ( (vW - contentWidth) * 0.5f );
            final float halfDeltaHeight = ( (vH - contentHeight) * 0.5f );
            float left2 = bounds.left + halfDeltaWidth;
            float top2 = bounds.top + halfDeltaHeight;
            float right2 = left2 + contentWidth;
            float bottom2 = top2 + contentHeight;
            bounds.set(left2, top2, right2, bottom2);
        } else {
            if (square) {
                // The side is the shorter inner dimension, but centring uses the full width and
                // height. For example, a size of 100 by 60 with no margins gives a 60 by 60 square
                // starting 20 in from the left.
                int val = Math.min(
                        margin.getInnerWidth(width),
                        margin.getInnerHeight(height));

                final int deltaWidth = width - val;
                final int deltaHeight = height - val;

                final int halfDeltaWidth = (deltaWidth >> 1);
                final int halfDeltaHeight = (deltaHeight >> 1);
                int left2 = this.left + halfDeltaWidth;
                int top2 = this.top + halfDeltaHeight;
                int right = left2 + val;
                int bottom = top2 + val;
                bounds.set(left2, top2, right, bottom);
            } else {
                final int left = this.left + margin.getLeft();
                final int top = this.top + margin.getTop();
                final int right = this.left + this.width - margin.getRight();
                final int bottom = this.top + this.height - margin.getBottom();
                bounds.set(left, top, right, bottom);
            }
        }

        if (drawer != null) {
            // The drawer receives the final bounds so that its drawing matches the shape.
            drawer.applyBounds(bounds);
        }
    }

    public ShapeWidget setSquare(final boolean v) {
        this.square = v;
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The fill colour comes from the touch state's getSize value and is scaled by the widget
        // alpha.
        paint.setColor(applyAlpha(touchState.getSize()));
        drawShape(canvas, paint, false);
        drawStroke(canvas);
        if (icon != null) {
            icon.draw(canvas);
        }
    }

    public void drawStroke(Canvas canvas) {
        // No stroke is drawn without a strokeState or while hideStroke is set.
        if (this.strokeState == null) { return; }
        if (hideStroke) { return; }

        float width = this.strokeState.scale;

        // Widths under 1 are replaced by 1 dp, and the new width is written back into the stroke
        // state.
        if (width < 1.0f) {
            width = ViewUtils.dpToPx(1.0f);
            this.strokeState.scale = width;
        }
        if (this.strokePaint == null) {
            // The stroke paint is created on the first stroked draw and reused afterwards.
            this.strokePaint = PaintFactory.newPaint();
            this.strokePaint.setStyle(Paint.Style.STROKE);
        }
        this.strokePaint.setStrokeWidth(width);
        this.strokePaint.setColor(applyAlpha(this.strokeState.getValue()));
        // filledShapeOnly is true here, so default types draw through drawOverlay instead of
        // drawSymbol.
        drawShape(canvas, this.strokePaint, true);
    }

    /**
     * Draws the shape of the current type with the given paint.
     */
    public void drawShape(Canvas canvas, Paint paint, boolean filledShapeOnly) {
        switch (this.shapeType) {
            case 4:
            case 8:
                // Without an aspect ratio the radius is half the shorter side, so bounds of 80 by
                // 60 give a radius of 30; with one, the oval fills the bounds.
                if (aspectWidth > 0 && aspectHeight > 0) {
                    canvas.drawOval(bounds, paint);/*椭圆*/
                } else {
                    canvas.drawCircle(
                            bounds.centerX(),
                            bounds.centerY(),
                            Math.min(bounds.width(), bounds.height()) * 0.5f,
                            paint
                    );
                }
                break;
            case 2:
            case 6:
                canvas.drawRect(bounds, paint);
                break;
            case 3:
            case 7:
                // Both corner radii come from the radius field, which starts at 0 until setRadius
                // is called.
                canvas.drawRoundRect(bounds, radius, radius, paint);
                break;
            case 5: {
                // A horizontal line at the vertical centre, from the left edge of the bounds to
                // the right edge.
                float cx = bounds.left;
                float cy = bounds.centerY();
                float throughX = bounds.right;
                float throughY = bounds.centerY();
                canvas.drawLine(cx, cy, throughX, throughY, paint);
                break;
            }
            default:

                // Default types need a drawer; when one was not built in the constructor,
                // setDrawer or getDrawer must supply it first.
                if (filledShapeOnly) {
                    drawer.drawOverlay(canvas, bounds, paint);
                } else {
                    drawer.drawSymbol(canvas, bounds, paint);
                }
        }
    }

    public ShapeWidget setDrawer(Drawer drawer) {
        this.drawer = drawer;
        return this;
    }

    public <T extends Drawer> T getDrawer() {
        // A drawer is rebuilt whenever its type no longer matches shapeType, for example after
        // circle() sets the type to 4.
        if (drawer == null || this.drawer.type != shapeType) {
            drawer = obtainDrawer(this, null, drawer, shapeType);
        }
        return ( (T) drawer );
    }

    public ShapeWidget setAspectRatio(final int width, final int height) {
        this.aspectWidth = width;
        this.aspectHeight = height;
        return this;
    }

    public ShapeWidget setStrokeOnly() {
        this.paint.setStyle(Paint.Style.STROKE);
        return this;
    }

    public ShapeWidget setStrokeWidth(float strokeWidth) {
        this.paint.setStrokeWidth(strokeWidth);
        return this;
    }

    public ShapeWidget setPaintStrokeWidth(float strokeWidth) {
        this.paint.setStrokeWidth(strokeWidth);
        return this;
    }

    public ShapeWidget setRoundJoin() {
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        return this;
    }

    public ShapeWidget setRadius(float radius) { this.radius = radius; return this; }

    /**
     * Draws the shape as a circle in its bounds.
     */
    public ShapeWidget circle() {
        // Only the type changes, not the paint style. A widget constructed as type 6 keeps its
        // stroke style, so circle() gives it a stroked circle.
        this.shapeType = 4;
        return this;
    }

    public ShapeWidget fill() {
        this.paint.setStyle(Paint.Style.FILL);
        return this;
    }

    public ShapeWidget setAntiAlias(boolean antiAlias) {
        this.paint.setAntiAlias(antiAlias);
        return this;
    }

    /**
     * Sets the icon colour; the shape itself is filled with the touch state colour (setTouchMode).
     */
    public ShapeWidget setColor(int color) {
        this.iconColor = color;
        return this;
    }

    public Icon icon() {
        if (icon == null) {
            icon = new Icon();
        }
        return icon;
    }

    /**
     * A symbol drawn over the shape in iconColor, with lines as wide as the paint's stroke width:
     * an arrow pointing up (direction 0), down (1), left (2) or right (3), its head lines at angle
     * (radians) from the shaft.
     */
    public class Icon {
        /**
         * draw does nothing until arrow() sets this.
         */
        public boolean arrow;
        public int direction;
        public float angle = (float) (Math.PI / 4);
        /**
         * Set up again in every draw call, so the icon's style follows the widget's paint and
         * iconColor each frame.
         */
        public Paint iconPaint = PaintFactory.newPaint();

        public Icon arrow() {
            this.arrow = true;
            return this;
        }

        public Icon direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Icon angle(float angle) {
            this.angle = angle;
            return this;
        }

        public ShapeWidget end() {
            return ShapeWidget.this;
        }

        public void draw(Canvas canvas) {
            if (!arrow) { return; }
            float size = Math.min(bounds.width(), bounds.height());
            // The line width is the shape paint's stroke width, or 10% of the shorter side when
            // that width is 0.
            float lineWidth = paint.getStrokeWidth() > 0 ? paint.getStrokeWidth() : size * 0.1f;
            iconPaint.setStyle(Paint.Style.STROKE);
            iconPaint.setStrokeCap(Paint.Cap.ROUND);
            iconPaint.setStrokeJoin(Paint.Join.ROUND);
            iconPaint.setStrokeWidth(lineWidth);
            iconPaint.setColor(applyAlpha(iconColor));
            // Unit vector of the arrow: 0 up, 1 down, 2 left, 3 right.
            float dx = direction == 2 ? -1 : direction == 3 ? 1 : 0;
            // Direction values outside 0 to 3 leave both components 0, which gives a shaft of zero
            // length.
            float dy = direction == 0 ? -1 : direction == 1 ? 1 : 0;
            // The shaft spans half the shorter side and is centred. For example, 100 by 100 bounds
            // centred at (50, 50) with direction 3 run from (25, 50) to (75, 50).
            float half = size * 0.25f;
            float cx = bounds.centerX(), cy = bounds.centerY();
            float tipX = cx + dx * half, tipY = cy + dy * half;
            canvas.drawLine(cx - dx * half, cy - dy * half, tipX, tipY, iconPaint);
            float head = half * 0.8f;
            // The heads point back along the shaft, rotated by plus and minus angle. In the
            // example above, back is pi, and with the default angle pi/4 and a head length of 20,
            // the heads end near (60.9, 35.9) and (60.9, 64.1).
            double back = Math.atan2(-dy, -dx);
            for (int side = -1; side <= 1; side += 2) {
                double a = back + side * angle;
                canvas.drawLine(tipX, tipY, tipX + (float) Math.cos(a) * head,
                        tipY + (float) Math.sin(a) * head, iconPaint);
            }
        }
    }
    public Paint getPaint() { return paint; }
}
