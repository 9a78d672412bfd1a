/*
 * A LinearLayout that runs its ViewPainter on the canvas before the normal draw, so the layout's
 * own background and its children are drawn over the painted output.
 */
package com.telnelor.game.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import lib.base.game.paint.ViewPainter;

public class HostLineLayout extends LinearLayout {
    public ViewPainter painter = new ViewPainter();

    public HostLineLayout(Context context) {
        super(context);
        init();
    }

    public HostLineLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HostLineLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Layouts skip draw by default; clearing willNotDraw makes draw run so the painter is
        // applied.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        painter.paint(this, canvas);
        super.draw(canvas);
    }
}
