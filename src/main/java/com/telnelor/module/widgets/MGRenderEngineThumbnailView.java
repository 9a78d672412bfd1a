/*
 * Shows game cells built from GameInfo entries in a render-engine view. It can show a single cell
 * through addLayer or a row of thumbnails through setData and refreshThumbnails. Each cell comes
 * from creating an instance of the entry's pageClass by reflection and asking the resulting
 * GameScreen to build the cell. Each rebuild first empties renderService, so only the newest
 * content is drawn. An optional aspect ratio ties the measured height to the width.
 */
package com.telnelor.module.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import game.view.GameCell;

import com.telnelor.engine.render.RenderEngineView;

import app.ui.fill.ForegroundNode;

import app.gamescore.GameInfo;

import app.gamerank.ListRequest;

import java.util.ArrayList;

import app.ui.node.LinearLayoutView;

import app.game2.GameScreen;

import app.util.ViewUtils;

public class MGRenderEngineThumbnailView extends RenderEngineView {
    /**
     * Height-to-width factor read by onMeasure. Any value at or below zero, including the default
     * -1, leaves measuring to the superclass.
     */
    public float aspectRatio = -1;
    /**
     * List last passed to setData. refreshThumbnails reads it and draws nothing while it is null
     * or empty.
     */
    public ListRequest data;

    public MGRenderEngineThumbnailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MGRenderEngineThumbnailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * Replaces whatever is shown with one cell built with layout type 2 from info, and sets type
     * as the cell's index. Children are removed first, so a failed instantiation leaves the view
     * empty after the stack trace is printed. Returns this for chaining.
     */
    public MGRenderEngineThumbnailView addLayer(GameInfo info, int type) {
        renderService.removeAllChildren();
        try {
            GameScreen screen = info.pageClass.newInstance();
            GameCell cell = screen.createCell(info, 2);
            if (cell != null) {
                cell.setIndex(type);
                renderService.addChild(cell);
                invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Takes effect on the next measure pass, because no layout is requested here.
     */
    public MGRenderEngineThumbnailView setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public MGRenderEngineThumbnailView setData(ListRequest data) {
        this.data = data;
        // data must be non-null, because its variant selects the layout type for the rebuild.
        refreshThumbnails(data.variant);
        return this;
    }

    /**
     * Rebuilds one row from data.items, using layoutType for every cell. Entries with no
     * pageClass, failed instantiations and null cells are skipped, so the row can hold fewer cells
     * than there are items.
     */
    public void refreshThumbnails(int layoutType) {
        renderService.removeAllChildren();
        if (this.data == null || this.data.items.size() == 0) {
            return;
        }
        final int gap = ViewUtils.dpToPxInt(8);
        // Offset subtracted in roundSize. Only layout type 1 uses the first item's margin; every
        // other type uses 0.
        final int base = layoutType == 1 ? data.items.get(0).margin : 0;
        final LinearLayoutView row = new LinearLayoutView() {
            @Override
            public void layoutChildren() {
                super.layoutChildren();
            }

            @Override
            public int scaleGap(int index) {
                return gap;
            }

            @Override
            public int roundSize(int value) {
                // Uses integer math: with value 100 and base 10, (100 - 10) * 4 / 3 gives 120.
                return ((value - base)) * 4 / 3;
            }
        }.setDistribution(16);
        row.setTouchable(true);
        row.getMargin().setTop(ViewUtils.dpToPxInt(12));

        int i = 0;
        ArrayList<GameInfo> items = data.items;
        for (int count = items.size(); i < count; i++) {
            GameInfo info = items.get(i);
            if (info.pageClass == null) {
                continue;
            }
            try {
                GameScreen screen = info.pageClass.newInstance();
                GameCell cell = screen.createCell(info, layoutType);
                if (cell != null) {
                    row.addChild(cell);
                    // Only repeatable entries shown in layout type 1 get a white ForegroundNode
                    // attached to their cell, with 8 as the extra argument.
                    if (info.repeatable && layoutType == 1) {
                        ForegroundNode.attach(cell, Color.WHITE, 8);
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        // The row is added only after all cells are in it, and then layout and a redraw are
        // requested.
        renderService.addChild(row);
        renderService.requestLayout();
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The cast truncates toward zero: width 300 at ratio 0.75 gives height 225. The height
        // spec is ignored.
        int height = (int) (widthSize * aspectRatio);
        setMeasuredDimension(widthSize, height);
    }
}
