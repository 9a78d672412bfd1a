/*
 * Routes agreement requests and shows a bundled HTML agreement from assets. openAgreement sends
 * types 1 and 2 to MPrivacyListActivity pages and starts this activity only for other types.
 * onCreate reads the type from the intent and picks the title, and loadContent reads the asset on
 * an IO thread and renders it as HTML when done. The type chooses both the title and the asset
 * file.
 */
package com.gallaza.service.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.FileUtils;

import com.gallaza.service.R;

import java.io.IOException;

import app.context.AppInfo;

import app.privacy.FeatureFlags;

import app.task.ThreadUtils;

public class MUserAgreementActivity extends MBaseActivity {
    public static String userPrivacyFile = "app_user_privacy.html";
    public static String userAgreementFile = "app_user_agreement.html";

    public interface FileNameProvider {
        String getFileName();
    }

    /**
     * When set, replaces userPrivacyFile, and only for type 1.
     */
    public static FileNameProvider fileNameProvider = null;

    public TextView contentView;

    public int agreementType;

    public static void openAgreement(Context context, int type) {
        if (type == 1) {
            // After privacy is agreed, type 1 opens the full privacy list; before that, only the
            // hosted policy page.
            if (FeatureFlags.isPrivacyAgreed()) {
                startActivityOf(context, MPrivacyListActivity.class);
            } else {
                MPrivacyListActivity.openPrivacyPolicy(context);
            }
        } else if (type == 2) {
            MPrivacyListActivity.openUserAgreement(context);
        } else {
            launchAgreementActivity(context, type);
        }
    }

    public static void launchAgreementActivity(Context context, int agreementType) {
        Intent intent = new Intent(context, MUserAgreementActivity.class);
        intent.putExtra("type", agreementType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Defaults to 1 when the extra is missing; must be set before loadContent, whose
        // background task reads it.
        agreementType = intent.getIntExtra("type", 1);

        setContentView(R.layout.m_activity_user_agreement);
        contentView = findViewById(R.id.htmlText);
        loadContent();
        // Type 1 gets the privacy title, type 3 its own ad title, and any other type the user
        // agreement title.
        int title = R.string.m_private_title_user_agreement;

        if (agreementType == 1) {
            title = R.string.m_private_title_user_privacy;
        } else if (agreementType == 3) {
            title = R.string.m_qq_ad_user_private_title;
        }

        setTitleRes(title);
    }

    public String resolveAgreementFile() {
        if (fileNameProvider != null) {
            return fileNameProvider.getFileName();
        } else {
            return userPrivacyFile;
        }
    }

    public void loadContent() {
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<String>() {
            @Override
            public String compute() {
                String fileName = userAgreementFile;

                // Type 3 reads qq_ad_policy.html, type 1 the provider's file or userPrivacyFile,
                // and every other type userAgreementFile.
                if (agreementType == 3) {
                    fileName = "qq_ad_policy.html";
                } else if (agreementType == 1) {
                    fileName = resolveAgreementFile();
                }

                String text = null;

                try {
                    text = FileUtils.readString(getAssets().open(fileName));
                    text = replaceAppPlaceholders(text);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return text;
            }

            @Override
            public void onSuccess(String source) {
                if (source == null)
                    return;

                // The flagged fromHtml exists from API 24; older devices use the single-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    contentView.setText(Html.fromHtml(source));
                }
            }
        });
    }

    public String replaceAppPlaceholders(String source) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }

        // Placeholders are replaced only when AppInfo.debug is true; otherwise, and for null or
        // empty input, the text comes back unchanged.
        return AppInfo.debug
                ? source.replace("$app_name", AppInfo.appName)
                .replace("$app_studio", AppInfo.studioName)
                .replace("$app_email", AppInfo.supportEmail)
                : source;
    }
}
