/*
 * A list adapter over exam records: a row of getLayoutId(), its holder from createViewHolder,
 * reused through the row's tag, filled by bindViewHolder.
 */
package com.telnelor.mcourse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnelor.mcourse.model.exam.ExamRecord;

import java.util.ArrayList;

public abstract class RecordListAdapter extends BaseAdapter {
    protected final Context context;
    protected final ArrayList<ExamRecord> items;

    public RecordListAdapter(Context context, ArrayList<ExamRecord> items) {
        this.context = context;
        this.items = items;
    }

    public abstract int getLayoutId();

    public abstract RecyclerHolder createViewHolder(int type, View view);

    public abstract void bindViewHolder(int position, RecyclerHolder holder);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ExamRecord getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecyclerHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = createViewHolder(getItemViewType(position), convertView);
        } else {
            holder = (RecyclerHolder) convertView.getTag();
        }
        bindViewHolder(position, holder);
        return convertView;
    }
}
