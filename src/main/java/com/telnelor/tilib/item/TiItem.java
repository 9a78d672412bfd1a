/*
 * One box of a TiView: a line of text with a fill for its answer mark or focus and, when editable,
 * an outline. TiView places it (left, top) and draws it at 0,0 in its own box.
 */
package com.telnelor.tilib.item;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.telnelor.tilib.views.TiView;

public class TiItem {
    public int left;
    public int top;
    public int width;
    public int height;
    //0 无标注，1 选错，2 正确
    public int answerState;

    protected String value;
    protected boolean focused;
    protected boolean editable = true;
    protected TiView view;
    //绘制的文本，由prepare生成
    protected String text = "";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public TiItem setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    //一行文本：字号加上下各0.3倍字号的留白
    public int measure(TiView view, int width) {
        this.view = view;
        this.width = width;
        height = (int) (view.textSize * 1.6f);
        return height;
    }

    public void prepare() {
        text = value == null ? "" : value;
    }

    //文本起始横坐标
    protected float textLeft(float textWidth) {
        return view.textSize * 0.3f;
    }

    public void draw(Canvas canvas) {
        Paint fill = null;
        if (answerState == 2) {
            fill = view.correctPaint;
        } else if (answerState == 1) {
            fill = view.wrongPaint;
        } else if (focused) {
            fill = view.selectedPaint;
        }
        if (fill != null) {
            canvas.drawRect(0, 0, width, height, fill);
        }
        if (editable) {
            Paint outline = focused ? view.highlightPaint : view.outlinePaint;
            outline.setStyle(Paint.Style.STROKE);
            // The stroke is drawn inside the box, half its width in from each edge.
            float inset = outline.getStrokeWidth() * 0.5f;
            canvas.drawRect(inset, inset, width - inset, height - inset, outline);
        }
        Paint paint = view.textPaint;
        float baseline = (height + view.textSize) * 0.5f - view.textBaseline;
        canvas.drawText(text, textLeft(paint.measureText(text)), baseline, paint);
    }
}
