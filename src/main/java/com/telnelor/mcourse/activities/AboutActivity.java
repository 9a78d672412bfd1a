/*
 * Shows the app version, a rich-text user agreement line and a check-update button. onCreate fills
 * in the version through a format string and parses the HTML resource. It then swaps that text's
 * URL spans for UrlClickSpan, so taps open UserAgreementActivity inside the app instead of
 * following a link. updateChecker is created in the last step, so onCheckUpdateClick and
 * onUpdateState depend on onCreate having finished. onUpdateState resets the button text whatever
 * state it receives.
 */
package com.telnelor.mcourse.activities;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telnelor.emptylib.AdBuildConfig;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.core.UpdateHelper;
import com.telnelor.update.UpdateChecker;
import com.telnelor.utils.ViewUtils;

public class AboutActivity extends BaseActivity {


    @Override
    public void onUpdateState(int state) {
        super.onUpdateState(state);
        updateChecker.showStatus(R.string.check_update);
    }

    private class UrlClickSpan extends ClickableSpan {
        URLSpan span;
        public UrlClickSpan(URLSpan span) {
            this.span = span;
        }
        @Override
        public void onClick(View widget) {
            // The link target is matched by substring. Agreement links open mode 2, privacy links
            // open mode 1, and any other URL does nothing.
            if(span.getURL().contains("appuseragreement")) {
                UserAgreementActivity.start(AboutActivity.this, 2);
            }else if(span.getURL().contains("appuserprivacy")) {
                UserAgreementActivity.start(AboutActivity.this, 1);
            }
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // Turns off the underline after the base class applies the link colour.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    TextView userAgreementView;
    UpdateChecker updateChecker;

    UpdateHelper updateHelper;
    void onCheckUpdateClick(View v) {
        // Ignored while UpdateChecker reports that a check cannot start.
        if(!updateChecker.canCheck()) {
            return;
        }

        // Created on the first click and reused for later clicks.
        if(updateHelper == null) {
            updateHelper = new UpdateHelper(this);
        }
        updateHelper.start();
    }

    void linkifyUserAgreement(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        // Text without spans is left as it is and gets no click handling.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The builder copies the text together with its spans. Clearing them removes the
            // original URLSpans, so only the click spans added below remain, at ranges read from
            // the original text.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                UrlClickSpan myURLSpan = new UrlClickSpan(url);
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(style);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        String fmt = getString(R.string.app_version_format);

        try {
            // If the package info is missing, the trace is printed and the version view keeps its
            // layout text.
            String str = String.format(fmt, getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            TextView v = findViewById(R.id.version);
            v.setText(str);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        setActionBarTitleRes(R.string.my_about);
        userAgreementView = findViewById(R.id.user_agreement);

        String text = getString(R.string.tag_user_private);
        // API 24 and later use the overload that takes a flag; older levels use the one-argument
        // form.
        if(Build.VERSION.SDK_INT >= 24) {
            userAgreementView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            userAgreementView.setText(Html.fromHtml(text));
        }
        linkifyUserAgreement(userAgreementView);
        TextView checkUpdateBtn = findViewById(R.id.check_update);
        checkUpdateBtn.setOnClickListener(this::onCheckUpdateClick);
        // With the flag set, both the update button and the company info are hidden, yet
        // updateChecker is still created for the hidden button.
        if(AdBuildConfig.hideCompanyInfo) {
            ViewUtils.setVisibility(checkUpdateBtn, View.GONE);
            ViewUtils.setVisibility(findViewById(R.id.company_info), View.GONE);
        }

        updateChecker = new UpdateChecker(checkUpdateBtn);
    }
}
