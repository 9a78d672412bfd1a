/*
 * Feedback form that keeps a draft across visits. initViews restores the content, the contacts and
 * the type from LocalStore, and onStop writes all three back. submit rejects blank content, posts
 * a JSON body, and on success swaps the form for a result panel and clears the saved content.
 * feedbackType is shared by the radio listener, submit and onStop.
 */
package com.telnelor.mcourse.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.base.remote.account.ConcernData;
import com.base.remote.http.ApiClient;
import com.telnelor.task.AsyncTasks;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.storage.local.LocalStore;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {

    /**
     * 1 means bug and 2 means advice, the same codes that are stored under "fb_e_type"; it starts
     * at 1.
     */
    private int feedbackType = 1;
    private RadioGroup typeGroup;
    private EditText contentEdit;
    private EditText contactsEdit;

    private RadioGroup.OnCheckedChangeListener typeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int id;
        // Reads the group's checked id instead of the checkedId argument. Any id other than the
        // two buttons returns early and leaves feedbackType unchanged.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.type_bug:
                id = 1;
                break;
            case R.id.type_advice:
                id = 2;
                break;
            default:
                return;
        }
        feedbackType = id;
        }
    };

    void initViews() {
        contentEdit = (EditText) findViewById(R.id.fbk_content_edit);
        contactsEdit = (EditText) findViewById(R.id.fbk_contacts_edit);
        typeGroup = (RadioGroup) findViewById(R.id.feedback_type);
        contactsEdit.setText(LocalStore.getString("fb_e_contacts"));

        findViewById(R.id.commit).setOnClickListener(this::submit);

        String contacts = LocalStore.getString("fb_e_contacts");
        String content = LocalStore.getString("fb_e_content");
        // These values overwrite the contacts text set a few steps earlier with the same stored
        // value.
        contentEdit.setText(content);
        contactsEdit.setText(contacts);

        int typeId;
        // A missing stored type reads as 1, so the bug option is preselected on the first visit.
        switch (LocalStore.get("fb_e_type").asInt(1)) {
            case 1:
                typeId = R.id.type_bug;
                break;
            case 2:
               typeId = R.id.type_advice;
                break;
            default:
                typeId = -1;
        }
        // -1 marks a stored type other than 1 or 2, and in that case nothing is checked.
        if (typeId != -1) {
            typeGroup.check(typeId);
            feedbackType = typeId == R.id.type_advice ? 2 : 1;
        }

        // The listener is attached after the restoring check() call, so that call does not reach
        // typeListener.
        typeGroup.setOnCheckedChangeListener(typeListener);
    }

    void submit(View view) {
        // Content made only of whitespace counts as empty, and nothing is sent.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            showToast(R.string.fbk_content_no_empty);
            return;
        }

        final String content = textOf(contentEdit);
        final String contacts = textOf(contactsEdit);
        // The draft is saved before the request, so the text is kept if sending fails.
        LocalStore.putInt("fb_e_type", feedbackType);
        LocalStore.putString("fb_e_content", content);

        setLoading(true);
        AsyncTasks.executeRemote(new AsyncTasks.AsyncCallback<Boolean>() {
            @Override
            public Boolean doInBackground() {
                JSONObject feedback = new JSONObject();
                try {
                    feedback.put("type", 17);
                    feedback.put("user_id", ConcernData.AccessState.userId);
                    feedback.put("c_type", feedbackType);
                    feedback.put("content", content);
                    feedback.put("contacts", contacts);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The result is a Boolean that reaches onPostExecute; a null value is treated as
                // a failure there.
                return ApiClient.post(feedback, ApiClient.getInstance().createUrl("https://203.0.113.10:8443/MathCourse/user/"));
            }

            @Override
            public void onPostExecute(Boolean res) {
                setLoading(false);
                if (res == null) {
                    showToast(R.string.fbk_tip_commit_fail);
                } else {
                    if (res) {
                        setViewVisible(R.id.content_panel, false);
                        setViewVisible(R.id.result_panel, true);
                        findViewById(R.id.go_back).setOnClickListener(FeedbackActivity.this::goBack);

                        // The draft is cleared in the store and in the field, because onStop would
                        // otherwise write the old text back.
                        LocalStore.putString("fb_e_content", null);
                        contentEdit.setText(null);
                    } else {
                        // A false result keeps the form and the draft so that the user can retry.
                        showToast(R.string.fbk_tip_commit_fail);
                    }
                }
            }
        });
    }

    void goBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        setActionBarTitleRes(R.string.my_feedback);
        initViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving on every stop keeps unsent edits for the next visit.
        LocalStore.putString("fb_e_contacts", textOf(contactsEdit));
        LocalStore.putInt("fb_e_type", feedbackType);
        LocalStore.putString("fb_e_content", textOf(contentEdit));
    }
}
