/*
 * Draws a horizontal slider as a ShapeWidget. onDraw paints the track with paint and the part
 * filled in proportion to value/maxValue with fillPaint, either as rounded rectangles or as a line
 * with a circular thumb. A touch that the parent dispatch accepts becomes a value clamped between
 * minValue and maxValue. The value is stored, sent to valueListener as an int, and a layout is
 * requested. setSize caches trackWidth, which the touch math divides by.
 */
package app.crop;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.layout.PaintFactory;
import app.ui.gesture.SizeChangeListener;
import app.ui.node.ShapeWidget;
import app.util.ViewUtils;

public class SliderBar extends ShapeWidget {


    public SizeChangeListener valueListener;
    public float minValue = 0, maxValue = 100;
    public float value = 0;
    public float trackWidth, strokeWidth;
    public boolean rounded = false;
    public Paint fillPaint;
    public RectF fillRect = new RectF();

    public SliderBar(SizeChangeListener listener, int bgColor, int fillColor) {
        super(103);
        valueListener = listener;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        (fillPaint = PaintFactory.newPaint()).setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        strokeWidth = ViewUtils.dpToPx(4);
        paint.setStrokeWidth(strokeWidth);
        fillPaint.setStrokeWidth(strokeWidth);
        touchSlop = ViewUtils.dpToPxInt(8);
    }


    @Override
    public boolean containsPoint(float x, float y) {
        // The hit area reaches touchSlop (8 dp by default) above and below the bar, but it is not
        // widened horizontally.
        float ax = this.getAbsoluteX(), ay = this.getAbsoluteY();
        if (x >= ax && x < ax + this.width &&
                y >= ay - touchSlop && y < ay + this.height + touchSlop) {
            return true;
        }
        return false;
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        trackWidth = this.margin.getInnerWidth(this.width);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        this.touchState.touchable = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A non-positive maximum draws nothing, which also avoids dividing by zero below.
        if (maxValue <= 0)
            return;
        float full = this.bounds.right - this.bounds.left;
        // 绘制背景线条和滑块
        float valueWidth = full * value / maxValue;
        if (rounded) {
            canvas.drawRoundRect(this.bounds, radius, radius, paint);
            if (valueWidth > 0) {
                fillRect.set(bounds);
                fillRect.right = fillRect.left + valueWidth;
                canvas.drawRoundRect(fillRect, radius, radius, fillPaint);
            }
            return;
        }
        float centerY = this.bounds.centerY();
        canvas.drawLine(bounds.left, centerY, bounds.right, centerY, paint);
        if (valueWidth > 0)
            canvas.drawLine(bounds.left, centerY, bounds.left + valueWidth, centerY, fillPaint);
        // The thumb's radius is half the bounds height, and it is drawn even at value 0, sitting
        // on the left edge.
        canvas.drawCircle(bounds.left + valueWidth, bounds.centerY(), bounds.height() * 0.5F, fillPaint);
    }

    public SliderBar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public SliderBar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public float getValue() {
        return value;
    }

    public SliderBar setValue(float value) {
        this.value = value;
        return this;
    }

    @Override
    public SliderBar setRadius(float radius) {
        super.setRadius(radius);
        return this;
    }

    public int touchSlop;

    public void setTouchSlop(int v) {
        this.touchSlop = v;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, float offsetX, float offsetY) {
        if (!super.dispatchTouchEvent(event, offsetX, offsetY))
            return false;
        // Until a size gives a positive track width, touches are consumed but the value stays the
        // same.
        if (trackWidth <= 0)
            return true;
        int action = event.getActionMasked();
        if (MotionEvent.ACTION_DOWN == action || MotionEvent.ACTION_POINTER_DOWN == action) {
            requestParentLayoutNow();
        }

        // For example, absolute x 100, left margin 20, trackWidth 400 and offsetX 320 give 200 /
        // 400 * 100 = 50. The scale runs from 0 to maxValue, and minValue only clamps the result.
        float ratioX = offsetX - this.getAbsoluteX() - this.margin.left;
        if (ratioX < 0)
            ratioX = 0;
        ratioX = ratioX / trackWidth * maxValue;
        if (ratioX > maxValue)
            ratioX = maxValue;
        if (ratioX < minValue)
            ratioX = minValue;
        value = ratioX;
        if (valueListener != null)
            valueListener.onValueChanged((int) value);
        requestParentLayout();
        return true;
    }
}
