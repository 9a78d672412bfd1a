/*
 * RecyclerView with helpers that attach spacing decoration and install a grid or linear layout
 * manager. Each call creates a new object. Repeated addSpacingDecoration calls therefore stack
 * decorations, while each layout setter replaces the previous manager.
 */
package com.gallaza.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decor.SpacingDecoration;

public class MRecycleView extends RecyclerView {

    public MRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        SpacingDecoration itemDecoration = new SpacingDecoration(getContext());
        // The setter chain relies on setHorizontalSpacing returning the decoration itself.
        itemDecoration.setHorizontalSpacing(horizontalSpacing).setVerticalSpacing(verticalSpacing);
        addItemDecoration(itemDecoration);
    }

    public void setRecycleGridLayout(int spanCount) {
        // spanCount items share each row of the default vertical grid.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        setLayoutManager(layoutManager);
    }

    public void setRecycleOrientation(int orientation) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // orientation takes the RecyclerView HORIZONTAL or VERTICAL constants; LinearLayoutManager
        // rejects other values with an IllegalArgumentException.
        layoutManager.setOrientation(orientation);
        setLayoutManager(layoutManager);
    }
}
