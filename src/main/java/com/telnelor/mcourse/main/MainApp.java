/*
 * Application class that wires up the app's shared services at process start. onCreate first sets
 * up the shared handler holder, app info and the module manager, all on the main handler. It then
 * starts the startup, music and ad-provider components in a fixed order. The AppManager listener
 * supplies the banner module, sets per-app values once a context is attached, and starts crash
 * reporting once ready.
 */
package com.telnelor.mcourse.main;

import android.content.Context;

import com.telnelor.mcourse.R;
import com.gallaza.MMultiDexApp;
import com.gallaza.service.activities.MAboutActivity;
import com.gallaza.service.user.MFeedbackActivity;
import com.gallaza.service.user.MVipContactsActivity;

import app.ads2.ComponentRegistry;
import app.context.AppInfo;
import app.core.AppManager;
import app.crashreport.CrashInit;
import app.game2.MusicController;
import app.handler.HandlerHolder;
import app.trade.VipPayFilter;
import app.startup.AppInitializer;

import ads.AdFactory;
import ads.AdProviders;

public class MainApp extends MMultiDexApp
{

    /**
     * Returns the inherited static instance; the module listener uses it to build the banner
     * module.
     */
    public static MMultiDexApp getApp()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        AppInfo.sdkLevel = 0;
        // The progress callback is empty, so progress reports from HandlerHolder are dropped.
        HandlerHolder.init(this, resources, getMainHandler());
        HandlerHolder.setCallback(new HandlerHolder.IntCallback()
        {
            @Override
            public void onProgress(int progress)
            {

            }
        });
        AppInfo.init(this, getMainHandler());
        AppManager.init(this, getMainHandler(), new AppManager.ModuleListener()
        {
            @Override
            public VipPayFilter getModuleInfo()
            {
                return AdFactory.createAdBanner(getApp());
            }

            @Override
            public void onAppAttached(Context context)
            {
                // AppInfo.appName is taken from the app_name string resource of the attached
                // context.
                AppInfo.appName = context.getString(R.string.app_name);
                AppInfo.sdkLevel = 0;
                MFeedbackActivity.feedbackType = 20;
                MVipContactsActivity.feedbackType = 21;
                MAboutActivity.logoResId = R.drawable.logo_splash;
                AppManager.initPushChannel();
            }

            @Override
            public void onReady()
            {
                // Crash reporting starts only when the manager reports ready, using the
                // application context.
                CrashInit.init(getApplicationContext(), "YOUR_CRASH_APP_ID");
            }

            @Override
            public Object onEvent(int tag, Object param)
            {
                return null;
            }


        });
        AppInitializer.initialize(this);
        MusicController.initialize(this);

        // The ad provider is registered last, after every other initialiser has run.
        ComponentRegistry.setProvider(AdProviders.adProvider);

    }

}
