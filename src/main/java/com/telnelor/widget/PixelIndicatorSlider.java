/*
 * A horizontal slider that draws a rounded track, a fill proportional to value over max, a border,
 * and an optional indicator drawable centered on the end of the fill. A touch down jumps value to
 * the pressed position. Moves, release and cancel then shift value relative to that press, so a
 * drag keeps the offset between finger and fill. Touch changes reach the listener through a posted
 * Runnable as an int, while setValue only stores the value and redraws.
 */
package com.telnelor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.context.AppInfo;
import app.util.ViewUtils;

import com.telnelor.emptylib.R;

public class PixelIndicatorSlider extends View {

    /**
     * 绘图数值画笔
     */
    public Paint backgroundPaint;
    public Paint foregroundPaint;
    public Paint borderPaint;

    public Drawable indicator;
    public float max = 100;
    public int min = 0;
    /**
     * Held as a float; the listener receives it cast to int, so 45.9 is reported as 45.
     */
    public float value;
    /**
     * Inset in pixels of the indicator from the view's top and bottom edges, not from the padding.
     */
    public int indicatorPadding = 0;
    public float roundRadius;
    public RectF backgroundRect = new RectF(); /* 背景绘图区域 */
    public RectF progressRect = new RectF(); /* 进度条绘图区域 */

    public IndicatorSliderListener listener; /* 回调监听 */

    public PixelIndicatorSlider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PixelIndicatorSlider(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        /* 初始化画笔 */
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /* 分别设置画笔风格 */
        backgroundPaint.setStyle(Paint.Style.FILL);
        foregroundPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);

        /* 设置边框线条宽度 */
        borderPaint.setStrokeWidth(Math.max(1.0f, ViewUtils.dpToPx(0.5f)));

        /* 属性处理 */
        if(attrs != null) {
            /* 获取自定义参数 */
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PixelIndicatorSlider);

            /* 是否存在指示器 */
            indicator = ta.getDrawable(R.styleable.PixelIndicatorSlider_cp_indicator);

            /* 读取进度条背景颜色 */
            int backgroundColor = ta.getColor(R.styleable.PixelIndicatorSlider_cp_background_color, Color.BLACK);
            /* 读取进度条前景颜色 */
            int foregroundColor = ta.getColor(R.styleable.PixelIndicatorSlider_cp_foreground_color, Color.RED);
            /* 读取边框颜色 */
            int borderColor = ta.getColor(R.styleable.PixelIndicatorSlider_cp_border_color, Color.BLACK);

            /* 读取指示图标边缘填充间隔大小 */
            indicatorPadding = ta.getDimensionPixelSize(R.styleable.PixelIndicatorSlider_cp_indicator_padding, 0);

            /* 获取圆角半径像素值 */
            roundRadius = ta.getDimensionPixelSize(R.styleable.PixelIndicatorSlider_cp_round_radius, 0);

            /* 设置画笔颜色 */
            backgroundPaint.setColor(backgroundColor);
            foregroundPaint.setColor(foregroundColor);
            borderPaint.setColor(borderColor);

