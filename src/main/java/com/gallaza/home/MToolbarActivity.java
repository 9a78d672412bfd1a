/*
 * Shows one content fragment below a render-engine toolbar. Subclasses supply the fragment through
 * createContentFragment, and onCreate adds it to page_content unless autoShowFragment is false.
 * The toolbar view is looked up once and cached; darkToolbar asks it for the dark style when the
 * toolbar item is first created. Toolbar clicks go to onBackPressed for the back item and to
 * onToolbarAction for all others.
 */
package com.gallaza.home;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gallaza.service.R;
import com.gallaza.service.ad.MAdBaseActivity;
import com.gallaza.widget.MREngineToolBarView;

import app.fragment.BaseFragment;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.RenderWidget;
import app.crop.ToolbarItem;

public class MToolbarActivity extends MAdBaseActivity {
    public BaseFragment contentFragment;
    public MREngineToolBarView toolBar;

    /**
     * When a subclass clears this before onCreate runs, the fragment is not shown and it must call
     * showContentFragment itself.
     */
    public boolean autoShowFragment = true;
    public boolean darkToolbar = false;

    /**
     * Subclasses return the page fragment; getContentFragment calls this only while
     * contentFragment is still null.
     */
    public BaseFragment createContentFragment() {
        return null;
    }

    public final BaseFragment getContentFragment() {
        if (this.contentFragment == null) {
            this.contentFragment = createContentFragment();
        }

        return contentFragment;
    }

    public MREngineToolBarView getToolBar() {
        if (toolBar == null) {
            // The lookup is cached only once it succeeds; a layout without this view keeps
            // returning null, and callers then do nothing.
            toolBar = (MREngineToolBarView) findViewById(R.id.m_r_engine_tool_bar);
        }

        return toolBar;
    }

    public void initViews() {

    }

    public int getLayoutId() {
        return R.layout.m_activity_toolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        // initViews runs after the layout is set, so overrides can find views before the fragment
        // is added.
        initViews();

        if (autoShowFragment) {
            showContentFragment();
        }
    }

    public <T extends ToolbarItem> T getToolBarItem() {
        MREngineToolBarView rootToolBar = getToolBar();
        if (rootToolBar == null) {
            return null;
        }

        // Unchecked cast: the caller's expected type must match the item the toolbar really
        // returns.
        return (T) rootToolBar.obtainToolBar(darkToolbar);
    }

    public void onToolbarAction(RenderWidget widget) {
    }

    public void showContentFragment() {
        BaseFragment fragment = getContentFragment();

        fragment.onActivityAttached(MToolbarActivity.this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Log.d("MToolbarActivity", "fragment - isAdded:" + fragment.isAdded());

        if (!fragment.isAdded()) {
            transaction.add(R.id.page_content, fragment, fragment.getPageName());
        }

        // hide the previously shown fragment before showing the content fragment
        Fragment lastFragment = fragmentManager.getPrimaryNavigationFragment();
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }

        transaction.show(fragment);
        transaction.setPrimaryNavigationFragment(fragment);

        transaction.commitAllowingStateLoss();
    }

    public void setToolbarTitleRes(@StringRes int titleRes) {
        // Titles set through this method show the item's icon, while setTitle hides it.
        setToolbarTitle( getString(titleRes), true );
    }

    public void setToolbarTitle(final String text, final boolean showIcon) {
        MREngineToolBarView rootToolBar = getToolBar();
        if (rootToolBar == null) {
            return;
        }

        ToolbarItem item = rootToolBar.obtainToolBar(darkToolbar);

        // Called before the label and icon are applied, so overrides see the item as it is and the
        // label set below replaces any label they set.
        onToolbarItemReady(rootToolBar, item);

        item.setLabel( text );
        item.setIconHidden( !showIcon );

        // A new listener is installed on every call and replaces the previous one.
        rootToolBar.setActionBarClickListener(new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget mObject) {
                super.onClick(mObject);

                // 10001 marks the toolbar's back/cancel item
                if (10001 == mObject.state) {
                    MToolbarActivity.this.onBackPressed();
                } else {
                    MToolbarActivity.this.onToolbarAction(mObject);
                }
            }
        });
    }

    public void onToolbarItemReady(MREngineToolBarView rootToolBar, ToolbarItem item) {

    }

    public void updateItemText(final String text) {
        MREngineToolBarView rootToolBar = getToolBar();
        if (rootToolBar == null) {
            return;
        }

        ToolbarItem item = rootToolBar.obtainToolBar(darkToolbar);
        // Changes only the label; the icon and click listener stay as they are.
        item.setLabel( text );
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // Routes the activity title to the toolbar item with its icon hidden, then sets the
        // activity title as usual.
        setToolbarTitle( getString(titleId), false );
        super.setTitle(titleId);
    }
}
