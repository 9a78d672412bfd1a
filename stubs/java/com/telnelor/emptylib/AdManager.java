// Stand-in for the ad library's manager behind com.telnelor.ad.AdActivity: there is no ad network here,
// so the banner container stays empty and the interstitial slot never loads.
package com.telnelor.emptylib;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public class AdManager {
    private final AdSlot slot = new AdSlot();

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void setStyle(int style) {
    }

    /** No ad: the container is left as it is. */
    public void showBanner(Activity activity, ViewGroup container) {
    }

    public void reload() {
    }

    public AdSlot getSlot() {
        return slot;
    }
}
