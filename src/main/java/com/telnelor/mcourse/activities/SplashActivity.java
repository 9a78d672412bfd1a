/*
 * Shows the splash layout with ads disabled and hides the action bar, then opens MainActivity
 * after a 3000 ms delay on the main handler and finishes.
 */
package com.telnelor.mcourse.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telnelor.ad.AdActivity;
import com.telnelor.emptylib.AdManager;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.core.MainApp;

public class SplashActivity extends AdActivity {

    Runnable jumpTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so it already holds if the inherited onCreate reads it.
        adDisabled = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        jumpTask = this::goToMain;
        splashContainer = findViewById(R.id.splash_container);
        skipView = findViewById(R.id.skip_view);
        AdManager adManager = this.adManager;
        // Kept in jumpTask so the same Runnable instance can be referred to later.
        MainApp.getMainHandler().postDelayed(jumpTask, 3000);
        hideActionBar();
    }

    void goToMain() {
        MainActivity.launchActivity(this, MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        MainApp.getMainHandler().removeCallbacks(jumpTask);
        super.onDestroy();
    }

    private ViewGroup splashContainer;
    private TextView skipView;
}
