/*
 * Shows the social login choice screen: four rounded buttons, each routed through a private click
 * handler to a public login method. The WeChat, Weibo and QQ paths first require the privacy box
 * from NoUserLoginActivity to be ticked, then pass a fixed type number to
 * LoginSessionStore.startLogin. The account button opens MUserLoginActivity instead. A tip text
 * with lostpasswd and register links leads to the email screens, and the activity closes itself on
 * restart once UserManager reports a logged-in user.
 */
package com.gallaza.service.activities;

import login.LoginSessionStore;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.context.AppInfo;
import app.net.UserManager;
import app.util.ViewUtils;

import com.gallaza.service.R;
import com.gallaza.widget.RoundTextView;

import flags.FeatureFlags;

public class MUserLogin2Activity extends NoUserLoginActivity {

    public RoundTextView wechatButton;
    public RoundTextView weiboButton;
    public RoundTextView qqButton;
    public RoundTextView accountButton;

    public TextView lostPasswdTip;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_user_login2);
        wechatButton = findViewById(R.id.m_btn_wechat);
        wechatButton.setOnClickListener(this::onWechatClicked);
        weiboButton = findViewById(R.id.m_btn_weibo);
        weiboButton.setOnClickListener(this::onWeiboClicked);
        qqButton = findViewById(R.id.m_btn_qq);
        qqButton.setOnClickListener(this::onQqClicked);
        accountButton = findViewById(R.id.m_btn_account);
        accountButton.setOnClickListener(this::onAccountClicked);

        // When FeatureFlags.enabled is false the QQ button is only hidden; its listener and
        // drawable are still set below, so visibility is the only gate.
        if (!FeatureFlags.enabled) {
            ViewUtils.setVisible(qqButton, false);
        }

        ViewUtils.setLeftDrawable(wechatButton, R.drawable.mg_svg_ic_wechat, 40);
        ViewUtils.setLeftDrawable(weiboButton, R.drawable.mg_svg_ic_weibo, 40);
        ViewUtils.setLeftDrawable(qqButton, R.drawable.mg_svg_ic_qq, 40);
        ViewUtils.setLeftDrawable(accountButton, R.drawable.mg_svg_ic_account, 40);

        // One corner radius of 6dp is converted to whole pixels once and shared by all four
        // buttons, so they stay identical on every screen density.
        int cornerRadius = ViewUtils.dpToPxInt(6.0F);
        wechatButton.setRoundXY(cornerRadius);
        weiboButton.setRoundXY(cornerRadius);
        qqButton.setRoundXY(cornerRadius);
        accountButton.setRoundXY(cornerRadius);

        // Both init helpers look up views with findViewById, so they must run after setContentView
        // above.
        initLostPasswdTip();
        setTitleRes(R.string.m_action_bar_title_login);
        initPrivacyCheck();
    }

    private void onWechatClicked(View view) {
        loginByWechat(view);
    }

    private void onWeiboClicked(View view) {
        loginByWeibo(view);
    }

    private void onQqClicked(View view) {
        loginByQq(view);
    }

    private void onAccountClicked(View view) {
        openAccountLogin(view);
    }

    public void openAccountLogin(View view) {
        MBaseActivity.startActivityOf(this, MUserLoginActivity.class);
    }

    public void clickLostPasswd() {
        Log.d("UserLoginActivity", "====clickLostPasswd========");
        // The argument 12 is passed through unchanged; registration goes through startRegister
        // instead of launch.
        MUserEmailRegisterActivity.launch(this, 12);
    }

    public void loginByQq(View view) {
        if (!checkPrivacyAgreed()) {
            return;
        }
        // Returns early without starting a login when the box is unticked, because
        // checkPrivacyAgreed has already shaken the box and shown the toast. In this class 1 is
        // sent for QQ, 2 for WeChat and 3 for Weibo.
        LoginSessionStore.startLogin(this, 1);
    }

    public void clickUserRegister() {
        Log.d("UserLoginActivity", "====clickUserRegister========");
        MUserEmailRegisterActivity.startRegister(this);
    }

    public void loginByWechat(View view) {
        if (!checkPrivacyAgreed()) {
            return;
        }
        LoginSessionStore.startLogin(this, 2);
    }

    public void loginByWeibo(View view) {
        if (!checkPrivacyAgreed()){
            return;
        }
        LoginSessionStore.startLogin(this, 3);
    }

    public void initLostPasswdTip() {
        lostPasswdTip = findViewById(R.id.m_lost_passwd_or_register);
        // With AppInfo.adsEnabled the tip text includes the register link; otherwise only the
        // lost-password text is shown, so the register tag may never be clicked.
        String tip = getString(AppInfo.adsEnabled ? R.string.m_label_tip_lost_passwd_or_register : R.string.m_label_tip_lost_passwd);
        ViewUtils.setLinkClickListener(lostPasswdTip, tip, this::handleTipClick, "lostpasswd", "register");
    }

    private void handleTipClick(String link) {
        if (link == null) {
            return;
        }
        // lostpasswd is tested first and contains is used rather than equals, so a link string
        // holding that word goes to password recovery even if it also holds register.
        if (link.contains("lostpasswd")) {
            clickLostPasswd();
        } else if (link.contains("register")) {
            clickUserRegister();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // On return from another screen, such as the account form finishing after a successful
        // login, the login state is checked again and this chooser closes too.
        if (UserManager.user.isLoggedIn()) {
            finish();
        }
    }
}
