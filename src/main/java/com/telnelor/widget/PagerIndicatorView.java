/*
 * Draws one filled circle per page in a centered row, coloring the circle at currentIndex
 * differently, and can report which circle was pressed. onDraw lays out the circles and stores
 * startX and itemStep. onTouchEvent reuses those two values to map a touch to a page index, so
 * hits are resolved against the geometry of the last draw. count and currentIndex are plain fields
 * read at draw time, and nothing here redraws when they change.
 */
package com.telnelor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.telnelor.emptylib.R;

/**
 * 实现介绍: ViewPager 页面索引指示器
 */

public class PagerIndicatorView extends View {
    public Paint normalPaint = new Paint(); /* 其他页面画笔 */
    public Paint selectedPaint = new Paint(); /* 当前页面画笔 */
    public int count = 0; /* 页面总数 */
    public int currentIndex = 0; /* 当前选中页 */
    public boolean clickEnabled = false; /* 点击功能是否开启 */
    public IndicatorClickListener listener; /* 点击回调 */
    public float itemStep; /* 指示灯步长 */
    public float startX; /*起始位置 */

    public PagerIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PagerIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        int normalColor = 0xFFD1CFCF;
        int selectedColor = 0xFF10C8BF;
        // Without XML attributes the built-in colors are kept and clicking stays disabled.
        if (attrs != null) {
            /* 获取自定义参数 */
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicatorView);
            /* 读取普通指示灯颜色 */
            normalColor = ta.getColor(R.styleable.PagerIndicatorView_pi_indicator_color, 0xFFD1CFCF);
            /* 读取当前指示灯颜色 */
            selectedColor = ta.getColor(R.styleable.PagerIndicatorView_pi_indicator_selected_color, 0xFF10C8BF);
            clickEnabled = ta.getBoolean(R.styleable.PagerIndicatorView_pi_indicator_click, false);
            /* 销毁属性句柄 */
            ta.recycle();
        }

        /* 设置画笔颜色 */
        normalPaint.setColor(normalColor);
        selectedPaint.setColor(selectedColor);
        normalPaint.setStyle(Paint.Style.FILL);
        // This only ever turns clickable on, never off.
        if (clickEnabled) {
            setClickable(true);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero or one page nothing is drawn, and startX and itemStep keep their previous
        // values.
        if (count <= 1) {
            return;
        }
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int contentHeight = getHeight() - paddingTop - paddingBottom;
        float divSize = contentHeight * 0.6f;
        float dotSize = contentHeight;
        float radius = dotSize / 2.0f;
        // Dot diameter equals the content height and gaps are 0.6 of it. For example, width 200,
        // content height 10 and count 3 give a row 42 wide, startX 79, and centers at 84, 100 and
        // 116.
        startX = (getWidth() - (dotSize * count + (count - 1) * divSize)) * 0.5f;
        float drawStartX = startX + radius;
        float step = radius * 2 + divSize;
        // Shifting back by half a gap makes each hit cell one step wide and centered on its dot.
        // In the example the cells are 76 to 92, 92 to 108 and 108 to 124.
        startX -= divSize * 0.5f;
        itemStep = step;
        float centerY = paddingTop + radius;
        for (int i = 0; i < count; i++) {
            float cx = drawStartX + step * i;
            canvas.drawCircle(cx, centerY, radius, i == currentIndex ? selectedPaint : normalPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When clicks are off or no listener is set, the event is not consumed, so the view gets
        // no later events of that gesture.
        if (clickEnabled && listener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    float touchX = event.getX();
                    for (int i = 0; i < count; i++) {
                        float itemStartX = startX + i * itemStep;
                        if (touchX >= itemStartX && touchX < itemStartX + itemStep) {
                            listener.onIndicatorClick(i);
                            return true;
                        }
                    }
                }
                // A press outside every cell arrives here and is not consumed.
                break;
                default:
                    return super.onTouchEvent(event);
            }
        }
        return false;
    }

    public interface IndicatorClickListener {
        void onIndicatorClick(int index);
    }
}
