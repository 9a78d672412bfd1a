package app.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an activity; an intent that nothing handles is logged, not thrown.
 */
public class ActivityUtils {
    public static void startActivity(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
