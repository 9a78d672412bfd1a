/*
 * Activity that receives WeChat OpenSDK callbacks. onCreate and onNewIntent hand the launching
 * intent to IWXAPI.handleIntent, which calls onReq or onResp. For a login response it checks the
 * LoginMM listener and the one-time state, then requests an access token; AuthHandler gets the
 * JSON as message 1. loginWithAccessToken then fetches the user profile on a background task,
 * submits the login and reports through LoginMM. Payment results are posted as app events, and the
 * activity finishes after each callback.
 */
package com.telnelor.mmain;

import action.ActionHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import login.LoginData;

import app.net2.HttpJsonUtil;
import app.task.ThreadUtils;
import app.ui.event.EventDispatcher;
import app.util.KeyboardUtils;

import com.alibaba.fastjson.JSONException;
import app.json.JsonMap;
import app.json.JsonParser;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telnelor.mmopen.LoginMM;
import com.telnelor.mmopen.R;

import wechat.WxConfig;
import wechat.WxHttpRequest;

import analytics.Analytics;

import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MWXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Public and static so the static handler and the background task can log under the same tag.
     */
    public static String TAG = "MicroMsg.WXEntryActivity";

    /**
     * Holds the activity only weakly, so a pending message does not keep a finished activity
     * alive; activityRef.get() can return null once it is collected.
     */
    public static class AuthHandler extends Handler {
        public final WeakReference<MWXEntryActivity> activityRef;

        public AuthHandler(MWXEntryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Log.i(getTag(), "=========================::handleMessage" + what);
            switch (what) {
                // The 1 matches the last argument that onResp passes to WxHttpRequest.request; any
                // other message value is ignored.
                case 1:
                    Bundle data = msg.getData();
                    try {
                        String result = data.getString("result");
                        Log.i(getTag(), "=========================::resultText" + result);
                        JsonMap response = JsonParser.parse(result);
                        if (response == null) {
                            KeyboardUtils.showToast(activityRef.get(), R.string.mmopen_weixin_auth_error);
                            LoginMM.get().errorLoginStatus(R.string.login_server_return_error);
                            break;
                        }
                        String openId = response.getString("openid");
                        String accessToken = response.getString("access_token");
                        String refreshToken = response.getString("refresh_token");
                        String scope = response.getString("scope");
                        // Success needs both openid and access_token to be non-empty; otherwise
                        // the server's errmsg goes to the listener as LoginData(2, 2).
                        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
                            // 错误
                            String errMsg = response.getString("errmsg");
                            LoginMM.getLoginListener().onResult(new LoginData(2, 2).setMessage(errMsg));
                        } else {
                            loginWithAccessToken(activityRef.get(), accessToken, openId);
                        }
                    } catch (JSONException e) {
                        // A body that cannot be parsed shows an error toast and reports a server
                        // error; errorLoginStatus does nothing when no listener is set.
                        e.printStackTrace();
                        KeyboardUtils.showToast(activityRef.get(), R.string.mmopen_weixin_auth_error);
                        LoginMM.get().errorLoginStatus(R.string.login_server_return_error);
                    }
                    break;
            }

        }
    }


    // IWXAPI 是第三方app和微信通信的openapi接口
    public IWXAPI api;
    /**
     * Created in onCreate before handleIntent, so onResp can pass it to the token request.
     */
    public AuthHandler handler;

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, WxConfig.appId, false);
        handler = new AuthHandler(this);
        // Any exception from handling the launching intent is only logged, and the activity keeps
        // running.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "=========================::onCreate");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest one before it
        // is dispatched again.
        setIntent(intent);
        api.handleIntent(intent, this);
        Log.i(TAG, "=========================::onNewIntent");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "=========================::onPause");
    }

    /**
     * 请求回调
     */
    @Override
    public void onReq(BaseReq req) {
        Log.i(TAG, "=========================::onReq" + req.getType());
        // Only the show-message and get-message requests are handled; every request finishes the
        // activity afterwards.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                showMessageFromWx((ShowMessageFromWX.Req) req);
                break;
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                onGetMessageFromWx();
                break;
        }
        finish();
    }

    /**
     * 响应回调
     */
    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "=========================::onResp:" + resp.errCode);
        Log.i(TAG, "=========================::getType:" + resp.getType());
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            //拿到了微信返回的code,立马再去请求access_token
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            String code = authResp.code;
            // With no listener the response is dropped at once, before the state check, so no
            // token request is made.
            if (LoginMM.isListenerNull()) {
                // 登录监听器为空, 说明登录流程已经终止, 无需再请求用户信息
                finish();
                return;
            }
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                LoginMM.get().errorLoginStatus(R.string.mmopen_weixin_auth_error);
                finish();
                return;
            }
            // The state must equal the value LoginMM.login stored, and it is cleared on a match; a
            // second response carrying the same state is rejected and the activity finishes.
            if (!LoginMM.consumeAuthState(authResp.state)) {
                Log.w(TAG, "=========================::onResp state mismatch");
                finish();
                return;
            }
            // The one-time code is exchanged for a token; the response reaches AuthHandler with
            // what equal to 1.
            WxHttpRequest.request(handler, WxConfig.buildAccessTokenUrl(code), 1);
        }

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 posts event 84 and any other code posts 82; for example, errCode -2 also
            // logs the analytics event "pay_err_code_-2".
            EventDispatcher.postSend(resp.errCode == 0 ? 84 : 82);
            Analytics.logEvent("system", "pay_err_code_" + resp.errCode);
            Log.d(TAG, "onPayFinish,errCode=" + resp.errCode);
            Log.d(TAG, "onPayFinish,errCode=" + resp.transaction);
        }

        // Reached for every response type except the early returns above.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "=========================::onResume");
    }


    /**
     * Builds a text from the message description and the extension object's extInfo and filePath,
     * then finishes the activity.
     */
    public final void showMessageFromWx(ShowMessageFromWX.Req req) {
        WXMediaMessage msg = req.message;
        WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;

        StringBuffer msg1 = new StringBuffer();
        msg1.append("description: ");
        msg1.append(msg.description);
        msg1.append("\n");
        msg1.append("extInfo: ");
        msg1.append(obj.extInfo);
        msg1.append("\n");
        msg1.append("filePath: ");
        msg1.append(obj.filePath);
        finish();
    }

    public final void onGetMessageFromWx() {
    }

    /**
     * compute runs off the main thread through ThreadUtils.executeCpu; its Boolean result, or null
     * on any failure, is passed to onSuccess.
     */
    private static void loginWithAccessToken(final MWXEntryActivity activity,
                                             final String accessToken, final String openId)
    {
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<Boolean>() {
            @Override
            public Boolean compute() {
                String output = null;
                OkHttpClient client = HttpJsonUtil.client;
                String url = WxConfig.buildUserInfoUrl(accessToken, openId);
                Request request = new Request.Builder()
                        .url(url)
                        .get()
                        .build();
                try {
                    // Blocking OkHttp call, which is allowed here because compute runs as a
                    // background task.
                    Response response = client.newCall(request).execute();
                    output = response.body().string();
                    Log.i(MWXEntryActivity.getTag(), "server-response:" + output);
                    JsonMap dt1 = JsonParser.parse(output);
                    // An unparseable profile body returns null, which onSuccess treats as failure.
                    if (dt1 == null) {
                        return null;
                    }
                    String nickname = dt1.getString("nickname");
                    int sex = dt1.getInt("sex", 0);
                    String province = dt1.getString("province");
                    String unionId = dt1.getString("unionid");
                    String headImgUrl = dt1.getString("headimgurl");

                    JsonMap map = new JsonMap();
                    map.put("_sdk_nickname", nickname);;
                    map.put("_sdk_token", accessToken);
                    map.put("_sdk_openid", openId);
                    map.put("_sdk_logourl", headImgUrl);
                    // The type "2" is the same value as LoginMM.TYPE.
                    map.put("_type", String.valueOf(2));

                    return ActionHelper.submitLogin(activity, map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(Boolean aBoolean) {

                // A null result covers an exception, an unparseable body or a null from
                // submitLogin; all of these count as failure, like an explicit false.
                if (aBoolean == null || !aBoolean) {
                    KeyboardUtils.showToast(activity, R.string.mmopen_weixin_auth_error);
                    LoginMM.get().errorLoginStatus(R.string.mmopen_weixin_data_error);
                } else {
                    LoginMM.get().callbackLoginOk();
                    KeyboardUtils.showToast(activity, R.string.mmopen_weixin_auth_success);
                }
            }
        });
    }

}
