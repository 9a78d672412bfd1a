/*
 * Base activity for screens that show a vertical list built from the shared items list. Subclasses
 * fill items in populateItems and react in onItemClick and onItemAction. onCreate calls
 * populateItems before creating the MultiTypeAdapter over that same list, so later changes to
 * items reach the screen only after notifyAdapterChanged.
 */
package com.gallaza.service.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import com.gallaza.service.R;
import com.gallaza.widget.MRecycleView;

import app.recycler.MultiTypeAdapter;
import app.recycler.item.BaseItem;
import app.recycler.item.LoadController;
import app.recycler.item.SplitLineItem;

import java.util.ArrayList;

public class MRecycleViewActivity extends MBaseActivity {

    public MultiTypeAdapter adapter;
    public MRecycleView recycleView;

    /**
     * Passed to the adapter in onCreate; subclasses add to it and then call notifyAdapterChanged.
     */
    public ArrayList<BaseItem> items = new ArrayList<>();

    /**
     * Clears, hides the empty tip, refills through populateItems and notifies, so a subclass's
     * populateItems need not notify on its own.
     */
    public void refresh() {
        items.clear();
        hideEmptyTip();
        populateItems();

        notifyAdapterChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout from getLayoutId must contain m_recycle_view and m_empty_tip, since both are
        // looked up by id right after.
        setContentView(getLayoutId());

        recycleView = findViewById(R.id.m_recycle_view);
        recycleView.setRecycleOrientation(RecyclerView.VERTICAL);

        items.clear();
        hideEmptyTip();
        populateItems();

        adapter = new MultiTypeAdapter(this, items);
        recycleView.setAdapter(adapter);
        adapter.setItemClickListener(this::onItemClick);
        adapter.setItemLongClickListener(this::onItemAction);
    }

    public int getLayoutId() {
        return R.layout.m_activity_recycle_view;
    }

    public void populateItems() {
    }

    public void onItemClick(int id, BaseItem item) {
    }

    public void onItemAction(int position, BaseItem item) {

    }

    public void addSpacerItem() {
        SplitLineItem splitLineItem = new SplitLineItem().setHeightDp(12);
        items.add(splitLineItem);
    }

    public void addItem(BaseItem item) {
        items.add(item);
    }

    /**
     * Returns quietly before the adapter exists or when it has no load-more view; otherwise ends
     * any load in progress and disables load-more.
     */
    public void endLoadMore() {
        if (adapter == null) {
            return;
        }

        LoadController loadController = adapter.getLoadMoreView();
        if (loadController == null) {
            return;
        }

        loadController.finishLoading();
        loadController.disable();
        adapter.notifyDataSetChanged();
    }

    public void finishLoadMore() {
        if (adapter == null) {
            return;
        }

        LoadController loadController = adapter.getLoadMoreView();
        if (loadController == null) {
            return;
        }
        // Unlike endLoadMore, it leaves load-more enabled and does not notify the adapter.
        loadController.finishLoading();
    }

    public void notifyAdapterChanged() {
        // Null until onCreate has run populateItems and built the adapter, so calls made from that
        // first populateItems are skipped.
        if (adapter == null) {
            return;
        }

        adapter.notifyDataSetChanged();
    }

    public void hideEmptyTip() {
        TextView tip = findViewById(R.id.m_empty_tip);
        ViewUtils.setVisible(tip, false);
    }

    public void addPlaceholderIfEmpty() {
        if (items.size() == 0) {
            addSpacerItem();
        }
    }
}