            /* 销毁属性句柄 */
            ta.recycle();
        }

        /* 默认可触摸事件 */
        setClickable(true);
    }

    public PixelIndicatorSlider setForegroundColor(@ColorInt int color) {
        this.foregroundPaint.setColor(color);
        return this;
    }

    /**
     * Does not redraw; the new max shows on the next draw.
     */
    public PixelIndicatorSlider setMax(int max) {
        this.max = max;
        return this;
    }

    /**
     * Stores the value without clamping and without notifying the listener, then redraws.
     */
    public PixelIndicatorSlider setValue(int value) {
        this.value = value;
        this.invalidate();
        return this;
    }

    /**
     * 根据Touch Down动作设置值，用于更新数值
     */
    public void updateValueFromTouchDown() {
        // A press left of the padding gives min and one right of it gives max; inside, the offset
        // maps linearly. For example, padding 10 on each side and width 220 give w 200, so downX
        // 60 with max 100 gives 25.
        if(downX < getPaddingLeft()) {
            value = min;
        }
        else if(downX > getWidth() - getPaddingRight()) {
            value = max;
        }
        else {
            int w = getWidth() - getPaddingLeft() - getPaddingRight();
            // With no content width, value is left unchanged.
            if(w <= 0) {
                return;
            }
            float offsetX = downX - getPaddingLeft();
            float millValue = (max - min) * offsetX / w;
            if(millValue < min) {
                millValue = min;
            }
            else if(millValue >= max) {
                millValue = max;
            }
            value = millValue;
        }
    }


    /**
     * The press position and the value it produced; moves are measured from these two values.
     */
    public float downX;
    public float downValue;
    public Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            if(listener != null) {
                // Reads value when it runs, not when it was posted.
                listener.onValueChanged((int) value);
            }
        }
    };

    /**
     * 发送数值发送变化的消息，以便更消息数值给回调函数
     */
    public void postValueNotification() {
        // Removing before posting drops any run still queued, so a burst of moves leads to one
        // callback with the latest value.
        AppInfo.getHandler().removeCallbacks(notifyRunnable);
        AppInfo.getHandler().post(notifyRunnable);
    }


    /**
     * 根据Touch Move动作设置值，用于更新数值
     *
     * @param event
     */
    public void updateValueFromMove(MotionEvent event) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        if(w <= 0) {
            return;
        }
        // Continuing the example, a move to x 100 adds 100 times 40 over 200 to 25, giving 45. The
        // result is then clamped to min and max.
        float offsetX = event.getX() - downX;
        float millValue = (max - min) * offsetX / w + downValue;
        if(millValue < min) {
            millValue = min;
        }
        else if(millValue >= max) {
            millValue = max;
        }
        value = millValue;
    }


    @Override
    public void onDraw(Canvas canvas) {
        /* 左右有效填充区域宽度 */
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        if(w <= 0) {
            return;
        }
        // This also guards the division by max below.
        if(max <= 0) {
            return;
        }

        /* 计算进度条区域宽度 */
        float progressWidth = (value / max) * w;

        /* 上下有效填充区域高度 */
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int contextHeight = getHeight() - paddingTop - paddingBottom;

        /* 画进度条背景 */
        int x = getPaddingLeft();
        // The bar spans the area inside all four paddings; with value 25, max 100 and w 200, the
        // fill is 50 wide.
        backgroundRect.set(x, paddingTop, x + w, contextHeight + paddingTop);
        canvas.drawRoundRect(backgroundRect, roundRadius, roundRadius, backgroundPaint);

        /* 画进度条进度区域 */
        x = getPaddingLeft();
        progressRect.set(x, paddingTop, x + progressWidth, contextHeight + paddingTop);
        canvas.drawRoundRect(progressRect, roundRadius, roundRadius, foregroundPaint);
        /* 画边框 */
        canvas.drawRoundRect(backgroundRect, roundRadius, roundRadius, borderPaint);

        /* 画图标 */
        if(indicator == null) {
            return;
        }
        int indicatorWidth = indicator.getIntrinsicWidth();
        int indicatorHeight = indicator.getIntrinsicHeight();
        // The indicator height is the full view height minus indicatorPadding on both sides, so it
        // can extend past the top and bottom padding.
        int indicatorFinalHeight = getHeight() - indicatorPadding * 2;
        /* 按图标宽高比计算图标半宽 */
        int halfIndicatorWidth = 0;
        // The width follows the drawable's aspect ratio: a 40 by 20 intrinsic size at final height
        // 30 gives width 60 and half width 30. A drawable without an intrinsic size gets a square
        // box.
        if(indicatorWidth > 0 && indicatorHeight > 0) {
            halfIndicatorWidth = (int) ((float) indicatorWidth / indicatorHeight * indicatorFinalHeight);
            halfIndicatorWidth = halfIndicatorWidth >> 1;
        }
        /* 如果没有设定宽高比，左右缩进与高度保持一致 */
        else {
            halfIndicatorWidth = indicatorFinalHeight >> 1;
        }

        // The indicator is centered on the end of the fill, so at 0 or at max half of it lies
        // outside the bar.
        int indicatorLeft = (int) (x + progressWidth) - halfIndicatorWidth;
        int indicatorRight = (int) (x + progressWidth) + halfIndicatorWidth;
        indicator.setBounds(indicatorLeft, indicatorPadding, indicatorRight, indicatorPadding + indicatorFinalHeight);
        indicator.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A press does not post a notification. It sets value from the absolute position and
            // records that value as the start of the drag.
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                updateValueFromTouchDown();
                downValue = value;
                break;
            }
            case MotionEvent.ACTION_MOVE:
            // Up and cancel reuse the move logic, so the final position is applied and reported
            // once more.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                updateValueFromMove(event);
                postValueNotification();
                break;
            }
            default:
                break;
        }
        invalidate();
        // Every event is consumed, so the whole gesture keeps arriving here.
        return true;
    }

    /**
     * 设置监听函数
     */
    public void setIndicatorSliderListener(IndicatorSliderListener listener) {
        this.listener = listener;
    }

    /**
     * 数值变化监听函数
     */
    public interface IndicatorSliderListener {
        void onValueChanged(int v);
    }
}
