/*
 * Static helpers that read and write the app's private preferences file, which is opened lazily on
 * first use.
 */
package app.context;

import android.app.Activity;
import android.content.SharedPreferences;

public class PrefStore {

    public static SharedPreferences prefs;

    public static boolean getBoolean2(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static String getString2(String key) {
        return getPrefs().getString(key, null);
    }

    public static void putBoolean2(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Needs AppInfo.init to have run first, since the file is opened from AppInfo's application.
     */
    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = AppInfo.getApplication().getSharedPreferences("app_pref", Activity.MODE_PRIVATE);
        }
        return prefs;
    }

}
