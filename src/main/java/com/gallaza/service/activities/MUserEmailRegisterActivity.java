/*
 * Drives an email sign-up or password reset in two stages on one screen. In stage 0 only the
 * account field shows and the submit button requests a verification code; once the server accepts,
 * codeStage becomes 1, the password and code panel appears and a 30-second resend countdown
 * starts. In stage 1 the same button validates password and code and posts them, and a valid user
 * in the reply is saved before the activity finishes. activityType, 10 for register and 12 for
 * reset, is sent with each request and chooses the final endpoint, titles and messages.
 */
package com.gallaza.service.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.json.JsonException;
import app.json.JsonMap;

import app.util.KeyboardUtils;
import app.util.ViewUtils;

import app.core.AppManager;

import app.task.ThreadUtils;

import app.crypto.ResponseParser;

import app.net.UserHttpClient;

import com.telnelor.mcourse.activities.CLBaseActivity;
import com.gallaza.service.R;
import com.gallaza.service.jsondata.AccountUserInfo;

public class MUserEmailRegisterActivity extends NoUserLoginActivity {
    public EditText accountInput;
    public EditText passwordInput;
    public EditText codeInput;
    public TextView resendButton;
    public TextView submitButton;
    public View verifyPanel;

    /**
     * Set by showSubmitting and cleared by resetSubmitButton; blocks a second submission while one
     * is in flight.
     */
    public boolean submitting = false;
    /**
     * 0 until a code has been sent successfully, then 1; it decides the button label and whether
     * the code panel is visible.
     */
    public int codeStage = 0;
    public int activityType = 10;

    public static void startRegister(Activity activity) {
        launch(activity, 10);
    }

    public static void launch(Activity activity, int activityType) {
        Intent intent = new Intent(activity, MUserEmailRegisterActivity.class);
        intent.putExtra("activity_type", activityType);
        activity.startActivity(intent);
    }

    private void onResendClicked(View view) {
        // Disabled before sending so a second tap is ignored; it is enabled again if the email is
        // rejected or the request fails, and by the resend countdown after a successful send.
        if (!resendButton.isEnabled()) {
            return;
        }

        resendButton.setEnabled(false);
        validateAndSendCode(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_user_email_register);

        Intent intent = getIntent();
        activityType = intent.getIntExtra("activity_type", 10);
        accountInput = findViewById(R.id.m_value_account_name);
        verifyPanel = findViewById(R.id.m_panel_verify_code);
        passwordInput = verifyPanel.findViewById(R.id.m_value_pwd);
        codeInput = verifyPanel.findViewById(R.id.m_value_verify_code);
        resendButton = verifyPanel.findViewById(R.id.m_resend_code);

        resendButton.setEnabled(false);
        resendButton.setText(R.string.m_resend);
        resendButton.setOnClickListener(this::onResendClicked);

        submitButton = findViewById(R.id.modify);
        submitButton.setOnClickListener(this::onSubmitClicked);

        accountInput.requestFocus();
        updateVerifyPanel();

        // 12: 重置密码
        if (activityType == 12) {
            setTitleRes(R.string.m_title_passwd_reset);
            // The reset flow calls agreePrivacy instead of initPrivacyCheck.
            agreePrivacy();
        } else {
            setTitleRes(R.string.m_action_bar_title_register);
            initPrivacyCheck();
        }

    }

    @Override
    public void onDestroy() {
        // Removes the pending tick so resendTicker does not keep reposting itself or touch the
        // button after the activity is gone.
        AppManager.getMainHandler().removeCallbacks(resendTicker);
        super.onDestroy();
    }

    /**
     * Returns true when the caller should stop: either the email was invalid and a message was
     * shown, or a code request was started. With force false and codeStage already 1 it returns
     * false, so onSubmitClicked goes on to the registration step; force true re-requests for any
     * valid email.
     */
    public final boolean validateAndSendCode(boolean force) {
        String account = accountInput.getText().toString().trim();

        if (!KeyboardUtils.isValidEmail(account)) {
            showShortToast(R.string.m_tip_email_verify_error);

            if (force) {
                resendButton.setEnabled(true);
            }

            return true;
        }

        if (!force) {
            if (codeStage != 0) {
                return false;
            }
        }

        requestVerifyCode(account);

        return true;
    }

    public String getSubmitLabel() {
        // Stage 0 shows get-verify-code; stage 1 shows reset for type 12 and register for any
        // other type.
        return getString(codeStage != 0 ?
                activityType == 12 ? R.string.m_title_passwd_reset : R.string.m_title_register
                : R.string.m_title_get_verify_code);
    }

    public void onSubmitClicked(View view) {
        if (submitting) {
            return;
        }

        if (!checkPrivacyAgreed()) {
            return;
        }

        // In stage 0 this sends the code request and stops here; only stage 1 with a valid email
        // continues.
        if (validateAndSendCode(false)) {
            return;
        }

        String password = passwordInput.getText().toString().trim();

        if (!KeyboardUtils.isValidPassword(password)) {
            showShortToast(R.string.m_tip_passwd_verify_error);

            return;
        }

        String verifyCode = codeInput.getText().toString().trim();

        if (!validateCodeInput(verifyCode)) {
            return;
        }

        // Marks the submission in flight only after every local check passed, so a rejected input
        // leaves the button usable.
        showSubmitting();

        String account = accountInput.getText().toString().trim();
        submitRegistration(account, verifyCode, password);
    }

    public void showSubmitting() {
        submitting = true;
        submitButton.setEnabled(false);
        submitButton.setText(R.string.m_modify_loading);
    }

