/*
 * Lists every stored exam record and opens the tapped one in TiMathExamActivity by its id. The
 * list is fetched once in onCreate and handed to OnlineAdapter, which binds each row to the title,
 * a status line and the update date. Taps map row positions straight into that same list, so the
 * activity and the adapter must keep sharing one instance.
 */
package com.telnelor.mcourse.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telnelor.mcourse.R;
import com.telnelor.mcourse.adapters.RecordListAdapter;
import com.telnelor.mcourse.adapters.RecyclerHolder;
import com.telnelor.mcourse.model.exam.ExamRecord;

import java.util.ArrayList;

import app.util.DateTimeUtils;

public class TiOnLineActivity extends BaseActivity {

    OnlineAdapter adapter;
    ListView listView;
    String onlineUpdateFormat, onlineStatusFormat;

    /**
     * Read from GradeSettingActivity once, when the screen is created.
     */
    int gradeLevel;

    ArrayList<ExamRecord> exams;

    private void refresh() {

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TiOnLineActivity.class));
    }

    void onExamClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Opens through startWithExam, which always uses type 1, the stored-record path.
        TiMathExamActivity.startWithExam(this, exams.get(position).id);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_online);
        gradeLevel = GradeSettingActivity.getGradeLevel();
        listView = (ListView) findViewById(R.id.list);
        exams = ExamRecord.queryAll();
        adapter = new OnlineAdapter(this, exams);
        listView.setAdapter(adapter);
        setActionBarTitleRes(R.string.exam_history_list);
        // bindOnlineItem formats every row with these two strings.
        onlineUpdateFormat = getString(R.string.online_update_format);
        onlineStatusFormat = getString(R.string.online_status_format);
        listView.setOnItemClickListener(this::onExamClick);
        refresh();
    }

    class OnlineAdapter extends RecordListAdapter {

        public OnlineAdapter(Context cxt, ArrayList<ExamRecord> list) {
            super(cxt, list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.list_item_ti_online;
        }

        public OnlineViewHolder createOnlineHolder(int type, View view) {
            return new OnlineViewHolder(view);
        }

        @Override
        public void bindViewHolder(int position, RecyclerHolder viewHolder) {
            bindOnlineItem(position, (OnlineViewHolder) viewHolder);
        }

        public void bindOnlineItem(int position, OnlineViewHolder viewHolder) {
            ExamRecord record = items.get(position);
            viewHolder.titleView.setText(record.title());
            // The status is formatted from 0, the record's total and 0. No score is counted on
            // this screen.
            viewHolder.statusView.setText(String.format(onlineStatusFormat, String.valueOf(0), String.valueOf(record.total), String.valueOf(0)));
            // Only the date is shown, without a time.
            viewHolder.updateTimeView.setText(String.format(onlineUpdateFormat, DateTimeUtils.formatMillis(record.updateTime, "yyyy-MM-dd")));
        }

        @Override
        public RecyclerHolder createViewHolder(int type, View view) {
            return createOnlineHolder(type, view);
        }

    }

    /**
     * Holds the three text views of one row, looked up once when the row is created.
     */
    class OnlineViewHolder extends RecyclerHolder {

        TextView titleView, statusView, updateTimeView;

        public OnlineViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
            statusView = (TextView) view.findViewById(R.id.status);
            updateTimeView = (TextView) view.findViewById(R.id.update_time);
        }

    }

}
