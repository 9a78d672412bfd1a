package analytics;

import android.util.Log;

/**
 * Event log of the app: each event is written to the log under its category.
 */
public class Analytics {
    public static void logEvent(String category, String event) {
        Log.i("Analytics", category + ":" + event);
    }
}
