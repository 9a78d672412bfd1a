/*
 * Shows the stored collection records as a vertical list. loadItems asks CollectionRecord for a
 * count and rebuilds `items` with one placeholder per index. Each placeholder fetches its record
 * and question the first time its row is bound, then asks the adapter to redraw that row. Deleting
 * one record or all records goes through CollectionRecord and then reloads the whole list. The
 * activity and the adapter share the same `items` list, and the adapter must exist before a load
 * finishes.
 */
package com.telnelor.mcourse.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ti.TiDocument;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.storage.local.CollectionRecord;

import java.util.ArrayList;

import app.task.ThreadUtils;
import app.ui.adapter.BaseRecyclerAdapter;
import app.util.DateTimeUtils;

public class CollectionsActivity extends ToolsActivity {

    /**
     * The adapter keeps this same list object, so loadItems refills it in place instead of
     * replacing it.
     */
    ArrayList<CollectionItem> items = new ArrayList<>();
    CollectionAdapter adapter;
    RecyclerView recyclerView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CollectionsActivity.class));
    }

    void loadItems() {
        // The count from compute reaches onSuccess. For example, a count of 3 yields
        // items with index 0, 1 and 2, none of them loaded yet.
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<Integer>() {
            @Override
            public Integer compute() {
                return CollectionRecord.count();
            }

            @Override
            public void onSuccess(Integer integer) {
                // Clearing first means a reload after a delete replaces the rows instead of
                // appending to them. Every item is recreated unloaded, so each row fetches its
                // record again when it is bound.
                items.clear();
                for (int i = 0; i < integer; i++) {
                    items.add(new CollectionItem(i));
                }
                adapter.notifyDataSetChanged();

                Log.d("CollectionsActivity", "==CollectionsActivity===:" + integer);
            }
        });
    }

    @Override
    protected void deleteAll() {
        // Removes every record and then rebuilds the list from the new count, which gives an empty
        // list.
        CollectionRecord.deleteAll();
        loadItems();
    }

    @Override
    protected void deleteItem(Object item) {
        CollectionItem coll = castTo(item);
        // When the cast yields null, nothing is removed and the list is not reloaded.
        if (coll == null) return;

        CollectionRecord.remove(coll.data, false);

        // Reloading renumbers every item from the new count, so the indexes match the store's
        // positions after the removal.
        loadItems();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_collections);

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        adapter = new CollectionAdapter(this, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Runs only after setAdapter, because onSuccess calls notifyDataSetChanged on the
        // adapter.
        loadItems();
        setActionBarTitleRes(R.string.my_collection_list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_del_all, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.del_all) {
            // With an empty list, the menu tap is consumed here and returns false without showing
            // a confirmation and without reaching super.
            if (items.size() == 0) {
                return false;
            } else {
                confirmDeleteAll();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the bound item so that a long click can hand it to the delete confirmation.
     */
    class CollectionHolder extends BaseRecyclerAdapter.ItemHolder {

        CollectionItem item;
        TextView title;
        TextView desc;
        TextView updateTime;

        public CollectionHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            // The description view is always hidden, so bind only ever clears it.
            desc.setVisibility(View.GONE);
            updateTime = itemView.findViewById(R.id.update_time);

            itemView.setOnLongClickListener(this::onItemLongClick);
            itemView.setOnClickListener(this::onItemClick);
        }

        public void bind(CollectionItem item) {
            this.item = item;
            // Until the item's background fetch fills data and question, the row binds blank.
            // notifyItemChanged later rebinds it with the title.
            if (item.data != null && item.question != null) {
                TiDocument question = item.question;
                title.setText(question.title);

                updateTime.setText(DateTimeUtils.formatMillis(item.data.time, "yyyy-MM-dd HH:mm:ss"));
            } else {
                title.setText("");
                desc.setText("");
                updateTime.setText("");
            }
        }

        boolean onItemClick(View view) {
            // Every row opens the same exam screen with type 3; the bound item is not passed to
            // it.
            TiMathExamActivity.startWithType(CollectionsActivity.this, 3);
            return true;
        }

        boolean onItemLongClick(View view) {
            // Passes the bound CollectionItem, which is the type deleteItem casts the object back
            // to.
            confirmDeleteItem(item);
            return true;
        }
    }

    /**
     * Placeholder for one record, known only by its position in the store until loadQuestion fills
     * data and question.
     */
    class CollectionItem {
        public int index;
        CollectionRecord data;
        TiDocument question;

        private boolean loaded = false;

        public CollectionItem(int position) {
            index = position;
        }

        public void loadQuestion() {
            // loaded is set before the fetch starts, so a row rebound while its fetch is still
            // running starts no second fetch. It stays true after the fetch, so no further fetch
            // is ever made for this item.
            if (loaded) return;
            loaded = true;
            ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<TiDocument>() {
                @Override
                public TiDocument compute() {
                    // Index is the record's position in the store, which matches the row position
                    // because loadItems builds the items from 0 to count minus 1.
                    data = CollectionRecord.get(index);
                    question = data.getQuestion();
                    return question;
                }

                @Override
                public void onSuccess(TiDocument tiDocument) {
                    // Triggers onBindViewHolder for this row again. The item is now loaded, so
                    // bindTo binds at once without fetching.
                    adapter.notifyItemChanged(index);
                    Log.d("CollectionsActivity", "==question===:[" + index + "]=" + tiDocument);
                }
            });
        }

        public void bindTo(CollectionHolder holder) {
            // On the first bind this starts the fetch and binds a blank row; the redraw after the
            // fetch shows the question title.
            if (!loaded) loadQuestion();
            holder.bind(this);
        }
    }

    class CollectionAdapter extends BaseRecyclerAdapter<CollectionItem> {

        public CollectionAdapter(Context context, ArrayList<CollectionItem> items) {
            super(context, items);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.recycle_item_collection;
        }

        @Override
        public BaseRecyclerAdapter.ItemHolder createViewHolder(View itemView, int viewType) {
            return new CollectionHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CollectionItem item = items.get(position);
            CollectionHolder ch = BaseRecyclerAdapter.ItemHolder.cast(holder);
            item.bindTo(ch);
        }
    }
}
