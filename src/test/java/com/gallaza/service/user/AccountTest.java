package com.gallaza.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.context.AppInfo;
import app.json.JsonMap;
import app.net.User;
import app.net.UserHttpClient;
import app.net.UserManager;
import app.storage.DatabaseHelper;

import com.gallaza.service.R;
import com.gallaza.service.activities.MUserEmailRegisterActivity;
import com.gallaza.service.activities.MUserLogin2Activity;
import com.gallaza.service.activities.MUserLoginActivity;
import com.gallaza.service.activities.MWebviewURLActivity;
import com.telnelor.server.StandInServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in by email against the stand-in server, the profile, logout, nickname and the login gate. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static final String EMAIL = "ann@mail.example", PASSWORD = "secret1";
    @Rule
    public StandInServerRule backEnd = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.instance = null;
        AppInfo.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        UserManager.user = new User();
    }

    /** Registers EMAIL on the stand-in server through the app's own client, as the sign-up screen does. */
    void register() {
        JsonMap q = new JsonMap();
        q.put("_type", 10);
        q.put("_phone_email", EMAIL);
        UserHttpClient.postJson(q, "https://203.0.113.10:9443/app/user/getverifycode");
        q = new JsonMap();
        q.put("_send_code", backEnd.server.accounts.sentCode(EMAIL));
        q.put("_sdk_openid", EMAIL);
        q.put("_sdk_token", PASSWORD);
        q.put("_type", 10);
        assertTrue(UserHttpClient.isResultOk(UserHttpClient.postJson(q, "https://203.0.113.10:9443/app/user/registerbyemail")));
    }

    MUserLoginActivity submitLogin(String password) {
        MUserLoginActivity login = Robolectric.buildActivity(MUserLoginActivity.class).setup().get();
        login.findViewById(R.id.m_user_privacy_check).performClick();
        ((EditText) login.findViewById(R.id.m_value_account_name)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.m_value_pwd)).setText(password);
        login.findViewById(R.id.m_modify).performClick();
        backEnd.await(() -> !login.loading);
        return login;
    }

    static String rowText(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    void login() {
        register();
        assertTrue(submitLogin(PASSWORD).isFinishing());
    }

    @Test
    public void emailLoginThenTheProfileShowsTheUser() {
        register();
        MUserLoginActivity login = submitLogin(PASSWORD);
        assertTrue(login.isFinishing());
        assertTrue(UserManager.isLoggedIn());
        assertEquals(EMAIL, UserManager.user.openId);

        MUserInfoActivity info = Robolectric.buildActivity(MUserInfoActivity.class).setup().get();
        RecyclerView list = info.findViewById(R.id.recycle_view);
        boolean shown = false;
        for (int i = 0; i < info.items.size(); i++) {
            shown |= rowText(list, i).contains(EMAIL);
        }
        assertTrue("the profile names the registered email", shown);
    }

    @Test
    public void wrongPasswordKeepsTheUserOutAndTheFormOpen() {
        register();
        MUserLoginActivity login = submitLogin("wrong");
        assertFalse(login.isFinishing());
        assertFalse(UserManager.isLoggedIn());
        assertEquals(login.getString(R.string.m_title_login), ((TextView) login.findViewById(R.id.m_modify)).getText().toString());
    }

    @Test
    public void theSavedSessionIsRestoredAndLogoutClearsIt() {
        login();
        int userId = UserManager.user.userId;
        User restored = new User();
        UserManager.user = restored;
        restored.load();
        assertTrue(restored.isLoggedIn());
        assertEquals(userId, restored.userId);

        // the profile's logout row asks in a DialogHelper confirm dialog, whose OK logs out
        MUserInfoActivity info = Robolectric.buildActivity(MUserInfoActivity.class).setup().get();
        RecyclerView list = info.findViewById(R.id.recycle_view);
        for (int i = 0; i < info.items.size(); i++) {
            if (info.items.get(i).type == 1) {
                rowText(list, i);
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        info.getWindow().getDecorView().findViewsWithText(ok, info.getString(R.string.m_title_ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(restored.isLoggedIn());
        assertNull(AppInfo.store.get("login_user_info", null));
    }

    @Test
    public void nicknameChangeIsSavedOnTheServerAndShown() {
        login();
        MModifyInfoActivity modify = Robolectric.buildActivity(MModifyInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MModifyInfoActivity.class).putExtra("id", 1)).setup().get();
        ((EditText) modify.findViewById(R.id.value)).setText("Ann");
        modify.findViewById(R.id.modify).performClick();
        backEnd.await(modify::isFinishing);
        assertEquals("Ann", UserManager.user.getNickName());
        assertEquals("Ann", backEnd.server.accounts.users.get(0).nickName);
        assertEquals(modify.getString(R.string.m_tip_nick_name_modify_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoginRequiredClickOpensTheLoginScreen() {
        MVIPActivity vip = Robolectric.buildActivity(MVIPActivity.class).setup().get();
        vip.findViewById(R.id.submit_buy).performClick();
        // requireLogin asks first; confirming opens the sign-in chooser.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(vip).getNextStartedActivity());
        View ok = findText(vip.getWindow().getDecorView(), vip.getString(R.string.m_title_ok));
        assertNotNull(ok);
        System.gc(); // a collection runs while the dialog is up, as it will on a phone
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(vip).getNextStartedActivity();
        assertEquals(MUserLogin2Activity.class.getName(), started.getComponent().getClassName());
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A finger down and up on the word in the text view, where the text lays it out. Robolectric's
     * text layout puts a touch past the first letters at the line's end: the word is its last link.
     */
    public static void tapWord(TextView v, String word) {
        int at = v.getText().toString().indexOf(word);
        Layout l = v.getLayout();
        int line = l.getLineForOffset(at);
        float x = v.getTotalPaddingLeft() + l.getPrimaryHorizontal(at) + 1;
        float y = v.getTotalPaddingTop() + (l.getLineTop(line) + l.getLineBottom(line)) / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theLoginTipsLinksOpenTheRegisterScreenAndThePrivacyPolicy() {
        AppInfo.adsEnabled = true; // the builds that show the register link
        try {
            MUserLoginActivity login = Robolectric.buildActivity(MUserLoginActivity.class).setup().get();
            tapWord(login.findViewById(R.id.m_lost_passwd_or_register), "register");
            assertEquals(MUserEmailRegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            tapWord(login.findViewById(R.id.m_text_user_agreement), "user privacy");
            assertEquals(MWebviewURLActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AppInfo.adsEnabled = false;
        }
    }

    @Test
    public void resendStaysAvailableAfterARejectedEmail() {
        MUserEmailRegisterActivity screen = Robolectric.buildActivity(MUserEmailRegisterActivity.class).setup().get();
        screen.resendButton.setEnabled(true); // as when the resend countdown has run out
        ((TextView) screen.findViewById(R.id.m_value_account_name)).setText("not-an-email");
        screen.resendButton.performClick();
        assertTrue(screen.resendButton.isEnabled());
    }
}
