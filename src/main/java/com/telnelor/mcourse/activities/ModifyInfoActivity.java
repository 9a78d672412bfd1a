/*
 * Screen for editing one profile field, chosen by an int passed in the id extra. Only type 1, the
 * nick name, is handled; any other type just closes on submit. onCreate fills the label and input
 * from the logged-in user's state. Submit locks the button, checks the trimmed input and sends it
 * through submitNickname. The server reply either saves the new name, posts event 32 and closes
 * the screen, or unlocks the button for another try.
 */
package com.telnelor.mcourse.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.appsdk.core.api.ApiResponses;
import com.appsdk.core.account.ConcernApi;
import com.appsdk.core.account.ConcernData;
import com.telnelor.task.AsyncTasks;
import com.telnelor.mcourse.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyInfoActivity extends BaseActivity {
    /**
     * Read from the id extra; 1 means nick name.
     */
    int editType;
    /**
     * Holds the stored nick name after onCreate and the trimmed input after submit; submitNickname
     * sends this field.
     */
    String value;
    String label;
    TextView labelView;
    EditText valueInput;
    TextView submitButton;

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, ModifyInfoActivity.class);
        intent.putExtra("id", type);
        activity.startActivity(intent);
    }

    /**
     * Blocks repeated taps while a submit is in progress.
     */
    private boolean submitting = false;

    void lockSubmit() {
        submitting = true;
        submitButton.setEnabled(false);
        submitButton.setText(R.string.modify_loading);
    }

    void onSubmitClick(View view) {
        // Taps are ignored until unlockSubmit runs after a validation or server failure.
        if (submitting) {
            return;
        }
        lockSubmit();
        // Type 1 edits the nick name
        if (editType == 1) {
            // Example: spaces around the input are removed before the checks; a 21-character name
            // is rejected and a 20-character one is accepted.
            value = valueInput.getText().toString().trim();
            int tipId = 0;
            if (TextUtils.isEmpty(value)) {
                tipId = R.string.tip_nick_name_empty;
            } else if (value.length() > 20) {
                tipId = R.string.tip_nick_name_length;
            } else {
                // An unchanged name closes the screen without a request; the lock stays on because
                // the activity is finishing.
                if (value.equals(ConcernData.state.nickname)) {
                    finish();
                    return;
                } else {
                    // The button stays locked until the server reply reaches handleResult.
                    submitNickname();
                    return;
                }

            }
            showToast(tipId);
            unlockSubmit();
        } else {
            finish();
        }
    }

    void unlockSubmit() {
        submitting = false;
        submitButton.setEnabled(true);
        submitButton.setText(R.string.modify);
    }

    void submitNickname() {
        AsyncTasks.runWithCallback(new AsyncTasks.AsyncCallback() {
            // Runs inside doInBackground and returns whatever ConcernApi.wrap gives for the
            // nickname request; onPostExecute then casts that result to JSONObject.
            public JSONObject buildRequest(){
                if (editType != 1) {
                    return null;
                }
                JSONObject mJSONObject = new JSONObject();
                try {
                    mJSONObject.put("sdk_nickname", value);
                    mJSONObject.put("type", 52);
                    mJSONObject.put("c_type", 1);
                } catch (JSONException e) {
                    // A failed put leaves that key out, but the request is still wrapped and
                    // returned.
                    e.printStackTrace();
                }
                return  ConcernApi.wrap(mJSONObject);
            }
            @Override
            public void onPostExecute(Object result) {
               handleResult((JSONObject) result);
            }

            public void handleResult(JSONObject jsonObject) {
                if (editType == 1) {
                    if (ApiResponses.isSuccess(jsonObject)) {
                        String sdk_nickname = jsonObject.optString("sdk_nickname");
                        // The new name is saved only if the user is still logged in and the reply
                        // carries a non-empty name; the screen closes either way.
                        if (ConcernData.state.isLoggedIn() && !TextUtils.isEmpty(sdk_nickname)) {
                            ConcernData.state.withNickname(sdk_nickname).save();
                            showToast(R.string.tip_nick_name_modify_success);
                        }
                        // Event 32 reaches other screens' onEvent; MyVipActivity, for one, rebinds
                        // its rows on it.
                        BaseActivity.postEventCode(32);
                        finish();
                    } else {
                        showToast(R.string.tip_nick_name_modify_fail);
                        // Re-enables the button so the user can try again.
                        unlockSubmit();
                    }
                }
            }

            @Override
            public Object doInBackground() {
                return buildRequest();
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);

        Intent intent = getIntent();
        editType = intent.getIntExtra("id", 0);
        labelView = findViewById(R.id.label);
        valueInput = findViewById(R.id.value);
        submitButton = findViewById(R.id.modify);
        submitButton.setOnClickListener(this::onSubmitClick);
        if (editType == 1) {
            // Without a logged-in user there is no nick name to edit, so the screen closes before
            // the views are filled.
            if (!ConcernData.state.isLoggedIn()) {
                finish();
                return;
            }
            label = getString(R.string.label_nick_name);
            value = ConcernData.state.nickname;
            setActionBarTitleRes(R.string.label_nick_name_modify);
        }

        labelView.setText(label);
        valueInput.setText(value);
        valueInput.requestFocus();
    }

}
