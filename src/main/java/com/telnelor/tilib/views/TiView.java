/*
 * Lays out a list of TiItems in one column or in a grid of equal-width columns. Each item is drawn
 * under its own canvas translation. onMeasure gets its height from measureHeight, which also
 * measures every item and stores the column width in itemWidth. onDraw then places the items and
 * saves each one's left and top, which subclasses use for hit testing. Paints, text size, baseline
 * offset and gaps are set in initAttrs from the constructors and are shared by all items.
 * Measuring must come before drawing for sizes and itemWidth to be current.
 */
package com.telnelor.tilib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.telnelor.mcourse.R;
import com.telnelor.mcourse.main.MainApp;
import com.telnelor.mcourse.theme.ThemeColors;
import com.telnelor.tilib.item.TiItem;
import app.util.ViewUtils;

import java.util.ArrayList;

public class TiView extends View {

    /**
     * Static, so all instances share it. setTextSize refills it.
     */
    static Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public float textBaseline;
    public int defaultGap;
    /**
     * Read once, when the class loads.
     */
    public static int defaultTextColor = ThemeColors.textColor;
    public int columnGap;
    //行间距
    public int rowGap;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //分栏数
    protected int columns = 1;
    protected ArrayList<TiItem> items = new ArrayList<>();
    //是否可选择答案
    public boolean enabled = true;
    //分栏布局时子Item宽度
    public int itemWidth;
    public Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //答案正确提示
    public Paint correctPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //答案错误提示
    public Paint wrongPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //聚焦描边
    public Paint highlightPaint = createPaint(true);
    //普通描边
    public Paint outlinePaint = createPaint(false);
    public float textSize;
    /**
     * Stays 0 unless a subclass sets it. TiAnswerView uses it to enlarge tap areas.
     */
    public float touchPadding;

