/*
 * Runs the app's main screen: a bottom navigation bar whose tabs swap PageFragment pages into
 * page_content, with two tabs (train, my) in the lite build and four otherwise. A tap goes through
 * the navigation listener to showPage, which builds the fragment lazily, replaces the page, sets
 * the title and syncs the bar through setCurrentTab. onCreate wires the bar, shows tab 0 and
 * registers the login, update and game listeners. onStart shows the current tab again and applies
 * a train-page refresh that onLoginChanged may have deferred. Events arriving through onEvent
 * either switch tabs or are forwarded to every tab fragment.
 */
package com.telnelor.mcourse.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.appsdk.core.stats.StatsTracker;
import com.telnelor.emptylib.AdBuildConfig;
import com.telnelor.task.AsyncTasks;
import com.telnelor.util.DateUtils;
import com.telnelor.util.Logger;
import com.telnelor.login.LoginHelper;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.fragment.AnalyzeFragment;
import com.telnelor.mcourse.activities.fragment.CourseFragment;
import com.telnelor.mcourse.activities.fragment.MyFragment;
import com.telnelor.mcourse.activities.fragment.PageFragment;
import com.telnelor.mcourse.activities.fragment.TrainFragment;
import com.telnelor.mcourse.activities.data.AuthManager;
import com.telnelor.mcourse.activities.train.data.GameInitializer;
import com.telnelor.mcourse.core.UpdateHelper;
import com.telnelor.mcourse.session.SessionTracker;
import com.telnelor.mcourse.storage.prefs.LocalStore;

import java.util.Locale;

public class MainActivity extends BaseActivity implements GameInitializer.GameListener {
    /**
     * Matches the items setupBottomNavigation adds: train and my in the lite build, plus course
     * and analyze otherwise.
     */
    final static int TAB_COUNT = AdBuildConfig.isLite?2:4;
    /**
     * The my tab is always the last one: index 1 of 2 in lite, 3 of 4 otherwise.
     */
    final static int myTabIndex = AdBuildConfig.isLite?1:3;

    private AHBottomNavigation bottomNavigation;
    /**
     * One cached fragment per tab, created by getFragment on first use and reused on every later
     * switch.
     */
    private PageFragment[] fragments = new PageFragment[TAB_COUNT];
    /**
     * True only while setCurrentTab moves the bar, so the tab listener does not call showPage
     * again.
     */
    boolean suppressTabSelect = false;
    /**
     * Last tab shown; onStart shows it again.
     */
    private int currentTab = 0;
    /**
     * Registered with AuthManager in onCreate; a failed result closes the main screen.
     */
    AuthManager.AuthListener loginCallback = new AuthManager.AuthListener() {
        @Override
        public void onResult(boolean success, String errorMessage) {
            if (!success) {
                finish();
            }
        }
    };

    /**
     * The myTabIndex check runs before the index 1 check, so in the lite build (myTabIndex 1) tab
     * 1 gets MyFragment. In the full build, index 1 gets CourseFragment and index 3 gets
     * MyFragment.
     */
    private PageFragment getFragment(int index) {
        if (fragments[index] == null) {
            if (index == 2) {
                fragments[index] = new AnalyzeFragment();
            } else if (index == 0) {
                fragments[index] = new TrainFragment();
            } else if (index == myTabIndex) {
                fragments[index] = new MyFragment();
            } else if(index == 1){
                fragments[index] = new CourseFragment();
            }
        }
        return fragments[index];
    }

    private void showPage(int index) {
        PageFragment fragment = getFragment(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.page_content, fragment, fragment.getPageTag());
        // Allowing state loss lets this run from onStart and from event callbacks even after state
        // was saved, at the cost that the change may not be restored.
        transaction.commitAllowingStateLoss();

        switch (index) {
            case 0:
                setTitle(R.string.navigation_train);
                break;
            case 1:
                setTitle(R.string.navigation_course);
                break;
            case 2:
                setTitle(R.string.train_analyze_title);
                break;
        }
        // Checked after the switch so it wins: in the lite build, index 1 first gets the course
        // title, which this then replaces with the my title.
        if (index == myTabIndex) {
            setTitle(R.string.navigation_my);
        }
        // Keeps the bar's highlight in step when the page change comes from code rather than a
        // tap.
        setCurrentTab(index);
    }

    private void showDefaultPage() {
        showPage(0);
    }


