/*
 * Draws an outlined circle with a short text centered in it, both in one color (grey by default).
 * onMeasure makes the view square from the width spec, and onDraw recomputes radius, text size and
 * baseline only when the size changes, caching them in fields. setText and setColor only store
 * values, so a caller follows them with invalidate or forceRedraw.
 */
package com.telnelor.mcourse.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.ViewUtils;

public class ItemNumberView extends View {
    public String text;
    float textTopOffset;
    float textBaselineY;
    float circleRadius;
    Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Static, so every instance shares it; it is filled and read within the same onDraw call.
     */
    static Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    float strokeWidth;
    //文字的大小占的宽度
    float textSizeRatio = 0.3f;
    //性能优化,变化时才重新计算
    int lastWidth;
    int lastHeight;

    public ItemNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ItemNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        strokeWidth = ViewUtils.dpToPx(1.0f);
        textPaint.setColor(0xff898989);
        circlePaint.setColor(0xff898989);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
    }

    public ItemNumberView forceRedraw(){
        // -1 never equals a real width, so the next onDraw recomputes the cached geometry.
        lastWidth = -1;
        invalidate();
        return this;
    }

    public ItemNumberView setColor(int color){
        textPaint.setColor(color);
        circlePaint.setColor(color);
        return this;
    }

    public ItemNumberView setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        int centerX = width >> 1;
        int centerY = height >> 1;

        if(lastWidth != width || height != lastHeight){
            lastWidth = width;
            lastHeight = height;
            int top = getPaddingTop();
            int left = getPaddingLeft();
            // Radius is the shorter half-side minus the padding on that axis: 100 x 100 with left
            // padding 10 gives 50 - 10 = 40, so text size is 40 * 2 * 0.3 = 24.
            float radius = centerX > centerY ? centerY - top : centerX - left;
            float textSize = radius * 2 * textSizeRatio;
            textPaint.setTextSize(textSize);
            textPaint.getFontMetrics(fontMetrics);
            // 文字的中心在和圆点同一水平线上
            textTopOffset = 0.5f * (fontMetrics.descent - fontMetrics.ascent - textSize);
            textBaselineY = centerY + 0.5f * textSize - textTopOffset;
            circleRadius = radius;
        }

        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
        if(TextUtils.isEmpty(text)) return;
        // Text width is measured on each draw, so a new text needs only a redraw, not a recompute
        // of the cached values.
        float textWidth = textPaint.measureText(text);
        float textLeft = centerX - 0.5f * textWidth;
        canvas.drawText(text, textLeft, textBaselineY, textPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Height is forced to the width spec's size, whatever the height spec says.
        setMeasuredDimension(w, w);
    }
}
