/*
 * Shows the privacy policy or user agreement text from the app's assets, read in the background
 * and rendered as HTML. The type extra chooses both the document and the title: 1 is privacy, any
 * other value the agreement.
 */
package com.telnelor.mcourse.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telnelor.emptylib.AdBuildConfig;
import com.telnelor.task.AsyncTasks;
import com.telnelor.util.TextReader;
import com.telnelor.mcourse.R;

import java.io.IOException;

public class UserAgreementActivity extends BaseActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    TextView textView;
    int agreementType;

    void loadAgreement() {
        AsyncTasks.execute(new AsyncTasks.AsyncCallback<String>() {

            String readAgreement() {
                // Type 1 picks the privacy file and any other value the agreement; when
                // AdBuildConfig.isGoogle is set, the HTML pair is used instead.
                String fileName = agreementType == 1 ? "appuserprivacy.txt" : "appuseragreement.txt";
                if (AdBuildConfig.isGoogle) {
                    fileName = agreementType == 1 ? "google_privacy_policy.html" : "google_terms_conditions.html";
                }
                try {
                    return TextReader.readText(getAssets().open(fileName));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public String doInBackground() {
                return readAgreement();
            }

            @Override
            public void onResult(String result) {
                // API 24 and later take a mode flag; FROM_HTML_MODE_COMPACT separates block
                // elements with single line breaks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.setText(Html.fromHtml(result, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    textView.setText(Html.fromHtml(result));
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type defaults to 1, the privacy document.
        agreementType = getIntent().getIntExtra("type", 1);
        setContentView(R.layout.activity_user_agreement);
        textView = (TextView) findViewById(R.id.htmlText);
        // Started only after the text view is found, since onResult writes into it.
        loadAgreement();
        setActionBarTitleRes(agreementType == 1 ? R.string.private_title_userprivacy : R.string.private_title_useragreement);
    }
}
