// Stand-in for Bugly's CrashReport (com.tencent.bugly:crashreport): it keeps the app id, channel and user data in memory and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {
    public static String appId;
    public static String appChannel;
    public static final Map<String, String> userData = new HashMap<>();

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }
}
