/*
 * Draws a horizontal dashed line whose color, dash length and gap length are read once from XML
 * attributes at construction. Each draw paints segWidth-pixel segments separated by segGap pixels,
 * with a stroke as thick as the height inside the vertical padding. The stroke width is applied on
 * the first draw and again after each measure pass, because onMeasure clears strokeWidthSet.
 */
package com.telnelor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.telnelor.emptylib.R;

public class DashLineView extends View {

    /**
     * 绘图画笔
     */
    public Paint paint = new Paint();
    /**
     * 画笔粗细是否已经设置
     */
    public boolean strokeWidthSet = false;

    /**
     * 单段虚线长度
     */
    public int segWidth = 1;
    /**
     * 虚线段之间间隔
     */
    public int segGap = 1;


    public DashLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化参数
     *
     * @param context
     * @param attrs
     */
    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        /* 默认填充风格 */
        paint.setStyle(Paint.Style.FILL);
        /* 获取自定义参数 */
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CDashLineView);
        /* 读取颜色 */
        int color = ta.getColor(R.styleable.CDashLineView_color, Color.BLACK);
        /* 读取线段长度和间隔长度像素值 */
        segWidth = ta.getDimensionPixelSize(R.styleable.CDashLineView_segWidth, 1);
        // Both lengths default to 1 pixel, but only the dash length is raised to at least 1 below.
        // The loop therefore still advances at least one pixel per segment when the gap is 0.
        segGap = ta.getDimensionPixelSize(R.styleable.CDashLineView_segGap, 1);
        /* 最小1像素 */
        segWidth = Math.max(segWidth, 1);
        /* 销毁属性句柄 */
        ta.recycle();
        /* 设置画笔颜色 */
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke is as wide as the content height and is centered on its middle, so each
        // segment fills the space between the top and bottom padding.
        int paintSize = getHeight() - getPaddingBottom() - getPaddingTop();
        if (!strokeWidthSet) {
            strokeWidthSet = true;
            paint.setStrokeWidth(paintSize);
        }
        int width = getWidth() - getPaddingRight();
        int y = (paintSize >> 1) + getPaddingTop();
        // Segments are cut at the right edge: with width 7, segWidth 3 and segGap 2, x=0 draws 0
        // to 3. At x=5 the segment would end at 8, so dx becomes 2 and it draws 5 to 7; x=10 then
        // ends the loop.
        for(int x = 0; x < width; x = x + segWidth + segGap) {
            int dx = x;
            if(x + segWidth > width) {
                dx = width - x;
            }
            else {
                dx = segWidth;
            }
            /* 画线段 */
            canvas.drawLine(x, y, x + dx, y, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /* 尺寸发生变化，需要重新设置画笔宽度，以便绘制图形填充 */
        strokeWidthSet = false;
    }
}