    /**
     * Item order must match the indices used by getFragment and showPage: train first, then course
     * and analyze unless lite, then my last.
     */
    private void setupBottomNavigation() {
        // Create items
        AHBottomNavigationItem train = new AHBottomNavigationItem(R.string.navigation_train, R.drawable.menu_home, 0);
        bottomNavigation.addItem(train);
        if(!AdBuildConfig.isLite){
            AHBottomNavigationItem course = new AHBottomNavigationItem(R.string.navigation_course, R.drawable.menu_course, 0);
            bottomNavigation.addItem(course);
            AHBottomNavigationItem analyze = new AHBottomNavigationItem(R.string.navigation_analyze, R.drawable.menu_analyze, 0);
            bottomNavigation.addItem(analyze);
        }
        AHBottomNavigationItem my = new AHBottomNavigationItem(R.string.navigation_my, R.drawable.menu_my, 0);
        // Add items
        bottomNavigation.addItem(my);

        // Change colors
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setInactiveColor(Color.parseColor("#FF595959"));
        bottomNavigation.setAccentColor(Color.parseColor("#FFFF0000"));

        // Set listeners
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                Logger.log("MainActivity", "onTabSelected:::" + position + ",wasSelected:" + wasSelected);
                // Ignore selections triggered by setCurrentTab
                if(suppressTabSelect){
                    return true;
                }
                showPage(position);
                return true;
            }
        });
    }

    /**
     * Sends the default locale's display language to StatsTracker under the system category.
     */
    void reportLanguage(){
        String language = Locale.getDefault().getDisplayLanguage();
        StatsTracker.record("system",""+language);
    }

    void runDailyCheck(){
        // Hands recordDailyLife to AsyncTasks instead of running it inline in onCreate.
        AsyncTasks.run(this::recordDailyLife);
    }

    @Override
    public void onEvent(int event, Object data) {
        super.onEvent(event, data);
        // Event 17 opens the my tab. showMyPage runs first, so fragments[myTabIndex] exists before
        // the cast; data equal to 1 also refreshes that page.
        if (event == 17) {
            showMyPage();
            if(data!=null && (int)data==1){
                ((MyFragment)fragments[myTabIndex]).refresh();
            }
        } else if (event == 18) {
            showPage(0);
        } else if (event == 19) {
            showPage(2);
        } else {
            // Any other event goes to every tab; getFragment builds any tab not created yet, so
            // this can create all of the fragments.
            Log.d("MainActivity", "onWatch:" + event);
            for (int i = 0; i < TAB_COUNT; i++) {
                PageFragment fragment = getFragment(i);
                fragment.onEvent(event, data);
            }
        }
    }

    /**
     * Counts the distinct days the app was used, once per day.
     */
    void recordDailyLife() {
        String today = DateUtils.format("yyyy-MM-dd");
        String day_life_day = LocalStore.getString("u_key_day_life");
        // A stored date equal to today means this day was already counted.
        if (today.equals(day_life_day)) {
            return;
        }
        // The date is saved before the count changes, so a second call on the same day stops at
        // the check above.
        LocalStore.putString("u_key_day_life", today);
        // Example: on a first run with no stored date, the count is clamped to 0, stays 0 because
        // the stored date is empty, and becomes 1. With a stored date but no count, it starts at 1
        // and becomes 2, which counts the earlier day as well.
        int day_life_count = LocalStore.getEntry("u_key_day_life_count").asInt();
        if (day_life_count < 0) {
            day_life_count = 0;
        }
        // A day was recorded before but no count yet: count that day too
        if (day_life_count <= 0 && !TextUtils.isEmpty(day_life_day)) {
            day_life_count = 1;
        }
        day_life_count++;
        LocalStore.putInt("u_key_day_life_count", day_life_count);
        StatsTracker.record("system", "day_life", day_life_count);
    }


    public void showMyPage() {
        showPage(myTabIndex);
    }

    /**
     * The finally block clears the flag even if setCurrentItem throws, so later taps are not
     * ignored.
     */
    protected void setCurrentTab(int index) {
        try {
            suppressTabSelect = true;
            bottomNavigation.setCurrentItem(index);
            currentTab = index;
        } finally {
            suppressTabSelect = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Login results reach LoginHelper before the base class sees them.
        LoginHelper.handleResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setBackgroundDrawableResource(R.color.white);

        // Initialize and setup bottom navigation
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // The items and listener must exist before showDefaultPage moves the bar through
        // setCurrentTab.
        setupBottomNavigation();
        showDefaultPage();
        StatsTracker.record("activity", "Main_create");
        runDailyCheck();
        AuthManager.register(this, loginCallback);
        // Created here so that onStart and onResume, which run after onCreate, can use it.
        coreManager = new UpdateHelper(this,false);
        coreManager.checkUpdate();
        // Enables onLoginChanged callbacks; onDestroy unregisters this listener.
        GameInitializer.register(this);
        reportLanguage();
    }

    @Override
    protected void onDestroy() {
        GameInitializer.unregister(this);
        super.onDestroy();
    }

    UpdateHelper coreManager;

    @Override
    protected void onResume() {
        super.onResume();
        coreManager.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        coreManager.start();
        SessionTracker.start();
        // Commits the current tab's fragment again each time the activity starts.
        showPage(currentTab);
        // Applies a refresh that onLoginChanged deferred while the activity was not started.
        if(pendingRefresh){
            pendingRefresh= false;
            refreshTrainPage();
        }
    }

    /**
     * Set by onLoginChanged while not started and cleared once in onStart.
     */
    boolean pendingRefresh = false;
    void refreshTrainPage(){
        // Skips the refresh when the train fragment has not been created yet.
        if (fragments[0] instanceof TrainFragment) {
            ((TrainFragment) fragments[0]).refresh();
        }
    }

    @Override
    public void onLoginChanged() {
        // started is inherited from BaseActivity; while it is false, the refresh waits for
        // onStart.
        if(this.started) {
            refreshTrainPage();
        } else {
            pendingRefresh = true;
        }
    }

}
