package com.telnelor.mcourse.activities.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.sdk.account.ConcernApi;
import com.app.sdk.account.ConcernData;
import com.app.sdk.stats.Analytics;
import com.telnelor.ad.AdActivity;
import com.telnelor.ad.NativeAd;
import com.telnelor.emptylib.EmptyLib;
import com.telnelor.task.AsyncTasks;
import com.telnelor.utils.SoundUtils;
import com.telnelor.utils.ViewUtils;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.train.data.GameInfo;
import com.telnelor.mcourse.activities.train.data.GameScores;
import com.telnelor.mcourse.core.AdConfig;
import com.telnelor.mcourse.storage.db.KeyValue;
import com.telnelor.mcourse.storage.db.ScoreDao;
import com.telnelor.mcourse.storage.db.ScoreRecord;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows how to play a game, the last score, the local top 5 and the online rank, and uploads a
 * changed high score.
 */
public class TrainDescribeActivity extends AdActivity {
    private GameInfo game;
    TextView onlineRankScore;
    String rankScoreFormat;
    int highScore;

    NativeAd nativeAd;

    public static void start(Context context, int gameId) {
        Intent i = new Intent(context, TrainDescribeActivity.class);
        i.putExtra("game_id", gameId);
        context.startActivity(i);
    }

    private int[] rankLineIds = new int[]{
            R.id.rank_line1, R.id.rank_line2, R.id.rank_line3,
            R.id.rank_line4, R.id.rank_line5
    };

    private int[] rankIds = new int[]{
            R.id.rank1, R.id.rank2, R.id.rank3,
            R.id.rank4, R.id.rank5
    };

    /**
     * Holds two views per rank row: index i*2 is the line and i*2+1 is the score text, so 10 slots
     * cover 5 rows.
     */
    private View rankViews[] = new View[10];

    private void showRank(ArrayList<ScoreRecord> list) {
        // With fewer than 5 records the extra rows are hidden; for example 2 records show rows 0
        // and 1 and hide rows 2 to 4.
        int len = 5;

        for (int i = 0; i < len; ++i) {
            boolean isEmpty = i >= list.size();
            int visible = isEmpty ? View.GONE : View.VISIBLE;

            ViewUtils.setVisibility(rankViews[i * 2], visible);
            ViewUtils.setVisibility(rankViews[i * 2 + 1], visible);

            if (!isEmpty) {
                ScoreRecord entity = list.get(i);

                TextView tv = (TextView) rankViews[i * 2 + 1];
                tv.setText(String.valueOf(entity.score));
            }
        }
    }

    private void onRankClick(View view) {
        openOnlineRank(game.id);
    }

    private void onPlayClick(View view) {
        SoundUtils.playClick();
        TrainActivity.start(this, game.id);
        Analytics.onEvent("click", "play_gameid_"+game.id);
    }

    private void onScoreHistoryClick(View view) {
    }

    private String formatScore(int score) {
        // Zero or negative means no score yet and shows "--".
        if (score <= 0) return "--";
        return String.valueOf(score);
    }

    private void setupAudioSwitch() {
        ImageView ibtn = findViewById(R.id.audio_switch);
        ibtn.setOnClickListener(this::onAudioClick);

        ibtn.setImageResource(SoundUtils.enabled ? R.drawable.ic_audio_on : R.drawable.ic_audio_off);
    }

    private void bindRankViews() {
        View scoreView = findViewById(R.id.rank_panel);

        // All rows start hidden until loadRank fills them.
        for (int i = 0; i < 5; ++i) {
            rankViews[i * 2] = scoreView.findViewById(rankLineIds[i]);
            ViewUtils.setVisibility(rankViews[i * 2], View.GONE);

            rankViews[i * 2 + 1] = scoreView.findViewById(rankIds[i]);
            ViewUtils.setVisibility(rankViews[i * 2 + 1], View.GONE);
        }
    }

    private void loadRank() {
        AsyncTasks.execute(new AsyncTasks.AsyncCallback<ArrayList<ScoreRecord>>() {
            @Override
            public ArrayList<ScoreRecord> doInBackground() {
                return ScoreDao.getTop(game.id, 5);
            }

            @Override
            public void onPostExecute(ArrayList<ScoreRecord> records) {
                Log.i("TrainDescribeActivity", "updateRank-size:" + records.size());
                showRank(records);
            }
        });
    }

    private void loadLastScore() {
        AsyncTasks.execute(new AsyncTasks.AsyncCallback<int[]>() {
            @Override
            public void onPostExecute(int[] scores) {
                TextView tv = findViewById(R.id.last_score);
                // scores[0] stays 0 when there is no record, so "--" is shown.
                tv.setText(formatScore(scores[0]));

                // Runs on every resume, after a game may have changed the high score.
                checkHighScore();
            }

            @Override
            public int[] doInBackground() {
                int[] scores = new int[2];
                ScoreRecord entity = null;

                entity = ScoreDao.getLatest(game.id);
                if (entity != null) scores[0] = entity.score;
                return scores;
            }
        });
    }

    void onAudioClick(View view) {
        SoundUtils.playClick();
        SoundUtils.setEnabled(!SoundUtils.enabled);

        ImageView iv = (ImageView) view;
        iv.setImageResource(SoundUtils.enabled ? R.drawable.ic_audio_on : R.drawable.ic_audio_off);
    }

