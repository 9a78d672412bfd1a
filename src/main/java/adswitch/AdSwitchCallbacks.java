package adswitch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import app.context.ActivityBannerHook;

/**
 * Per-activity banner hook: on start it attaches a banner to the activity's container and then
 * forwards each lifecycle step to the hook.
 */
public abstract class AdSwitchCallbacks implements Application.ActivityLifecycleCallbacks {
    public ActivityBannerHook hook;

    public abstract int getBannerContainerId();

    public abstract ActivityBannerHook createBannerHook();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (hook == null) {
            hook = createBannerHook();
            if (hook == null) return;
            ViewGroup container = activity.findViewById(getBannerContainerId());
            hook.attachBanner(activity, container);
        }
        hook.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (hook != null) hook.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (hook != null) hook.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (hook != null) hook.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (hook != null) hook.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (hook != null) hook.onActivityDestroyed(activity);
        hook = null;
    }
}
