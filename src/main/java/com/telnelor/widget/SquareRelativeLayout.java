/*
 * A RelativeLayout whose height constraint is its width times aspectRatio, which defaults to 1 and
 * so makes the layout square.
 */
package com.telnelor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * 实现介绍: 按照宽度自适应高度
 */

@SuppressLint("AppCompatCustomView")
public class SquareRelativeLayout extends RelativeLayout {
    /**
     * 高宽比：高度/宽度
     */
    public float aspectRatio = 1.0f;

    public SquareRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        /* 高度强制按照宽度比例适应 */
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec reuses the width's mode. An exact width of 400 with ratio 0.75 forces
        // height 300, while an at-most width makes 300 only an upper bound.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * aspectRatio), widthMode));
    }
}
