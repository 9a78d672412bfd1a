/*
 * Base class for login screens that holds the privacy-agreement state and gates login actions on
 * it. Subclasses call initPrivacyCheck after setting their layout, then call checkPrivacyAgreed
 * before each login; an unticked box shakes and a toast is shown. The screen also finishes when
 * event 32 arrives while a user is logged in.
 */
package com.gallaza.service.activities;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.UserManager;
import app.util.ViewUtils;

import com.gallaza.service.R;

public class NoUserLoginActivity extends MBaseActivity {

    /**
     * Starts false on every new instance, and nothing here saves it across recreation, so the user
     * must tick the box again.
     */
    public boolean privacyChecked = false;

    public static void showPrivacyTip(MBaseActivity context, View view) {
        if (view != null) {
            // Moves the view 8 px sideways and back; CycleInterpolator(4) repeats the motion four
            // times within 300 ms, which gives a shake.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X.getName(), 0f, 8.0f);
            animator.setDuration(300);
            CycleInterpolator interpolator = new CycleInterpolator(4);
            animator.setInterpolator(interpolator);
            animator.start();
        }
        // The toast is shown even when the view is null.
        context.showShortToast(R.string.m_tip_user_check_privacy);
    }

    private void togglePrivacyCheck(ImageView view, View v) {
        privacyChecked = !privacyChecked;
        view.setSelected(privacyChecked);
    }


    @Override
    public void onEvent(int eventCode, Object data) {
        super.onEvent(eventCode, data);
        if (eventCode == 32) {
            if (UserManager.user.isLoggedIn()) {
                finish();
            }
        }
    }

    public boolean checkPrivacyAgreed() {
        if (privacyChecked) {
            return true;
        }
        // Passing the checkbox lets showPrivacyTip shake it; if the layout lacks the checkbox,
        // only the toast appears.
        NoUserLoginActivity.showPrivacyTip(this, findViewById(R.id.m_user_privacy_check));
        return false;
    }

    public void agreePrivacy() {
        privacyChecked = true;
        // Hides the whole panel, so the user cannot untick the agreement afterwards.
        ViewUtils.setVisible(findViewById(R.id.m_user_privacy_check_panel), false);
    }

    public void initPrivacyCheck() {
        ImageView privacyCheck = findViewById(R.id.m_user_privacy_check);
        // Layouts without the checkbox skip the listener, and privacyChecked then stays false
        // unless agreePrivacy is called.
        if (privacyCheck != null) {
            privacyCheck.setSelected(privacyChecked);
            privacyCheck.setOnClickListener(v -> togglePrivacyCheck(privacyCheck, v));
        }
        TextView userAgreement = findViewById(R.id.m_text_user_agreement);
        String text = getString(R.string.m_login_tag_user_private);
        MAboutActivity.setHtmlWithLinks(this, userAgreement, text);
    }
}
