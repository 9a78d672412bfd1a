/*
 * The login providers by type (1 QQ, 2 WeChat, 3 Weibo): the one place that creates them.
 * startLogin sets a provider up and starts its login, reporting to UserManager.loginListener;
 * clear logs the provider of a finished session out.
 */
package login;

import android.app.Activity;

import app.net.UserManager;

import com.telnelor.login.ELogin;
import com.telnelor.mmopen.LoginMM;
import com.telnelor.tencentopen.LoginQQ;
import com.telnelor.weibo.WeiboSdkLogin;

public class LoginSessionStore {
    private static final ELogin[] providers = new ELogin[4];

    /** The provider of a login type, created on first use; null for an unknown type. */
    public static ELogin get(int type) {
        if (type < 1 || type > 3) {
            return null;
        }
        if (providers[type] == null) {
            providers[type] = type == LoginQQ.TYPE ? new LoginQQ() : type == LoginMM.TYPE ? new LoginMM() : new WeiboSdkLogin();
        }
        return providers[type];
    }

    public static void startLogin(Activity activity, int type) {
        ELogin login = get(type);
        if (login == null) {
            return;
        }
        login.onInit(activity);
        login.onLogin(activity, UserManager.loginListener);
    }

    public static void clear(Activity activity, int loginType) {
        ELogin login = loginType >= 1 && loginType <= 3 ? providers[loginType] : null;
        if (login != null) {
            login.onLoginOut(activity);
        }
    }
}
