/*
 * A hue strip image with a cursor drawable painted over it. setHue stores the hue and flags the
 * cursor, and the next draw recomputes the cursor position from the current size before painting
 * it.
 */
package com.telnelor.uistyle.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.drawable.RectBitmapDrawable;

public class ColorPickerHueView extends AppCompatImageView {
    public float hue = 1.0f;
    public boolean needsCursorUpdate = true;
    public RectBitmapDrawable cursorRenderer;

    public ColorPickerHueView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerHueView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setClickable(true);
    }

    public void updateCursor() {
        needsCursorUpdate = false;
        int width = getWidth();
        float height = getHeight();
        // Inverse of the strip's touch mapping: height 200 and hue 270 give 200 - 270 * 200 / 360
        // = 50. Hue 0 lands on the bottom edge, which is then moved to the top.
        float offsetY = height - this.hue * height / 360.0f;
        if (offsetY == height) {
            offsetY = 0.0f;
        }
        float offsetX = width >> 1;
        cursorRenderer.setCenter(offsetX, offsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (cursorRenderer != null) {
            if (needsCursorUpdate) {
                updateCursor();
            }
            cursorRenderer.draw(canvas);
        }
    }

    public void setHue(float hue) {
        this.hue = hue;
        this.needsCursorUpdate = true;
        invalidate();
    }
}
