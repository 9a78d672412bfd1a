/*
 * Runs the splash screen: a countdown that finishes the activity once it has run out and the
 * startup loading or privacy step is done. Two flags carry the handshake, jumped when the
 * countdown ends and jumpPending when loading ends, and whichever side finishes second calls
 * jumpToMain. The countdown ticks through tickRunnable on the main handler and reads splashDelayMs
 * on every tick, so the VIP, channel and privacy branches can shorten it after it starts. Static
 * fields let a later launch within the interval skip straight to finishing.
 */
package com.gallaza.service.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.KeyboardUtils;
import app.util.ViewUtils;

import com.telnelor.engine.render.RenderEngineView;
import com.gallaza.service.R;

import app.splash.PrivacyPresenter;

import app.render.SceneView;

import app.layout.SizeHelper;

import app.core.AppManager;

import app.net.User;

import app.privacy.FeatureFlags;

import config.PushConfig;

public class MSplashActivity extends MBaseActivity {
    public static long lastSplashTime = -1;
    /**
     * Two hours in milliseconds: 2 * 3600 * 1000 = 7,200,000.
     */
    public static long splashIntervalMs = 2 * 3600L * 1000;

    public long splashDelayMs = 5100;

    public ImageView logoView;
    public TextView sloganView;
    public TextView countdownView;
    public long startTime;
    public FrameLayout splashContainer;

    public RenderEngineView renderView;
    public SceneView renderNode;

    public long minDelayMs = 1200;
    public long tickIntervalMs = 200;

    public static boolean splashShown = false;

    // 是否允许倒计时
    public boolean countdownEnabled = true;

    // 是否执行开屏加载流程
    public boolean loadAdAllowed = true;

    // 加载流程已完成，倒计时结束后可直接跳转
    public boolean jumpPending = false;

