/*
 * Sets up the main editor home screen on top of MHomeActivity. It picks the tab set from
 * AppInfo.debug, building each tab with a black-tinted icon bitmap. After each tab switch outside
 * debug mode, it hides or shows the toolbar and moves the page content to match the new fragment.
 * It also passes permission results on to every fragment already built and raises a follow-up
 * event when one request is granted.
 */
package com.gallaza.home;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.context.AppInfo;
import app.doodle.EditorFragment;
import app.doodle.LocalGalleryFragment;
import app.doodle.OnlineWorksFragment;
import app.doodle.WorksFragment;
import app.fragment.BaseFragment;
import app.fragment.MineFragment;
import app.gallery.util.GalleryConfig;
import app.log.Logger2;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.telnelor.mcourse.activities.CLBaseActivity;
import com.gallaza.service.R;

/**
 * 移动端 - 首页 - 主页
 */
public class MHomeEditorActivity extends MHomeActivity {

    public int iconSize;

    @Override
    public TabItem[] createTabs() {
        TabItem[] tmpTabs;

        // Debug builds get three tabs; other builds get four, adding an online gallery tab and
        // using the local gallery fragment for the works tab.
        if (AppInfo.debug) {
            tmpTabs = new TabItem[3];
            tmpTabs[0] = createPrimaryTab(EditorFragment.class, R.string.m_home_title_main, R.drawable.m_svg_ic_menu_home, true);
            tmpTabs[1] = createSecondaryTab(WorksFragment.class, R.string.m_home_title_works, R.drawable.m_svg_ic_menu_images, true);
            tmpTabs[2] = createTab(MineFragment.class, R.string.m_home_title_more, R.drawable.m_svg_ic_menu_more, true);
        } else {
            tmpTabs = new TabItem[4];
            tmpTabs[0] = createPrimaryTab(EditorFragment.class, R.string.m_home_title_main, R.drawable.m_svg_ic_menu_home_2, true);
            tmpTabs[1] = createTab(OnlineWorksFragment.class, R.string.m_home_online_gallery, R.drawable.m_svg_ic_menu_online, true);
            tmpTabs[2] = createSecondaryTab(LocalGalleryFragment.class, R.string.m_home_title_works, R.drawable.m_svg_ic_menu_images, true);
            // The title override is set to the same string as the label here, so the resolved
            // title is unchanged.
            tmpTabs[3] = createTab(MineFragment.class, R.string.m_home_title_my, R.drawable.m_svg_ic_menu_my, true)
                    .withTitleResId(R.string.m_home_title_my);
        }

        return tmpTabs;
    }

    @Override
    public void showTab(int index) {
        // super.showTab has already replaced currentFragment, so the check below reads the newly
        // shown fragment.
        super.showTab(index);

        // In debug mode the toolbar and content margin are left as they are.
        if (AppInfo.debug) {
            return;
        }

        // Fragments marked isVisibleOnCreate get the full screen: the toolbar is hidden and the
        // content margin drops to 0; otherwise the content sits 52dp lower, below the visible
        // toolbar.
        if (currentFragment.isVisibleOnCreate) {
            ViewUtils.setVisible(findViewById(R.id.toolbar), false);
            ViewUtils.setTopMargin(findViewById(R.id.page_content), ViewUtils.dpToPxInt(0.0F));
        } else {
            ViewUtils.setTopMargin(findViewById(R.id.page_content), ViewUtils.dpToPxInt(52.0F));
            ViewUtils.setVisible(findViewById(R.id.toolbar), true);
        }
    }

    @Override
    public int getAdPosition() {
        return 200;
    }

    @Override
    public boolean isBannerAutoShow() {
        return true;
    }

    public TabItem createTab(Class<? extends BaseFragment> fragmentClass, int labelResId, int iconResId, boolean buildBitmap) {
        TabItem tab = new TabItem();

        tab.fragmentClass = fragmentClass;
        tab.labelResId = labelResId;
        tab.iconResId = iconResId;

        if (buildBitmap) {
            // Builds a square icon bitmap iconSize pixels on each side, tinted opaque black (ARGB
            // 0xFF000000).
            tab.bitmap = BitmapUtils.loadTintedResourceBitmap(iconResId, iconSize, iconSize, 0xFF000000);
        }

        return tab;
    }

    public TabItem createPrimaryTab(Class<? extends BaseFragment> fragmentClass, int labelResId, int iconResId, boolean buildBitmap) {
        // Same as createTab; a subclass can override it to change only the primary tab.
        return createTab( fragmentClass, labelResId, iconResId, buildBitmap );
    }

    public TabItem createSecondaryTab(Class<? extends BaseFragment> fragmentClass, int labelResId, int iconResId, boolean buildBitmap) {
        // Same as createTab; a subclass can override it to change only the secondary tab.
        return createTab( fragmentClass, labelResId, iconResId, buildBitmap );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Gallery config is set up before super.onCreate, because super.onCreate builds the tabs
        // and shows the first fragment.
        GalleryConfig.initConfig( getApplicationContext() );

        // 32dp converted to pixels, used as the width and height of the tab bitmaps in createTab.
        this.iconSize = ViewUtils.dpToPxInt(32.0F);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Logger2.logDebug("Home-Editor-onRequestPermissionsResult:" + requestCode);

        if (tabs == null) {
            return;
        }

        for (int i = 0; i < tabs.length; i++) {
            // Null slots are skipped, so a partly filled tabs array does not stop delivery to the
            // remaining fragments.
            if (tabs[i] == null) {
                continue;
            }

            if (tabs[i].fragment != null) {
                tabs[i].fragment.onPermissionsResult(requestCode, permissions, grantResults);
            }
        }


        switch (requestCode) {
            case 11:
                // Only the first result is checked; an empty or null grantResults array sends no
                // event.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CLBaseActivity.sendEvent(37);
                }
                break;
        }
    }
}
