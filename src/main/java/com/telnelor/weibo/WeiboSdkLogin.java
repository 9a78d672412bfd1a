/*
 * Adapts WeiboAuth to the ELogin interface and keeps one WeiboAuthListener for the activity that
 * started the latest login. Later callback updates and activity results go through that listener.
 */
package com.telnelor.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import login.LoginListener;
import app.util.AppUtils;

import com.telnelor.login.ELogin;
import com.telnelor.mcourse.activities.CLBaseActivity;

public class WeiboSdkLogin implements ELogin {

    public static final String WEI_BO_PKG_NAME = "com.sina.weibo";
    public WeiboAuth.WeiboAuthListener wbAuthListener;

    @Override
    public boolean isInstalled(Context context) {
        // Asks the SDK once init has set it up; otherwise falls back to
        // AppUtils.isPackageInstalled with the Weibo package name.
        if (WeiboAuth.isApiReady()) {
            return WeiboAuth.isWeiboAppInstalled();
        }
        return AppUtils.isPackageInstalled(context, WEI_BO_PKG_NAME);
    }

    @Override
    public void onInit(Activity activity) {
        WeiboAuth.init(activity);
    }

    @Override
    public void onLogin(Activity activity, LoginListener callback) {
        // A new authorization starts only when there is no listener or the listener belongs to
        // another activity; a repeat call from the same activity just replaces the callback. The
        // activity must be a CLBaseActivity, or the cast throws.
        if (wbAuthListener == null || !wbAuthListener.isAttachedTo(activity)) {
            wbAuthListener = WeiboAuth.authorize((CLBaseActivity) activity);
        }
        wbAuthListener.setCallback(callback);
    }

    @Override
    public void onLoginOut(Activity activity) {
        if (wbAuthListener != null) {
            wbAuthListener.detach();
        }
    }

    @Override
    public void onLoginStatusUpdate(Activity activity, LoginListener callback) {
        if (wbAuthListener != null) {
            wbAuthListener.setCallback(callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (wbAuthListener != null) {
            wbAuthListener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
