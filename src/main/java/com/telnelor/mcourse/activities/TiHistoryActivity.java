/*
 * Lists saved exam records, shows each one with its score, and lets the user reopen or delete
 * them. The activity owns the records list, and HistoryAdapter holds that same list, so every
 * change to it is followed by notifyDataSetChanged. A tap opens the record in TiMathExamActivity
 * by its id. A long press or the delete-all menu item goes through the confirmation dialog from
 * ToolsActivity, which calls back into deleteItem or deleteAll here. Each bound row first shows a
 * zero score, then a background ScoreTask replaces it with the counted answers.
 */
package com.telnelor.mcourse.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telnelor.mcourse.R;
import com.telnelor.mcourse.adapters.RecordListAdapter;
import com.telnelor.mcourse.adapters.RecyclerHolder;
import com.telnelor.mcourse.activities.data.ExamFormat;
import com.telnelor.mcourse.activities.provider.RecordExamProvider;
import com.telnelor.mcourse.model.exam.ExamRecord;

import java.util.ArrayList;

import app.task.ThreadUtils;
import app.util.DateTimeUtils;

public class TiHistoryActivity extends ToolsActivity {

    HistoryAdapter adapter;
    ListView listView;
    String recentUpdateFormat;

    String examCourseDescFormat;

    /**
     * The adapter holds this same list, so it must be refilled in place rather than replaced, or
     * the adapter would keep showing the old rows.
     */
    ArrayList<ExamRecord> records = new ArrayList<>();

    /**
     * Clears and refills the one list instance, so the adapter that holds it sees the new rows.
     */
    private void reloadRecords() {
        ArrayList<ExamRecord> result = ExamRecord.queryAll();
        records.clear();
        records.addAll(result);
        adapter.notifyDataSetChanged();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TiHistoryActivity.class));
    }

    /**
     * Returning true consumes the long press, so it is not also delivered as a normal click that
     * would open the exam.
     */
    boolean onRecordLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row position is passed as the dialog item, and deleteItem later casts it back to
        // int.
        confirmDeleteItem(position);
        return true;
    }

    @Override
    protected void deleteAll() {
        ExamRecord.deleteAll();
        // Reloading from storage after the delete keeps the shown list in step with what is
        // stored.
        reloadRecords();
    }

    /**
     * Positions map straight to records because the adapter is built over this same list.
     */
    void onRecordClick(AdapterView<?> adapterView, View view, int position, long id) {
        TiMathExamActivity.startWithExam(this, records.get(position).id);
    }

    @Override
    protected void deleteItem(Object item) {
        // The item is the position boxed by confirmDeleteItem. The bounds check covers a list that
        // changed between the long press and the confirmation: position 3 after the list dropped
        // to 0 records is ignored.
        int pos = ((int) item);
        if (pos >= 0 && pos < records.size()) {
            // The record is deleted from storage first and the row dropped second, so stored data
            // and the shown list match.
            ExamRecord.delete(records.get(pos));
            records.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_history);
        listView = (ListView) findViewById(R.id.list);
        adapter = new HistoryAdapter(this, records);
        listView.setAdapter(adapter);
        setActionBarTitleRes(R.string.exam_history_list);
        // Both format strings must be loaded before rows are bound, because bindRecord and the
        // score callback format with them.
        recentUpdateFormat = getString(R.string.recent_update_format);
        examCourseDescFormat = getString(R.string.exam_course_desc_format);

        listView.setOnItemClickListener(this::onRecordClick);
        listView.setOnItemLongClickListener(this::onRecordLongClick);

        // Loads only after the listeners and format strings are in place.
        reloadRecords();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_del_all, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.del_all) {
            // With no records, returning false skips the confirmation dialog, since there is
            // nothing to delete.
            if (records.size() == 0) {
                return false;
            }
            confirmDeleteAll();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds one row's views and the record it shows, so the async score result is written into
     * that row's description.
     */
    class HistoryViewHolder extends RecyclerHolder {

        public TextView titleView, descView, updateTimeView;

        /**
         * Set by bindRecord before loadScore runs; loadScore does nothing while it is null.
         */
        ExamRecord record;

        public HistoryViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
            descView = (TextView) view.findViewById(R.id.desc);
            updateTimeView = (TextView) view.findViewById(R.id.update_time);
        }

        void loadScore() {
            if (record == null) {
                return;
            }
            // Reuses the exam screen's counter through a RecordExamProvider, so the history shows
            // the same counts as the exam.
            final ExamRecord boundRecord = record;
            TiMathExamActivity.ScoreTask task = new TiMathExamActivity.ScoreTask(new RecordExamProvider(record)) {
                @Override
                public void onSuccess(int[] result) {
                    // The row may have been rebound to another record while this task ran.
                    if (record != boundRecord) {
                        return;
                    }
                    Log.d("TiHistoryActivity", "onResult-1:" + result + "::" + record.describe());
                    // Without a result, the row keeps zero answered and zero wrong.
                    if (result == null) {
                        descView.setText(String.format(examCourseDescFormat, ExamFormat.courseName(record.course), String.valueOf(0), String.valueOf(record.total), String.valueOf(0)));
                        return;
                    }
                    int rightCnt = result[0];
                    int wrong = result[1];
                    Log.d("TiHistoryActivity", "onResult:" + rightCnt + ":" + wrong);
                    // Answered is right plus wrong: 7 right and 2 wrong with a total of 20 pass 9,
                    // 20 and 2 as the answered, total and wrong arguments.
                    descView.setText(String.format(examCourseDescFormat, ExamFormat.courseName(record.course), String.valueOf(rightCnt + wrong), String.valueOf(record.total), String.valueOf(wrong)));
                }
            };
            ThreadUtils.executeIo(task);
        }
    }

    class HistoryAdapter extends RecordListAdapter {

        public HistoryAdapter(Context cxt, ArrayList<ExamRecord> list) {
            super(cxt, list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.list_item_ti_history;
        }

        public HistoryViewHolder createRecordHolder(int type, View view) {
            return new HistoryViewHolder(view);
        }

        @Override
        public void bindViewHolder(int position, RecyclerHolder viewHolder) {
            bindRecord(position, (HistoryViewHolder) viewHolder);
        }

        public void bindRecord(int position, HistoryViewHolder viewHolder) {
            ExamRecord record = items.get(position);
            viewHolder.titleView.setText(record.title());
            // A zero score is written first, so a reused row never shows the previous record's
            // counts while the new ones are counted.
            viewHolder.descView.setText(String.format(examCourseDescFormat, ExamFormat.courseName(record.course), String.valueOf(0), String.valueOf(record.total), String.valueOf(0)));
            viewHolder.updateTimeView.setText(String.format(recentUpdateFormat, DateTimeUtils.formatMillis(record.updateTime, "yyyy-MM-dd HH:mm")));
            // The record must be set before loadScore, which reads it.
            viewHolder.record = record;
            Log.d("TiHistoryActivity", "bindViewHolder:" + record);
            viewHolder.loadScore();
        }

        @Override
        public RecyclerHolder createViewHolder(int type, View view) {
            return createRecordHolder(type, view);
        }

    }

}
