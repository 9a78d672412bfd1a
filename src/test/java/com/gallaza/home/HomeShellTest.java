package com.gallaza.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.fragment.BaseFragment;

import com.gallaza.service.R;
import com.telnelor.server.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home shell on its base: the engine-drawn tab bar built from createTabs, tab switching, events to the tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    public static class Page extends BaseFragment {
        public int events;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(inflater.getContext());
        }

        @Override
        public void onEvent(int what, Object object) {
            events++;
        }
    }

    public static class First extends Page {
    }

    public static class Second extends Page {
    }

    public static class Home extends MHomeActivity {
        @Override
        public TabItem[] createTabs() {
            return new TabItem[]{tab(First.class, R.string.m_my_about), tab(Second.class, R.string.m_user_feedback)};
        }

        TabItem tab(Class<? extends BaseFragment> page, int label) {
            TabItem item = new TabItem();
            item.fragmentClass = page;
            item.labelResId = label;
            item.iconResId = R.drawable.m_ic_portrait;
            return item;
        }
    }

    @Rule
    public StandInServerRule backEnd = new StandInServerRule();

    @Test
    public void theTabBarShowsTheTabsAndSwitchesBetweenThem() {
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class);
        controller.get().setTheme(com.telnelor.mcourse.R.style.AppTheme_NoActionBar);
        Home home = controller.setup().get();

        assertEquals(2, home.bottomMenu.rowNode.getChildCount());
        assertTrue(home.tabs[0].fragment.isVisible());
        assertNull(home.tabs[1].fragment);
        assertEquals(home.getString(R.string.m_my_about), ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());

        home.bottomMenu.onItemSelected(1);
        home.getSupportFragmentManager().executePendingTransactions();
        assertSame(home.tabs[1].fragment, home.currentFragment);
        assertTrue(home.tabs[1].fragment.isVisible());
        assertTrue(home.tabs[0].fragment.isHidden());
        assertEquals(home.getString(R.string.m_user_feedback), home.getTitle().toString());

        home.onEvent(32, null);
        assertEquals(1, ((Page) home.tabs[0].fragment).events);
        assertEquals(1, ((Page) home.tabs[1].fragment).events);

        home.showTab(0);
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.tabs[0].fragment.isVisible());
        assertTrue(home.tabs[1].fragment.isHidden());
    }
}
