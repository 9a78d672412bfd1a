/*
 * Screen for editing one profile value, chosen by the int extra "id". Only type 1, the nickname,
 * is handled. onCreate fills the label and field from UserManager, onModifyClick validates the
 * input, and submitNickname posts it on a background task and saves the returned account.
 * isSubmitting, set by setLoading and cleared by resetButton, keeps a second tap from starting
 * another request.
 */
package com.gallaza.service.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.json.JsonMap;

import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.jsondata.AccountUserInfo;

import app.net.User;
import app.net.UserHttpClient;
import app.net.UserManager;
import app.crypto.ResponseParser;
import app.task.ThreadUtils;

public class MModifyInfoActivity extends MBaseActivity {
	
	/**
	 * Callers pass the modify type as id. Any value other than 1 shows an unlabeled form that
	 * finishes when the button is tapped.
	 */
	public static void start(Activity context, int id) {
		Intent intent = new Intent(context, MModifyInfoActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}
	
	public int modifyType;
	
	public TextView labelView;
	public TextView modifyButton;
	public EditText valueEdit;
	public String labelText, inputValue;
	public boolean isSubmitting = false;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m_activity_modify_info);
		
		modifyType = getIntent().getIntExtra("id", 0);
		
		labelView = findViewById(R.id.label);
		valueEdit = findViewById(R.id.value);
		modifyButton = findViewById(R.id.modify);
		modifyButton.setOnClickListener(this::onModifyClick);
		
		if (modifyType == 1) {
			// A logged-out user cannot edit the nickname, so the screen closes at once.
			if (!UserManager.user.isLoggedIn()) {
				finish();
				return;
			}
			labelText = getString(R.string.m_label_nick_name);
			inputValue = UserManager.user.getNickName();
			
			setTitleRes(R.string.m_label_nick_name_modify);
		}
		
		labelView.setText(labelText);
		valueEdit.setText(inputValue);
		valueEdit.requestFocus();
	}
	
	public void setLoading() {
		isSubmitting = true;
		modifyButton.setEnabled(false);
		modifyButton.setText(R.string.m_modify_loading);
	}
	
	public void resetButton() {
		isSubmitting = false;
		modifyButton.setEnabled(true);
		modifyButton.setText(R.string.m_modify);
	}
	
	public void onModifyClick(View view) {
		// Taps are ignored while logged out or while a request is running.
		if (!UserManager.isLoggedIn()) return;
		if (isSubmitting) return;
		setLoading();
		
		if (modifyType == 1) {
			inputValue = valueEdit.getText().toString().trim();
			
			if(TextUtils.isEmpty(inputValue)) {
				showShortToast(R.string.m_tip_nick_name_empty);
				resetButton();
				return;
			}
			// Length is checked after trimming. For example, a 21-character name is rejected and a
			// 20-character name is accepted.
			if (inputValue.length() > 20) {
				showShortToast(R.string.m_tip_nick_name_length);
				resetButton();
				return;
			}
			
			// An unchanged name closes the screen without sending a request.
			if (inputValue.equals(UserManager.user.getNickName())) {
				finish();
				return;
			}
			
			submitNickname();
		} else {
			finish();
		}
	}
	
	/**
	 * Expects modifyType 1. For any other type, compute returns null and onSuccess does nothing.
	 */
	public void submitNickname() {
		ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<JsonMap>() {
			@Override
			public JsonMap compute() {
				String url;
				if (modifyType == 1) {
				
					User user = UserManager.user;
					
					JsonMap param = new JsonMap();
					param.put("_sdk_openid", user.openId);
					param.put("_sdk_token", user.token);
					param.put("_sdk_nickname", inputValue);
					
					url = "https://203.0.113.10:9443/app/user/modify/nickname";
					return UserHttpClient.postJson(param, url);
				}
				return null;
			}
			
			@Override
			public void onSuccess(JsonMap response) {
				if (modifyType == 1) {
					// The button is re-enabled before the response is judged, so after a failure
					// the form is ready for another try.
					resetButton();
					// A false result from handleResponseOf is the only path to success. The data
					// must then parse into a valid AccountUserInfo with an open id and token
					// before it is saved and the screen closes. Every other outcome shows the
					// failure toast.
					if (!handleResponseOf(response)) {
						AccountUserInfo info = ResponseParser.getDataAs(response, AccountUserInfo.class);
						
						if (AccountUserInfo.isValidUser(info)) {
							saveUserInfoOf(info);
							showShortToast(R.string.m_tip_nick_name_modify_success);
							finish();
							return;
						}
					}
					showShortToast(R.string.m_tip_nick_name_modify_fail);
				}
			}
		});
	}
	
}
