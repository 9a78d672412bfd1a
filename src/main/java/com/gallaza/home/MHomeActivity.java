/*
 * Runs a tabbed home screen: a subclass supplies TabItem entries, a bottom menu drawn on a
 * RenderEngineView lists them, and picking an item swaps the shown fragment inside page_content.
 * Tabs are created once in onCreate and read by both the menu and showTab. Each tab's fragment is
 * built lazily on first display and then kept, so switching tabs hides and shows existing
 * fragments instead of rebuilding them. Events from onEvent reach only fragments that have already
 * been built.
 */
package com.gallaza.home;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telnelor.engine.render.RenderEngineView;
import com.gallaza.service.R;
import com.gallaza.service.ad.MAdBaseActivity;

import app.fragment.BaseFragment;
import app.doodle.export.NodeSpec;
import app.doodle.export.ToolbarBuilder;
import app.update.AppUpdateManager;

/**
 * 移动端 - 首页
 */
public class MHomeActivity extends MAdBaseActivity {

    /**
     * One bottom-menu entry, pairing the inherited label and icon with the fragment class shown
     * when the entry is picked.
     */
    public static class TabItem extends NodeSpec {

        public Class<? extends BaseFragment> fragmentClass;

        public BaseFragment fragment;

        /**
         * Zero means no override, so the inherited labelResId is used as the title.
         */
        public int titleResOverride = 0;

        public TabItem withTitleResId(@StringRes int titleRes) {

            this.titleResOverride = titleRes;

            return this;
        }

        public int getTitleResId() {
            // For example, with titleResOverride 0 and labelResId R.string.x the title is
            // R.string.x; any non-zero override wins.
            return titleResOverride == 0 ? labelResId : titleResOverride;
        }

        public BaseFragment getFragment() {
            // The instance is cached, so later tab switches reuse the same fragment and keep its
            // state.
            if (fragment == null) {
                try {
                    // Needs a public no-argument constructor; if creation throws, the field stays
                    // null and the next call tries again.
                    fragment = fragmentClass.newInstance();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }

            return fragment;
        }
    }

    public RenderEngineView renderView;
    public ToolbarBuilder bottomMenu;

    public int currentIndex = 0;
    public TabItem[] tabs;
    public BaseFragment currentFragment;

    @Override
    public int getAdPosition() {
        return 103;
    }

    /**
     * Subclasses return the tab list here; getTabs calls it only while tabs is still null.
     */
    public TabItem[] createTabs() {
        return null;
    }

    public final TabItem[] getTabs() {
        if (tabs == null) {
            tabs = createTabs();
        }

        return tabs;
    }

    @Override
    public Application.ActivityLifecycleCallbacks createLifecycleCallbacks() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tabs are built before setupBottomMenu because the menu is built from them, and
        // showCurrentTab then reads tabs[currentIndex].
        setContentView(R.layout.m_activity_home);

        setupToolbar(true);

        getTabs();

        setupBottomMenu();
        showCurrentTab();
        checkUserUpdate();
    }

    public void showCurrentTab() {
        showTab(currentIndex);
    }

    public void showTab(int index) {
        // currentIndex is set first, so a later showCurrentTab returns to this tab.
        currentIndex = index;

        if (bottomMenu != null) {
            bottomMenu.highlightItem(index);
        }

        TabItem tab = tabs[index];
        BaseFragment fragment = tab.getFragment();

        fragment.onActivityAttached(MHomeActivity.this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Log.d("MHomeActivity", "fragment - isAdded:" + fragment.isAdded() );

        // The fragment is added only the first time; afterwards the same instance is just shown
        // again, and its page name becomes the fragment tag.
        if (!fragment.isAdded()) {
            transaction.add(R.id.page_content, fragment, fragment.getPageName());
        }

        // hide the previously shown tab before showing the new one
        Fragment lastFragment = fragmentManager.getPrimaryNavigationFragment();
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }

        transaction.show(fragment);
        transaction.setPrimaryNavigationFragment(fragment);

        Log.d("MHomeActivity", "showFragment: " + index + ", fragment:" + fragment);

        // Commits even when the activity state has already been saved, rather than throwing; in
        // that case the change can be lost on restore.
        transaction.commitAllowingStateLoss();

        setTitle( tab.getTitleResId() );

        // Updated last, so overrides that run after super.showTab see the fragment that was just
        // shown.
        currentFragment = fragment;
    }

    public void setupBottomMenu() {
        renderView = (RenderEngineView) findViewById(R.id.bottom_menus_view);

        // The anonymous subclass sends every menu selection to showTab, which highlights the item
        // and swaps the fragment.
        bottomMenu = new ToolbarBuilder(this, renderView, getTabs()) {
            @Override
            public void onItemChanged(int index) {
                super.onItemChanged(index);
                MHomeActivity.this.showTab(index);
            }
        };

        bottomMenu.build();
    }

    @Override
    public void onEvent(int eventCode, Object data) {
        super.onEvent(eventCode, data);

        // Events can arrive before onCreate has built the tabs.
        if (tabs == null) {
            return;
        }

        for (int i = 0; i < tabs.length; i++) {
            // Fragments that were never shown are still null and get no event.
            if (tabs[i].fragment != null) {
                tabs[i].fragment.onEvent(eventCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to handleBackPress, and the default activity handling is not called
        // here.
        handleBackPress();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the check repeats each time the activity comes back to the
        // foreground.
        AppUpdateManager.getInstance().checkUpdate(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Layouts without a toolbar view still get the activity title set below.
        if (toolbar != null) {
            toolbar.setTitle(titleId);
        }

        super.setTitle(titleId);
    }
}
