/*
 * Provides a base activity for screens that show a single vertical list. onCreate sets the layout
 * from getLayoutResId, finds the list and the optional empty-tip view, installs the layout manager
 * and attaches the adapter from createAdapter, in that order. Subclasses override createAdapter,
 * which returns null here, and may override the layout and layout manager.
 */
package com.telnelor.mcourse.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BaseRecyclerAdapter;
import app.util.ViewUtils;

import com.telnelor.ad.AdActivity;
import com.telnelor.mcourse.R;

import java.util.ArrayList;

public class RecycleViewActivity<T> extends AdActivity {

    protected RecyclerView recyclerView;
    protected BaseRecyclerAdapter<T> adapter;
    protected ArrayList<T> items = new ArrayList<>();
    protected TextView emptyView;

    /**
     * Does nothing when the layout has no empty_tip view.
     */
    protected void showEmptyTip(int ResId) {
        if (emptyView == null) return;
        ViewUtils.setVisibilityValue(emptyView, View.VISIBLE);
        emptyView.setText(ResId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the lookups below need it; it must contain
        // recycle_view.
        setContentView(getLayoutResId());
        recyclerView = findViewById(R.id.recycle_view);
        emptyView = findViewById(R.id.empty_tip);
        setupLayoutManager();
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    protected void showAdBanner() {
        View view = findViewById(R.id.ad_banner_container);
        ViewUtils.setVisibilityValue(view, View.VISIBLE);
    }

    protected BaseRecyclerAdapter<T> createAdapter() {
        return null;
    }

    protected int getLayoutResId() {
        return R.layout.activity_recycle_view;
    }

    /**
     * Guarded because createAdapter may return null.
     */
    public void refresh() {
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    protected void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    protected void hideEmptyTip() {
        ViewUtils.setVisibilityValue(emptyView, View.GONE);
    }
}
