/*
 * Image view that tints itself with a translucent overlay while pressed. draw wraps the normal
 * rendering in a canvas save and restore and paints overlayColor on top. onTouchEvent invalidates
 * on every touch, so a change in pressed state repaints. The color comes from a styled attribute
 * when attributes are given.
 */
package com.gallaza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.gallaza.service.R;

public class MImageView extends AppCompatImageView {
    public int savedLayer;
    /**
     * Semi-transparent white, used when no attribute overrides it.
     */
    public int overlayColor = 0x60ffffff;

    public MImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // The pressed state is read once so the save and restore stay paired even if the state
        // changes during super.draw.
        boolean layer = isPressed();
        if (layer) {
            savedLayer = canvas.save();
        }
        super.draw(canvas);
        if (layer) {
            canvas.drawColor(overlayColor);
            canvas.restoreToCount(savedLayer);
        }
    }

    public void init(Context context, AttributeSet attrs) {
        // Without attributes, the default overlay color stays.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MImageView);
        overlayColor = a.getColor(R.styleable.MImageView_overlayColor, 0x60ffffff);
        a.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        invalidate();
        return super.onTouchEvent(event);
    }
}
