/*
 * Builds the about screen: it reads the installed version name into a format string, renders the
 * agreement texts from HTML resources, and wires a manual update check. Taps on links in those
 * texts end in openAgreementPage, which maps a keyword in the URL to an agreement type and opens
 * MUserAgreementActivity. setHtmlWithLinks hands the raw HTML to ViewUtils with a keyword filter,
 * while makeLinksClickable swaps each URLSpan for an AgreementLinkSpan. onCreate must run before
 * refreshUpdateText, because that method writes to views looked up there.
 */
package com.gallaza.service.activities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.context.AppInfo;
import app.update.AppUpdateManager;
import app.util.ViewUtils;

import com.gallaza.service.R;

public class MAboutActivity extends MBaseActivity {
    public TextView userAgreementView, adAgreementView, checkUpdateView, appNameView;
    /**
     * Only read in onCreate; the constructor sets it false, so the ad agreement text stays hidden
     * unless this is changed before onCreate reaches the visibility call.
     */
    public boolean adVisible;

    public ImageView logoView;
    public AppUpdateManager updateChecker;

    public MAboutActivity() {
        adVisible = false;
        // Each activity instance gets its own update manager with toast output turned on.
        updateChecker = new AppUpdateManager().setShowToast(true);
    }

    /**
     * Static, so one value serves every instance; 0 means no override, and refreshUpdateText then
     * leaves the layout's image as it is.
     */
    public static int logoResId = 0;

    /**
     * Stands in for a URLSpan so a tap goes through openAgreementPage instead of the span's own
     * handling; the wrapped span is kept only for its URL.
     */
    public class AgreementLinkSpan extends ClickableSpan {

        public URLSpan urlSpan;

        public AgreementLinkSpan(URLSpan span) {
            urlSpan = span;
        }

        @Override
        public void onClick(View widget) {
            String url = urlSpan.getURL();
            // A span without a URL is dropped here, because openAgreementPage calls contains on
            // the string.
            if (url == null) {
                return;
            }
            openAgreementPage(MAboutActivity.this, url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * The checks run in order and the first match wins: a URL containing both "appuseragreement"
     * and "appuserprivacy" opens type 2. The initial type 1 is only kept on the privacy branch,
     * since any URL with none of the three keywords returns without opening anything.
     */
    public static void openAgreementPage(Context context, String url) {
        int type = 1;
        if (url.contains("appuseragreement")) {
            type = 2;
        } else if (url.contains("appuserprivacy")) {
            type = 1;
        } else if (url.contains("ylh_sdk_privacy_statement")) {
            type = 3;
        } else {
            return;
        }
        MUserAgreementActivity.openAgreement(context, type);
    }


    public static void setHtmlWithLinks(final Context context, TextView textView, String htmlText) {
        if (textView == null) {
            return;
        }
        // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices use the single-argument overload.
        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(htmlText));
        // The raw HTML string goes to ViewUtils together with two keywords. The third keyword that
        // openAgreementPage knows is not passed, and every reported URL still goes through
        // openAgreementPage, which ignores unknown ones.
        ViewUtils.setLinkClickListener(
                textView, htmlText, new ViewUtils.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(String url) {
                        openAgreementPage(context, url);
                    }
                }, "appuseragreement", "appuserprivacy");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.m_activity_about);
        appNameView = findViewById(R.id.m_text_app_name);
        String format = getString(R.string.m_app_version_format);
        TextView versionView = findViewById(R.id.m_text_version);
        // If the package lookup fails, the exception is only printed and the version view keeps
        // its layout text.
        try {
            PackageInfo pkgInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String versionName = String.format(format, pkgInfo.versionName);
            versionView.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setTitleRes(R.string.m_my_about);
        this.userAgreementView = findViewById(R.id.m_text_user_agreement);
        this.adAgreementView = findViewById(R.id.m_text_ad_agreement);
        String adText = this.getString(R.string.m_qq_ad_user_private);
        // The ad text is parsed without the compact flag; its spans are rebuilt at the next
        // makeLinksClickable call, which reads whatever text the view holds at that moment.
        this.adAgreementView.setText(Html.fromHtml(adText));
        String userPrivateText = this.getString(R.string.m_tag_user_private);
        setHtmlWithLinks(this, this.userAgreementView, userPrivateText);
        // Must come after setText above, because it rebuilds the spans from the view's current
        // text.
        makeLinksClickable(this.adAgreementView);
        this.checkUpdateView = findViewById(R.id.m_check_update);
        this.checkUpdateView.setOnClickListener(this::onCheckUpdateClick);
        // Debug builds hide both the update button and the company info line.
        if (AppInfo.debug) {
            ViewUtils.setVisibilityValue(checkUpdateView, View.GONE);
            View companyInfoView = findViewById(R.id.m_text_company_info);
            ViewUtils.setVisibilityValue(companyInfoView, View.GONE);
        }
        ViewUtils.setVisible(this.adAgreementView, this.adVisible);
        // The user agreement view is always hidden here, even though its links were just wired.
        ViewUtils.setVisible(this.userAgreementView, false);
        this.logoView = (ImageView) findViewById(R.id.m_img_view_logo);
        // Registers the update listener as well as applying the logo and name overrides, so the
        // button text tracks later checks.
        refreshUpdateText();
    }

    public void onCheckUpdateClick(View view) {
        updateChecker.checkUpdateWith(this, true);
    }

    public void refreshUpdateText() {
        // Replaces any earlier listener. After each check the button shows the loading label while
        // updateState reports state 1, and the normal label otherwise.
        updateChecker.setListener(new AppUpdateManager.UpdateListener() {
            @Override
            public void onUpdateDone() {
                MAboutActivity.this.checkUpdateView.setText(
                        updateChecker.updateState.matches(1) ?
                                R.string.m_tip_loading : R.string.m_check_update
                );
            }
        });
        int logoResId = MAboutActivity.logoResId;
        if (logoResId != 0) {
            logoView.setImageResource(logoResId);
        }
        // A non-empty AppInfo.appName replaces the app name shown in the layout; null or empty
        // keeps it.
        if (TextUtils.isEmpty(AppInfo.appName) == false) {
            appNameView.setText(AppInfo.appName);
        }
    }

    public void makeLinksClickable(TextView textView) {
        // The movement method is set first so that clickable spans receive touch events; it stays
        // set even when the text has no spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence sequenceText = textView.getText();
        // Text that is not Spannable is left unchanged, so only rich text is rewritten.
        if (sequenceText instanceof Spannable) {
            int end = sequenceText.length();
            Spannable spannable = (Spannable) textView.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            // The text is copied and every span is cleared, styling included; only the former link
            // ranges get a span back.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sequenceText);
            spannableStringBuilder.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                AgreementLinkSpan clickableSpan = new AgreementLinkSpan(urlSpan);
                // Start and end come from the original spannable, which stays valid because the
                // copy has the same characters in the same positions.
                spannableStringBuilder.setSpan(clickableSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableStringBuilder);
        }
    }

}
