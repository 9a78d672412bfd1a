/*
 * A RecyclerView that installs a vertical LinearLayoutManager when an adapter is set before any
 * layout manager.
 */
package com.telnelor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 介绍: 未设置布局管理器时，默认使用纵向 LinearLayoutManager
 */

public class MRecyclerView extends RecyclerView {
    public boolean layoutManagerSet = false;

    public MRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinearLayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Both checks matter. The flag stays true after an explicit setLayoutManager(null), so no
        // default replaces it. getLayoutManager() catches a manager that is already present
        // without the flag.
        if (!layoutManagerSet && getLayoutManager() == null) {
            setLayoutManager(createLayoutManager());
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // Set on every call, including the one made from setAdapter and calls that pass null.
        layoutManagerSet = true;
    }
}
