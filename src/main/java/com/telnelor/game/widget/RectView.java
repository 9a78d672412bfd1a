/*
 * A plain View whose drawing comes from its ViewPainter, painted before View.draw adds the
 * background, so an opaque background covers the painter's output.
 */
package com.telnelor.game.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import lib.base.game.paint.ViewPainter;

public class RectView extends View {

    public ViewPainter painter = new ViewPainter();

    public RectView(Context context) {
        super(context);
        init();
    }

    public RectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //第一步初始化
    public void init() {
    }

    @Override
    public void draw(Canvas canvas) {
        painter.paint(this, canvas);
        super.draw(canvas);
    }
}