    // 倒计时已结束
    public boolean jumped = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_splash);

        long now = System.currentTimeMillis();

        // Only skips after a splash has already reached jumpToMain; Math.abs also counts a clock
        // moved back by under two hours as recent.
        if (splashShown && lastSplashTime != -1 && Math.abs(now - lastSplashTime) < splashIntervalMs) {
            jumpToMain();

            return;
        }

        shortenDelayIfNeeded();

        lastSplashTime = now;

        logoView = findViewById(R.id.m_img_view_logo);
        sloganView = findViewById(R.id.m_text_slogan);
        countdownView = findViewById(R.id.m_flag_time);
        splashContainer=findViewById(R.id.splash_container);

        countdownView.setOnClickListener(this::onSkipClicked);
        // Must be set before startCountdown, whose first tick formats the remaining seconds with
        // it.
        jumpFormat = getString(R.string.m_format_jump_to_main);

        showSlogan();

        onPrepareAds();

        runPrivacyStep();

        startCountdown();

        prepareAdOrSkip();

        renderView = findViewById(R.id.m_render_engine_view);
        renderNode = renderView.getRenderNodeService();
        renderNode.setSizeListener((view, width, height) -> onRenderReady(view.getLayoutParams()));

        onAfterRender();

        renderNode.requestLayout();
    }


    private void onSkipClicked(View view) {
        // Ends the countdown at once, but the screen only closes if loading is already done.
        endCountdown();
    }

    public void onPrepareAds() {

    }

    public void onRenderReady(SizeHelper sizeHelper) {
    }

    public void onAfterRender() {
    }

    public void shortenDelayIfNeeded() {
        if (User.getInstance().isVipLoggedIn()) {
            splashDelayMs = 1200;
        }
    }

    public void prepareAdOrSkip() {
        if (!FeatureFlags.isPrivacyAgreed()) {
            return;
        }

        if (User.getInstance().isVipLoggedIn()) {
            return;
        }

        // On the channel checked here with push disabled, no ad is shown and the countdown is cut
        // to minDelayMs, 1200 ms.
        if (AppManager.isHuaweiChannel() && !PushConfig.enabled) {
            splashDelayMs = minDelayMs;
        } else {
            showAd();
        }
    }

    public void startCountdown() {
        if (!countdownEnabled) {
            jumped = true;
            ViewUtils.setVisible(countdownView, false);

            return;
        }

        ViewUtils.setVisible(countdownView, true);

        startTime = System.currentTimeMillis() - 1;
        AppManager.getMainHandler().post(tickRunnable);
    }


    public void showAd() {

    }

    public void runPrivacyStep() {
        // Both early returns mark loading as done; only when privacy is not yet agreed does the
        // screen wait for the privacy step before leaving.
        if (!loadAdAllowed) {
            jumpPending = true;

            return;
        }

        if (FeatureFlags.isPrivacyAgreed()) {
            jumpPending = true;

            return;
        }

        splashDelayMs = minDelayMs;

        if (AppManager.isQqChannel()) {
            privacyPresenter = new PrivacyPresenter(this);
            privacyPresenter.show();
        } else {
            FeatureFlags.requestPermissions(this, new FeatureFlags.PermissionCallback() {
                @Override
                public boolean shouldShowRationale() {
                    return false;
                }

                @Override
                public void onResult(boolean allGranted, String deniedExample) {
                    if (allGranted) {
                        onPermissionGranted();
                    } else {
                        // Refusing the permissions ends the app rather than continuing without
                        // them.
                        exitApp();
                    }
                }

                @Override
                public boolean onRetry() {
                    return false;
                }
            });
        }
    }

    public void exitApp() {
        finish();
        System.exit(-1);
    }


    public void showSlogan() {
        String appName = KeyboardUtils.getAppName(this);

        if (TextUtils.isEmpty(appName)) {
            appName = "FYI";
        }

        String format = getString(R.string.m_format_app_slogan);
        sloganView.setText(String.format(format, appName));
    }

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other queued tick first so only one tick chain runs even if the runnable
            // was posted twice.
            AppManager.getMainHandler().removeCallbacks(tickRunnable);

            updateCountdown();
        }
    };

    public String jumpFormat;

    public void updateCountdown() {
        long now = System.currentTimeMillis();
        long deltaMs = now - startTime;

        // Reaching the delay hides the countdown and sets jumped; without jumpPending the screen
        // stays until onPermissionGranted.
        if (deltaMs >= splashDelayMs) {
            ViewUtils.setVisible(countdownView, false);

            jumped = true;

            if (jumpPending) {
                jumpToMain();
            }
        } else {
            long duration = splashDelayMs - deltaMs;
            // Whole seconds, rounded down: with a 5100 ms delay and 200 ms elapsed, 4900 / 1000
            // shows 4.
            duration /= 1000;
            String text = String.format(jumpFormat, String.valueOf(duration));
            countdownView.setText(text);
            AppManager.getMainHandler().postDelayed(tickRunnable, tickIntervalMs);
        }
    }

    public void jumpIfFinished() {
        if (jumped) {
            jumpToMain();
        }
    }

    public void jumpToMain() {
        jumped = true;

        splashShown = true;
        // Stops further ticks so updateCountdown cannot call jumpToMain again after finish.
        AppManager.getMainHandler().removeCallbacks(tickRunnable);
        finish();
    }

    public void endCountdown() {
        // A start time of 0 makes the elapsed time the whole current epoch time, which always
        // exceeds splashDelayMs, so the update takes the finished branch.
        startTime = 0;
        AppManager.getMainHandler().removeCallbacks(tickRunnable);
        updateCountdown();
    }

    public void onPermissionGranted() {
        FeatureFlags.setPrivacyAgreed(true);
        jumpPending = true;
        // Modules are initialized only after the privacy step succeeds; the jump then happens now
        // if the countdown has already ended, or later from updateCountdown.
        AppManager.initModules();

        jumpIfFinished();
    }

    public PrivacyPresenter privacyPresenter;
}
