/*
 * LinearLayout that, when square is true, resets its measured height to the width taken from the
 * parent's width spec after the normal measure pass. Its children keep the sizes they were
 * measured with under the original specs.
 */
package com.gallaza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MSquareLinearLayout extends LinearLayout {
    public boolean square = false;

    public MSquareLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MSquareLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean square = this.square;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (square) {
            // The size comes from the spec rather than the measured width, so an AT_MOST spec of
            // 300 yields 300 × 300 even if the content is narrower.
            int size = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(size, size);
        }
    }
}
