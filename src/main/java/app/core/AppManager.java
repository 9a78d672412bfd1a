/*
 * Holds process-wide static state for the app and sets it up once in init. init stores the
 * Application, loads package and channel data into AppInfo, and prepares storage, dialogs and the
 * user before handing control to a ModuleListener. The static fields application, mainHandler,
 * listener, uuid and portraitBitmap are shared by all callers, and the getters return null until
 * init has filled them. Module setup through initModules runs during init only when privacy is
 * already agreed. The install id is read or created on AppConfig.EXECUTOR, and the channel checks
 * read the channelName that loadAppInfo wrote.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import app.ads.KeyValueStore;
import app.adswitch.AdSwitchChecker;
import app.config.AppConfig;
import app.context.AppInfo;
import app.crypto.StatReporter;
import doodle.DoodleTabManager;
import app.doodle3.LegacyDataMigration;
import app.privacy.FeatureFlags;
import app.net.UserManager;
import config.PushConfig;
import dialog.style.MaterialDialogStyle;
import app.trade.VipPayFilter;
import app.update.AppUpdateManager;
import app.util.StringUtils;

import com.kongzue.dialogx.DialogX;
import com.tencent.mmkv.MMKV;
import com.gallaza.service.R;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 应用全局的类的管理。<br/>
 *
 */
public class AppManager {
    /**
     * MMKV key under which the generated install id is kept between launches.
     */
    public static final String KEY_UUID = "my_uuid";

    public static Application application;
    public static String uuid;
    public static Handler mainHandler;
    public static ModuleListener listener;

    public static Application getApplication() {
        return application;
    }

