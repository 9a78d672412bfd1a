/*
 * The daily reward tasks of RewardPointsActivity. requestReward asks the server for a task's
 * points; a task rewarded today counts as finished, and the points it gave are kept beside it in
 * the key-value store, so the list shows them until the day is over.
 */
package com.telnelor.mcourse.activities.data;

import android.app.Activity;

import app.ads.KeyValueStore;
import app.crypto.JsonResults;
import app.net.UserHttpClient;
import app.net.UserManager;
import app.task.ThreadUtils;

import com.telnelor.mcourse.activities.BaseActivity;

import org.json.JSONObject;

public class RewardHelper {
    public interface RewardListener {
        void onReward(int type, boolean success);
    }

    public static boolean isFinished(int type) {
        return KeyValueStore.isToday("reward_day_" + type);
    }

    public static int getRewardPoints(int type) {
        return KeyValueStore.getInt2("reward_points_" + type, 0);
    }

    /**
     * Asks the server off the main thread; the listener hears the outcome on the main thread. On
     * success the user's reward points take the server's total, and with notify set event 49 tells
     * the open screens that the rewards changed.
     */
    public static void requestReward(Activity activity, boolean notify, int type, RewardListener listener) {
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<JSONObject>() {
            @Override
            public JSONObject compute() {
                return UserHttpClient.postForJson("https://203.0.113.10:9443/app/user/reward", "_type", type);
            }

            @Override
            public void onSuccess(JSONObject result) {
                boolean success = JsonResults.isSuccessJson(result);
                if (success) {
                    KeyValueStore.saveTodayDate("reward_day_" + type);
                    KeyValueStore.putInt2("reward_points_" + type, result.optInt("points"));
                    UserManager.user.setRewardPoints(result.optInt("reward_points")).save();
                }
                listener.onReward(type, success);
                if (success && notify) {
                    BaseActivity.postEventCode(49);
                }
            }
        });
    }
}
