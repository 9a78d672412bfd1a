/*
 * Wraps one banner ad taken from ComponentRegistry and shows it inside a container view. load
 * fetches the source once, skips VIP users, then starts the ad with callback. The ad's events then
 * either clear and hide the container (event 2) or store the event in state and redraw (events 1
 * and 3). attach swaps the container and redraws, and render chooses show or isShowing from state.
 */
package app.ads2;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.util.ViewUtils;

import com.telnelor.mcourse.activities.CLBaseActivity;

import app.context.BannerAd;
import app.net.UserManager;

public class NativeAdView {
    public String adUnitId;
    public int adCount = 1;
    public ViewGroup container;
    public CLBaseActivity activity;
    public BannerAd nativeAd;
    /**
     * Ignores events until both a container and an ad exist; event codes other than 1, 2 and 3
     * fall through the switch with no effect.
     */
    public BannerAd.BannerListener callback = new BannerAd.BannerListener() {
        @Override
        public void onAdEvent(int event) {
            Log.d("ENativeAd", "viewGroup:" + container + ", nativeAdCallback:" + nativeAd + ", :" + event);
            if (container != null && nativeAd != null) {
                switch (event) {
                    case 2:
                        if (container == null) {
                            return;
                        }
                        container.removeAllViews();
                        ViewUtils.setVisibilityValue(container,View.GONE);
                        break;
                    case 1:
                    case 3:
                        // Saving the event before render lets render choose show for 1 and
                        // isShowing for 3.
                        state = event;
                        render();
                        break;
                }
            }
        }
    };

    public NativeAdView(CLBaseActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void destroy() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.destroy();
    }


    /**
     * Runs at most once per instance: a non-null nativeAd or a VIP user returns early. A null
     * source from the registry leaves nativeAd null, so a later call can try again.
     */
    public void load() {
        if(nativeAd!=null){
            return;
        }
        if (UserManager.isVip()) {
            return;
        }
        nativeAd = ComponentRegistry.getAdSource();
        if(nativeAd==null){
            return;
        }
        // With no adUnitId the load call is skipped, but setVisible and init still run.
        if (!TextUtils.isEmpty(adUnitId)) {
            nativeAd.load(adUnitId);
        }
        nativeAd.setVisible(adCount,true);
        nativeAd.init(activity, callback);
    }

    public NativeAdView setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public NativeAdView setAdCount(int count) {
        this.adCount = count;
        return this;
    }

    public void attach(ViewGroup container) {
        this.container = container;
        render();
    }

    /**
     * Last event code stored by callback; it is 0 until the first event, and any value other than
     * 1 makes render call isShowing.
     */
    public int state = 0;
    /**
     * Makes the container visible and empties it before handing it to the ad, so the ad's views do
     * not pile up over repeated renders. Does nothing unless both container and ad are set.
     */
    public void render() {
        if (container!=null&&nativeAd!= null) {
            ViewUtils.setVisibilityValue(container,View.VISIBLE);
            container.removeAllViews();
            if(1==state){
                nativeAd.show(container,0);
            }else {
                nativeAd.isShowing(container);
            }
            container.requestLayout();
        }
    }


}
