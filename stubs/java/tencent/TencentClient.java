// Stand-in for the QQ sign-in SDK's client, imported by the code as tencent.TencentClient.
// QQ sign-in can't run here (no QQ app, no network): a login reports "QQ is not installed",
// a result from the sign-in screens reports "cancelled", and no user or token is ever made up.
// The session holds only what the code itself sets.
package tencent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import qqtoken.RequestConfig;

public class TencentClient {
    /** Request codes of the QQ sign-in screens, as the callers check them. */
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_API = 10102;
    public static final String NOT_INSTALLED = "QQ is not installed";

    private static boolean permissionGranted;

    private final String appId;
    private final String authority;
    private final RequestConfig token;

    private TencentClient(String appId, String authority) {
        this.appId = appId;
        this.authority = authority;
        this.token = new RequestConfig(appId);
    }

    public static TencentClient createInstance(String appId, Context context, String authority) {
        return new TencentClient(appId, authority);
    }

    public static void setPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /**
     * No QQ sign-in screen is ever started here, so a result for one of its request codes can only
     * mean that the user came back without signing in: it is reported as cancelled. Other request
     * codes are not ours and are left alone.
     */
    public static boolean handleResultData(int requestCode, int resultCode, Intent data, UserInfoListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_API) {
            return false;
        }
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public String getAppId() {
        return appId;
    }

    public RequestConfig getQQToken() {
        return token;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void logout(Context context) {
        token.clear();
    }

    /** QQ's single sign-on needs the QQ app, which this build never talks to. */
    public boolean isSsoSupported(Context context) {
        return false;
    }

    /** Reports "QQ is not installed" to the listener, later on the main thread. */
    public int login(Activity activity, String scope, final UserInfoListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new TencentError(NOT_INSTALLED));
                }
            });
        }
        return -1;
    }

    /** No session is ever saved by this stand-in, so there is none to load. */
    public JSONObject loadSession(String appId) {
        return null;
    }

    /** Takes a saved session's fields, as the code passes them: access_token, expires_in, openid. */
    public void restoreSession(JSONObject session) {
        if (session == null) {
            return;
        }
        String accessToken = session.optString("access_token", null);
        String expiresIn = session.optString("expires_in", null);
        String openId = session.optString("openid", null);
        if (accessToken != null && expiresIn != null && openId != null) {
            token.setAccessToken(accessToken, expiresIn);
            token.setOpenId(openId);
        }
    }
}
