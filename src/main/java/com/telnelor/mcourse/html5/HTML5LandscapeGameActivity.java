/*
 * Runs the same HTML5 game screen with backToExit cleared before the base onCreate, so no banner
 * starts and back closes normally.
 */
package com.telnelor.mcourse.html5;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class HTML5LandscapeGameActivity extends HTML5GameActivity{
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        backToExit = false;
        super.onCreate(savedInstanceState);
    }
}
