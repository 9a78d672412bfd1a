/*
 * Uploads the top stored score per game, keeping one UploadState per game in maxScores.
 * uploadGameScore checks login, clears the states when the day string changes and seeds each state
 * from the persisted uploaded best. It then either starts uploadScore or, while a request is in
 * flight, marks a pending retry. uploadScore reads the top record on a background task and posts
 * it only when it beats the best captured at start. On success it raises and persists that best
 * via the app handler. recordBestScore is a separate in-memory check against the stored best
 * scores.
 */
package app.gamescore;

import android.util.SparseIntArray;

import app.ads.KeyValueStore;
import app.context.AppInfo;
import app.crypto.ResponseParser;
import app.game5.GameRecord;
import app.game5.GameRecordDao;
import app.json.JsonMap;
import app.log.Logger2;
import app.net.User;
import app.net.UserHttpClient;
import app.task.ThreadUtils;
import app.util.DateTimeUtils;

import java.util.HashMap;

public class ScoreUploader {
    public static HashMap<Integer,UploadState> maxScores = new HashMap<>();
    public static SparseIntArray bestScores = new SparseIntArray();

    /**
     * Holds today's date string. uploadGameScore compares it to reset maxScores once per day.
     */
    public static String currentUser = DateTimeUtils.getTodayString();
    
    public static class UploadState {
        public int gameId;
        public int bestScore = 0;
        public boolean uploading = false;
        public boolean pendingUpload = false;

        public UploadState(int gameId) {
            this.gameId = gameId;
        }
    }

    public static String maxScoreKey(int gameId) {
        // For game 1001, the key is mg_gm_1001_u_max_score.
        return "mg_gm_" + gameId + "_u_max_score";
    }
    
    public static boolean recordBestScore(final int gameID, final int scoreInt) {
        // -1 marks a game that is not yet cached, so the stored best is loaded once. Only a
        // strictly higher score returns true and replaces it.
        int best = bestScores.get(gameID, -1);
        if (best == -1) {
            best = GameRecordDao.getBestScore(gameID);
            bestScores.put(gameID, best);
        }
        if (scoreInt > best) {
            bestScores.put(gameID, scoreInt);
            return true;
        }
        return false;
    }

    public static void updateUploadedScore(UploadState state, int scoreInt) {
        if (state == null) return;
        
        // Only raises the best and persists it, so a state rebuilt later is seeded from that
        // value.
        if (scoreInt <= state.bestScore) {
            return;
        }
        state.bestScore = scoreInt;
        KeyValueStore.putInt2(maxScoreKey(state.gameId), scoreInt);
    }

    public static void uploadGameScore(int gameId, int score) {

        final User loginInfo = User.getInstance();
        if (!loginInfo.isLoggedIn()){
            Logger2.logDebug("NO LOGIN uploadGameScore-gameID:" + gameId + "::score:" + score);
            return;
        }

        if (!currentUser.equals(DateTimeUtils.getTodayString())) {
            currentUser = DateTimeUtils.getTodayString();
            maxScores.clear();
        }


        UploadState state = maxScores.get(gameId);
        
        if (state == null) {
            state = new UploadState(gameId);
            state.bestScore = KeyValueStore.getInt2(maxScoreKey(gameId), 0);
            maxScores.put(gameId, state);
        }

        // A score equal to the best still proceeds. The argument only gates the call, because the
        // value sent is read from the top record.
        if (score < state.bestScore) {
            return;
        }

        // While a request is in flight only a flag is set, so several new bests collapse into one
        // retry.
        if (state.uploading) {
            state.pendingUpload = true;
            return;
        }
        uploadScore(gameId);
    }

    public static void uploadScore(final int gameId) {
        UploadState state = maxScores.get(gameId);
        if (state == null) {
            return;
        }
        state.uploading = true;
        final int uploadedBest = state.bestScore;

        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<Boolean>() {

            @Override
            public Boolean compute() {
                GameRecord record = GameRecordDao.queryTopScore(gameId);
                if (record == null || record.score <= 0) {
                    return true;
                }
                // Comparing with the best captured at start skips the request when nothing new
                // beats it.
                if (record.score <= uploadedBest) {
                    return true;
                }
                
                JsonMap map = new JsonMap();
                map.put("_game_id", record.gameId);
                map.put("_game_type", record.gameType);
                map.put("_score", record.score);
                map.put("_time", record.time);
                map.put("_play_time", record.playTime);
                String url = "https://203.0.113.1:9443/app/user/game/score";
                final JsonMap rs = UserHttpClient.postJson(map, url);
                boolean success = ResponseParser.isSuccess(rs);
                if (success) {
                    final int s = record.score;
                    // The state update is posted to the app handler rather than run on the
                    // background task.
                    AppInfo.getHandler().post(() -> applyUploadedScore(gameId, s));
                }
                return success;
            }

            static void applyUploadedScore(int gameId, int score) {
                UploadState state = maxScores.get(gameId);
                if (state != null) {
                    updateUploadedScore(state, score);
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                UploadState state = maxScores.get(gameId);
                if (state == null) {
                    return;
                }
                // Clearing uploading before the retry is posted lets the retried uploadScore start
                // a fresh request.
                state.uploading = false;
                if (state.pendingUpload) {
                    state.pendingUpload = false;
                    AppInfo.getHandler().post(() -> retryUpload(gameId));
                }
            }

            static void retryUpload(int gameId) {
                uploadScore(gameId);
            }
        });
    }

}
