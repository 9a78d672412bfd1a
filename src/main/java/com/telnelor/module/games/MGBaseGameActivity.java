/*
 * Base for game screens without ads; on API 21 and above it zeroes the action bar's elevation,
 * printing and ignoring any exception.
 */
package com.telnelor.module.games;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.gallaza.service.activities.MBaseActivity;

public class MGBaseGameActivity extends MBaseActivity {
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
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
}
