/*
 * Shows the saved math records of one game as a list and lets the user open, delete or clear them.
 * launch passes the game id as an extra, and onCreate turns it into a MathGame, adds divider
 * decoration and starts loadRecords. loadRecords reads the records in a background task and
 * appends them to the shared records list, which the adapter also shows. Each row holder builds
 * its record detail on first bind, opens the record on click and asks for delete confirmation on
 * long press. Deleting the last row closes the screen.
 */
package com.telnelor.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.common.data.math.MathRecord;
import core.common.game.record.MathRecordDetail;
import core.common.game.record.RecordBinder;
import core.common.game.define.GameFactory;
import core.common.game.define.MathGame;
import core.common.game.dialog.ConfirmDialog;
import core.common.ui.adapter.ItemAdapter;
import core.common.ui.decoration.DividerDecoration;
import core.common.task.TaskRunner;

import com.telnelor.game.activities.MathRecordActivity;
import com.telnelor.mcourse.activities.RecycleViewActivity;

import java.util.ArrayList;

public class MathRecordListActivity extends RecycleViewActivity {

    /**
     * Set in onCreate from the intent extra. loadRecords, onExit and every view holder
     * (game.style, game.gameId) read it, so they depend on onCreate having run.
     */
    public MathGame game;
    public MathRecordAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so every add or remove here must be
     * followed by notifyDataSetChanged for the rows to match.
     */
    public ArrayList<MathRecordItem> records = new ArrayList<>();

    /**
     * The id travels under the "game_id" key that onCreate reads back.
     */
    public static void launch(Activity activity, int gameId) {
        Intent intent = new Intent(activity, MathRecordListActivity.class);
        intent.putExtra("game_id", gameId);
        activity.startActivity(intent);
    }


    @Override
    public ItemAdapter createAdapter() {
        // Built once and reused, so later calls return the adapter already bound to records.
        if (adapter == null) {
            adapter = new MathRecordAdapter(this, records);
        }
        return adapter;
    }

    public void loadRecords() {
        TaskRunner.execute(new TaskRunner.TaskCallback<ArrayList<MathRecordItem>>() {

            @Override
            public ArrayList<MathRecordItem> run() {
                // Loading and wrapping run inside the task's run method, off the code that
                // triggered it. Only onResult touches records and the adapter.
                ArrayList<MathRecord> list = MathRecord.loadAll(game.gameId);
                ArrayList<MathRecordItem> items = new ArrayList<>();
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    // Every row gets type 1, and MathRecordAdapter returns the same layout and
                    // holder whatever the type.
                    MathRecordItem item = new MathRecordItem(1);
                    item.record = list.get(i);
                    items.add(item);
                }
                return items;
            }

            @Override
            public void onResult(ArrayList<MathRecordItem> result) {
                super.onResult(result);
                // Appends rather than replaces. records starts empty and this class calls
                // loadRecords only from onCreate, so it holds one copy of each stored record.
                records.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onExit() {
        super.onExit();
        // Removes every stored record for this game id, not just the rows shown, before closing
        // the screen.
        MathRecord.deleteAll(game.gameId);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to 10001 when the extra is missing. The cast requires the factory to return a
        // MathGame for that id.
        game = (MathGame) GameFactory.create(getIntent().getIntExtra("game_id", 10001));

        DividerDecoration decoration = new DividerDecoration(this);
        decoration.setDivider(2131165384);
        decoration.setBackground(2131165372);
        recyclerView.addItemDecoration(decoration);

        // Must follow the game assignment, because the task reads game.gameId.
        loadRecords();
        showTitle(game.title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131558401, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.math_menu_clear) {
            // With nothing to clear, the selection is consumed here (false, without calling super)
            // and no dialog is shown.
            if (records.size() == 0)
                return false;
            confirmClear();
        }
        return super.onOptionsItemSelected(item);
    }

    public class MathRecordAdapter extends ItemAdapter {
        public MathRecordAdapter(Context context, ArrayList<MathRecordItem> items) {
            super(context, items);
        }

        @Override
        public ItemAdapter.ItemHolder createViewHolder(View view, int type) {
            return new MathRecordViewHolder(view);
        }

        @Override
        public int getLayoutId(int type) {
            return 2131493095;
        }
    }

    public class MathRecordItem extends ItemAdapter.ItemData {
        public MathRecord record;
        public MathRecordDetail detail;

        public MathRecordItem(int type) {
            super(type);
        }
    }

    public class MathRecordViewHolder extends ItemAdapter.ItemHolder {

        public RecordBinder binder = new RecordBinder();

        public MathRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            binder.init(itemView);
            binder.setStyle(game.style);
            itemView.setOnClickListener(clickListener());
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmDelete();
                    return true;
                }
            });
        }

        @Override
        public void onItemClick() {
            super.onItemClick();
            // position is the holder's adapter position, kept by the ItemAdapter base class, which
            // also indexes records.
            MathRecordItem recordItem = records.get(position);
            MathRecordActivity.start(MathRecordListActivity.this, recordItem.record.id);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            MathRecordItem item = records.get(position);
            // The detail is derived once per item and cached on it, so recycling and rebinding the
            // row skip MathRecordDetail.from.
            if (item.detail == null) {
                item.detail = MathRecordDetail.from(item.record);
            }
            binder.bind(item.detail);
            binder.show();
        }

        /**
         * 确认删除
         */
        public void confirmDelete() {
            ConfirmDialog.show(MathRecordListActivity.this, new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onResult(boolean confirmed) {
                    if (!confirmed)
                        return;

                    // Runs only after a positive answer. A cancel leaves storage and the list
                    // untouched.
                    deleteRecord();
                }
            });
        }

        /**
         * 删除记录
         */
        public void deleteRecord() {
            // Storage is deleted first by record id, and then the row at the holder's current
            // position is dropped from the list.
            MathRecord.delete(records.get(position).record.id);
            records.remove(position);
            // When the list becomes empty the screen closes instead of showing an empty list, so
            // the adapter is not notified in that case.
            if (records.size() == 0) {
                finish();
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }

}
