/*
 * Runs the splash screen's privacy consent panel. show reveals the container, routes links in the
 * consent text to openDocument, binds the agreement checkbox, and wires the agree and reject
 * buttons. The agreed flag, flipped by the checkbox, gates the agree button: until it is set,
 * agreeing only shows a tip at the checkbox; once set, the activity's onPermissionGranted runs.
 * Rejecting exits the app. show must run first, since it sets container.
 */
package app.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.context.AppInfo;
import app.util.ViewUtils;

import com.gallaza.service.R;
import com.gallaza.service.activities.MAboutActivity;
import com.gallaza.service.activities.MSplashActivity;
import com.gallaza.service.activities.MUserAgreementActivity;
import com.gallaza.service.activities.NoUserLoginActivity;
import com.gallaza.widget.RoundTextView;

public class PrivacyPresenter {
    public MSplashActivity activity;
    public View container;
    public TextView contentView;
    public boolean agreed = false;
    /**
     * 6dp in pixels, shared by both buttons.
     */
    public float cornerRadius;

    public PrivacyPresenter(MSplashActivity activity) {
        this.activity = activity;
        cornerRadius = ViewUtils.dpToPx(6);
    }

    /**
     * The checkbox's selected state mirrors agreed, so its image follows each toggle.
     */
    private void toggleAgreed(ImageView imageView, View view) {
        this.agreed = !agreed;
        imageView.setSelected(agreed);
    }

    /**
     * Link keys map to document ids, 2 for the user agreement and 1 for the privacy policy. Debug
     * builds launch the agreement activity; other builds call openAgreement. Unknown keys are
     * ignored.
     */
    private void openDocument(String url) {
        if ("appuseragreement".equals(url)) {
            // show user agreement
            if (AppInfo.debug) {
                MUserAgreementActivity.launchAgreementActivity(activity, 2);
            } else {
                MUserAgreementActivity.openAgreement(activity, 2);
            }
        } else if ("appuserprivacy".equals(url)) {
            if (AppInfo.debug) {
                MUserAgreementActivity.launchAgreementActivity(activity, 1);
            } else {
                MUserAgreementActivity.openAgreement(activity, 1);
            }
        }
    }

    private void onAgreeClicked(View agreeBtn) {
        if (!agreed) {
            // Points the tip at the checkbox so the user sees what to tick.
            NoUserLoginActivity.showPrivacyTip(activity, container.findViewById(R.id.m_user_privacy_check));
            return;
        }
        activity.onPermissionGranted();
    }

    private void onRejectClicked(View view) {
        activity.exitApp();
    }

    public void bindCheckbox() {
        // The checkbox is searched for only inside the container; if it is absent, only the
        // agreement text below is set.
        ImageView checkBox = container.findViewById(R.id.m_user_privacy_check);
        if (checkBox != null) {
            checkBox.setSelected(agreed);
            checkBox.setOnClickListener(v -> toggleAgreed(checkBox, v));
        }
        // This text is looked up in the whole activity, not just the container.
        TextView getUserAgreement = activity.findViewById(R.id.m_text_user_agreement);
        MAboutActivity.setHtmlWithLinks(activity, getUserAgreement, activity.getString(R.string.m_login_tag_user_private));
    }

    public void show() {
        container = activity.findViewById(R.id.m_id_privacy_container);
        ViewUtils.setVisible(container, true);

        contentView = container.findViewById(R.id.m_id_m_private_content);
        String text = activity.getString(R.string.m_private_dialog_content);
        ViewUtils.setLinkClickListener(contentView, text, url -> openDocument(url));

        bindCheckbox();

        RoundTextView agreeBtn = container.findViewById(R.id.m_btn_agree);
        // Both buttons get the same rounded corners.
        agreeBtn.setRoundXY(cornerRadius);
        agreeBtn.setOnClickListener(v -> onAgreeClicked(v));

        RoundTextView rejectBtn = container.findViewById(R.id.m_btn_reject);
        rejectBtn.setRoundXY(cornerRadius);
        rejectBtn.setOnClickListener(view -> onRejectClicked(view));
    }
}
