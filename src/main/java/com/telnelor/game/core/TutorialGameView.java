/*
 * A PixelEditorView subclass with only the two attribute-taking constructors. Its touch override
 * hands every event to the superclass and returns the superclass result unchanged.
 */
package com.telnelor.game.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.telnelor.pcanvas.PixelEditorView;

public class TutorialGameView extends PixelEditorView {
    public TutorialGameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TutorialGameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The returned flag tells the framework whether the event was consumed, so this view claims a
     * gesture exactly when PixelEditorView does.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = super.onTouchEvent(event);
        return flag;
    }
}
