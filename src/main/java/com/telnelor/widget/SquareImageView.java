/*
 * Measures as an ImageView that uses the width constraint for the height as well.
 */
package com.telnelor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * 实现介绍: 按照宽度自适应高度
 */
@SuppressLint("AppCompatCustomView")
public class SquareImageView extends ImageView {
    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice gives the height the same size limit and mode as the width.
        // ImageView's own measuring still decides the final size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