    @Override
    public void onEvent(int what, Object data) {
        super.onEvent(what, data);
        // Event 6 refreshes the shown online rank
        if (what == 6) {
            int rank = GameScores.get(game.id).rank;
            // rankScoreFormat takes the rank as a string.
            onlineRankScore.setText(String.format(rankScoreFormat, String.valueOf(rank)));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Ads are turned off unless EmptyLib.isEmpty is set; this must happen before
        // super.onCreate reads the flag.
        if (!EmptyLib.isEmpty) {
            adEnabled = false;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_describe_main);

        int gameId = getIntent().getIntExtra("game_id", 0);
        game = GameRegistry.get(gameId);

        // The high score at open is kept so checkHighScore can detect a change after a game.
        highScore = GameScores.getHighScore(game.id);

        String title = game.vip ? game.name + "(VIP)" : game.name;
        setTitleText(title);

        findViewById(R.id.play_game).setOnClickListener((view) -> {
            onPlayClick(view);
        });

        findViewById(R.id.score_history).setOnClickListener((view) -> {
            onScoreHistoryClick(view);
        });

        View rankScoreView = findViewById(R.id.online_rank);
        rankScoreView.setOnClickListener((view) -> {
            onRankClick(view);
        });
        if (EmptyLib.isEmpty) {
            ViewUtils.setVisibility(rankScoreView, View.GONE);
        }
        onlineRankScore = findViewById(R.id.online_rank_score);
        rankScoreFormat = getString(R.string.online_rank_score_format);

        if (GameInfo.isValidRes(game.iconRes)) {
            ImageView imageView = findViewById(R.id.game_icon);
            imageView.setImageResource(game.iconRes);
        }

        TextView tv_label = findViewById(R.id.label_how_to_play);
        TextView tv_content = findViewById(R.id.how_to_play);
        if (game.howToPlayRes != 0) {
            tv_label.setText(String.format(getString(R.string.label_howplay_format), getString(game.howToPlayRes)));
        } else {
            tv_label.setVisibility(View.GONE);
            tv_content.setVisibility(View.GONE);
        }

        bindRankViews();
        setupAudioSwitch();

        loadOnlineRank();

        if(!ConcernData.session.isPremium() && !AdConfig.isAdFree()) {
            nativeAd = new NativeAd(this, (ViewGroup) findViewById(R.id.native_ad));
            nativeAd.load();
        }
    }

    @Override
    protected void onDestroy() {
        if(nativeAd != null) nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadLastScore();
        loadRank();
    }

    String rankKey() {
        if(game == null) return "u_myscore_rank";
        return "u_myscore_rank_"+game.id;
    }

    void loadOnlineRank() {
        // Only logged-in users have a stored rank or can upload.
        if(!ConcernData.session.isLoggedIn()) return;

        AsyncTasks.execute(new AsyncTasks.AsyncCallback<Integer>() {
            @Override
            public Integer doInBackground() {
                // The cached rank shows at once, before any network call.
                KeyValue rankData = KeyValue.get(rankKey());
                if(rankData.getValue() == null) {
                    return null;
                }

                return rankData.getInt();
            }

            @Override
            public void onPostExecute(Integer rank) {
                if (rank != null) {
                    onlineRankScore.setText(String.format(rankScoreFormat, String.valueOf(rank)));
                }

                // A high score marked as pending is uploaded after the cached rank is shown.
                if (GameScores.get(game.id).needsUpload) {
                    uploadHighScore();
                }
            }
        });
    }

    boolean fetchingRank = false;

    void uploadHighScore() {
        if(!ConcernData.session.isLoggedIn()) return;

        // Keeps a second upload from starting while one is running; the flag is cleared in
        // onPostExecute.
        if(fetchingRank) return;

        fetchingRank = true;

        AsyncTasks.executeNetwork(new AsyncTasks.AsyncCallback<JSONObject>() {
            @Override
            public JSONObject doInBackground() {
                int score = GameScores.getHighScore(game.id);
                // No upload is made when there is no high score; null also clears fetchingRank.
                if(score <= 0) {
                    return null;
                }
                return ConcernApi.uploadScore(game.id, score);
            }

            @Override
            public void onPostExecute(JSONObject json) {
                fetchingRank = false;
                if (json != null) {
                    // A missing or invalid rank falls back to 1, so a rank of 0 or less is never
                    // stored.
                    int rank = json.optInt("rank", 1);
                    if (rank < 1) rank = 1;
                    GameScores.get(game.id).setRank(rank);
                    // Cached so the next open shows this rank without a network call.
                    KeyValue.put(rankKey(), rank);
                    onlineRankScore.setText(String.format(rankScoreFormat, String.valueOf(rank)));
                }
            }
        });
    }

    void checkHighScore() {
        int score = GameScores.getHighScore(game.id);
        Log.i("TrainDescribeActivity", "checkUpdateHighScore:" + score+", currentHighScore:"+highScore);
        // Uploads only when the high score differs from the one last seen.
        if (score != highScore) {
            highScore = score;
            uploadHighScore();
        }
    }
}
