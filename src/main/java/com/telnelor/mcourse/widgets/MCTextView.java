/*
 * Lays out a list of strings in a grid of columnCount columns, filled row by row with each row
 * lineSpacing pixels tall, and shrinks the font so the string with the most characters fits one
 * column. onMeasure sets the height from the row count and clears textFitted, so the next onDraw
 * reruns fitTextSize before drawing.
 */
package com.telnelor.mcourse.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.telnelor.mcourse.R;

import java.util.ArrayList;

public class MCTextView extends View {
    ColumnCalculator columnCalculator;

    /**
     * Consulted on each onMeasure with the measured width in pixels; its result replaces
     * columnCount.
     */
    public interface ColumnCalculator {
        /***
         * Ask for the column count by the specified width, when to adjust text layout to fit the width
         * @param width the measured view width in PX
         * @return the expecting column count to fit with this width
         */
        public int calculateColumns(int width);
    }

    Paint textPaint = new Paint();
    float baselineOffset = 0;
    private ArrayList<String> dataList = new ArrayList<>();
    private int maxTextSize = 0;
    private int minTextSize = 6;
    private int columnCount = 1;
    private int columnGap = 0;
    private int textColor = 0xff000000;
    private int lineSpacing = 0;
    private boolean textFitted = false;
    private float textStepSize = 2;

    public MCTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MCTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /***
     * 自动调整文字的大小，不超过行宽。
     * 原理：找到最长的文字，在文字大小为最大时，判断是否会超出一列的宽度，如果超出，那么缩小文字的字号，直到不超出。
     */
    private void fitTextSize() {
        try {
            // With no strings the maximum size is used and the fit loop is skipped, though the
            // finally block still updates baselineOffset.
            int size = dataList.size();
            if (size < 1) {
                textPaint.setTextSize(maxTextSize);
                return;
            }
            //根据最长的文本计算
            int columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - columnGap * (columnCount - 1)) / columnCount;
            // Length counts chars rather than measured pixels, and on a tie the earlier string
            // wins.
            int longestTextIndex = 0;
            int length1 = dataList.get(0).length();
            for (int i = 1; i < size; i++) {
                int length = dataList.get(i).length();
                if (length > length1) {
                    longestTextIndex = i;
                    length1 = length;
                }
            }
            String text = dataList.get(longestTextIndex);
            int curTextSize = maxTextSize;
            // tempPaint is textPaint itself, so each size tried stays on textPaint.
            Paint tempPaint = textPaint;
            tempPaint.setTextSize(curTextSize);

            while (curTextSize > minTextSize && tempPaint.measureText(text) > columnWidth) {
                // The compound assignment truncates to int, so a fractional pixel step loses its
                // fraction each time, e.g. 48 - 5.25 becomes 42. The loop stops once the size is
                // at or below minTextSize, which can leave it less than one step below that
                // minimum.
                curTextSize -= textStepSize;
                tempPaint.setTextSize(curTextSize);
            }
        } finally {
            baselineOffset = measureBaselineOffset(textPaint);
        }
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MCTextView);

        textColor = typedArray.getColor(R.styleable.MCTextView_mctTextColor, 0xff000000);
        maxTextSize = typedArray.getDimensionPixelSize(R.styleable.MCTextView_mctTextMaxSize, 0);
        columnCount = typedArray.getInteger(R.styleable.MCTextView_mctColumns, 1);
        columnGap = typedArray.getDimensionPixelSize(R.styleable.MCTextView_mctColumnGap, 0);
        //每行文字间的距离
        lineSpacing = typedArray.getDimensionPixelSize(R.styleable.MCTextView_mctTextRowSpacing, 0);
        typedArray.recycle();

        //将自动调整文字大小的步长从dp转换为px
        textStepSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textStepSize, getResources().getDisplayMetrics());
        // The 6 dp minimum is converted the same way, truncated to whole pixels.
        minTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minTextSize, getResources().getDisplayMetrics());
        textPaint.setColor(textColor);
        try{
            Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);
            textPaint.setTypeface(typeface);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    static Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    /**
     * 计算Paint使用TextSize绘制时基线的偏移量
     */
    public float measureBaselineOffset(Paint paint) {
        paint.getFontMetrics(fontMetrics);
        // Half of the ascent-to-descent span minus the text size; e.g. ascent -18.5, descent 4.9
        // and size 20 give 0.5 * (23.4 - 20) = 1.7.
        float baselineOffset = 0.5f * (fontMetrics.descent - fontMetrics.ascent - paint.getTextSize());
        return baselineOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!textFitted) {
            fitTextSize();
            textFitted = true;
        }

        final int size = dataList.size();
        final int initialLeft = getPaddingLeft();
        final int top = getPaddingTop();
        final int layoutWidth = getWidth() - initialLeft - getPaddingRight();
        int singleColumnWidth = (layoutWidth - (columnCount - 1) * columnGap) / columnCount;
        // First-row baseline is top padding plus half of lineSpacing plus text size, minus
        // baselineOffset; lineSpacing 40, size 20 and offset 1.7 give top + 30 - 1.7, cast to top
        // + 28.
        final int baseline = (int) (top + ((lineSpacing + textPaint.getTextSize()) / 2f - baselineOffset));
        // Adding the gap turns the column width into the step between column starts: width 300,
        // two columns and gap 20 give (300 - 20) / 2 = 140 and a step of 160.
        singleColumnWidth += columnGap;
        //需要优化多列的逻辑
        for (int i = 0; i < size; i++) {
            // With two columns, index 3 lands in column 1 of row 1; text is not clipped to its
            // column.
            int left = initialLeft + i % columnCount * singleColumnWidth;
            int baselineY = baseline + i / columnCount * lineSpacing;
            canvas.drawText(dataList.get(i), left, baselineY, textPaint);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the height of component would be as higher as
        // padding-top + padding-bottom + lineNum * lineHeight
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int paddingHeight = getPaddingTop() + getPaddingBottom();

        if (columnCalculator != null) {
            columnCount = columnCalculator.calculateColumns(w);
        }

        int lineNum = dataList.size();
        if (columnCount > 1) {
            // Ceiling division: 5 strings in 2 columns give 2 rows plus 1 for the remainder, so 3
            // rows.
            lineNum /= columnCount;
            if (dataList.size() % columnCount != 0) {
                lineNum += 1;
            }
        }
        // Height ignores the text size, since each row takes exactly lineSpacing pixels.
        int desiredHeight = paddingHeight + lineNum * lineSpacing;

        setMeasuredDimension(w, desiredHeight);
        textFitted = false;
    }

    public void setDataList(ArrayList<String> dataList) {
        if (dataList == null) return;
        // Keeps the caller's list itself and requests no new measure or draw; a null argument
        // leaves the old list in place.
        this.dataList = dataList;
    }

    public void setTextLayoutListener(ColumnCalculator callback) {
        columnCalculator = callback;
    }

}
