/*
 * Takes an account and a password, trims them, checks that each is non-empty and at most 30
 * characters, then sends them as an SDK login on a background task. A loggingIn flag works with
 * the login button's enabled state and text as a busy indicator. showLoading sets them before
 * validation runs. Every failure path calls hideLoading to restore them: bad input, a false login
 * result or a null one. A successful login posts event 32 and closes the screen.
 */
package com.telnelor.mcourse.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import core.account.sdk.login.SdkLoginApi;
import core.common.task.TaskRunner;

import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLoginActivity extends BaseActivity {
    public EditText accountInput;
    public EditText passwordInput;
    public TextView loginButton;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountLoginActivity.class));
    }

    /**
     * Taps are ignored while a login runs. showLoading runs before validation, so isValidInput
     * must call hideLoading when it rejects input, or the button would stay disabled.
     */
    public void onLoginClick(View view) {
        if (loggingIn) return;
        showLoading();
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (!isValidInput(account)) return;
        if (!isValidInput(password)) return;
        loginWithSdk(account, password);
    }

    /**
     * Set by showLoading and cleared by hideLoading. onLoginClick reads it to drop repeated taps.
     */
    public boolean loggingIn = false;
    public void showLoading() {
        loggingIn = true;
        loginButton.setEnabled(false);
        loginButton.setText(R.string.txt_logging_in);
    }

    public void hideLoading() {
        loggingIn = false;
        loginButton.setEnabled(true);
        loginButton.setText(R.string.txt_login);
    }

    /**
     * The account text goes out as sdk_openid and the password as sdk_token, with sdk_type 4,
     * through SdkLoginApi.login on a worker task. If the JSON cannot be built, the task returns
     * null, and onResult treats null the same as false.
     */
    public void loginWithSdk(String openId, String token) {
        TaskRunner.submit(new TaskRunner.TaskCallback<Boolean>() {
            @Override
            public Boolean doInBackground() {
                try {
                    JSONObject object = new JSONObject();
                    object.put("sdk_type", 4);
                    object.put("sdk_token", token);
                    object.put("sdk_openid", openId);
                    return SdkLoginApi.login(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onResult(@Nullable Boolean result) {
                if (result != null && result) {
                    BaseActivity.notifyEvent(32);
                    finish();
                } else {
                    showToast(R.string.txt_login_failed);
                    hideLoading();
                }
            }
        });
    }

    /**
     * An empty string shows txt_null_login_input, and a 31-character string shows
     * txt_invalid_login_input. Both reset the button through hideLoading and return false. Input
     * of 1 to 30 characters returns true with no side effects.
     */
    public final boolean isValidInput(String input) {
        int strId;
        if (TextUtils.isEmpty(input)) {
            strId = R.string.txt_null_login_input;
        } else if (input.length() > 30) {
            strId = R.string.txt_invalid_login_input;
        } else {
            return true;
        }

        showToast(strId);
        hideLoading();
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login);

        accountInput = findViewById(R.id.et_account);
        passwordInput = findViewById(R.id.et_password);
        loginButton = findViewById(R.id.login);
        loginButton.setOnClickListener(this::onLoginClick);

        setTitleText(R.string.title_acc_login);
        accountInput.requestFocus();
    }

}
