/*
 * Handles QQ login through a shared TencentClient. onLogin either reuses a valid saved session or
 * logs out and starts an interactive login, whose result arrives through UiListener. onComplete
 * stores the token and openid, and loadUserData then fetches the profile on a background thread.
 * The profile is sent through ActionHelper.submitLogin, and a LoginData goes to the weakly held
 * listener. The statuses used are 1 after a successful submit, 2 on failure and 3 on cancel. The
 * client and the init flag are static, so onInit restores the session once per process.
 */
package com.telnelor.tencentopen;

import login.LoginData;
import login.LoginListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.context.AppInfo;
import app.context.PrefStore;

import action.ActionHelper;

import com.telnelor.login.ELogin;
import com.telnelor.mcourse.activities.CLBaseActivity;

import config.AppContext;

import java.io.File;
import java.lang.ref.WeakReference;

import app.json.JsonException;
import app.json.JsonMap;
import app.json.JsonParser;

import app.net2.HttpJsonUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import app.qq.QqUserInfoUrl;

import qqtoken.RequestConfig;

import app.task.ThreadUtils;

import tencent.TencentClient;
import tencent.TencentError;
import tencent.UserInfoListener;

import app.util.KeyboardUtils;

public class LoginQQ implements ELogin {
    public static final String KEY_PORTRAIT = "qq_portrait";
    /**
     * Preference key that createLocalDate reads for the cached nickname.
     */
    public static final String KEY_NICKNAME = "qq_nickname";
    public static final boolean DEBUG = false;
    /**
     * Login type carried by every LoginData built here and sent as _type in the submitted profile.
     */
    public static final int TYPE = 1;
    public static final String TAG = LoginQQ.class.getSimpleName();

    /**
     * Created on first use by getTencent and shared by every instance.
     */
    public static TencentClient sTencent;
    public static boolean sInit;

    /**
     * Held weakly, so the listener must be kept alive elsewhere; once it is collected, results are
     * dropped silently.
     */
    private WeakReference<LoginListener> listenerRef;
    /**
     * Set by onLogin. getActivity reads it for toasts and for the profile submission.
     */
    public WeakReference<Activity> mActivityRef;

    private UiListener uiListener = new UiListener();

