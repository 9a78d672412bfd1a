/*
 * Application class that, on process start, records itself, its resources and the screen density
 * in static fields. It then initializes game data, version info, the database provider, the
 * engine, library callbacks, analytics, ads, access state and the distribution channel before
 * checking for updates. getInstance and getAppResources return null until onCreate has run, while
 * getMainHandler builds its handler on demand. When the UI is hidden, onTrimMemory logs the event
 * and releases the update helper.
 */
package com.telnelor.mcourse.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.lib.core.common.AppConfig;
import com.lib.core.stats.Analytics;
import com.lib.core.stats.Tracker;
import com.lib.core.user.AccessManager;
import com.telnelor.ad.AdManager;
import com.telnelor.database.DatabaseConfig;
import com.telnelor.emptylib.LibConfig;
import com.telnelor.engine.Engine;
import com.telnelor.mcourse.activities.train.data.GameInitializer;
import com.telnelor.mcourse.store.db.Database;
import com.telnelor.mcourse.store.pref.PrefStore;

public class MainApp extends MultiDexApplication {
    private static MainApp instance;
    /**
     * Stays at 1 until onCreate reads the display metrics.
     */
    public static float density = 1;
    private static Resources appResources;
    private static Handler mainHandler;

    public static MainApp getInstance() {
        return instance;
    }
    public static void initVersionInfo(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            LibConfig.versionName = pInfo.versionName;
            // API 28 and later expose the long version code; older releases use the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LibConfig.versionCode = pInfo.getLongVersionCode();
            } else {
                LibConfig.versionCode = pInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Resources getAppResources() {
        return appResources;
    }

    public static Handler getMainHandler() {
        // Built on the first call and bound to the main looper, so anything posted to it runs on
        // the UI thread whatever the caller.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    static void initCallbacks() {
        LibConfig.init(instance,getMainHandler());

        // Backs the library's key-value storage with the app's preference store.
        LibConfig.listener = new LibConfig.KeyValueStore() {
            @Override
            public void save(String key, String value) {
                PrefStore.put(key,value);
            }

            @Override
            public String load(String key, String defValue) {
                // A stored null means absent, so the caller's default is returned.
                String re = PrefStore.get(key);
                if (re == null) {
                    return defValue;
                }
                return re;
            }
        };
    }
    public SQLiteOpenHelper getDatabaseHelper() {
        return Database.getHelper();
    }

    void initChannel() {
        // Any exception while reading metadata is caught, leaving AppConfig.channel at its prior
        // value; the finally block still logs it and sets LibConfig.channel.
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                String ch = appInfo.metaData.getString("channel");
                if (ch != null) {
                    AppConfig.channel = ch;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            Log.d("MainApp","channel:"+ AppConfig.channel);
            LibConfig.channel = FeatureGate.getChannel();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and appResources are set first because initCallbacks passes instance to
        // LibConfig and the density line reads appResources.
        instance = this;
        appResources = getResources();

        GameInitializer.initialize();
        density = appResources.getDisplayMetrics().density;
        initVersionInfo(this);
        // A method reference, so the helper is fetched only when the database layer asks for it.
        DatabaseConfig.helperProvider = this::getDatabaseHelper;
        Engine.init(this);
        initCallbacks();
        Analytics.init(this);
        Tracker.init(this);
        BuildConfig.init();
        AdManager.init(this);
        AccessManager.accessState.init();
        initChannel();
        UpdateHelper.check(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the exact UI-hidden level triggers this; other trim levels do nothing beyond the
        // base call.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Analytics.record("activity","app_ui_hide");
            UpdateHelper.release();
        }
    }
}
