/*
 * An ImageView whose height is its width times aspectRatio; for example, width 300 with ratio 0.5
 * gives height 150.
 */
package com.telnelor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * 实现介绍: 按照设定的宽高比自适应图片高度
 */

@SuppressLint("AppCompatCustomView")
public class RadioImageView extends ImageView {
    /**
     * 高宽比：高度/宽度
     */
    public float aspectRatio = 1.0f;

    public RadioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec's size whatever its mode, and the height spec is ignored; the
        // product is truncated to int.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (width * aspectRatio));
    }
}
