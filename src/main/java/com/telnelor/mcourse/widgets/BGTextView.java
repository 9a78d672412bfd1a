/*
 * Draws an ordinary TextView with its four corners cut to a rounded rectangle whose X and Y radii
 * come from the bgtCornerRadiusX and bgtCornerRadiusY attributes. The view paints itself into an
 * offscreen layer, XORs a mask shaped like the corner areas over it, then composites the layer
 * back.
 */
package com.telnelor.mcourse.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telnelor.mcourse.R;

@SuppressLint("AppCompatCustomView")
public class BGTextView extends TextView {

    /**
     * Fill paint in XOR transfer mode; inside the layer, pixels where both the mask and the drawn
     * text view are opaque become transparent.
     */
    Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Path framePath = new Path();
    Path roundRectPath = new Path();
    RectF viewBounds = new RectF();
    int cornerRadiusX;
    int cornerRadiusY;

    public BGTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public BGTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Both radii fall back to 0 when an attribute is absent or no attributes are given, and the
     * paint setup runs on both paths.
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BGTextView);
            cornerRadiusX = typedArray.getDimensionPixelSize(R.styleable.BGTextView_bgtCornerRadiusX, 0);
            cornerRadiusY = typedArray.getDimensionPixelSize(R.styleable.BGTextView_bgtCornerRadiusY, 0);
            typedArray.recycle();
        } else {
            cornerRadiusX = 0;
            cornerRadiusY = 0;
        }

        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
    }

    @Override
    public void draw(Canvas canvas) {
        viewBounds.set(0, 0, getWidth(), getHeight());
        // The offscreen layer limits the XOR to this view's own pixels rather than what the parent
        // already drew underneath.
        final int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas); // 先画View，不要画ViewGroup，所以不要调用dispatchDraw(canvas)
        //裁切圆角区域
        framePath.reset();
        framePath.addRect(viewBounds, Path.Direction.CW);
        if (Build.VERSION.SDK_INT >= 19) {
            roundRectPath.reset();
            roundRectPath.addRoundRect(viewBounds, cornerRadiusX, cornerRadiusY, Path.Direction.CW);
            // Rectangle XOR rounded rectangle leaves only the four corner regions; Path.op needs
            // API 19.
            framePath.op(roundRectPath, Path.Op.XOR);
        }

        canvas.drawPath(framePath, maskPaint);
        canvas.restoreToCount(sc);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Redraws after every touch event and returns true, so this view consumes the whole
        // gesture whatever super decides.
        super.onTouchEvent(event);
        invalidate();
        return true;
    }
}
