/*
 * The login providers by type (1 QQ, 2 WeChat, 3 Weibo): the one place that creates them.
 * startLogin sets a provider up and starts its login; a failed or cancelled login shows its message
 * on the host screen, and every result goes on to UserManager.loginListener. clear logs the
 * provider of a finished session out.
 */
package login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import app.net.UserManager;

import com.telnelor.login.ELogin;
import com.telnelor.mmopen.LoginMM;
import com.telnelor.tencentopen.LoginQQ;
import com.telnelor.weibo.WeiboSdkLogin;

public class LoginSessionStore {
    private static final ELogin[] providers = new ELogin[4];
    private static LoginListener listener;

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

    public static void startLogin(final Activity activity, int type) {
        ELogin login = get(type);
        if (login == null) {
            return;
        }
        login.onInit(activity);
        // Kept here as well: LoginQQ holds its listener weakly.
        listener = new LoginListener() {
            @Override
            public void onResult(final LoginData data) {
                if (data != null && data.status != 1 && !TextUtils.isEmpty(data.statusMsg)) {
                    activity.runOnUiThread(() -> Toast.makeText(activity, data.statusMsg, Toast.LENGTH_SHORT).show());
                }
                UserManager.loginListener.onResult(data);
            }
        };
        login.onLogin(activity, listener);
    }

    public static void clear(Activity activity, int loginType) {
        ELogin login = loginType >= 1 && loginType <= 3 ? providers[loginType] : null;
        if (login != null) {
            login.onLoginOut(activity);
        }
    }
}
