/*
 * Draws a bitmap stretched into a rectangle whose top-left corner is left and top. The size comes
 * from setSize when both values are positive, otherwise from the bitmap itself. setCenter derives
 * the corner from the current size, so setSize must come first for centering to be correct.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;

import androidx.annotation.NonNull;

public class RectBitmapDrawable {
    public float top;
    public float left;
    public RectF mTargetRect = new RectF();
    public int width = 0;
    public int height = 0;
    public Bitmap mBitmap;

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCenter(float x, float y) {
        // Halving by shift rounds down: a width of 101 puts left at x - 50.
        top = y - (height >> 1);
        left = x - (width >> 1);
    }

    public void draw(@NonNull Canvas canvas) {
        if (mBitmap == null) return;

        // A zero or negative value in either dimension falls back to the bitmap's own size.
        if (width > 0 && height > 0) {
            mTargetRect.set(left, top, left + width, top + height);
        } else {
            mTargetRect.set(left, top, left + mBitmap.getWidth(),
                    top + mBitmap.getHeight());
        }
        // A null source rect draws the whole bitmap stretched to the target rectangle, and a null
        // paint uses default drawing.
        canvas.drawBitmap(mBitmap, null, mTargetRect, null);
        Log.d("CCBitmapDrawable", "==========draw==mTargetRect=" + mTargetRect);
    }
}
