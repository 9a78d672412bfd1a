/*
 * Holds the one shared User and the listener that reports login results to analytics.
 */
package app.net;

import login.LoginData;
import login.LoginListener;

import android.os.Looper;
import android.util.Log;

import app.context.AppInfo;

import analytics.Analytics;

public class UserManager {
    public static User user = new User();

    public static LoginListener loginListener = new LoginListener() {
        private void logLoginStatus(LoginData data) {
            Log.d("AccountUserManager", "===onLoginStatus====isLogin=" + UserManager.user.isLoggedIn());
            this.onResult(data);
        }

        @Override
        public void onResult(LoginData loginData) {
            Log.d("AccountUserManager", "===onLoginStatus====loginData=" + loginData);
            // Results arriving off the main thread are reposted through AppInfo.getHandler to
            // logLoginStatus, which calls onResult again. The checks below run only on the main
            // thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                AppInfo.getHandler().post(() -> this.logLoginStatus(loginData));
                return;
            }
            if (loginData == null) {
                Log.e("AccountUserManager", "===loginData is null=====");
                return;
            }
            Log.d("AccountUserManager", "onLoginStatus222:" + loginData.status + ", statusMsg:" + loginData.statusMsg + ":isLogin:" + UserManager.user.isLoggedIn());
            // Only status 1 counts as success; every other status, including unknown ones, logs
            // the failure event. The listener never changes the user.
            if (loginData.status == 1) {
                Analytics.logEvent("activity", "user_login_success");
            } else {
                Analytics.logEvent("activity", "user_login_fail");
            }
        }
    };

    public static boolean isLoggedIn() {
        return user.isLoggedIn();
    }

    public static boolean isVip() {
        return user.isVipLoggedIn();
    }
}
