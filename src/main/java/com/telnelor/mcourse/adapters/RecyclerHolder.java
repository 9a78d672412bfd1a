/*
 * The views of one row of a RecordListAdapter, kept in the row's tag.
 */
package com.telnelor.mcourse.adapters;

import android.view.View;

public class RecyclerHolder {
    public final View itemView;

    public RecyclerHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }
}
