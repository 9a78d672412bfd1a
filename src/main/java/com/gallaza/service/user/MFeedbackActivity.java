/*
 * Feedback screen that restores the last draft from KeyValueStore, posts content and contacts on a
 * background task, and on success swaps the form for a result panel. Drafts are kept under
 * fb_e_content and fb_e_contacts. The content is stored on submit and cleared after success, and
 * the contacts are stored in onStop.
 */
package com.gallaza.service.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import app.json.JsonMap;

import app.util.ViewUtils;

import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;

import app.net.UserHttpClient;
import app.crypto.ResponseParser;
import app.ads.KeyValueStore;
import app.task.ThreadUtils;

public class MFeedbackActivity extends MBaseActivity {
	
	/**
	 * Static, so one value is shared by all instances. It is sent as _type with each request.
	 */
	public static int feedbackType = 0;
	
	public EditText contentEdit, contactsEdit;
	public RadioGroup typeGroup;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m_activity_feedback);
		setTitleRes(R.string.m_user_feedback);
		
		initViews();
	}
	
	public void initViews() {
		contentEdit = findViewById(R.id.fbk_content_edit);
		contactsEdit = findViewById(R.id.fbk_contacts_edit);
		typeGroup = findViewById(R.id.feedback_type);
		
		String content = KeyValueStore.getString4("fb_e_contacts");
		contactsEdit.setText(content);
		
		findViewById(R.id.commit).setOnClickListener(this::submitFeedback);
		
		// The stored values are read again and written into both fields after the click listener
		// is set, replacing the text set earlier.
		String contacts = KeyValueStore.getString4("fb_e_contacts");
		content = KeyValueStore.getString4("fb_e_content");
		//补充回填；
		contentEdit.setText(content);
		contactsEdit.setText(contacts);
		
		typeGroup.setOnCheckedChangeListener(typeChangeListener);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		KeyValueStore.putString2("fb_e_contacts", ViewUtils.getTextString(contactsEdit));
		KeyValueStore.putString2("fb_e_content", ViewUtils.getTextString(contentEdit));
	}
	
	public RadioGroup.OnCheckedChangeListener typeChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			checkedId = group.getCheckedRadioButtonId();
		}
	};
	
	public void submitFeedback(View view) {
		
		// Whitespace-only content is rejected before any draft is stored or a request starts.
		if(TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			showShortToast(R.string.m_fbk_content_no_empty);
			return;
		}
		final String content = ViewUtils.getTextString(contentEdit);
		final String contacts = ViewUtils.getTextString(contactsEdit);
		// The draft is stored before sending, so it survives a failed submit.
		KeyValueStore.putString2("fb_e_content", content);
		
		// onSetup is undone by onInitUi when the task result arrives, whether it succeeded or not.
		onSetup();
		ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<Boolean>() {
			
			@Override
			public Boolean compute() {
				JsonMap request = new JsonMap();
				request.put("_type", feedbackType);
				request.put("_content", content);
				request.put("_contacts", contacts);
				String url = "https://203.0.113.10:9443/app/user/feedback";
				JsonMap response = UserHttpClient.postJson(request, url);
				// The result is true only for a response that ResponseParser reports as a success.
				// onSuccess also treats a null result as failure.
				return ResponseParser.isSuccess(response);
			}
			
			@Override
			public void onSuccess(Boolean data) {
				onInitUi();
				if (data != null && data) {
					ViewUtils.setVisible(findViewById(R.id.content_panel), false);
					ViewUtils.setVisible(findViewById(R.id.result_panel), true);
					findViewById(R.id.go_back).setOnClickListener(MFeedbackActivity.this::goBack);
					// Clearing both the stored draft and the field keeps a later visit from
					// restoring text that was already sent.
					KeyValueStore.putString2("fb_e_content", null);
					
					getContentEdit(MFeedbackActivity.this).setText(null);
				} else {
					showShortToast(R.string.m_fbk_tip_commit_fail);
				}
			}
		});
	}
	
	public void goBack(View view) {
		onBackPressed();
	}
	
	public static EditText getContentEdit(MFeedbackActivity activity) {
		return activity.contentEdit;
	}
}
