/*
 * Uses the activity lifecycle to place a banner ad in a container the caller supplies, and also
 * shows a splash ad. attachBanner initializes the SDK, tears down any earlier banner, then builds
 * a new banner sized to the screen's short side and starts loading it. The banner listener shows
 * or hides the container and logs analytics. posId, activity, container and bannerView are shared
 * state: destroyBanner clears the view and container, and onActivityDestroyed calls it.
 * attachBannerWithCallback runs separately: it fetches a splash ad into a given view and forwards
 * load, dismiss and click to a callback as integer events.
 */
package app.ads3;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.util.ViewUtils;

import app.context.ActivityBannerHook;
import app.context.SplashAdCallback;
import analytics.Analytics;
import config.PushConfig;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

public class BannerAdManager implements ActivityBannerHook {
    /**
     * Ad unit set by setAdUnit; when it is null or empty, resolvePosId falls back to the
     * configured banner id.
     */
    public String posId;
    public Activity activity;
    /**
     * The view the banner is added to; while it is null no banner can be created, and
     * destroyBanner sets it back to null.
     */
    public ViewGroup container;
    /**
     * While non-null, createBanner returns this banner instead of building another.
     */
    public UnifiedBannerView bannerView;

    @Override
    public void setAdUnit(String unit) {
        this.posId = unit;
    }

    @Override
    public void attachBanner(Activity activity, ViewGroup container) {

        AdSdkInitializer.init();

        // Runs before the new activity and container are stored, so the old banner is removed from
        // the old container and not from the new one.
        destroyBanner();
        this.activity = activity;
        this.container = container;
        // With no container the old banner is already gone and nothing new is built.
        if(container == null)return;

        this.createBanner();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }
    @Override
    public void onActivityStarted(Activity activity) {

    }
    @Override
    public void onActivityResumed(Activity activity) {
    }
    @Override
    public void onActivityPaused(Activity activity) {
    }
    @Override
    public void onActivityStopped(Activity activity) {

    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
    /**
     * Tears down the banner when any activity is destroyed; the argument is not compared with the
     * stored activity.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        this.destroyBanner();
    }

    /**
     * Returns null when there is no container or no id, and returns the current banner when one
     * exists. Otherwise it builds a new banner, adds it to the container and starts loading it.
     */
    public final UnifiedBannerView createBanner() {

        if(container == null)return null;

        String posId = resolvePosId();

        if (TextUtils.isEmpty(posId)) {
            return null;
        } else if (this.bannerView != null) {
            return this.bannerView;
        } else {
            this.destroyBanner();
            this.bannerView = new UnifiedBannerView(this.activity, posId, this.adListener);
            UnifiedBannerView v = this.bannerView;
            RelativeLayout.LayoutParams lp = this.createLayoutParams();
            this.container.addView(v, lp);
            // Results arrive on adListener, which changes the container's visibility.
            this.bannerView.loadAD();
            return this.bannerView;
        }
    }

    /**
     * An explicitly set unit wins; PushConfig may itself return an empty id, and then createBanner
     * returns null.
     */
    public final String resolvePosId() {
        String id = posId;
        if (TextUtils.isEmpty(id)) {
            id = PushConfig.getBannerPosId();
        }

        return id;
    }

    /**
     * Width is the display's shorter side, so the banner keeps portrait proportions in landscape.
     * Height is width / 6.4: for example, 1080 px gives round(168.75) = 169 px.
     */
    public final RelativeLayout.LayoutParams createLayoutParams() {

        float scaleBanner = 6.4f;
        Point outSize = new Point();
        this.activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        // Swaps the values so x always holds the short side.
        if (outSize.x > outSize.y) {
            int t = outSize.x;
            outSize.x = outSize.y;
            outSize.y = t;
        }

        int width = outSize.x;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, Math.round((float)width / scaleBanner));
        lp.addRule(14);
        return lp;
    }

    /**
     * Does nothing when there is no banner, so container keeps its value in that case. Otherwise
     * it detaches the view, forgets the container and releases the SDK view.
     */
    public final void destroyBanner() {
        if (this.bannerView != null) {
            if (this.container != null) {
                this.container.removeView(this.bannerView);
            }
            this.container = null;
            this.bannerView.destroy();
            this.bannerView = null;
        }
    }

    /**
     * Callbacks read the container field when they fire, so they act on whatever container is
     * current at that moment.
     */
    public UnifiedBannerADListener adListener = new UnifiedBannerADListener() {
        @Override
        public void onADClosed() {
            Log.i("TencentAdActivity", "onADClosed");
            Analytics.logEvent("ad", "qq_banner_closed");
            // A close hides the whole container; a later exposure or receive makes it visible
            // again.
            ViewUtils.setVisibilityValue(container, View.GONE);
        }

        @Override
        public void onADExposure() {
            Log.i("TencentAdActivity", "onADExposure");
            ViewUtils.setVisibilityValue(container, View.VISIBLE);
        }

        @Override
        public void onADReceive() {
            Log.i("TencentAdActivity", "onADReceive");
            ViewUtils.setVisibilityValue(container, View.VISIBLE);
        }

        @Override
        public void onNoAD(AdError error) {
            // A failed load is only logged and leaves the container's visibility unchanged.
            Log.i("TencentAdActivity", String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
        }

        @Override
        public void onADClicked() {
            Log.i("TencentAdActivity", "onADClicked");
            Analytics.logEvent("ad", "qq_banner_clicked");

        }

        @Override
        public void onADLeftApplication() {
            Log.i("TencentAdActivity", "onADLeftApplication");
        }
    };

    /**
     * Does not touch bannerView or container. Each call builds a new SplashAD with the splash id
     * from PushConfig and this call's callback.
     */
    @Override
    public void attachBannerWithCallback(Activity context, ViewGroup banner, SplashAdCallback statusCallback) {

        AdSdkInitializer.init();

        Log.d("TencentAdActivity", "loadSplashAd-statusCallback:"+statusCallback);

        // Loaded is sent as 0, dismissed as 1 and clicked as 2. A no-ad error is only logged, so
        // the caller gets no event when the splash fails.
        SplashADListener adListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.d("TencentAdActivity", "loadSplashAd-onADDismissed:");
                SplashAdCallback cb = statusCallback;
                if(cb != null)
                    cb.onEvent(1);
            }

            @Override
            public void onNoAD(AdError error) {
                Log.w("TencentAdActivity", "loadSplashAd-onNoAD:" + error.getErrorMsg()+"::"+error.getErrorCode());
            }

            @Override
            public void onADPresent() {
                Log.d("TencentAdActivity", "loadSplashAd-onADPresent:");
            }

            @Override
            public void onADClicked() {
                Log.d("TencentAdActivity", "loadSplashAd-onADClicked:");
                SplashAdCallback callback = statusCallback;
                if(callback != null)
                    callback.onEvent(2);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                Log.d("TencentAdActivity", "loadSplashAd-onADTick:" + millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                Log.d("TencentAdActivity", "loadSplashAd-onADExposure:");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Log.d("TencentAdActivity", "loadSplashAd-onADLoaded-time:"+expireTimestamp);
                SplashAdCallback callback = statusCallback;
                if(callback != null)
                    callback.onEvent(0);
            }
        };
        SplashAD ad = new SplashAD(context, PushConfig.getSplashPosId(), adListener, 0);
        // Fetches the ad and displays it inside the given view in a single call.
        ad.fetchAndShowIn(banner);
    }
}
