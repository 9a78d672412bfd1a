/*
 * A ListView whose width tracks its widest row. onMeasure asks the adapter for every row view,
 * measures each one without limits, and forces an exact width of that maximum plus left and right
 * padding. The height spec passes through unchanged.
 */
package com.telnelor.popmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 保证MenuListView宽度为最长的Item的宽度，而不是宽度为match_parent;
 */
public class PopupMenuListView extends ListView {

    public PopupMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getMaxItemWidth() {
        View v = null;
        int max = 0;
        for (int i = 0; i < getAdapter().getCount(); i++) {
            // The previous row view is passed back as the convertView, so an adapter that recycles
            // can reuse a single view for every row.
            v = getAdapter().getView(i, v, this);
            if (v != null) {
                v.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                // A zero spec is UNSPECIFIED mode on both axes, so the measured width is the row's
                // natural content width.
                v.measure(0, 0);
                if (v.getMeasuredWidth() > max) {
                    max = v.getMeasuredWidth();
                }
            }
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(getMaxItemWidth() + getPaddingLeft() + getPaddingRight(),
                        MeasureSpec.EXACTLY
                ), heightMeasureSpec
        );
    }
}
