/*
 * A base activity that shows a vertical recycler list backed by the items field, which subclasses
 * fill in loadItems through addItem, addSpacer and addHeaderItem. onCreate clears items, creates
 * the adapter over that same list, runs loadItems, then attaches the adapter and routes clicks to
 * onItemClick. If shouldShowToolbar returns true, onCreate also shows the toolbar and moves the
 * list below it. reload clears and refills the shared list and notifies the adapter. refreshList
 * and finishLoading end the load-more footer's loading state.
 */
package com.telnelor.module.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.crop.ToolbarItem;

import app.recycler.MultiTypeAdapter;
import app.recycler.item.BaseItem;
import app.recycler.item.SplitLineItem;
import app.recycler.item.LoadController;

import app.ui.gesture.ActionDispatcher;
import app.ui.node.RenderWidget;

import app.util.ViewUtils;

import com.telnelor.module.games.MGBaseAdGameActivity;
import com.gallaza.service.R;
import com.gallaza.widget.MREngineToolBarView;
import com.gallaza.widget.MRecycleView;

import app.gamelist.GameListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MGRecycleViewActivity extends MGBaseAdGameActivity{

    public MRecycleView recyclerView;
    public MultiTypeAdapter adapter;
    /**
     * The adapter receives this same list in createAdapter, so it must be changed in place and not
     * reassigned, or the adapter stops seeing updates.
     */
    public ArrayList<BaseItem> items = new ArrayList<>();

    public boolean lightToolbar = false;
    public int headerPadding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_recycle_view);

        recyclerView = findViewById(R.id.m_recycle_view);
        recyclerView.setRecycleOrientation(RecyclerView.VERTICAL);

        items.clear();
        adapter = createAdapter();
        // Runs inside onCreate, before any subclass code that follows super.onCreate, so fields
        // set there are still at their defaults for this first load.
        loadItems();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this::onItemClick);

        // Called after setContentView, so subclasses may look up and configure the toolbar inside
        // this check.
        if (shouldShowToolbar()) {
            applyToolbarMargin();
        }
    }

    public boolean shouldShowToolbar() {
        return false;
    }

    public void onItemClick(int position, BaseItem item) {

    }

    public boolean hasFooter() {
        return false;
    }

    public SplitLineItem addHeaderItem() {
        // Header and spacer rows are 12dp split lines; callers can change the height through the
        // returned item.
        SplitLineItem item = new SplitLineItem().setHeightDp(12);
        items.add(item);
        return item;
    }

    public SplitLineItem addSpacer() {
        // Same 12dp row as a header, made transparent so it only adds space.
        return addHeaderItem().setColor(Color.TRANSPARENT);
    }

    public MultiTypeAdapter createAdapter() {
        return new GameListAdapter(this, items);
    }

    public void loadItems() {}

    public void addItem(BaseItem item) {
        items.add(item);
    }

    public void finishLoading() {
        if (adapter == null) return;

        LoadController loadController = adapter.getLoadMoreView();
        if (loadController == null) {
            return;
        }
        loadController.finishLoading();
    }

    public void onItemsLoaded(List<?> data) {
        // Fewer than 16 rows, or null, is taken as the last page. With 10 rows, refreshList
        // disables load-more; with 16, loading stays enabled for the next page.
        if (data == null || data.size() < 16) {
            refreshList();
        }
        finishLoading();
    }

    public void ensurePlaceholder() {
        // Adds a single 12dp line only when the list has nothing in it.
        if (items.size() == 0) {
            addHeaderItem();
        }
    }

    public void refreshList() {
        if (adapter == null) return;

        LoadController loadController = adapter.getLoadMoreView();
        if (loadController == null) {
            return;
        }

        loadController.finishLoading();
        // Disabling after finishing stops further load-more requests for this list.
        loadController.disable();

        // The 72dp bottom space is added only when the subclass reports a footer and the list is
        // not empty.
        if (hasFooter() && items.size() > 0) {
            addSpacer().setHeightDp(72);
        }
        adapter.notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    /**
     * The order matters: clearing first avoids duplicating rows, and notifying last makes the
     * adapter see the rebuilt list.
     */
    public void reload() {
        items.clear();
        loadItems();
        notifyDataChanged();
    }

    public void configureToolbar(MREngineToolBarView toolBar, ToolbarItem item) {

    }

    public void setupToolbar(String title, boolean needBack) {
        // 工具栏
        final MREngineToolBarView toolBarView = findViewById(R.id.m_r_engine_tool_bar);
        if (toolBarView == null) {
            return;
        }

        ToolbarItem toolbar = toolBarView.obtainToolBar(lightToolbar);

        // Subclass hook runs before the label and back icon are applied, so those two settings win
        // over anything it sets.
        configureToolbar(toolBarView, toolbar);
        toolbar.setLabel(title);
        toolbar.setIconHidden(!needBack);

        // Any click on the toolbar's action bar is handled as a back press.
        toolBarView.setActionBarClickListener(new ActionDispatcher(){
            @Override
            public void onClick(RenderWidget widget) {
                super.onClick(widget);
                onBackPressed();
            }
        });
    }

    public void applyToolbarMargin() {
        final MREngineToolBarView toolBarView = findViewById(R.id.m_r_engine_tool_bar);
        if (toolBarView == null) {
            return;
        }
        ViewUtils.setVisible(toolBarView, true);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Sets the top margin to the toolbar height so the list starts below the toolbar.
            marginLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.m_toolbar_height);
            recyclerView.setLayoutParams(marginLayoutParams);
        }
    }
}
