package com.telnelor.mcourse.activities.train;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decor.SpacingDecoration;
import app.game5.GameRecord;
import app.game5.GameRecordDao;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.log.Logger2;
import app.task.ThreadUtils;
import app.ui.adapter.BaseRecyclerAdapter;
import app.util.DateTimeUtils;

import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.BaseActivity;

import java.util.ArrayList;

/**
 * Lists the saved score records of one game, chosen by the "game_id" extra, and lets the user
 * delete them all.
 */
public class HistoryActivity extends BaseActivity {
    RecyclerView recyclerView;
    /**
     * The adapter is built on this list, so items added here or through adapter.items show up
     * after a notifyDataSetChanged call.
     */
    ArrayList<GameRecord> records = new ArrayList<>();
    HistoryAdapter adapter;

    private GameInfo game;

    /**
     * Loads the records off the main thread and shows them through the shared records list.
     */
    private void loadHistory() {
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<ArrayList<GameRecord>>() {

            @Override
            public ArrayList<GameRecord> compute() {
                return GameRecordDao.getAll(game.gameId);
            }

            @Override
            public void onSuccess(ArrayList<GameRecord> records) {
                HistoryActivity.this.records.addAll(records);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void onFabClick(View view) {
        showClearDialog();
    }

    /**
     * Deletes from storage first, then empties the shown list and redraws it.
     */
    private void clearHistory(BottomDialog dialog) {
        GameRecordDao.deleteAll(game.gameId);
        // adapter.items is cleared in place rather than replaced, so the adapter keeps its own
        // reference.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
    }

    private void showClearDialog() {
        final Resources res = getResources();
        // The buttons are swapped: the negative button carries the "ok" text and clears the
        // history, while the positive one carries "cancel" and does nothing.
        new BottomDialog.Builder(this)
                .setTitle(res.getString(android.R.string.dialog_alert_title))
                .setContent(res.getString(R.string.tips_delete_all))
                .setNegativeText(res.getString(R.string.ok))
                .onNegative((dialog) -> {
                    clearHistory(dialog);
                })
                .setPositiveText(res.getString(R.string.cancel))
                .setPositiveBackgroundColorResource(R.color.colorPrimaryDark)
                .onPositive(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(@NonNull BottomDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Holds one history row; the record field is set on every bind so the row's click handler can
     * reach its data.
     */
    public class HistoryViewHolder extends BaseRecyclerAdapter.ItemHolder {
        public TextView scoreView;
        public TextView dateView;
        public GameRecord record;

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.logDebug("=======clickListener====HistoryAdapterVH=========");
            }
        };

        public HistoryViewHolder(View v) {
            super(v);
            bindViews();
        }

        private void bindViews() {
            dateView = itemView.findViewById(R.id.date);
            scoreView = itemView.findViewById(R.id.score);
            itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * Formats are read once from resources in the constructor rather than on every bind.
     */
    public class HistoryAdapter extends BaseRecyclerAdapter<GameRecord> {
        private String dateFormat;
        private String scoreFormat;

        public HistoryAdapter(Context context, ArrayList<GameRecord> items) {
            super(context, items);
            Resources res = context.getResources();
            dateFormat = res.getString(R.string.game_date_format);
            scoreFormat = res.getString(R.string.game_score_format);
        }

        @Override
        public int getItemLayout(int i) {
            return R.layout.history_list_item;
        }

        @Override
        public BaseRecyclerAdapter.ItemHolder createViewHolder(View itemView, int type) {
            return new HistoryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds only because createViewHolder always builds a HistoryViewHolder.
            HistoryViewHolder vh = (HistoryViewHolder) HistoryViewHolder.cast(holder);

            GameRecord entity = (GameRecord) getItem(position);
            vh.record = entity;

            // dateFormat takes one string argument, the record date already printed as "yyyy-MM-dd
            // HH:mm:ss".
            String date = String.format(dateFormat, DateTimeUtils.formatMillis(entity.time, "yyyy-MM-dd HH:mm:ss"));
            String score = String.format(scoreFormat, entity.score);
            vh.dateView.setText(date);

            // The score format can hold HTML markup; the flag form of fromHtml needs API 24, older
            // versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                vh.scoreView.setText(Html.fromHtml(score, Html.FROM_HTML_MODE_COMPACT));
            } else {
                vh.scoreView.setText(Html.fromHtml(score));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_main);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A missing extra gives id 0; game is used without a null check below, so the id must be
        // registered.
        int gameId = getIntent().getIntExtra("game_id", 0);
        game = GameRegistry.getGameItem(gameId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(this).setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.home_item_gap)));

        // The adapter shares the records list with this activity rather than copying it.
        adapter = new HistoryAdapter(this, records);

        recyclerView.setAdapter(adapter);
        findViewById(R.id.fab).setOnClickListener((v) -> {
            onFabClick(v);
        });
        // Loading starts after the adapter is set, so the list view exists when results arrive.
        loadHistory();

        setActionBarTitle(game.tag);
    }
}
