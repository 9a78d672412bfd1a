/*
 * Spins the image continuously around the view center, taking the angle from a RotationTimer and
 * asking for a new frame after every draw.
 */
package com.telnelor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import anim.RotationTimer;

public class LoadingView extends AppCompatImageView {

    public Matrix matrix = new Matrix();

    public RotationTimer rotationTimer = new RotationTimer(2000L);

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        int width = getWidth();
        int height = getHeight();
        int halfWidth = width >> 1;
        int halfHeight = height >> 1;
        matrix.reset();
        // Moves the center to the origin, rotates by the timer fraction times 360 degrees (0.25
        // gives 90), then moves it back, so the image turns about its center.
        matrix.preTranslate(-halfWidth, -halfHeight);
        matrix.postRotate(rotationTimer.getFraction() * 360.0F);
        matrix.postTranslate(halfWidth, halfHeight);
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
        // Schedules the next draw, which keeps the rotation going for as long as the view is
        // drawn.
        invalidate();
    }
}
