/*
 * Shows an online leaderboard, either for one game's scores or for reward points, and merges in
 * the current user's locally stored score. onCreate wires the RecyclerView to ScoreAdapter and
 * calls loadCache, which parses the ranking JSON cached under cacheKey() and shows it. It then
 * calls loadFromServer, which fetches fresh JSON through ConcernApi, caches it and shows it again.
 * Every display goes through showScores, which replaces the adapter items and runs updateData to
 * insert or reconcile the user's own entry, sort by score and assign shared ranks before the list
 * is redrawn.
 */
package com.telnelor.mcourse.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.account.sdk.concern.ConcernApi;
import com.account.sdk.concern.ConcernData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telnelor.ad.AdActivity;
import com.telnelor.task.AsyncTasks;
import com.telnelor.util.ToastUtil;
import com.telnelor.util.ViewUtils;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.adapter.BaseRecycleAdapter;
import com.telnelor.mcourse.activities.train.TrainCourseRepo;
import com.telnelor.mcourse.activities.train.data.GameData;
import com.telnelor.mcourse.activities.train.data.TrainData;
import com.telnelor.mcourse.activities.train.record.TrainScoreRecorder;
import com.telnelor.mcourse.activities.user.UserDataActivity;
import com.telnelor.mcourse.event.ActivityRegistry;
import com.telnelor.mcourse.storage.local.LocalScore;
import com.telnelor.mcourse.storage.local.LocalScoreStore;
import com.telnelor.mcourse.storage.local.LocalStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnLineScoreActivity extends AdActivity {

    /**
     * Backing list handed to ScoreAdapter in onCreate; ScoreViewHolder.bindScore reads rows from
     * this field by position.
     */
    ArrayList<ScoreItem> scores = new ArrayList<>();

    ScoreAdapter adapter;
    int typeId;
    /**
     * 2 selects the reward-points ranking; any other value ranks the game identified by typeId.
     */
    int type;

    RecyclerView recyclerView;
    /**
     * Written inside the cache load callback and read in its onResult to decide whether a server
     * load follows the cached list.
     */
    boolean needRefresh = false;
    String scoreFormat;

    /**
     * Opens the game score ranking, type 1, for the given game id.
     */
    public static void start(Context context, int typeId) {
        startWithType(context, 1, typeId);
    }

    public static void startWithType(Context context, int type, int typeId) {
        Intent intent = new Intent(context, OnLineScoreActivity.class);
        intent.putExtra("type_id", typeId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * A null result means "nothing to show" and leaves the current rows untouched, whereas an
     * empty list clears them. updateData must run after the new rows are in place and before the
     * notify, because it adds, removes and re-ranks entries in that same list.
     */
    void showScores(ArrayList<ScoreItem> result) {
        if (result == null) {
            return;
        }
        adapter.items.clear();
        adapter.items.addAll(result);
        updateData();
        adapter.notifyDataSetChanged();
    }

    /**
     * Always true, so a cached list is always followed by a server request.
     */
    boolean needsRefresh(JSONObject json) {
        return true;
    }

    /**
     * Stamps the current time in milliseconds into the JSON before it is cached; a failed put is
     * only logged.
     */
    void saveLoadTime(JSONObject json) {
        try {
            json.put(loadTimeKey(), System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the JSON or its "score_list" array is missing; callers treat that as "no
     * data". An entry that is not a JSON object is logged and skipped, so one bad entry does not
     * drop the whole list.
     */
    ArrayList<ScoreItem> parseScores(JSONObject json) {
        if (json == null) return null;
        JSONArray array = json.optJSONArray("score_list");
        if (array == null) return null;
        ArrayList<ScoreItem> scores = new ArrayList<>();
        for (int k = 0; k < array.length(); k++) {
            try {
                JSONObject item = array.getJSONObject(k);
                ScoreItem scoreItem = new ScoreItem(item);
                scores.add(scoreItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return scores;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults apply when the starter passed no extras: game id 200 and the game ranking (type
        // 1).
        typeId = getIntent().getIntExtra("type_id", 200);
        type = getIntent().getIntExtra("type", 1);
        scoreFormat = getString(R.string.online_score_format);
        setContentView(R.layout.activity_online_scores);
        recyclerView = findViewById(R.id.recycle_view);
        adapter = new ScoreAdapter(this, scores);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, because every result path ends in showScores, which
        // uses the adapter.
        loadCache();
        if (type == 2) {
            setActionBarTitleRes(R.string.my_reward_points_rank);
        } else {
            // For game rankings the title is built from the game's name through the
            // scores_rank_format string.
            GameData game = TrainCourseRepo.getGameData(typeId);
            setActionBarTitle(String.format(getString(R.string.scores_rank_format), game.name));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One cache entry per ranking kind and game, for example type 1 and typeId 200 give
     * "online_r_1_200".
     */
    String cacheKey() {
        return "online_r_" + type + "_"+ typeId;
    }

    String loadTimeKey () {
        return "load_score_time";
    }

    void loadCache() {
        needRefresh = false;
        // The cache is read and parsed in doInBackground; the UI is only touched in onResult.
        AsyncTasks.run(new AsyncTasks.AsyncCallback<ArrayList<ScoreItem>>() {
            @Override
            public ArrayList<ScoreItem> doInBackground() {
                LocalStore localStore = LocalStore.get(cacheKey());
                if (localStore.getData() == null) return null;
                try {
                    Log.i("OnLineScoreActivity", "data-key:" + localStore.getData());
                    JSONObject json = new JSONObject(localStore.getData());
                    needRefresh = needsRefresh(json);
                    return parseScores(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unparseable cached text is overwritten with null, so the next load finds no
                    // data instead of failing again.
                    LocalStore.put(localStore.key, null);
                    return null;
                }
            }

            @Override
            public void onResult(ArrayList<ScoreItem> scoreItems) {
                Log.i("OnLineScoreActivity", "result:" + scoreItems);
                // No usable cache, so the server is the only source.
                if (scoreItems == null) {
                    loadFromServer();
                    return;
                }
                showScores(scoreItems);
                if (needRefresh) {
                    loadFromServer();
                }
            }
        });
    }

    void loadFromServer() {
        // Same pattern as the cache load, through AsyncTasks.run: fetch and cache in
        // doInBackground, display in onResult.
        AsyncTasks.run(new AsyncTasks.AsyncCallback<ArrayList<ScoreItem>>() {

            @Override
            public ArrayList<ScoreItem> doInBackground() {
                JSONObject json;
                if (type == 2) {
                    json = ConcernApi.getRewardPointsRank();
                } else {
                    json = ConcernApi.getScoreRank(typeId);
                }
                // A null response means the request failed; the cache is left as it was.
                if (json == null) return null;
                saveLoadTime(json);
                LocalStore.put(cacheKey(), json.toString());
                ArrayList<ScoreItem> result = parseScores(json);
                // A response without a list becomes an empty list, so a successful but empty
                // answer clears the rows, unlike a null failure result.
                if (result == null) {
                    result = new ArrayList<>();
                }
                return result;
            }

            @Override
            public void onResult(ArrayList<ScoreItem> scoreItems) {
                Log.i("OnLineScoreActivity", "server-result:" + scoreItems);
                // On failure an error toast appears only when nothing, not even cached data, is on
                // screen.
                if (scoreItems == null) {
                    if (adapter.getItemCount() == 0) {
                        ToastUtil.show(OnLineScoreActivity.this, R.string.network_data_error);
                    }
                    return;
                }
                showScores(scoreItems);
            }
        });
    }

    /**
     * Reconciles the user's own local score with the list, then ranks it. With an empty list the
     * self entry alone is added and ranking is skipped. Otherwise a self entry with nickname and
     * avatar is matched by userId. A higher server score is written to the local record and marks
     * the server value as authoritative. An equal score keeps the server row. A lower server score
     * has its row removed so the local entry replaces it. When no row matches, the self entry is
     * appended.
     */
    void updateData() {
        ScoreItem selfScore = buildLocalScore();
        Log.i("OnLineScoreActivity", "updateData:" + selfScore);
        final ArrayList<ScoreItem> scores = adapter.items;
        int listSize = scores.size();
        if (listSize == 0) {
            if (selfScore == null) return;
            scores.add(selfScore);
        } else {
            boolean realScore = false;
            if (selfScore != null && selfScore.nickname != null && selfScore.avatarUrl != null) {
                boolean exist = false;
                for (final ScoreItem u : scores) {
                    if (selfScore.userId != u.userId) continue;
                    if (u.score > selfScore.score) {
                        TrainScoreRecorder.saveScore(typeId, u.score);
                        realScore = true;
                        exist = true;
                    } else if (u.score >= selfScore.score) {
                        exist = true;
                    } else {
                        // Removing during the for-each is followed straight away by break, so the
                        // iterator is never advanced after the change.
                        scores.remove(u);
                    }
                    break;
                }
                Log.i("OnLineScoreActivity", "exist:" + exist);
                if (!exist) {
                    scores.add(selfScore);
                }
            }
            Log.i("OnLineScoreActivity", "list-size:" + scores.size());
            // Sorted with scoreComparator, highest first, before ranks are assigned.
            Collections.sort(scores, scoreComparator);
            int lastScore = -1;
            int rank = 1;
            final int length = scores.size();
            if (length == 0) return;
            // equal scores share the same rank
            for (int k = 0; k < length; k++) {
                int score = scores.get(k).score;
                if (score != lastScore) {
                    rank = k+1;
                    lastScore = score;
                }
                scores.get(k).rank = rank;
            }
            // Only when the server held a better score than the local one is the user's computed
            // rank stored in TrainData and event 6 dispatched.
            if (realScore) {
                for (final ScoreItem u : scores) {
                    if (selfScore.userId == u.userId) {
                        TrainData.get(typeId).setGlobalRank(u.rank);
                        ActivityRegistry.dispatch(6);
                        break;
                    }
                }
            }

        }

    }

    /**
     * Returns null when no local score exists for typeId. Identity fields come from the logged-in
     * account state, and they may be null, which makes updateData skip the merge.
     */
    ScoreItem buildLocalScore() {
        LocalScore localScore = LocalScoreStore.find(typeId);
        if (localScore == null) return null;
        ScoreItem item = new ScoreItem();
        item.score = localScore.score;
        item.nickname = ConcernData.AccessState.nickname;
        item.avatarUrl = ConcernData.AccessState.avatarUrl;
        item.userId = ConcernData.AccessState.userId;
        return item;
    }


    public static class ScoreItem {
        public String nickname;
        public String avatarUrl;
        public int score;
        public int userId;
        public int rank = 0;
        public JSONObject json;
        private boolean isSelected = false;

        public ScoreItem() {}

        /**
         * Reads the fields from one entry of "score_list" and keeps the raw object in json.
         */
        public ScoreItem(JSONObject json) {
            this.nickname = json.optString("sdk_nickname");
            this.avatarUrl = json.optString("sdk_logourl");
            this.score = json.optInt("score");
            this.userId = json.optInt("user_id");
            this.json = json;
        }
    }

    class ScoreViewHolder extends BaseRecycleAdapter.BaseViewHolder {

        ImageView icon;
        TextView nicknameView;
        TextView scoreView;
        TextView rankView;
        TextView rankIndexView;
        /**
         * The row last bound to this holder, used by onItemClick.
         */
        ScoreItem item;

        public ScoreViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            scoreView = itemView.findViewById(R.id.score);
            rankView = itemView.findViewById(R.id.rank);
            nicknameView = itemView.findViewById(R.id.nickname);
            rankIndexView = itemView.findViewById(R.id.rank_index);
            itemView.setOnClickListener(getItemClickListener());
        }

        @Override
        public void onItemClick() {
            super.onItemClick();
            // Opens the profile of the clicked row's user.
            UserDataActivity.start(OnLineScoreActivity.this, item.userId, item.nickname, item.avatarUrl);
        }

        void bindScore(int position) {
            item = scores.get(position);
            nicknameView.setText(item.nickname);
            scoreView.setText(String.format(scoreFormat, String.valueOf(item.score)));
            rankView.setText(String.valueOf(item.rank));
            // Ranks 1 to 3 get their own background colours, and rank 2 also a distinct text
            // colour; all others share one style.
            switch (item.rank) {
                case 1:
                    rankView.setTextColor(Color.WHITE);
                    rankView.setBackgroundResource(R.color.rank_1_bg);
                    break;
                case 2:
                    rankView.setTextColor(ViewUtils.getColor(R.color.rank_2_text));
                    rankView.setBackgroundResource(R.color.rank_2_bg);
                    break;
                case 3:
                    rankView.setTextColor(Color.WHITE);
                    rankView.setBackgroundResource(R.color.rank_3_bg);
                    break;
                default:
                    rankView.setTextColor(Color.WHITE);
                    rankView.setBackgroundResource(R.color.rank_other_bg);
                    break;
            }
            // Any exception while building the avatar request is logged, and the default portrait
            // is shown instead.
            try {
                RequestBuilder<?> request = (RequestBuilder<?>) Glide.with(OnLineScoreActivity.this)
                        .load(Uri.parse(item.avatarUrl))
                        .a(R.drawable.ic_portrait_40);
                request.into(icon);
            } catch (Exception e) {
                e.printStackTrace();
                icon.setImageResource(R.drawable.ic_portrait_40);
            }

        }
    }

    /**
     * Orders by score descending and treats equal scores as equal. Collections.sort is stable, so
     * ties keep their prior order.
     */
    Comparator<ScoreItem> scoreComparator = new Comparator<ScoreItem>() {

        public int compareScores(ScoreItem score1, ScoreItem score2) {
            if (score1.score > score2.score) return -1;
            if (score1.score == score2.score) return 0;
            return 1;
        }

        @Override
        public int compare(ScoreItem o1, ScoreItem o2) {
            return compareScores(o1, o2);
        }
    };

    class ScoreAdapter extends BaseRecycleAdapter<ScoreItem> {

        public ScoreAdapter(Context context, ArrayList<ScoreItem> items) {
            super(context, items);
        }

        @Override
        protected int getLayoutRes(int viewType) {
            return R.layout.recycle_item_user_score;
        }

        @Override
        protected BaseViewHolder createViewHolder(View itemView, int viewType) {
            return new ScoreViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binding is delegated to the holder, which reads the row from the activity's scores
            // list.
            ScoreViewHolder scoreHolder = (ScoreViewHolder) ScoreViewHolder.from(holder);
            scoreHolder.bindScore(position);
        }
    }
}
