/*
 * Home screen with a bottom navigation bar whose items switch destinations in nav_host_fragment
 * through a NavController. The home, play list and user center destinations are treated as top
 * level.
 */
package com.telnelor.game;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnelor.mcourse.activities.BaseActivity;

public class MainHomeActivity extends BaseActivity
{
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_home);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home,
                R.id.navigation_play_list,
                R.id.navigation_user_center
        )
                .build();
        NavController navController
                = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The action bar follows the current destination, and the bottom bar both navigates and
        // highlights the item for the destination shown.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);
    }
}
