/*
 * A text view whose draw pass lets its ViewPainter paint first; the superclass draw then adds
 * background and text over that output. Every constructor calls init, which is empty.
 */
package com.telnelor.game.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import lib.base.game.paint.ViewPainter;

public class ColorTextView extends AppCompatTextView {

    public ViewPainter painter = new ViewPainter();

    public ColorTextView(Context context) {
        super(context);
        init();
    }

    public ColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {

    }

    @Override
    public void draw(Canvas canvas) {
        painter.paint(this, canvas);
        super.draw(canvas);
    }
}