    public TiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // initAttrs can be overridden and runs before subclass field initializers, so an override
        // must not rely on them.
        initAttrs(context, attrs);
    }

    public TiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs);
    }

    private int measureHeight(int widthSize) {
        int s = getPaddingTop();
        widthSize -= getPaddingLeft() + getPaddingRight();
        int size = items.size();
        //分栏布局
        if (columns > 1) {
            // Width 300 with padding 10 on each side, 2 columns and columnGap 20 gives (280 - 20)
            // / 2 = 130 per column.
            widthSize = (widthSize - columnGap * (columns - 1)) / columns;
        }
        TiItem item;
        itemWidth = widthSize;
        for (int i = 0; i < size; i++) {
            item = items.get(i);
            //只有在每行为单栏时才把所有Item加在一起
            if (columns <= 1) {
                s += item.measure(this, widthSize);
            } else {
                item.measure(this, widthSize);
            }
        }
        //加上Item间距
        if (size > 0) {
            if (columns > 1) {
                // Multi-column height uses the first item's height for every row. It counts a
                // partial last row too, so 5 items in 2 columns gives 3 rows.
                int rowNum = (size + columns - 1) / columns;
                TiItem item2 = items.get(0);
                // With a first item 40 high, rowGap 8 and 3 rows, this adds 40*3 + 8*2 = 136.
                s += item2.height * rowNum + rowGap * (rowNum - 1);
            } else {
                // A single column has size - 1 gaps between its items.
                s += rowGap * (size - 1);
            }
        }
        return s + getPaddingBottom();
    }

    /**
     * Runs from field initializers, without a Context. It therefore takes the colour and the 1.5dp
     * stroke from the application object, which must exist before any TiView is built.
     */
    private static Paint createPaint(boolean highlight) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (highlight) {
            paint.setColor(0xfffb015f);
        } else {
            paint.setColor(ViewUtils.getColor2(R.color.mc_text));
        }
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, MainApp.getApp().getResources().getDisplayMetrics()));
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    protected void initAttrs(Context context, AttributeSet attrs) {
        // 17dp is used when there are no attrs or no tiTextSize attribute.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, context.getResources().getDisplayMetrics());
        selectedPaint.setColor(ThemeColors.selectedColor);
        correctPaint.setColor(ThemeColors.correctColor);
        wrongPaint.setColor(ThemeColors.wrongColor);
        if (attrs == null) {
            textPaint.setColor(defaultTextColor);
        } else {
            // Reads text colour, text size and the three gaps (defaultGap, rowGap, columnGap).
            // Both gaps fall back to defaultGap. Without attrs all gaps stay 0.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TiView);
            int textColor = a.getColor(R.styleable.TiView_tiTextColor, defaultTextColor);
            textSize = a.getDimension(R.styleable.TiView_tiTextSize, textSize);
            textPaint.setColor(textColor);

            defaultGap = a.getDimensionPixelSize(R.styleable.TiView_tiDefaultGap, 0);

            rowGap = a.getDimensionPixelSize(R.styleable.TiView_tiRowGap, defaultGap);
            columnGap = a.getDimensionPixelSize(R.styleable.TiView_tiColumnGap, defaultGap);

            a.recycle();
        }
        setTextSize(textSize);
    }

    //设置选项
    public void setItems(ArrayList<TiItem> list) {
        // clear() is dispatched dynamically, so subclasses that override it reset their own state
        // here as well.
        clear();
        if (list == null) {
            return;
        }
        // The items are added to the view's own list, so later changes to that list don't affect
        // the view.
        items.addAll(list);
    }

    public void clear() {
        items.clear();
        requestLayout();
    }

    public void setColumns(int columns) {
        this.columns = columns;
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int index = 0;
        int gap = 0;
        int row = 0;
        int column = 0;
        //Item起始纵坐标
        int sy = getPaddingTop();
        //Item起始横坐标
        int sx = getPaddingLeft();

        int size = items.size();

        TiItem item;
        for (int i = 0; i < size; i++) {
            item = items.get(i);
            // Saving and restoring around each item keeps the translations from adding up across
            // items.
            index = canvas.save();
            item.prepare();
            Log.i("TiView", "arrayList-" + i + ":" + sx + ":" + sy + "::" + getWidth() + ":" + getHeight());
            if (columns <= 1) {//单栏布局

                //绘制
                canvas.translate(sx, sy);
                //保存位于整个TiView的坐标位置
                item.left = sx;
                item.top = sy;
                // The next item starts below this one's height plus rowGap.
                sy += item.height + rowGap;//与下个Item的间隔;
            } else {
                //计算每个Item的行、列
                row = i / columns;
                column = i % columns;
                gap = itemWidth + columnGap;
                int cx = sx + column * gap;
                // Item 3 in 2 columns lands in row 1, column 1, at x = paddingLeft + itemWidth +
                // columnGap. The row offset uses this item's own height, while measureHeight
                // assumes the first item's height.
                int cy = sy + row * (item.height + rowGap);

                //绘制
                canvas.translate(cx, cy);
                //保存位于整个TiView的坐标位置
                item.left = cx;
                item.top = cy;
            }
            item.draw(canvas);
            canvas.restoreToCount(index);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure is overwritten below and only satisfies the framework's call contract.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int modHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int computeHeight = measureHeight(sizeWidth);

        // An EXACTLY height is kept unless the content is taller, in which case the content height
        // wins. In other modes the computed height is used as is. Width is always the spec size.
        if (modHeight == MeasureSpec.EXACTLY) {
            //Just be the size of parent
            int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (computeHeight <= sizeHeight) {
                //如果计算的高度不超过父布局给定的高度就使用父布局的高度
                setMeasuredDimension(sizeWidth, sizeHeight);
                return;
            }
        }
        setMeasuredDimension(sizeWidth, computeHeight);
    }

    //改变所有Item的字体大小
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);

        // The state paints share the text size, so marked and plain text line up.
        selectedPaint.setTextSize(textSize);
        correctPaint.setTextSize(textSize);
        wrongPaint.setTextSize(textSize);

        textPaint.getFontMetrics(fontMetrics);
        //用于文本居中的基准差值
        textBaseline = (fontMetrics.descent - fontMetrics.ascent - textSize) * 0.5f;
    }
}
