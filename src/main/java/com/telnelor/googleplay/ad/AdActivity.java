/*
 * Base activity that ties an AdHelper to the activity lifecycle and offers banner, interstitial
 * and status-listener ad entry points to subclasses. onCreate creates the helper only when setup
 * is not skipped, ads are not disabled and adsEnabled is set. Every lifecycle override then
 * forwards to the helper as ActivityLifecycleCallbacks, so a null helper turns all ad work into
 * no-ops. The started and adsBlocked flags gate banner display, while the interstitial dialog and
 * status presenter are created on first use and reused.
 */
package com.telnelor.googleplay.ad;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.base.adcore.AdController;
import lib.base.adcore.AdEvents;
import lib.base.adcore.AdHelper;
import lib.base.ads.config.AdConfig;
import lib.base.ads.provider.AdBanner;
import lib.base.ads.provider.AdPresenter;
import lib.base.ads.provider.AdProvider;
import lib.base.popup.InterstitialDialog;
import lib.member.billing.store.data.Membership;

import com.telnelor.mcourse.activities.BaseActivity;

public class AdActivity extends BaseActivity {
    /**
     * Set on the first onStart; showAd does nothing until then.
     */
    public boolean started = false;
    public AdHelper adHelper;
    public AdBanner bannerController;
    public InterstitialDialog interstitialAd;

    /**
     * Checked by showAd, onStart and reloadAd; when set, the helper never shows or reloads
     * banners.
     */
    public boolean adsBlocked = false;

    /**
     * Last status reported to the presenter's listener; starts at 0, so an initial report of 0
     * does not count as a change.
     */
    public int adStatus = 0;

    public AdPresenter adPresenter;

    /**
     * Read once in onCreate after super.onCreate, so a subclass must set it before then for it to
     * have any effect.
     */
    public boolean adsEnabled = true;

    /**
     * Passed to the helper only when it is created in onCreate; later changes do not reach an
     * existing helper.
     */
    public int adMode = 0;

    public AdBanner createBanner() {
        return new AdBanner(this, (ViewGroup)findViewById(2131296807));
    }

    public void showAd(ViewGroup container) {
        if (!started || adsBlocked) {
            return;
        }

        AdHelper helper = adHelper;
        if (helper != null) {
            helper.showBanner(this, container);
        }
    }

    /**
     * Builds its own AdBanner, separate from adHelper, and checks membership and config itself
     * instead of relying on onCreate's checks.
     */
    public void startBanner() {
        if (Membership.isAdFree()) {
            return  ;
        }

        if (AdConfig.isAdDisabled()) {
            return ;
        }

        bannerController = createBanner();
        bannerController.load();
    }

    public InterstitialDialog getInterstitial() {
        if (interstitialAd == null) {

            InterstitialDialog ad = new InterstitialDialog(this);
            ad.bindActivity(this);
            interstitialAd = ad;
        }

        return interstitialAd;
    }

    /**
     * The mode argument matters only on the first call; later calls return the cached presenter,
     * so getAdPresenter(1) after getDefaultAdPresenter() still yields the mode-0 presenter.
     */
    public AdPresenter getAdPresenter(int adMode_) {
        if (adPresenter == null) {
            adPresenter = new AdPresenter(this, new AdEvents.StatusListener() {
                @Override
                public void onStatus(int status) {
                    Log.d("AdActivity", "onAdStatus:" + status);
                    // Repeated reports of the same status are dropped, so onAdStatusChanged runs
                    // only on an actual change.
                    if (status != adStatus) {
                        adStatus = status;
                        onAdStatusChanged();
                    }
                }
            }, adMode_);
        }

        return adPresenter;
    }

    public void onAdStatusChanged() {

    }

    public void showInterstitial() {
        InterstitialDialog helper = getInterstitial();
        helper.show();
    }

    public AdPresenter getDefaultAdPresenter() {
        return getAdPresenter(0);
    }


    public void reloadAd() {
        Log.d("AdActivity", "=========callReloadAd====");
        // Any exception from the helper's reload is printed and swallowed, so a failed reload
        // never reaches the caller.
        try {
            if (adsBlocked) {
                return ;
            }
            AdHelper helper = adHelper;
            if (helper != null) {
                helper.reload();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides through the helper's controller rather than destroying anything; returns silently when
     * either the helper or its controller is absent.
     */
    public void hideAd() {
        AdHelper helper = adHelper;
        if (helper == null) {
            return;
        }

        AdController controller = helper.getController();
        if (controller == null) {
            return;
        }

        controller.setHidden(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        Application.ActivityLifecycleCallbacks callbacks = adHelper;
        if (callbacks != null) {
            callbacks.onActivityPaused(this);
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        Application.ActivityLifecycleCallbacks callbacks = adHelper;
        if (callbacks != null) {
            callbacks.onActivityResumed(this);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        Application.ActivityLifecycleCallbacks callbacks = adHelper;
        if (callbacks != null) {
            callbacks.onActivityStopped(this);
        }

    }

    @Override
    public void onStart() {
        // The banner is shown only on the first start, before super.onStart; later starts only
        // forward the lifecycle event.
        if (!started) {
            started = true;
            if (adHelper != null && !adsBlocked) {
                adHelper.showBanner(this, (ViewGroup)findViewById(2131296326));
            }

        }
        super.onStart();
        Application.ActivityLifecycleCallbacks callbacks = adHelper;
        if (callbacks != null) {
            callbacks.onActivityStarted(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (skipAdSetup()) {
            return ;
        }

        if (AdConfig.isAdDisabled()) {
            return ;
        }

        if (!adsEnabled) {
            return;
        }

        if (adHelper == null) {
            // createHelper may return null, which is why each lifecycle hook checks for null; the
            // mode is set only after the helper receives onActivityCreated.
            adHelper = AdProvider.createHelper();
            Application.ActivityLifecycleCallbacks callbacks = adHelper;
            if (callbacks != null) {
                callbacks.onActivityCreated(this, savedInstanceState);
                adHelper.setMode(adMode);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The helper is told about destruction first, then the banner made by startBanner is
        // destroyed, both before super.onDestroy.
        Application.ActivityLifecycleCallbacks callbacks = adHelper;
        if (callbacks != null) {
            callbacks.onActivityDestroyed(this);
        }

        AdBanner banner = bannerController;
        if (banner != null) {
            banner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1, a reload happens only when the first permission in the result was
        // granted.
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults.length>0
                        &&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    reloadAd();
                }
            }
        }
    }
}
