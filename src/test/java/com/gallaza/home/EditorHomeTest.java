package com.gallaza.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.context.AppInfo;
import app.doodle.EditorFragment;
import app.doodle.LocalGalleryFragment;
import app.doodle.OnlineWorksFragment;
import app.doodle.WorksFragment;
import app.fragment.MineFragment;
import app.util.ViewUtils;

import com.gallaza.service.R;
import com.telnelor.server.StandInServerRule;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The editors' home: its tab sets by AppInfo.debug, and the toolbar that showTab hides or shows. */
@RunWith(RobolectricTestRunner.class)
public class EditorHomeTest {
    @Rule
    public StandInServerRule backEnd = new StandInServerRule();

    @Before
    public void setUp() {
        AppInfo.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppInfo.debug = false;
    }

    public static MHomeEditorActivity open() {
        MHomeEditorActivity home = Robolectric.buildActivity(MHomeEditorActivity.class).setup().get();
        home.getSupportFragmentManager().executePendingTransactions();
        return home;
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    @Test
    public void releaseTabsSwitchAndTheToolbarFollowsThePage() {
        MHomeEditorActivity home = open();
        assertEquals(4, home.bottomMenu.rowNode.getChildCount());
        assertTrue(home.tabs[0].fragment instanceof EditorFragment);
        assertEquals(OnlineWorksFragment.class, home.tabs[1].fragmentClass);
        assertEquals(LocalGalleryFragment.class, home.tabs[2].fragmentClass);
        assertEquals(MineFragment.class, home.tabs[3].fragmentClass);
        assertEquals(32 * home.getResources().getDisplayMetrics().density, home.tabs[0].bitmap.getWidth(), 1);
        // the editor page keeps the toolbar; the gallery pages take the whole screen
        View toolbar = home.findViewById(R.id.toolbar);
        assertTrue(shown(toolbar));

        home.bottomMenu.onItemSelected(2);
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.tabs[2].fragment.isVisible());
        assertFalse(shown(toolbar));
        assertEquals(0, ((ViewGroup.MarginLayoutParams) home.findViewById(R.id.page_content).getLayoutParams()).topMargin);

        home.bottomMenu.onItemSelected(0);
        assertTrue(shown(toolbar));
        assertEquals(ViewUtils.dpToPxInt(52), ((ViewGroup.MarginLayoutParams) home.findViewById(R.id.page_content).getLayoutParams()).topMargin);
    }

    @Test
    public void debugTabsLeaveTheToolbarAlone() {
        AppInfo.debug = true;
        MHomeEditorActivity home = open();
        assertEquals(3, home.bottomMenu.rowNode.getChildCount());
        assertEquals(WorksFragment.class, home.tabs[1].fragmentClass);
        home.bottomMenu.onItemSelected(1);
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.tabs[1].fragment.isVisible());
        assertTrue(shown(home.findViewById(R.id.toolbar)));
    }
}