    public void resetSubmitButton() {
        submitting = false;
        submitButton.setEnabled(true);
        submitButton.setText(getSubmitLabel());
    }

    public Runnable resendTicker = new Runnable() {
        @Override
        public void run() {
            AppManager.getMainHandler().removeCallbacks(resendTicker);

            long now = System.currentTimeMillis();
            long retryDelayMs = 30000L;
            long intervalMs = 200L;
            // Counts from lastSendTime, so the label stays correct even if ticks run late.
            long remainingMs = retryDelayMs - (now - lastSendTime);

            if (remainingMs <= 0L) {
                resendButton.setEnabled(true);
                resendButton.setText(R.string.m_resend);
            } else {
                // Rounds up so the label never reads 0s: 29,800 ms left shows 29 + 1 = 30s, and
                // 400 ms left shows 1s.
                long secs = remainingMs / 1000L + 1L;
                resendButton.setText(secs + "s");
                AppManager.getMainHandler().postDelayed(resendTicker, intervalMs);
            }
        }
    };

    public long lastSendTime = -1;

    public void updateVerifyPanel() {
        submitButton.setText(getSubmitLabel());

        if (codeStage == 0) {
            ViewUtils.setVisibilityValue(verifyPanel, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(verifyPanel, View.VISIBLE);
        }
    }

    public void startResendCountdown() {
        // Set before the first tick, which computes the remaining time from it.
        lastSendTime = System.currentTimeMillis();
        resendButton.setEnabled(false);
        AppManager.getMainHandler().post(resendTicker);
    }

    public void requestVerifyCode(String emailPhone) {
        showView(R.id.m_loading_mask);

        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<JsonMap>() {
            @Override
            public JsonMap compute() {
                try {
                    JsonMap jsonMap = new JsonMap();
                    jsonMap.put("_type", activityType);
                    jsonMap.put("_phone_email", emailPhone);

                    return UserHttpClient.postJson(jsonMap, "https://203.0.113.10:9443/app/user/getverifycode");
                } catch (JsonException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void onSuccess(JsonMap source) {
                hideView(R.id.m_loading_mask);
                // The button is reset before the result is checked, then updateVerifyPanel
                // relabels it if the stage changed.
                resetSubmitButton();
                // Enabled here; a successful send disables it again through the countdown.
                resendButton.setEnabled(true);

                // If handleResponse deals with the reply itself, nothing more is done here.
                if (MBaseActivity.handleResponse(MUserEmailRegisterActivity.this, source)) {
                    return;
                }

                if (ResponseParser.isSuccess(source)) {
                    CLBaseActivity.sendEvent(32);
                    showShortToast(R.string.m_tip_register_email_get_verify_code_success);
                    // Entering stage 1 is what lets the next submit skip the code request.
                    codeStage = 1;
                    updateVerifyPanel();
                    startResendCountdown();
                } else {
                    showShortToast(R.string.m_tip_register_get_verify_code);
                }
            }
        });
    }

    public final boolean validateCodeInput(String code) {
        if (TextUtils.isEmpty(code)) {
            showShortToast(R.string.m_tip_input_value_empty);
            // Restores the button label; the submitting flag is not yet set at this point.
            resetSubmitButton();

            return false;
        }

        // Codes longer than 20 characters are rejected before any request is sent.
        if (code.length() > 20) {
            showShortToast(R.string.m_tip_input_value_length_20);
            resetSubmitButton();

            return false;
        }

        return true;
    }

    /**
     * Called with the account, verification code and password in that order, so the account is
     * sent as _sdk_openid and the password as _sdk_token.
     */
    public void submitRegistration(String sdkOpenId, String passCode, String sdkToken) {
        showView(R.id.m_loading_mask);

        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<JsonMap>() {
            @Override
            public JsonMap compute() {
                try {
                    JsonMap jsonMap = new JsonMap();
                    jsonMap.put("_send_code", passCode);
                    jsonMap.put("_sdk_openid", sdkOpenId);
                    jsonMap.put("_sdk_token", sdkToken);
                    jsonMap.put("_type", activityType);

                    // Type 12 posts to the password-reset endpoint, every other type to email
                    // registration.
                    String apiUrl = activityType == 12 ? "https://203.0.113.10:9443/app/user/forgetpasswd" :
                            "https://203.0.113.10:9443/app/user/registerbyemail";

                    return UserHttpClient.postJson(jsonMap, apiUrl);
                } catch (JsonException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void onSuccess(JsonMap source) {
                hideView(R.id.m_loading_mask);
                resetSubmitButton();

                if (MBaseActivity.handleResponse(MUserEmailRegisterActivity.this, source)) {
                    return;
                }

                boolean valid = false;

                if (ResponseParser.isSuccess(source)) {
                    AccountUserInfo userInfo = ResponseParser.getDataAs(source, AccountUserInfo.class);

                    // Success needs both a success status and a user that passes isValidUser; any
                    // other reply shows the register-failure message, for resets too.
                    if (AccountUserInfo.isValidUser(userInfo)) {
                        valid = true;

                        KeyboardUtils.clearInput(codeInput);
                        KeyboardUtils.clearInput(accountInput);
                        KeyboardUtils.clearInput(passwordInput);

                        if (activityType == 10) {
                            showShortToast(R.string.m_register_success);
                        } else if (activityType == 12) {
                            showShortToast(R.string.m_reset_passwd_success);
                        }

                        // Inputs are cleared and the user saved before finish closes the screen.
                        saveUserInfoOf(userInfo);

                        finish();
                    }
                }

                if (!valid) {
                    showShortToast(R.string.m_register_fail);
                }
            }
        });
    }
}
