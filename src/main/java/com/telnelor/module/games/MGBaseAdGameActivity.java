/*
 * Base for game screens that carry a banner ad. It tints the banner container with the game's
 * theme color for users without VIP sign-in, and removes the action bar's shadow on creation.
 */
package com.telnelor.module.games;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.net.User;

import com.gallaza.service.ad.MAdBaseActivity;

public class MGBaseAdGameActivity extends MAdBaseActivity {
    public void tintBanner(GameInfo gameInfo) {
        // VIP users get no tint; a missing banner view or a null gameInfo is also skipped.
        if (!User.getInstance().isVipLoggedIn()) {
            View findViewById = findViewById(getBannerContainerId());
            if (findViewById != null && gameInfo != null) {
                findViewById.setBackgroundColor(GameRegistry.ThemeHelper.getGameColor(gameInfo));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Elevation is zeroed only on API 21 and above; any exception from the action bar is
        // printed and ignored.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setElevation(0.0f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getBannerContainerId() {
        return R.id.ad_banner_container;
    }
}
