/*
 * Shows a banner ad in the given container only while PushConfig.enabled is true. It creates a new
 * provider on each call and passes the listener through to it.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import app.context.ActivityBannerHook;
import app.context.SplashAdCallback;

import config.PushConfig;

public class AdDisplay {
    public static void showAd(Activity activity, ViewGroup container, SplashAdCallback adListener) {
        ActivityBannerHook adHook = AdFactory.createAdProvider();
        if (adHook == null) {
            return;
        }
        if (!PushConfig.enabled) {
            return;
        }
        adHook.attachBannerWithCallback(activity, container, adListener);
    }
}
