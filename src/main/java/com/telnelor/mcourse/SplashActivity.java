/*
 * Splash screen that sets its logo and slogan, reloads the game list on creation, and opens
 * MainActivity when the base class decides to leave. When the base class asks for an ad, it shows
 * one through AdDisplay with a 1200 ms wait and a hidden countdown. mAdLoadCallback then adjusts
 * the wait by ad type.
 */
package com.telnelor.mcourse;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ads.AdDisplay;

import app.context.SplashAdCallback;
import app.games.GameSelectorFragment;
import app.log.Logger2;
import app.util.ViewUtils;

import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.activities.MSplashActivity;

public class SplashActivity extends MSplashActivity {
    @Override
    public void onPrepareAds() {
        super.onPrepareAds();
        logoView.setImageResource(R.drawable.app_logo);
        sloganView.setText(R.string.slogan);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameSelectorFragment.reloadGames();
    }

    @Override
    public void jumpToMain() {
        // MainActivity is started before the base jumpToMain runs, and
        // overridePendingTransition(0,0) suppresses the switch animation.
        MBaseActivity.startActivityOf(this, MainActivity.class);
        overridePendingTransition(0,0);
        super.jumpToMain();
    }

    @Override
	public void showAd() {
		super.showAd();
		AdDisplay.showAd(this, splashContainer, mAdLoadCallback);
		splashDelayMs = 1200L;
		ViewUtils.setVisible(countdownView, false);
	}

    public SplashAdCallback mAdLoadCallback = new SplashAdCallback() {

        @Override
        public void onEvent(int adType) {
            Logger2.logDebug("mAdStatusCallback-onAdLoaded:" + adType);
            if (jumped) {
                return;
            }

            // Type 0 shows the countdown, sets a 5100 ms wait measured from now and restarts the
            // countdown. Types 1 and 2 only set a 1200 ms wait. Any other type leaves the wait
            // unchanged, and nothing changes once the countdown has ended.
            switch (adType) {
                case 0:
					ViewUtils.setVisible(countdownView, true);
					splashDelayMs = 5100L;
					startTime = System.currentTimeMillis();
                    startCountdown();
                    break;

                case 1:
                case 2:
                    splashDelayMs = 1200L;
                    break;

                default:
                    break;
            }
        }
    };
}