    /**
     * Shared by every executor from createExecutor, so thread numbers keep rising across
     * executors: the first thread is "Modules Thread#1" and the next one created anywhere is #2.
     */
    public static final ThreadFactory threadFactory = //
            new ThreadFactory() {
                public final AtomicInteger counter = new AtomicInteger(1);
                public Thread newThread(Runnable runnable) {
                    return //
                            new Thread(runnable, "Modules Thread#" + counter.getAndIncrement());
                }
            };
    /**
     * One worker with an unbounded queue runs tasks one at a time in submission order. Because
     * core threads may time out, the worker exits after 30 seconds idle, and the next task starts
     * a new, higher-numbered thread.
     */
    public static ThreadPoolExecutor createExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }


    /**
     * Builds a random alphanumeric string (length argument 24) only while uuid is null and keeps
     * it in memory; saving it to MMKV is left to loadOrCreateUuid.
     */
    public static String getUuid() {
        if (uuid == null) {
            uuid = StringUtils.randomAlphaNumeric(24);
        }
        return uuid;
    }

    /**
     * 初始化应用全局状态。
     */
    public static void init(Application application, Handler mainHandler, ModuleListener listener) {
        // 初始化模块参数
        AppManager.application = application;

        // This runs right after the application is stored, because it reads the package manager
        // from it. It also fills AppInfo.channelName, which the channel checks below depend on.
        loadAppInfo();

        KeyValueStore.initStore();

        DialogX.init(application);
        DialogX.globalStyle = MaterialDialogStyle.create();

        UserManager.user.load();

        // listener is assigned before initModules can call its onReady, so when privacy is already
        // agreed, onReady fires before onAppAttached.
        AppManager.mainHandler = mainHandler;
        AppManager.listener = listener;

        // Without agreement, module setup is left for a later initModules call.
        if (FeatureFlags.isPrivacyAgreed()) {
            AppManager.initModules();
        }
        if (AppManager.listener != null) {
            AppManager.listener.onAppAttached(application);
        }

        AppUpdateManager.getInstance().init(application);
        // The id is read or created off the calling thread, so AppInfo.uuid stays unset until this
        // task runs.
        AppConfig.EXECUTOR.execute(AppManager::initUuidAsync);

        // Decoded synchronously during init; portraitBitmap stays null until this line.
        portraitBitmap = BitmapFactory.decodeResource(application.getResources(), R.drawable.m_ic_portrait);
        LegacyDataMigration.migrateLegacyPixelData();
    }

    /**
     * onAppAttached is called from init, onReady at the end of initModules, and onEvent with id 2
     * from notifyViewGroup.
     */
    public interface ModuleListener {
        /**
         * 配置模块对象时的回调
         */
        void onAppAttached(Context context);
        /**
         * 模块初始化完成后的回调
         */
        void onReady();

        /**
         * 事件回调
         */
        Object onEvent(int eventId, Object extras);
        VipPayFilter getModuleInfo();
    }

    /**
     * On first launch this generates an id and stores it. Later launches reuse the stored value.
     * AppInfo.uuid always mirrors the result.
     */
    public static void loadOrCreateUuid() {
        // uuid
        uuid = MMKV.defaultMMKV().getString(KEY_UUID, null);
        // A null read means no id was saved yet, and uuid was just set to null, so getUuid
        // generates a fresh value. Example: the first launch reads null, then generates and saves
        // an id; the next launch reads that saved string and skips this block.
        if (uuid == null) {
            uuid = AppManager.getUuid();
            MMKV.defaultMMKV().putString(KEY_UUID, uuid);
        }
        AppInfo.uuid = uuid;
    }

    /**
     * Channel checks ignore case and return false when channelName is null, including when meta-data
     * "channel" is absent.
     */
    public static boolean isI360Channel(){
        return "i360".equalsIgnoreCase(AppInfo.channelName);
    }

    public static boolean isHuaweiChannel() {
        return "huawei".equalsIgnoreCase(AppInfo.channelName);
    }

    public static boolean isQqChannel() {
        return "qq".equalsIgnoreCase(AppInfo.channelName);
    }

    public static boolean isXiaomiChannel() {
        return "xiaomi".equalsIgnoreCase(AppInfo.channelName);
    }

    public static Bitmap portraitBitmap;

    public static void initUuidAsync() {
        loadOrCreateUuid();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static ModuleListener getListener() {
        return listener;
    }

    /**
     * 将ViewGroup作为事件2发给模块监听器
     */
    public static void notifyViewGroup(ViewGroup mPlayroom) {
        if (listener != null) {
            listener.onEvent(2, mPlayroom);
        }
    }

    /**
     * Any exception is only printed, which can leave the AppInfo fields partly filled.
     * AppInfo.packageName holds the package name, and channelName comes from the manifest
     * meta-data "channel".
     */
    public static void loadAppInfo() {

        try {
            AppInfo.packageName = application.getPackageName();
            PackageManager packageManager = application.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(AppInfo.packageName, 0);
            AppInfo.versionName = packageInfo.versionName;
            // From API 28 getLongVersionCode is used, which can also carry a major version in its
            // upper 32 bits; older releases only offer the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                AppInfo.versionCode = packageInfo.getLongVersionCode();
            } else {
                AppInfo.versionCode = packageInfo.versionCode;
            }
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(AppInfo.packageName,
                    PackageManager.GET_META_DATA);
            // GET_META_DATA is needed for metaData to be filled. If metaData is null, channelName
            // is left untouched; if it lacks "channel", getString sets channelName to null.
            if (applicationInfo != null && applicationInfo.metaData != null) {
                AppInfo.channelName = applicationInfo.metaData.getString("channel");
                // StatReporter.channel keeps its earlier value when no channel is configured.
                if (AppInfo.channelName != null) {
                    StatReporter.channel = AppInfo.channelName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the ad-switch check and tab loading in this order, then signals onReady; calling it
     * again repeats all three.
     */
    public static void initModules() {
        AdSwitchChecker.checkAdSwitch();
        DoodleTabManager.loadTabs();
        if(listener != null){
            listener.onReady();
        }
    }

    /**
     * Depends on the channelName set by loadAppInfo. Each branch sets only its own flag, and
     * channels other than xiaomi and huawei change neither.
     */
    public static void initPushChannel() {
        if (AppManager.isXiaomiChannel()) {
            PushConfig.xiaomiEnabled = KeyValueStore.isXiaomiAdOn();
        } else if (AppManager.isHuaweiChannel()) {
            PushConfig.huaweiEnabled = KeyValueStore.isHuaweiAd();
        }
    }
}
