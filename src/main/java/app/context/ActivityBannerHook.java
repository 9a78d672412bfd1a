/*
 * Activity lifecycle listener that takes an ad unit and attaches banners into a container,
 * optionally reporting through a splash-ad callback.
 */
package app.context;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

public interface ActivityBannerHook extends Application.ActivityLifecycleCallbacks {
    void setAdUnit(String unit);

    void attachBanner(Activity activity, ViewGroup container);

    void attachBannerWithCallback(Activity activity, ViewGroup adContainer, SplashAdCallback listener);
}
