// Stand-in for the Weibo SDK's factory (com.sina.weibo.sdk.openapi.WBAPIFactory).
// Weibo sign-in can't run here (no Weibo app, no network): the app sign-in reports "not installed",
// the web sign-in reports "cancelled", and no user or token is ever made up.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

public class WBAPIFactory {
    public static final int ERROR_NOT_INSTALLED = -1;

    public static IWBAPI createWBAPI(Context context) {
        return new OfflineApi();
    }

    static class OfflineApi implements IWBAPI {
        private final Handler main = new Handler(Looper.getMainLooper());
        private AuthInfo authInfo;

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            this.authInfo = authInfo;
        }

        @Override
        public boolean isWBAppInstalled() {
            return false;
        }

        @Override
        public void authorize(Activity activity, final WbAuthListener listener) {
            if (listener == null) {
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(ERROR_NOT_INSTALLED, "Weibo is not installed", "Weibo is not installed"));
                }
            });
        }

        @Override
        public void authorizeWeb(Activity activity, final WbAuthListener listener) {
            if (listener == null) {
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }

        /** No Weibo sign-in screen is ever started, so there is no result to finish. */
        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }
}
