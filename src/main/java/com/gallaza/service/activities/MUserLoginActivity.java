/*
 * Runs the account and password login form, plus the same social login icons and tip links as the
 * chooser screen. Pressing the login button checks the loading flag and the privacy box, validates
 * both trimmed fields, switches the button into a disabled loading state and calls performLogin.
 * performLogin posts the credentials on a background CPU thread and handles the reply in
 * onSuccess. On a valid user the info is saved and the activity finishes; a restart with a
 * logged-in user also finishes it.
 */
package com.gallaza.service.activities;

import login.LoginSessionStore;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.json.JsonMap;
import app.context.AppInfo;
import app.crypto.ResponseParser;
import app.net.UserHttpClient;
import app.net.UserManager;
import app.task.ThreadUtils;
import app.util.ViewUtils;

import com.gallaza.service.R;
import com.gallaza.service.jsondata.AccountUserInfo;

import flags.FeatureFlags;

public class MUserLoginActivity extends NoUserLoginActivity {

    public EditText accountNameInput;
    public EditText passwordInput;
    public ImageView wechatIcon;
    public ImageView weiboIcon;
    public ImageView qqIcon;
    public TextView modifyButton;
    /**
     * Set to true by showLoadingState and to false by hideLoadingState. onLoginClicked ignores
     * taps while it is true, so only one login request runs from this form at a time.
     */
    public boolean loading = false;
    public TextView lostPasswdTip;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_user_login);
        accountNameInput = findViewById(R.id.m_value_account_name);
        passwordInput = findViewById(R.id.m_value_pwd);
        wechatIcon = findViewById(R.id.m_btn_wechat);
        wechatIcon.setOnClickListener(this::onWechatClicked);
        weiboIcon = findViewById(R.id.m_btn_weibo);
        weiboIcon.setOnClickListener(this::onWeiboClicked);
        qqIcon = findViewById(R.id.m_btn_qq);
        qqIcon.setOnClickListener(this::onQqClicked);
        // The QQ icon is hidden when the flag is off, but its click listener stays attached.
        if (!FeatureFlags.enabled) {
            ViewUtils.setVisible(qqIcon, false);
        }
        initLostPasswdTip();
        modifyButton = findViewById(R.id.m_modify);
        // The m_modify view acts as the submit button; its enabled state and text are rewritten by
        // the loading helpers.
        modifyButton.setOnClickListener(this::onLoginClicked);
        accountNameInput.requestFocus();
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

    public void clickLostPasswd() {
        Log.d("UserLoginActivity", "====clickLostPasswd========");
        MUserEmailRegisterActivity.launch(this, 12);
    }

    public void loginByQq(View view) {
        if (!checkPrivacyAgreed()) {
            return;
        }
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
        if (!checkPrivacyAgreed()) {
            return;
        }
        LoginSessionStore.startLogin(this, 3);
    }

    public void initLostPasswdTip() {
        lostPasswdTip = findViewById(R.id.m_lost_passwd_or_register);
        String tip = getString(AppInfo.adsEnabled ? R.string.m_label_tip_lost_passwd_or_register : R.string.m_label_tip_lost_passwd);
        ViewUtils.setLinkClickListener(lostPasswdTip, tip, this::handleTipClick, "lostpasswd", "register");
    }

    private void handleTipClick(String link) {
        if (link == null) {
            return;
        }
        if (link.contains("lostpasswd")) {
            clickLostPasswd();
        } else if (link.contains("register")) {
            clickUserRegister();
        }
    }

    /**
     * openId and token receive the trimmed account name and password from onLoginClicked and are
     * sent under the _sdk_openid and _sdk_token keys.
     */
    public void performLogin(String openId, String token) {
            // The loading mask is shown before the task is queued and hidden again in onSuccess.
            showView(R.id.m_loading_mask);
            ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<JsonMap>() {
                @Override
                public JsonMap compute() {
                    try {
                        JsonMap input = new JsonMap();
                        input.put("_sdk_openid", openId);
                        input.put("_sdk_token", token);
                        String requestUrl = "https://203.0.113.10:9443/app/user/login";
                        return UserHttpClient.postJson(input, requestUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                @Override
                public void onSuccess(JsonMap data) {
                    // The mask and the button state are reset before the reply is examined, so the
                    // form becomes usable again whatever the outcome.
                    hideView(R.id.m_loading_mask);
                    hideLoadingState();
                    // When handleResponseOf returns true, this method does nothing more with the
                    // reply.
                    if (!handleResponseOf(data)) {
                        AccountUserInfo userInfo = ResponseParser.getDataAs(data, AccountUserInfo.class);
                        // Only a user that passes AccountUserInfo.isValidUser is saved; after
                        // saving, a success toast is shown and the form closes.
                        if (AccountUserInfo.isValidUser(userInfo)) {
                            saveUserInfoOf(userInfo);
                            showShortToast(R.string.m_login_success);
                            finish();
                        } else {
                            int code = ResponseParser.getErrorCode(data);
                            // The error code from the reply picks the message: 402 shows the
                            // user-not-found text, and every other code shows m_register_fail.
                            if (code == 402) {
                                showShortToast(R.string.m_login_fail_no_found_user_info);
                            } else {
                                showShortToast(R.string.m_register_fail);
                            }
                        }
                    }
                }
            });
    }

    public void showLoadingState() {
        loading = true;
        modifyButton.setEnabled(false);
        modifyButton.setText(R.string.m_modify_loading);
    }

    public void onLoginClicked(View view) {
        // The guards run in this order: a pending request, then the privacy box, then empty
        // fields. Only after all of them pass does the button switch to loading.
        if (loading) {
            return;
        }
        if (!checkPrivacyAgreed()){
            return;
        }
        String name = accountNameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Both fields share the same empty-value toast, and text made only of spaces counts as
        // empty because of the trim above.
        if (TextUtils.isEmpty(name)) {
            showShortToast(R.string.m_tip_input_value_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showShortToast(R.string.m_tip_input_value_empty);
            return;
        }
        // showLoadingState must run before performLogin, so a quick second tap is rejected by the
        // loading check.
        showLoadingState();
        performLogin(name, password);
    }

    public void hideLoadingState() {
        loading = false;
        modifyButton.setEnabled(true);
        modifyButton.setText(R.string.m_title_login);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Closes the form when the user has become logged in elsewhere while this screen was
        // stopped.
        if (UserManager.user.isLoggedIn()) {
            finish();
        }
    }
}
