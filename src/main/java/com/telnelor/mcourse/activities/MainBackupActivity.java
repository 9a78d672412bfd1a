/*
 * Alternative main screen with three fixed tabs (home, extra, my) whose fragments are created
 * lazily and swapped into page_content. It shows the home page first and then builds the
 * navigation bar; after that, each tap calls showPage with that tab's fragment. Titles follow each
 * fragment's page type rather than its tab position. Only events 2 and 3 are passed on, and only
 * to the home fragment.
 */
package com.telnelor.mcourse.activities;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.telnelor.util.Logger;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.fragment.ExtraFragment;
import com.telnelor.mcourse.activities.fragment.HomeFragment;
import com.telnelor.mcourse.activities.fragment.MyFragment;
import com.telnelor.mcourse.activities.fragment.PageFragment;

public class MainBackupActivity extends BaseActivity {

    private AHBottomNavigation bottomNavigation;
    /**
     * One slot per tab, filled on first request by getFragment.
     */
    private PageFragment[] fragments = new PageFragment[3];

    private void showDefaultPage() {
        showPage(getFragment(0));
    }

    private void showPage(PageFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.page_content, fragment, fragment.getPageTag());
        transaction.commitAllowingStateLoss();
        // Page type 3 gets the app name, 1 the home title and 2 the train title; any other type
        // leaves the title unchanged.
        int pageType = fragment.getPageType();
        switch (pageType) {
            case 3:
                setTitle(R.string.app_name);
                break;
            case 1:
                setTitle(R.string.title_home);
                break;
            case 2:
                setTitle(R.string.navigation_train);
                break;
        }
    }


    /**
     * Item order fixes the tab positions that getFragment maps. Item 0 is selected before the
     * listener is attached, so that selection cannot call showPage again after showDefaultPage.
     */
    private void setupBottomNavigation() {
        // Create items
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.navigation_analyze, R.drawable.launcher, 0);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.navigation_train,R.drawable.launcher , 0);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.navigation_my, R.drawable.launcher, 0);

        // Add items
        bottomNavigation.addItem(item1);
        bottomNavigation.addItem(item2);
        bottomNavigation.addItem(item3);

        // Set current item programmatically
        bottomNavigation.setCurrentItem(0);

        // Force the titles to be displayed
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setInactiveColor(Color.parseColor("#FF595959"));
        bottomNavigation.setAccentColor(Color.parseColor("#FFFF0000"));

        // Set listeners
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                Logger.log("MainActivity", "onTabSelected:::" + position + ",wasSelected:" + wasSelected);
                // No suppress flag is needed, because after the listener is set nothing in this
                // class moves the bar from code.
                showPage(getFragment(position));
                return true;
            }
        });
    }

    private PageFragment getFragment(int index) {
        // Valid indices are 0 to 2, matching the three items in the bar.
        if (fragments[index] == null) {
            switch (index) {
                case 0:
                    fragments[index] = new HomeFragment();
                    break;
                case 1:
                    fragments[index] = new ExtraFragment();
                    break;
                case 2:
                    fragments[index] = new MyFragment();
                    break;
            }
        }
        return fragments[index];
    }

    @Override
    public void onEvent(int event, Object data) {
        super.onEvent(event, data);
        // The home fragment is created here if no tab has built it yet.
        if (event == 2 || event == 3) {
            getFragment(0).onEvent(event, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Initialize and setup bottom navigation
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        // The home page is committed before the bar exists; setupBottomNavigation explains why
        // this does not show the page twice.
        showDefaultPage();
        setupBottomNavigation();
    }

}
