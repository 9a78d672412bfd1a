/*
 * Render engine view that lazily builds a single toolbar item, choosing its class from
 * toolBarType: 2 gives a favorite button, 3 a count item, any other value a plain item. The item
 * is wired to the stored click dispatcher and added to renderService. setToolBarType must run
 * before the first getToolBar or obtainToolBar call, because a later change does not replace an
 * existing toolbar. The listener can be set before or after creation.
 */
package com.gallaza.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.telnelor.engine.render.RenderEngineView;

import app.ui.gesture.ActionDispatcher;
import app.crop.CountItem;
import app.crop.FavoriteButton;
import app.crop.ToolbarItem;

/**
 * A render engine view that creates its toolbar on demand.
 */
public class MREngineToolBarView extends RenderEngineView {

    public ToolbarItem toolBar;
    public int toolBarType = 1;

    public ActionDispatcher actionBarListener;

    public MREngineToolBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MREngineToolBarView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }


    public ToolbarItem getToolBar() {
        return obtainToolBar(false);
    }

    /**
     * dark only matters on creation, where it is passed to the item and turns the background
     * black; later calls return the existing item and ignore it.
     */
    public ToolbarItem obtainToolBar(boolean dark) {
        if (toolBar == null) {
            if (toolBarType == 2) {
                toolBar = new FavoriteButton(dark);
            } else if (toolBarType == 3) {
                toolBar = new CountItem(dark);
            } else {
                toolBar = new ToolbarItem(dark);
            }
            // This is whatever listener was set so far; setActionBarClickListener pushes any later
            // one to the existing item.
            toolBar.setClickListener(actionBarListener);
            renderService.addChild(toolBar);
            if (dark) {
                setBackgroundColor(Color.BLACK);
            }
            invalidate();
        }
        return toolBar;
    }

    public void setToolBarType(int toolBarType) {
        this.toolBarType = toolBarType;
    }

    public void setActionBarClickListener(ActionDispatcher actionBarListener) {
        this.actionBarListener = actionBarListener;
        if (this.toolBar != null) {
            this.toolBar.setClickListener(actionBarListener);
        }
    }
}
