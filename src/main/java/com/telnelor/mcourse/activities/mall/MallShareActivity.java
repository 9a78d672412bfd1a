/*
 * Lets the user edit a piece of share text, then copy it to the clipboard or send it through
 * ShareHelper. startShare passes the text as the "share_text" extra, and onCreate fills the edit
 * field with it and wires the copy and share buttons. Both buttons read the field's current
 * contents, so any edits are what get copied or shared.
 */
package com.telnelor.mcourse.activities.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.util.AppUtils;

import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.BaseActivity;
import com.telnelor.mcourse.main.MainApp;

import share.ShareHelper;

public class MallShareActivity extends BaseActivity {
    public static void startShare(Context context, String share) {
        Intent intent = new Intent(context, MallShareActivity.class);
        intent.putExtra("share_text", share);
        context.startActivity(intent);
    }

    /**
     * Loads a string resource through MainApp on the first call and caches it in the static title
     * field for later calls.
     */
    public static String getDefaultTitle() {
        if (title == null) {
            title = MainApp.getApp().getResources().getString(R.string.mall_share_default_title);
        }
        return title;
    }

    public static String title;

    public void onCopyClick(View autoView) {
        // The toast is shown before the copy happens, and the clip label comes from a separate
        // string resource.
        showToast(R.string.mall_share_copied);
        String text = shareEditText.getText().toString();
        Log.d("MallShareActivity", "copy:" + text);
        String title = getString(R.string.mall_share_clip_label);
        AppUtils.copyText(title, text);
    }

    public void onShareClick(View view) {
        ShareHelper.sendText(this, shareEditText.getText().toString());
    }

    public EditText shareEditText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_share);
        View autoView = findViewById(R.id.share_panel);
        shareEditText = (EditText) autoView.findViewById(R.id.share_text);
        autoView.findViewById(R.id.share_copy).setOnClickListener(this::onCopyClick);
        findViewById(R.id.share_send).setOnClickListener(this::onShareClick);
        String text = getIntent().getStringExtra("share_text");
        shareEditText.setText(text);
        setActionBarTitleRes(R.string.mall_share_title);
    }
}
