/*
 * Draws a horizontal progress bar: a background rectangle, rounded when mcpRadius is above 0, with
 * the same shape drawn again in the foreground color and clipped to the progress fraction.
 * Geometry is computed in computeLayout on the first draw after each layout. setProgress stores
 * the fraction and invalidates, while the color setters do not invalidate, so a new color shows on
 * the next draw.
 */
package com.telnelor.mcourse.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.ViewUtils;

import com.telnelor.mcourse.R;

public class MCProgressView extends View {
    /**
     * Set on the first draw after a layout pass and cleared in onLayout, so the rects follow the
     * current size and padding.
     */
    protected boolean layoutComputed = false;
    protected RectF progressRect = new RectF();
    protected RectF fillRect = new RectF();
    private Paint bgPaint = new Paint();
    private Paint fgPaint = new Paint();
    private float contentWidth;
    private float progress = 0;
    private int cornerRadius;

    public MCProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MCProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MCProgressView);
            cornerRadius = typedArray.getDimensionPixelSize(R.styleable.MCProgressView_mcpRadius, 0);
            // When attributes are present but a color is not set, the default 0 gives a
            // transparent paint; the resource colors are used only when no AttributeSet is passed.
            int bgColor = typedArray.getColor(R.styleable.MCProgressView_mcpBackgroundColor, 0);
            int fgColor = typedArray.getColor(R.styleable.MCProgressView_mcpForegroundColor, 0);
            bgPaint.setColor(bgColor);
            fgPaint.setColor(fgColor);
            typedArray.recycle();
        } else {
            bgPaint.setColor(ViewUtils.getColor2(R.color.gray89));
            fgPaint.setColor(ViewUtils.getColor2(R.color.mc_link));
        }
    }

    protected void computeLayout() {
        int width = getWidth();
        int height = getHeight();
        final int paddingLeft = getPaddingLeft();
        final int originX = paddingLeft;
        final int paddingTop = getPaddingTop();
        final int originY = paddingTop;
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        // fillRect spans the full view height from x 0; only its right edge changes, set on each
        // draw from the progress.
        fillRect.top = 0;
        fillRect.bottom = height;
        fillRect.left = 0;

        contentWidth = width - paddingLeft - paddingRight;
        progressRect.set(originX, originY, width - paddingRight, height - paddingBottom);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutComputed = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!layoutComputed) {
            computeLayout();
            layoutComputed = true;
        }

        //draw bg
        if (cornerRadius > 0) {
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, bgPaint);
        } else {
            canvas.drawRect(progressRect, bgPaint);
        }

        //draw fg
        int sc = canvas.save();
        // Example: width 200 with padding 10 on each side gives contentWidth 180, so progress 0.5
        // puts the clip edge at 10 + 90 = 100. Progress is not clamped, but the clip only cuts
        // progressRect, so values above 1 show a full bar and values at or below 0 show none.
        fillRect.right = getPaddingLeft() + contentWidth * progress;
        canvas.clipRect(fillRect);
        if (cornerRadius > 0) {
            // Drawing the whole rounded shape under the clip keeps the rounded left end while the
            // right end is cut straight.
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, fgPaint);
        } else {
            canvas.drawRect(progressRect, fgPaint);
        }
        canvas.restoreToCount(sc);
    }

    public void setProgressFgColor(int color) {
        fgPaint.setColor(color);
    }

    public void setProgressFgColorResId(int resId) {
        fgPaint.setColor(ViewUtils.getColor2(resId));
    }
}
