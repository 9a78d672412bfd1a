/*
 * Home activity that defines five tabs. Each tab pairs a fragment class with title and icon
 * resources, and some also set a separate title resource. When tinting is requested, a tab also
 * gets a square bitmap of its icon tinted black.
 */
package com.telnelor.mcourse;

import android.graphics.Color;
import android.os.Bundle;

import app.fragment.BaseFragment;
import app.games.DailyScoreFragment;
import app.games.GameHubFragment;
import app.games.SettingsFragment;
import app.games.GameSelectorFragment;
import app.fragment.MineFragment;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.gallaza.home.MHomeActivity;

public class MainActivity extends MHomeActivity {
    public int iconSize;

    @Override
    public TabItem[] createTabs() {
        return new TabItem[] {
            createTab(GameSelectorFragment.class, R.string.complex_menu_popup, R.drawable.ic_popup_menu, true),
            createTab(GameHubFragment.class, R.string.game_hub, R.drawable.ic_game_hub, true).withTitleResId(R.string.te_cases),
            createTab(DailyScoreFragment.class, R.string.daily_score, R.drawable.ic_daily_score, true),
            createTab(SettingsFragment.class, R.string.preferences, R.drawable.ic_preferences, true).withTitleResId(R.string.permission_information),
            createTab(MineFragment.class, R.string.button_alertdialog, R.drawable.ic_alerting, true).withTitleResId(R.string.enable_alerting),
        };
    }

    public TabItem createTab(Class<? extends BaseFragment> clazz, int titleResId, int iconResId, boolean tintIcon) {
        TabItem item = new TabItem();
        item.fragmentClass = clazz;
        item.labelResId = titleResId;
        item.iconResId = iconResId;
        if (tintIcon) {
            // The bitmap is iconSize pixels square, using whatever iconSize holds at the moment
            // this runs. The field is 0 until onCreate assigns it after super.onCreate returns.
            item.bitmap = BitmapUtils.loadTintedResourceBitmap(iconResId, iconSize, iconSize, Color.BLACK);
        }
        return item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// 32dp converted to whole pixels, for example 96 at a density factor of 3.
		iconSize = ViewUtils.dpToPxInt(32.0F);
    }
}
