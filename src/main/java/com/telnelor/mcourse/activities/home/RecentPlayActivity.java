/*
 * Shows a list of recently played games, built off the main thread from stored game records plus
 * the current state of one timed game. onCreate starts loadRecentPlays, whose background task
 * reads GameRecords and keeps only the newest record for each ready game. The result comes back
 * through the listener to showRecent, which copies it into recentList. The adapter and every view
 * holder share that same recentList instance, so it has to be changed in place rather than
 * replaced. Holders bind title, time, score and icon from GameManager and open the training screen
 * on click.
 */
package com.telnelor.mcourse.activities.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.app.course.ui.games.GameManager;
import core.app.course.ui.games.model.Game;
import core.app.course.adapter.ListAdapter;
import core.app.course.data.records.GameRecord;
import core.app.course.data.records.GameRecords;
import core.app.course.game.timed.TimedGame;
import core.app.task.TaskRunner;
import core.app.util.AppUtils;

import com.kwad.sdk.R;
import com.telnelor.mcourse.activities.BaseActivity;
import com.telnelor.mcourse.activities.RecycleViewActivity;
import com.telnelor.mcourse.activities.fragment.Train2Fragment;

import java.util.ArrayList;

public class RecentPlayActivity extends RecycleViewActivity {
    /**
     * Backing list shared by reference with the adapter and each RecentPlayViewHolder; assigning a
     * new list to this field would leave them reading the old one.
     */
    public ArrayList<RecentPlayItem> recentList = new ArrayList<>();

    @Override
    public ListAdapter createAdapter() {
        return new RecentPlayAdapter<>(this, recentList);
    }