    /**
     * Blocks on an OkHttp call to the user-info URL built from token and openid, then parses the
     * JSON reply. When ret is 0 it submits the profile and returns the submit result. Empty
     * arguments, a reply that cannot be parsed, a non-zero ret, or any thrown exception or error
     * all give false.
     */
    private boolean loadUserDataBlocking(Activity activity, String token, String openid) {
        Response response = null;
        try {
            log("asyncLoadUserData==token:" + token);
            log("asyncLoadUserData==openid:" + openid);
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(openid)) {
                return false;
            }
            Request request = new Request.Builder()
                    .url(QqUserInfoUrl.buildUserInfoUrl(token, openid))
                    .get()
                    .build();
            OkHttpClient okHttpClient = HttpJsonUtil.client;
            Log.i(TAG, "server-request:" + request.url().encodedPath());
            response = okHttpClient.newCall(request).execute();
            String respStr = response.body().string();
            Log.i(TAG, "server-response:" + respStr);

            JsonMap success = JsonParser.parse(respStr);
            if (success == null)
                return false;
            if (isResultOk(success)) {
                log("==============isResultOk=============");
                response.close();

                // figureurl_qq_2 is used only when figureurl_qq is empty.
                String portraitUrl = success.getString("figureurl_qq");
                if (TextUtils.isEmpty(portraitUrl)) {
                    portraitUrl = success.getString("figureurl_qq_2");
                }
                // The _sdk_ keys and _type form the payload that ActionHelper.submitLogin
                // receives.
                JsonMap userInfo = new JsonMap();
                userInfo.put("_sdk_nickname", success.get("nickname"));
                userInfo.put("_sdk_token", token);
                userInfo.put("_sdk_openid", openid);
                userInfo.put("_sdk_logourl", portraitUrl);
                userInfo.put("_type", String.valueOf(TYPE));

                return ActionHelper.submitLogin(activity, userInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return false;
    }

    /**
     * Builds a status-1 LoginData from the cached nickname and the portrait file for openid, and
     * returns null when no nickname is stored. A missing or unreadable file leaves the avatar
     * null, because decodeFile returns null and errors are caught.
     */
    private LoginData createLocalDate(String openid, String token) {
        LoginData mLocalData;
        String mNickname = PrefStore.getString2(KEY_NICKNAME);
        if (mNickname == null) return null;
        String path = getQQPortraitPath(openid);
        Bitmap mBmp = null;
        try {
            mBmp = BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        mLocalData = createLoginStatus(1).setAvatar(mBmp).setNickname(mNickname);
        return mLocalData;
    }

    public static LoginData createLoginStatus(int stateLoginOk) {
        return new LoginData(TYPE, stateLoginOk);
    }

    /**
     * Requires sTencent to exist, so getTencent must run first. The output goes through log, whose
     * body is empty.
     */
    public static void dumpInfo() {
        log("isSessionValid:" + sTencent.isSessionValid());
        log("getAccessToken:" + sTencent.getAccessToken());
        log("getOpenId:" + sTencent.getOpenId());
        log("getAppId:" + sTencent.getAppId());
        log("getQQToken:" + sTencent.getQQToken());
        RequestConfig qqToken = sTencent.getQQToken();
        if (qqToken != null) {
            log("getExpireTimeInSecond:" + qqToken.getExpireTimeInSecond());
        }
    }

    private Activity getActivity() {
        return mActivityRef != null ? mActivityRef.get() : null;
    }

    private LoginListener getListener() {
        return listenerRef == null ? null : listenerRef.get();
    }

    /**
     * Creates the shared client on first call, with a file-provider authority made of the package
     * name plus .qq.fileprovider. Later calls return the same client whatever context they pass.
     */
    public static TencentClient getTencent(Context context) {
        if (sTencent == null) {
            String authority = context.getPackageName() + ".qq.fileprovider";
            sTencent = TencentClient.createInstance(AppContext.get(), context.getApplicationContext(), authority);
            TencentClient.setPermissionGranted(true);
        }
        return sTencent;
    }

    private void handleLoginStatus(LoginData loginStatus) {
        LoginListener listener = getListener();
        if (listener != null) {
            listener.onResult(loginStatus);
        }
    }

    /**
     * Only a ret of 0 counts as success; a missing ret defaults to -1 and fails.
     */
    public static boolean isResultOk(JsonMap obj) {
        if (obj == null) {
            return false;
        }
        return obj.getInt("ret", -1) == 0;
    }

    /**
     * The body is empty, so every log call in this class is discarded, while the Log.i and Log.d
     * calls still print.
     */
    public static void log(String message) {
    }

    private void loginQQ(Activity context) {
        TencentClient tencent = getTencent(context);
        try {
            tencent.logout(context);//先退出
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requests the all scope. Success, error and cancel all come back through uiListener.
        tencent.login(context, "all", uiListener);
    }

    /**
     * A null listener is ignored, so the previous one stays registered.
     */
    private void setListener(LoginListener mLoginListener) {
        if (mLoginListener == null) {
            return;
        }
        listenerRef = new WeakReference<>(mLoginListener);
    }

    /**
     * Delivers the status only while the weakly held listener is still alive.
     */
    public void callback(LoginData loginStatus) {
        LoginListener listener = getListener();
        if (listener != null) {
            listener.onResult(loginStatus);
        }
    }

    /**
     * Example: openid abc maps to a file named abc_qq_2 in the app cache directory.
     */
    public String getQQPortraitPath(String openid) {
        return new File(AppInfo.getApplication().getCacheDir(), openid + "_qq_2").getAbsolutePath();
    }

    public void init() {
    }

    /**
     * Sets the token and openid on the shared client only when all three fields are non-empty;
     * otherwise the client is left unchanged. Any exception, such as one from a missing key, is
     * printed and ignored.
     */
    public void initOpenidAndToken(JsonMap jsonObject) {
        String token, expires, openId;
        try {
            token = jsonObject.getString("access_token");
            expires = jsonObject.getString("expires_in");
            openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                sTencent.setAccessToken(token, expires);
                sTencent.setOpenId(openId);
                log("initOpenidAndToken-OK");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isInstalled(Context context) {
        // Creates the shared client if needed before asking it about SSO support.
        return getTencent(context).isSsoSupported(context);
    }

    /**
     * compute runs loadUserDataBlocking through ThreadUtils.executeCpu. onSuccess then shows a
     * toast and sends status 1, or sends status 2 with the empty-tip message when the result is
     * false or null.
     */
    public void loadUserData(final String token, final String openid) {
        ThreadUtils.BackgroundTask<Boolean> task = new ThreadUtils.BackgroundTask<Boolean>() {
            @Override
            public Boolean compute() {
                // getActivity returns the activity stored by onLogin, or null if onLogin has not
                // run on this instance.
                return loadUserDataBlocking(getActivity(), token, openid);
            }

            @Override
            public void onSuccess(Boolean result) {
                super.onSuccess(result);
                LoginData loginStatus;
                if (result != null && result) {
                    KeyboardUtils.showToast(getActivity(), R.string.mt_tencent_auth_success);
                    loginStatus = createLoginStatus(1);
                } else {
                    KeyboardUtils.showToast(getActivity(), R.string.mt_tencent_auth_error);
                    loginStatus = createLoginStatus(2)
                            .setMessage(AppInfo.getApplication().getString(R.string.tencent_s_tip_empty));
                }
                LoginQQ.this.callback(loginStatus);
            }
        };
        ThreadUtils.executeCpu(task);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // request codes of the QQ login flow
        if (requestCode == 11101
                || requestCode == 10102) {
            // 0: the user cancelled
            if (resultCode == 0) {
                // Reports status 3 through UiListener without passing the data to the SDK.
                uiListener.onCancel();
            } else {
                TencentClient.handleResultData(requestCode, resultCode, data, uiListener);
            }
        }
    }

    @Override
    public void onInit(Activity activity) {
        // sInit is static, so only the first call in the process restores the session, and later
        // calls return here.
        if (sInit) {
            return;
        }
        sInit = true;
        TencentClient tencent = getTencent(activity);
        JSONObject jsonObject = tencent.loadSession(AppContext.get());
        Log.i(TAG, "====jsonObject===" + jsonObject);
        if (jsonObject != null) {
            // Restores a session only when loadSession returned a saved one.
            tencent.restoreSession(jsonObject);
        }
    }

    @Override
    public void onLogin(Activity activity, LoginListener listener) {
        setListener(listener);
        mActivityRef = new WeakReference<>(activity);
        TencentClient tencent = getTencent(activity);
        // A valid session skips the interactive login and goes straight to the profile fetch.
        if (tencent.isSessionValid()) {
            Log.d(TAG, "======isSessionValid=========");
            String token = tencent.getAccessToken();
            String openId = tencent.getOpenId();
            loadUserData(token, openId);
        } else {
            Log.d(TAG, "======isSessionValid=FALSE========");
            loginQQ(activity);
            // For a CLBaseActivity host, results are forwarded to the SDK for every request code,
            // whereas onActivityResult above handles only two codes.
            if (activity instanceof CLBaseActivity) {
                ((CLBaseActivity) activity).activityResultListener = new CLBaseActivity.ActivityResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                        Log.d(TAG, "=====onActivityResult=======requestCode:" + requestCode + ", resultCode:" + resultCode + ", data:" + data);
                        TencentClient.handleResultData(requestCode, resultCode, data, uiListener);
                    }
                };
            }
        }
    }

    @Override
    public void onLoginOut(Activity context) {
        getTencent(context).logout(context);
    }

    /**
     * Refreshes state without prompting the user. A valid session reloads and resubmits the
     * profile; otherwise status 2 goes straight to the given listener.
     */
    @Override
    public void onLoginStatusUpdate(Activity activity, LoginListener listener) {
        setListener(listener);
        TencentClient tencent = getTencent(activity);
        if (tencent.isSessionValid()) {
            String accessToken = tencent.getAccessToken();
            String openId = tencent.getOpenId();
            loadUserData(accessToken, openId);
        } else {
            LoginData loginStatus = createLoginStatus(2);
            if (listener != null) {
                listener.onResult(loginStatus);
            }
        }
    }

    /**
     * Turns the SDK login outcome into a LoginData for callback, except on success, which
     * continues to loadUserData.
     */
    public class UiListener implements UserInfoListener {

        @Override
        public void onError(TencentError error) {
            log("IUiListener-onError:" + error.detail);
            LoginData loginStatus = createLoginStatus(2)
                    .setMessage(error.detail);
            callback(loginStatus);
        }

        @Override
        public void onComplete(Object response) {
            log("IUiListener-onComplete:" + response);
            // A null or empty JSONObject reply counts as a failure with status 2.
            if (response != null && ((JSONObject) response).length() != 0) {
                JsonMap jsonObject = JsonParser.parse(((JSONObject) response).toString());
                String accessToken;
                String openId;
                log("onComplete-loadUserData");
                // Stores the credentials on the shared client before the fetch. If access_token or
                // openid is then missing, the JsonException is only printed and no result reaches
                // the listener.
                initOpenidAndToken(jsonObject);
                try {
                    accessToken = jsonObject.getString("access_token");
                    openId = jsonObject.getString("openid");
                    loadUserData(accessToken, openId);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
            } else {
                LoginData loginStatus = createLoginStatus(2)
                        .setMessage(AppInfo.getApplication().getString(R.string.tencent_s_tip_empty));
                callback(loginStatus);
            }
        }

        @Override
        public void onCancel() {
            log("IUiListener-onCancel");
            // Status 3 marks a cancel by the user and carries a fixed message.
            LoginData loginStatus = createLoginStatus(3)
                    .setMessage("取消");
            callback(loginStatus);
        }

    }
}
