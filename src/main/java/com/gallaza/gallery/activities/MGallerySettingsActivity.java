/*
 * Lists gallery settings; the only entry is the edit resolution mode stored in
 * GalleryConfig.editResolutionMode. populateItems adds a spacer and an item with id 1, whose
 * subtitle names the current mode. Clicking list position 1 opens a picker. The choice is written
 * back to GalleryConfig, and the list is refreshed so the subtitle can follow.
 */
package com.gallaza.gallery.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.gallery.util.GalleryConfig;
import app.recycler.item.BaseItem;
import app.recycler.item.BaseTextItem;
import com.kongzue.dialogx.dialogs.BottomMenu;

import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.gallaza.service.R;
import com.gallaza.service.activities.MRecycleViewActivity;

import dialogs.DialogHelper;

/**
 * @description This activity show gallery settings
 */
public class MGallerySettingsActivity extends MRecycleViewActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.m_settings);
    }

    @Override
    public void onItemClick(int position, BaseItem item) {
        // Dispatches on list position, not on item id. Only position 1 reacts; any other position,
        // including the spacer added first, does nothing.
        switch (position) {
            case 1:
                final String[] resTexts = new String[]{getString(R.string.m_gallery_settings_resolution_normal),
                        getString(R.string.m_gallery_settings_resolution_high)};
                // Any mode other than 1 preselects index 0, the normal entry.
                int selectedIndex = GalleryConfig.editResolutionMode == 1 ? 1 : 0;
                DialogHelper.showPickerDialog(this, getString(R.string.m_title_gallery_settings_resolution), selectedIndex, resTexts, new OnMenuItemClickListener<BottomMenu>() {
                    @Override
                    public boolean onClick(BottomMenu dialog, CharSequence text, int position) {
                        // A picker index maps directly to the same mode. For example, choosing the
                        // high entry at index 1 calls setEditResolutionMode(1). Other indexes
                        // change nothing but still refresh.
                        switch (position) {
                            case 0:
                                GalleryConfig.setEditResolutionMode(0);
                                break;
                            case 1:
                                GalleryConfig.setEditResolutionMode(1);
                                break;
                        }
                        refreshAfterChange(MGallerySettingsActivity.this);
                        return false;
                    }
                });
                break;
        }
    }

    @Override
    public void populateItems() {
        super.populateItems();
        addSpacerItem();
        BaseTextItem resItem = (BaseTextItem) new BaseTextItem().setId(1);
        resItem.setTitle(getString(R.string.m_title_gallery_settings_resolution));
        // A mode other than 0 or 1 leaves the subtitle unset.
        switch (GalleryConfig.editResolutionMode) {
            case 0:
                resItem.setSubtitle(getString(R.string.m_gallery_settings_resolution_normal));
                break;
            case 1:
                resItem.setSubtitle(getString(R.string.m_gallery_settings_resolution_high));
                break;
        }
        addItem(resItem);
    }

    /**
     * Calls refresh on the given activity after a change, so the rebuilt list shows the new mode.
     */
    public static void refreshAfterChange(MGallerySettingsActivity ac) {
        ac.refresh();
    }
}
