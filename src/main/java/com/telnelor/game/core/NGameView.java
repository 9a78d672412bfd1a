/*
 * A view that adds nothing to PixelEditorView; each of its three constructors only passes its
 * arguments up to the matching superclass constructor.
 */
package com.telnelor.game.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.telnelor.pcanvas.PixelEditorView;

public class NGameView extends PixelEditorView{

    public NGameView(Context context) {
        super(context, null);
    }

    public NGameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NGameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
