package com.gallaza.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.context.AppInfo;
import app.net.User;
import app.net.UserManager;
import app.storage.DatabaseHelper;
import app.ui.event.EventDispatcher;

import com.gallaza.service.R;
import com.gallaza.service.activities.MUserLogin2Activity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.telnelor.mcourse.wxapi.WXEntryActivity;
import com.telnelor.mcourse.wxapi.WXPayEntryActivity;
import com.telnelor.mmopen.LoginMM;

import login.LoginData;
import login.LoginSessionStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** VIP plans and pay (never paid here), sharing, and WeChat's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class PayShareWechatTest {

    @Before
    public void setUp() {
        DatabaseHelper.instance = null;
        AppInfo.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        UserManager.user = new User();
    }

    static void signedIn() {
        UserManager.user.openId = "ann@mail.example";
        UserManager.user.userToken = "t";
    }

    @Test
    public void vipPlansShowAndPayEndsUnpaidWithVipStillLocked() {
        signedIn();
        MVIPActivity vip = Robolectric.buildActivity(MVIPActivity.class).setup().get();
        assertEquals(2, vip.adapter.getItemCount());
        assertTrue(((TextView) vip.findViewById(R.id.label_buy_title)).getText().toString().contains("60"));

        vip.findViewById(R.id.submit_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The plan's order reached the screen (81); WeChat isn't installed, so pay fails (82).
        assertNotNull(vip.payData);
        assertEquals(6000, vip.payData._trade_fee);
        assertEquals(vip.getString(R.string.m_pay_order_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.isVip());
    }

    @Test
    public void wechatPayResultsComeBackAsEvents() {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        final int[] last = {0};
        app.ui.event.LifecycleListener l = (what, o) -> last[0] = what;
        EventDispatcher.addListener(l);
        try {
            PayResp cancelled = new PayResp();
            cancelled.errCode = -2;
            entry.onResp(cancelled);
            assertEquals(82, last[0]);
            assertTrue(entry.isFinishing());
        } finally {
            EventDispatcher.removeListener(l);
        }
    }

    @Test
    public void shareAppLinkSendsTheSystemShareIntent() {
        MUserLogin2Activity screen = Robolectric.buildActivity(MUserLogin2Activity.class).setup().get();
        screen.shareAppLink();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(screen.getPackageName()));
    }

    @Test
    public void shareToWechatReportsWechatNotInstalled() {
        MUserLogin2Activity screen = Robolectric.buildActivity(MUserLogin2Activity.class).setup().get();
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        share.ShareHelper.shareToWechat(screen, R.string.app_name, bmp, bmp, null);
        assertEquals(screen.getString(com.telnelor.mmopen.R.string.mmopen_weixin_noinstalled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatLoginWithoutWechatSaysSo() {
        MUserLogin2Activity screen = Robolectric.buildActivity(MUserLogin2Activity.class).setup().get();
        LoginSessionStore.startLogin(screen, LoginMM.TYPE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(com.telnelor.mmopen.R.string.mmopen_weixin_noinstalled), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void aWechatAuthResponseGoesThroughItsHandler() {
        MUserLogin2Activity screen = Robolectric.buildActivity(MUserLogin2Activity.class).setup().get();
        LoginSessionStore.startLogin(screen, LoginMM.TYPE);
        final LoginData[] got = new LoginData[1];
        LoginMM.get().onLoginStatusUpdate(screen, d -> got[0] = d);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c";
        resp.state = "not-the-one-sent";
        entry.onResp(resp);
        // A state that LoginMM didn't send is refused: no token request, the activity closes.
        assertTrue(entry.isFinishing());
        assertEquals(null, got[0]);

        // The token reply reaches the handler; one without openid/access_token fails the login.
        android.os.Message msg = entry.handler.obtainMessage(1);
        android.os.Bundle data = new android.os.Bundle();
        data.putString("result", "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
        msg.setData(data);
        entry.handler.handleMessage(msg);
        assertEquals(2, got[0].status);
        assertEquals("invalid code", got[0].statusMsg);
        // An empty reply fails the login as well.
        got[0] = null;
        data.putString("result", "");
        entry.handler.handleMessage(msg);
        assertEquals(2, got[0].status);
    }
}
