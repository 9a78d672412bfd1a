/*
 * Base activity that adds banner and interstitial ads on top of BaseActivity. onCreate builds an
 * AdManager through AdManagerFactory unless ConcernData.state.isAllowed(),
 * FeatureGate.isDisabled() or a cleared adEnabled stops it, and the later lifecycle callbacks
 * forward to that manager whenever it exists. The first onStart sets started2 and shows the banner
 * in R.id.ad_banner_container, and showAd only works after that. tryShowInterstitial spaces
 * interstitials using a static timestamp and interval that every instance in the process shares.
 */
package com.telnelor.ad;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.AppInfo;
import app.net.UserManager;

import com.telnelor.emptylib.AdConfig;
import com.telnelor.emptylib.AdManager;
import com.telnelor.emptylib.AdSlot;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.BaseActivity;

public class AdActivity extends BaseActivity {
    /**
     * Shared by all instances, so an interstitial shown in one activity delays the next one in any
     * other. The value -1 means none has been shown yet, which makes the first delta about the
     * whole current time.
     */
    static long lastAdShownTime = -1;
    /**
     * Starts at two minutes. tryShowInterstitial adds one minute after each show and resets it to
     * two minutes after an idle gap of more than an hour.
     */
    static long adIntervalMs = 2 * 60 * 1000;

    protected AdManager adManager;
    /**
     * Set only by the first onStart. It gates showAd so no banner is requested before the activity
     * has started.
     */
    private boolean started2 = false;
    protected boolean adDisabled = false;
    protected int adStyle = 0;
    protected int adPlacement = 0;

    protected boolean adEnabled = true;
    protected AdLoader adLoader;

    /**
     * Created on the first call and cached, so later calls return the same AdLoader with its empty
     * listener.
     */
    protected AdLoader getAdLoader() {
        if(adLoader == null) {
            adLoader = new AdLoader(this, new AdConfig.AdListener() {

            });
        }
        return adLoader;
    }

    /** The rewarded video (RewardPointsActivity's video task). */
    public RewardVideoAd getRewardVideoAd() {
        return new RewardVideoAd(this);
    }

    protected void showAd(ViewGroup adContainer) {
        if(!this.started2) {
            return;
        }
        if(adDisabled) {
            return;
        }
        if(adManager == null) {
            return;
        }
        adManager.showBanner(this, adContainer);
    }

    /**
     * Works only through a manager that already exists. Any exception from reload is printed and
     * swallowed.
     */
    void reloadAd() {
        Log.d("AdActivity", "=========callReloadAd====");
        try {
            if (adDisabled) {
                return;
            }

            if (adManager != null) {
                adManager.reload();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showAdSlot() {
        // Callers must reach this only after onCreate has created adManager; with a null manager
        // this line throws.
        AdSlot slot = adManager.getSlot();
        if(slot == null) {
            return;
        }
        slot.requestLoad(true);
    }

    public void tryShowInterstitial() {
        if(adManager == null) {
            return;
        }
        AdSlot slot = adManager.getSlot();
        if(slot == null) {
            return;
        }
        // An unloaded slot is asked to load and this call gives up, so a later call can show it
        // once loading is done.
        if(!slot.isLoaded()) {
            slot.requestLoad(true);
            return;
        }
        if(!slot.isShowable()) {
            return;
        }
        long t = System.currentTimeMillis();
        // Example: the last show was at t0 and the interval is 3 minutes. A call at t0+2 min gives
        // a delta of 2 min, which is less than 3, so nothing shows. With lastAdShownTime at -1 the
        // check always passes.
        final long delta = Math.abs(t - lastAdShownTime);
        if(delta < adIntervalMs) {
            return;
        }
        // After more than an hour without a show, the grown interval drops back to two minutes
        // before this show, so the next required gap is three minutes.
        if(delta > 60 * 60 * 1000) {
            adIntervalMs = 60 * 2 * 1000;
        }
        slot.show();
        lastAdShownTime = t;
        // Each show makes the next required gap one minute longer: 2, 3, 4 minutes and so on.
        adIntervalMs += 60 * 1000;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each early return leaves adManager null. Every later ad call then does nothing, except
        // showAdSlot, which reads the manager directly.
        if(UserManager.isVip()) {
            return;
        }
        if(!AppInfo.adsEnabled) {
            return;
        }
        if(!adEnabled) {
            return;
        }
        if (adManager == null) {
            adManager = AdManagerFactory.create();
            if(adManager != null) {
                adManager.onActivityCreated(this, savedInstanceState);
                adManager.setStyle(adStyle);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if(adManager != null) {
            adManager.onActivityDestroyed(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if(adManager != null) {
            adManager.onActivityPaused(this);
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On API 23 and later, when the first permission for request code 1 is granted, ad loading
        // is retried.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= 23 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            reloadAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(adManager != null) {
            adManager.onActivityResumed(this);
        }
    }

    @Override
    protected void onStart() {
        // The banner is shown before super.onStart and only on the first start, so coming back
        // from the background does not request a second banner.
        if (!started2) {
            started2 = true;
            if(adManager != null && !adDisabled) {
                adManager.showBanner(this, findViewById(R.id.ad_banner_container));
            }
        }
        super.onStart();
        if(adManager != null) {
            adManager.onActivityStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(adManager != null) {
            adManager.onActivityStopped(this);
        }
    }
}
