/*
 * Lets a user send a free-text contact message about a VIP purchase, posted with the user id and
 * feedbackType on a background task. The text is kept as a draft in MapEntry under one key. It is
 * restored in initViews, saved on every onStop and before sending, and cleared once the server
 * reports success.
 */
package com.gallaza.service.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.crypto.ResponseParser;
import app.json.JsonMap;
import app.net.UserHttpClient;
import app.net.UserManager;
import app.storage.MapEntry;
import app.task.ThreadUtils;
import app.util.ViewUtils;

import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;

public class MVipContactsActivity extends MBaseActivity {

    public EditText contentEdit;
    /**
     * Static, so every instance sends the same value, which stays 0 unless it is assigned
     * elsewhere.
     */
    public static int feedbackType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_vip_buy_feedback);
        setTitleRes(R.string.m_label_vip_pay_contacts);
        initViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the current text every time the page stops, so unsent text is still there when the
        // page is opened again.
        MapEntry.put("m_fb_vip_buy_e_content", ViewUtils.getTextString(contentEdit));
    }

    public void onCommit(View view) {
        // Text that is empty or only whitespace is rejected, but the untrimmed text is what gets
        // sent.
        if(TextUtils.isEmpty(contentEdit.getText().toString().trim())){
            showShortToast(R.string.m_fbk_content_no_empty);
            return;
        }
        final String content = ViewUtils.getTextString(contentEdit);
        MapEntry.put("m_fb_vip_buy_e_content", content);
        onSetup();
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<Boolean>() {
            @Override
            public Boolean compute() {
                JsonMap params = new JsonMap();
                params.put("_type", feedbackType);
                params.put("_content", content);
                params.put("_contacts", UserManager.user.userId);
                JsonMap resultJson = UserHttpClient.postJson(params, "https://203.0.113.1:9443/app/user/feedback");
                return ResponseParser.isSuccess(resultJson);
            }

            @Override
            public void onSuccess(Boolean success) {
                if(success==null){
                    return;
                }
                onInitUi();
                if (!success) {
                    showShortToast(R.string.m_fbk_tip_commit_fail);
                    return;
                }
                // On success the form is replaced by the result panel. The draft is cleared both
                // in storage and in the editor, so the next onStop saves an empty draft instead of
                // the text that was just sent.
                ViewUtils.setVisible(findViewById(R.id.content_panel), false);
                ViewUtils.setVisible(findViewById(R.id.result_panel), true);
                findViewById(R.id.go_back).setOnClickListener(MVipContactsActivity.this::onBackClick);
                MapEntry.put("m_fb_vip_buy_e_content", null);
                contentEdit.setText(null);
            }
        });
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void initViews() {
        contentEdit = findViewById(R.id.fbk_content_edit);
        findViewById(R.id.commit).setOnClickListener(this::onCommit);
        String content = MapEntry.getString("m_fb_vip_buy_e_content");
        contentEdit.setText(content);
    }
}
