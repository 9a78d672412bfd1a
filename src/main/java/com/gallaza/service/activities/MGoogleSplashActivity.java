/*
 * Splash variant that cuts the delay to 100 ms, replaces the slogan with AppInfo.appName and
 * hides the countdown and company info. With the countdown enabled, ticking starts through the
 * main handler; otherwise the splash is only marked as jumped.
 */
package com.gallaza.service.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.context.AppInfo;
import app.core.AppManager;
import app.util.ViewUtils;

import com.gallaza.service.R;

public class MGoogleSplashActivity extends MSplashActivity {
    @Override
    public void startCountdown() {
        if (countdownEnabled) {
            // Backdating by 1 ms means the first tick already sees elapsed time of at least 1 ms.
            startTime = System.currentTimeMillis() - 1;
            AppManager.getMainHandler().post(tickRunnable);
            return;
        }
        jumped = true;
    }

    @Override
    public void onPrepareAds() {
        super.onPrepareAds();
        sloganView.setText(AppInfo.appName);
        ViewUtils.setVisible(countdownView, false);
        ViewUtils.setVisible(findViewById(R.id.m_text_company_info), false);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        splashDelayMs = 100;
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onAfterRender() {
        super.onAfterRender();
    }

    @Override
    public void showAd() {
        super.showAd();
    }
}
