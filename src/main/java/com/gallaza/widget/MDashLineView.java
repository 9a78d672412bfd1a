/*
 * Draws a horizontal dashed line: the constructors read the color, dash length and gap from styled
 * attributes, and onDraw repeats filled segments along the view until the right padding. The
 * stroke width is the content height (height minus top and bottom padding). It is applied lazily
 * on the first draw after each measure, and onMeasure clears the flag so a new height is picked
 * up.
 */
package com.gallaza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.gallaza.service.R;

/**
 * 虚线View
 */
public class MDashLineView extends View {
    public Paint linePaint = new Paint();
    /**
     * False means onDraw must still apply the stroke width; onMeasure resets it to false on every
     * measure pass.
     */
    public boolean needsStrokeInit = false;
    public int segWidth = 1;
    public int segGap = 1;

    public MDashLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public MDashLineView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, @Nullable AttributeSet attrs) {
        linePaint.setStyle(Paint.Style.FILL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MDashLineView);
        int color = a.getColor(R.styleable.MDashLineView_color, Color.BLACK);
        segWidth = a.getDimensionPixelSize(R.styleable.MDashLineView_segWidth, 1);
        // A width of at least one pixel keeps each dash visible and, with a non-negative gap,
        // keeps the draw loop advancing.
        segWidth = Math.max(segWidth, 1);
        segGap = a.getDimensionPixelSize(R.styleable.MDashLineView_segGap, 1);
        a.recycle();
        linePaint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int stroke = getHeight() - getPaddingBottom() - getPaddingTop();
        if (!needsStrokeInit) {
            needsStrokeInit = true;
            linePaint.setStrokeWidth(stroke);
        }
        // Dashes start at x = 0, so the left padding is not applied, while the right padding
        // limits endX.
        int offsetX = 0;
        int endX = getWidth() - getPaddingRight();
        // The line is centered in the content area: with top padding 2 and a stroke of 5, centerY
        // is 2 + 2 = 4.
        int centerY = getPaddingTop() + (stroke >> 1);
        while (offsetX < endX) {
            int segwidth = segWidth;
            // The last dash is cut at endX: with endX 10, width 4 and gap 2, the dashes are 0–4
            // and 6–10, then offsetX becomes 12 and the loop stops.
            if (offsetX + segwidth > endX) {
                segwidth = endX - offsetX;
            }
            canvas.drawLine(offsetX, centerY, offsetX + segwidth, centerY, linePaint);
            offsetX += segwidth + segGap;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        needsStrokeInit = false;
    }
}
