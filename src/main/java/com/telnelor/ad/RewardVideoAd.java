/*
 * The rewarded video of AdActivity's screens. show() loads one through the app's
 * RewardVideoAdManager; once a video has rewarded and been closed, the video task's points are
 * asked of the server (RewardHelper), and the listener hears the outcome. When no video comes it
 * hears (type, false) at once.
 */
package com.telnelor.ad;

import android.app.Activity;

import app.ads3.RewardVideoAdManager;

import com.telnelor.mcourse.activities.data.RewardHelper;

public class RewardVideoAd {
    /** The video task of RewardPointsActivity. */
    static final int TYPE = 7;
    final Activity activity;
    RewardHelper.RewardListener listener;
    boolean rewarded;

    RewardVideoAd(Activity activity) {
        this.activity = activity;
    }

    public RewardVideoAd setOnRewardListener(RewardHelper.RewardListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        new RewardVideoAdManager(activity).setContent(event -> {
            // 1 failed (no ad), 2 rewarded, 3 closed
            if (event == 2) {
                rewarded = true;
            } else if (event == 3 && rewarded) {
                RewardHelper.requestReward(activity, true, TYPE, listener);
            } else if (event == 1 || event == 3) {
                listener.onReward(TYPE, false);
            }
        });
    }
}
