/*
 * Runs a Weibo SDK login. init registers a shared IWBAPI built from the configured app key,
 * redirect URL and scope, and authorize must come after it because it uses api directly. authorize
 * creates a WeiboAuthListener, installs it as the activity's result listener so SDK results reach
 * api.authorizeCallback, and starts app or web authorization. A valid token leads to
 * fetchUserInfo, which loads the user profile and submits a login through ActionHelper. Each
 * outcome ends in onAuthSuccess or onAuthFailed, which show a toast and pass a LoginData to the
 * callback when one is set.
 */
package com.telnelor.weibo;

import login.LoginData;
import login.LoginListener;
import action.ActionHelper;
import app.net2.HttpJsonUtil;
import app.task.ThreadUtils;
import app.weibo.WeiboApiUrls;
import app.json.JsonMap;
import app.json.JsonParser;
import config.HttpResponseUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.telnelor.mcourse.activities.CLBaseActivity;

import okhttp3.Request;
import okhttp3.Response;

public class WeiboAuth {

    /**
     * Shared by every listener and static helper; null until init runs.
     */
    public static IWBAPI api;

    /**
     * Receives SDK auth events for one activity and forwards the final result to the login
     * callback.
     */
    public static class WeiboAuthListener implements WbAuthListener, CLBaseActivity.ActivityResultListener {

        public CLBaseActivity activity;
        public LoginListener callback;

        public WeiboAuthListener(CLBaseActivity activity) {
            this.activity = activity;
        }

        public void onAuthFailed() {
            Toast.makeText(activity, R.string.wb_auth_fail, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                // Without a callback only the toast appears; the failure message is also attached
                // to the LoginData.
                callback.onResult(new LoginData(3, 2).setMessage(activity.getString(R.string.wb_auth_fail)));
            }
        }

        public void onAuthSuccess() {
            Toast.makeText(activity, R.string.wb_auth_success, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult(new LoginData(3, 1));
            }
        }

        public boolean isAttachedTo(Activity activity) {
            // Identity comparison, which WeiboSdkLogin uses to decide whether a new authorization
            // is needed.
            return this.activity == activity;
        }

        public void detach() {
        }

        public void setCallback(LoginListener callback) {
            this.callback = callback;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            Log.i("IWeiboSdk", "onActivityResult=====requestCode:" + requestCode + ", resultCode:" + resultCode);
            if (api != null) {
                // Hands the result to the SDK so it can finish the authorization begun in
                // authorize.
                api.authorizeCallback(activity, requestCode, resultCode, data);
            }
        }

        @Override
        public void onCancel() {
            Log.i("IWeiboSdk", "====onCancel===============");
            onAuthFailed();
        }

        @Override
        public void onComplete(Oauth2AccessToken oauth2AccessToken) {
            Log.i("IWeiboSdk", "====onComplete============oauth2AccessToken===" + oauth2AccessToken);
            // Only a token whose session is valid goes on to the user-info request; a null or
            // invalid one counts as failure.
            if (oauth2AccessToken != null && oauth2AccessToken.isSessionValid()) {
                // The token's uid is passed on as openid.
                loginWithToken(activity, this, oauth2AccessToken.getAccessToken(), oauth2AccessToken.getUid(), oauth2AccessToken.getScreenName());
            } else {
                onAuthFailed();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Log.i("IWeiboSdk", "====uiError===============:" + uiError);
            if (uiError != null) {
                Log.i("IWeiboSdk", "====onError===" + uiError.errorCode + ":errorMessage:" + uiError.errorMessage + ":" + uiError.errorDetail);
            }
            // An error always ends as a failure, even when uiError is null.
            onAuthFailed();
        }
    }

    public static void loginWithToken(final Activity activity, WeiboAuthListener wbAuthListener, String accessToken, String openid, String name) {
        fetchUserInfo(activity, wbAuthListener, accessToken, openid, name);
    }

    public static void fetchUserInfo(final Activity activity, final WeiboAuthListener listener, final String accessToken, final String openid, final String screenName) {
        // compute does the blocking network call and the login submit; onSuccess then gets its
        // return value.
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<Boolean>() {

            @Override
            public Boolean compute() {
                Response response = null;
                try {
                    Request userInfoRequest = new Request.Builder().url(WeiboApiUrls.buildUserShowUrl(accessToken, screenName)).get().build();
                    response = HttpJsonUtil.client.newCall(userInfoRequest).execute();

                    // The profile is read as JSON. A failed request, a missing body or bad JSON
                    // throws and ends in the catch, so compute returns null.
                    JsonMap resultJsonMap = JsonParser.parse(response.body().string());
                    String nickName = resultJsonMap.getString("name");
                    String logoUrl = resultJsonMap.getString("profile_image_url");
                    JsonMap paramsMap = new JsonMap();
                    paramsMap.put("_sdk_nickname", nickName);
                    paramsMap.put("_sdk_token", accessToken);
                    paramsMap.put("_sdk_openid", openid);
                    paramsMap.put("_sdk_logourl", logoUrl);
                    paramsMap.put("_type", String.valueOf(3));
                    return ActionHelper.submitLogin(activity, paramsMap);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (response != null) {
                        // Closing in finally releases the response even when parsing or the submit
                        // throws.
                        response.close();
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Boolean result) {
                Log.d("IWeiboSdk", "onResult==========" + result);
                if (listener == null) {
                    return;
                }
                // Both null from a caught exception and false from submitLogin count as failure.
                if (result != null && result) {
                    listener.onAuthSuccess();
                } else {
                    listener.onAuthFailed();
                }
            }
        });
    }

    public static WeiboAuthListener authorize(final CLBaseActivity activity) {
        final WeiboAuthListener listener = new WeiboAuthListener(activity);
        // Set before authorization starts so the activity routes its onActivityResult to this
        // listener.
        activity.activityResultListener = listener;

        // With the Weibo app installed the SDK hands off to it; otherwise authorization runs
        // through the web flow.
        boolean wbAppInstalled = api.isWBAppInstalled();
        if (wbAppInstalled) {
            api.authorize(activity, listener);
        } else {
            api.authorizeWeb(activity, listener);
        }
        Log.i("IWeiboSdk", "isWBAppInstalled:" + wbAppInstalled);
        return listener;
    }

    public static void init(Context context) {
        Log.i("IWeiboSdk", "init-APPKEY:" + HttpResponseUtil.getAppKey() + ", URL:" + HttpResponseUtil.getRedirectUrl() + "::" + HttpResponseUtil.getScope());

        AuthInfo authInfo = new AuthInfo(context, HttpResponseUtil.getAppKey(), HttpResponseUtil.getRedirectUrl(), HttpResponseUtil.getScope());
        api = WBAPIFactory.createWBAPI(context);
        api.registerApp(context, authInfo);
    }

    public static boolean isWeiboAppInstalled() {
        // Returns false instead of throwing when init has not run.
        return api == null ? false : api.isWBAppInstalled();
    }

    public static boolean isApiReady() {
        return api != null;
    }
}
