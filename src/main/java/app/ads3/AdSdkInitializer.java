/*
 * Keeps a static flag so the ad SDK is initialized once per process; every ad manager can call
 * init() freely, and only the first call reaches the SDK.
 */
package app.ads3;

import android.util.Log;

import app.context.AppInfo;
import config.PushConfig;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * 广告SDK初始化
 */
public class AdSdkInitializer {
    public static boolean initialized;
    static{
        PushConfig.getAppId();
        initialized = false;
    }
    public static void init() {
        final String TAG = "TencentAD";
        Log.i(TAG, "============init=================");
        if(initialized)return;//只需要初始化一次
        //初始化SDK
        GDTAdSdk.init(AppInfo.getApplication(), PushConfig.getAppId());
        // Set only after GDTAdSdk.init returns, so if that call throws, the next init() tries
        // again.
        initialized = true;
    }
}
