/*
 * WeChat implementation of ELogin. onLogin stores the caller's listener, checks that the app is
 * installed and calls login, which sends a SendAuth request with a fresh random state. The
 * callback activity reaches the last constructed instance through static methods to read the
 * listener, check the state and report the result. onLoginOut clears the listener, so any later
 * callback is dropped.
 */
package com.telnelor.mmopen;

import login.LoginListener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import app.context.AppInfo;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telnelor.login.ELogin;

import wechat.WxConfig;

import java.security.SecureRandom;

public class LoginMM implements ELogin
{

    public static final int TYPE = 2;
    /**
     * Replaced by every constructor call, so the static helpers always act on the most recently
     * created instance.
     */
    private static LoginMM sInstance;

    private IWXAPI api;
    public LoginListener listener;
    /**
     * One-shot value: set by login and cleared by consumeAuthState when it matches.
     */
    private String authState;

    public LoginMM()
    {
        sInstance = this;

        api = WXAPIFactory.createWXAPI(AppInfo.getApplication(), WxConfig.appId, false);
        api.registerApp(WxConfig.appId);
    }

    public void regToWx(Application context)
    {
        api = WXAPIFactory.createWXAPI(context, WxConfig.appId, false);
    }

    public static LoginMM get()
    {
        return sInstance;
    }

    public static LoginListener getLoginListener()
    {
        if (sInstance == null)
        {
            return null;
        }
        return sInstance.listener;
    }

    /**
     * True when there is no instance or no listener; the callback activity then ignores the auth
     * response.
     */
    public static boolean isListenerNull()
    {
        return sInstance == null || sInstance.listener == null;
    }

    public static boolean consumeAuthState(String state)
    {
        // Returns false if any of the three is null; on a match the stored state is cleared, so a
        // second call with the same value also returns false.
        if (sInstance == null || sInstance.authState == null || state == null)
        {
            return false;
        }
        if (!sInstance.authState.equals(state))
        {
            return false;
        }
        sInstance.authState = null;
        return true;
    }

    private static String newAuthState()
    {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes)
        {
            // Each of the 16 bytes becomes two lowercase hex digits, giving 32 characters; masking
            // with 0xff turns byte -1 into "ff" instead of a sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Both report methods do nothing without a listener, so results after logout are lost.
     */
    public void callbackLoginOk()
    {
        if (listener == null)
        {
            return;
        }
        listener.onResult(WxConfig.successData());
    }

    public void errorLoginStatus(int msgId)
    {
        if (listener == null)
        {
            return;
        }
        listener.onResult(WxConfig.errorData(msgId));
    }

    public void login()
    {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is stored before sendReq so that a response arriving quickly can still be
        // checked.
        authState = newAuthState();
        req.state = authState;

        api.sendReq(req);
        Log.i("LoginMM", "=========================::login");
    }

    public void demo()
    {
    }

    @Override
    public boolean isInstalled(Context context)
    {
        return api.isWXAppInstalled();
    }

    @Override
    public void onInit(Activity activity)
    {

    }

    @Override
    public void onLogin(Activity activity, LoginListener listener1)
    {
        // The listener is set before the install check so that the not-installed error reaches it.
        listener = listener1;

        if (!api.isWXAppInstalled())
        {
            errorLoginStatus(R.string.mmopen_weixin_noinstalled);
            return;
        }

        login();
    }

    @Override
    public void onLoginOut(Activity activity)
    {
        listener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {

    }

    @Override
    public void onLoginStatusUpdate(Activity activity, LoginListener listener1)
    {
        listener = listener1;
    }

}
