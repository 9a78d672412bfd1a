/*
 * Starts crash reporting through the Bugly SDK for the given app ID and tags reports with the
 * app's channel name, both as the channel and as user data; any exception is printed, not
 * rethrown.
 */
package app.crashreport;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import app.context.AppInfo;

public class CrashInit {
    public static void init(Context context, String appId) {
        try {
            CrashReport.initCrashReport(context, appId, false);
            CrashReport.setAppChannel(context, AppInfo.channelName);
            CrashReport.putUserData(context, "app_channel", AppInfo.channelName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
