/*
 * Text view clipped to a rounded rectangle covering its full size, with the corner radius set by
 * setRoundXY. draw saves the canvas, rebuilds the clip path on each frame, draws the text view
 * inside the clip, and then restores the canvas.
 */
package com.gallaza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class RoundTextView extends AppCompatTextView {
    public RectF bounds = new RectF();
    public float mRoundRadius;
    public Path clipPath = new Path();

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        bounds.set(0, 0, getWidth(), getHeight());
        // Rewinding reuses the path and clears the previous rectangle, so size changes take effect
        // on the next frame.
        clipPath.rewind();
        clipPath.addRoundRect(bounds, mRoundRadius, mRoundRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Does not invalidate, so the new radius shows on the next redraw; a radius of 0 gives square
     * corners.
     */
    public void setRoundXY(float mRoundRadius) {
        this.mRoundRadius = mRoundRadius;
    }
}
