/*
 * Process-wide static holder for the application, its resources, main handler, display density and
 * version data, plus a key-value store and an optional stats sink. init fills these once and must
 * run before the getters or PrefStore are used. It caches resources and density, reads version
 * data from the package manager, then installs a store that delegates to MapEntry and maps a
 * missing value to the caller's default.
 */
package app.context;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;

import app.storage.MapEntry;

public class AppInfo {

    public static String versionName = "";
    public static long versionCode;
    public static int sdkLevel;

    public static boolean debug;
    public static boolean analyticsEnabled;
    public static boolean adsEnabled;
    public static String packageName = "";
    public static String channelName = "";


    public static String appName = "";

    public static String uuid;

    public static Application application;

    public static Resources resources;
    public static Handler handler;

    public static float density;

    public static String studioName = "Acme Games";
    public static String supportEmail = "support@mail.example";

    public static Application getApplication() {
        return application;
    }

    /**
     * Order matters here: resources must be assigned before density is read from them.
     */
    public static void init(Application app, Handler h) {
        application = app;
        resources = app.getResources();
        density = resources.getDisplayMetrics().density;
        handler = h;
        loadVersionInfo(app);
        initStore();
    }

    public static void initStore() {
        store = new KeyValueStore() {
            @Override
            public void put(String name, String value) {
                MapEntry.put(name, value);
            }

            @Override
            public String get(String name, String defaultValue) {
                String v = MapEntry.getString(name);
                // Only a null lookup falls back to the caller's default.
                if (v == null) {
                    return defaultValue;
                }
                return v;
            }
        };
    }

    public static KeyValueStore store;


    /**
     * Release here simply means the debug flag is unset.
     */
    public static boolean isRelease() {
        return !debug;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Resources getResources() {
        return resources;
    }

    public static void loadVersionInfo(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            // API 28 and later expose the full long version code; older releases only have the int
            // field.
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface KeyValueStore {
        void put(String name, String value);

        String get(String name, String defaultValue);
    }

    public interface StatsSink {
        void report(String eventName, String bundleStr);
    }

    public static StatsSink statsSink;

}
