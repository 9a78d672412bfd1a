/*
 * Draws a horizontal dashed bar whose thickness equals the content height and whose color, dash
 * length and gap come from the dlvColor, dlvLength and dlvGap attributes. The stroke width is set
 * lazily on the first draw after each measure pass, because onMeasure clears strokeInitialized.
 */
package com.telnelor.mcourse.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.telnelor.mcourse.R;

/***
 Draw a dash line as the div
 */
public class DashLineView extends View {
    Paint linePaint = new Paint();
    boolean strokeInitialized = false;
    int dashLength = 1;
    int gapLength = 1;

    public DashLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }


    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        linePaint.setStyle(Paint.Style.FILL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashLineView);
        int color = typedArray.getColor(R.styleable.DashLineView_dlvColor, 0xFF000000);
        dashLength = typedArray.getDimensionPixelSize(R.styleable.DashLineView_dlvLength, 1);
        // Clamped to at least 1 pixel so no dash drawn in onDraw has zero length.
        dashLength = Math.max(dashLength, 1);
        gapLength = typedArray.getDimensionPixelSize(R.styleable.DashLineView_dlvGap, 1);
        typedArray.recycle();
        linePaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        if(!strokeInitialized) {
            strokeInitialized = true;
            // A line stroke is centred on its path, so a width of contentHeight drawn at the
            // middle y fills the band between top and bottom padding.
            linePaint.setStrokeWidth(contentHeight);
        }

        int contentWidth = getWidth();
        int y = getPaddingTop() + (contentHeight >> 1);
        contentWidth -= getPaddingRight();
        // Dashes start at x 0, not at the left padding, and stop at width minus right padding,
        // with the last one cut short. Example: right edge 11, dash 3, gap 2 gives 0 to 3, 5 to 8
        // and 10 to 11.
        int startX = 0;
        while (startX < contentWidth){
            final int lineLen = startX + dashLength > contentWidth ? contentWidth - startX : dashLength;
            float y2 = y;
            canvas.drawLine(startX, y, startX + lineLen, y2, linePaint);
            startX += lineLen + gapLength;
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeInitialized = false;
    }
}