    /**
     * Builds the items on a TaskRunner worker in doInBackground and hands them to the listener
     * from onPostExecute, so the listener is the place to touch views.
     */
    public static <T> void loadRecentPlays(TaskRunner.ResultListener<ArrayList<RecentPlayItem>> listener) {
        TaskRunner.execute(new TaskRunner.TaskCallback<ArrayList<RecentPlayItem>>() {
            @Override
            public ArrayList<RecentPlayItem> doInBackground() {
                ArrayList<GameRecord> records = GameRecords.loadAll();
                int size = records.size();
                Log.d("RecentPlayActivity", "=====doBackground==size:" + size);
                ArrayList<RecentPlayItem> result = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    GameRecord gr = records.get(i);
                    // Every item gets view type 5; the adapter returns one layout whatever the
                    // type.
                    RecentPlayItem item = new RecentPlayItem(5);
                    item.gameId = gr.gameId;
                    item.score = gr.score;
                    item.time = gr.time;
                    Game pg = GameManager.getGame(item.gameId);
                    // Items whose game is not ready are still added, with valid left false, and
                    // skip the duplicate check. For ready games, an earlier valid item with the
                    // same id is compared by time. Example: game 7 played at times 100 then 300
                    // gives the 100 item removed and the 300 item appended; 300 then 100 drops the
                    // second record.
                    if (pg.ready) {
                        item.gameId = pg.id;
                        item.valid = true;
                        //check duplicated
                        boolean insert = true;
                        for (RecentPlayItem ri : result) {
                            if (!ri.valid || ri.gameId != item.gameId) continue;
                            if (item.time > ri.time) {
                                // Removing from the list while iterating it works here only
                                // because the loop breaks straight after.
                                result.remove(ri);
                            } else insert = false;
                            break;
                        }
                        if (!insert) continue;
                    }
                    result.add(item);
                }
                // The game with id 701 is cast to TimedGame; any exception, including a failed
                // cast, is printed and the list is returned without it. An entry is added only
                // when getElapsed() is positive, and insertSorted places it by time.
                try {
                    TimedGame tg = (TimedGame) GameManager.getGame(701);
                    long time = tg.getElapsed();
                    if (time > 0) {
                        RecentPlayItem item = new RecentPlayItem(5);
                        item.gameId = tg.id;
                        item.score = tg.getScore();
                        item.time = System.currentTimeMillis() - time;
                        insertSorted(result, item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public void onPostExecute(ArrayList<RecentPlayItem> result) {
                listener.onResult(result);
            }
        });
    }

    /**
     * Inserts item before the first element with a smaller time, so a list in descending time
     * order stays in that order, and ties go after existing equal times. A null item or a time of
     * zero or less is ignored. Example: times [500, 300, 100] with a new 300 inserts at index 2,
     * giving [500, 300, 300, 100]; a new 50 is appended at the end.
     */
    public static void insertSorted(ArrayList<RecentPlayItem> result, RecentPlayItem item) {
        if (item == null || item.time <= 0) return;
        for (int i = 0; i < result.size(); i++) {
            long t = result.get(i).time;
            if (item.time > t) {
                result.add(i, item);
                return;
            }
        }
        result.add(item);
    }

    /**
     * Called from onPostExecute; it clears and refills the shared list in place, then tells the
     * adapter to redraw.
     */
    public void showRecent(ArrayList<RecentPlayItem> recentList) {
        this.recentList.clear();
        this.recentList.addAll(recentList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadRecentPlays returns at once; showRecent runs later and calls notifyDataSetChanged on
        // the inherited adapter.
        loadRecentPlays(this::showRecent);
        setTitleRes(2131886240);
    }

    /**
     * valid marks an item whose game was ready at load time; only valid items take part in the
     * duplicate check.
     */
    public static class RecentPlayItem extends ListAdapter.Item {
        public int gameId;
        public long time;
        public int score;
        public boolean valid = false;

        public RecentPlayItem(int type) {
            super(type);
        }
    }

    public static class RecentPlayViewHolder extends ListAdapter.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView durationView;
        public ImageView iconView;
        public ArrayList<Object> items;
        public BaseActivity activity;

        /**
         * items is the activity's recentList, passed as Object and cast back, so position indexes
         * the same list the adapter draws.
         */
        public RecentPlayViewHolder(@NonNull View itemView, Object items, BaseActivity activity) {
            super(itemView);
            this.items = (ArrayList<Object>) items;
            this.activity = activity;
            titleView = itemView.findViewById(R.id.title);
            durationView = itemView.findViewById(2131296895);
            timeView = itemView.findViewById(2131296426);
            iconView = itemView.findViewById(R.id.icon);
            itemView.setOnClickListener(createClickListener());
        }


        @Override
        public void onItemClick() {
            super.onItemClick();
            // The game is looked up again by id at click time and handed to
            // Train2Fragment.openTrain.
            RecentPlayItem item = (RecentPlayItem) items.get(position);
            Game game = GameManager.getGame(item.gameId);
            Train2Fragment.openTrain(activity, game);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            RecentPlayItem item = (RecentPlayItem) items.get(position);
            Game game = GameManager.getGame(item.gameId);
            titleView.setText(game.title);
            // The play date and today's date are compared as yyyy-MM-dd strings: a play from today
            // shows only its clock time as HH:mm:ss, while an older play shows just its date.
            String time = AppUtils.formatTime(item.time, "yyyy-MM-dd");
            String timeNow = AppUtils.formatNow("yyyy-MM-dd");
            if (time.equals(timeNow)) {
                timeView.setText(AppUtils.formatTime(item.time, "HH:mm:ss"));
            } else {
                timeView.setText(time);
            }
            // The format string is read from resources once and cached in the static sizeFormat,
            // shared by all holders; it receives the score as a string.
            if (sizeFormat == null)
                sizeFormat = durationView.getResources().getString(2131886254);
            durationView.setText(String.format(sizeFormat, String.valueOf(item.score)));
            iconView.setImageResource(game.iconRes);
        }
    }

    public static String sizeFormat;

    /**
     * Non-static so that createViewHolder can pass the activity's recentList and the activity
     * itself to each holder.
     */
    public class RecentPlayAdapter<T> extends ListAdapter<T> {

        public RecentPlayAdapter(Context context, ArrayList<T> items) {
            super(context, items);
        }

        @Override
        public int getItemLayout(int type) {
            return 2131493139;
        }

        @Override
        public ViewHolder createViewHolder(View view, int type) {
            return new RecentPlayViewHolder(view, recentList, RecentPlayActivity.this);
        }
    }
}
