// Stand-in for the GDT ad SDK's reward video (com.qq.e.ads.rewardvideo.RewardVideoAD): loading reports an error ("no ad"), so no reward is ever given.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.NoAd;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        if (listener == null) {
            return;
        }
        NoAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(AdError.noAd());
            }
        });
    }

    /** No video was ever loaded, so none has been shown. */
    public boolean hasShown() {
        return false;
    }

    /** There is no loaded video that could still be valid. */
    public boolean isValid() {
        return false;
    }

    public void showAD() {
    }
}
