/*
 * Shows the storage and location permission status plus a user-info removal entry, and sends taps
 * to the system permission settings, the individuation settings screen or feedback. populateItems
 * rebuilds all three items and is rerun in onRestart, so each permission tip reflects changes the
 * user made in system settings before returning.
 */
package com.gallaza.service.activities;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.util.KeyboardUtils;

import com.gallaza.service.R;

import app.recycler.item.BaseItem;
import app.recycler.item.BaseTextItem;

import app.context.AppInfo;

public class MPrivacySettingActivity extends MRecycleViewActivity {

    public String appName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate because the base onCreate calls populateItems, which formats
        // appName into the item titles.
        appName = KeyboardUtils.getAppName(this);
        super.onCreate(savedInstanceState);

        setTitleRes(R.string.m_privacy_permission_settings);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        populateItems();
    }

    public void addStorageItem() {
        BaseTextItem item = (BaseTextItem) new BaseTextItem(10000).setId(1);
        item.setTitle(String.format(getString(R.string.m_format_permission_storage), appName));

        // The subtitle depends on AppInfo.sdkLevel: value 1 selects the pixel variant, any other
        // value the generic one.
        String subTitle = getString(AppInfo.sdkLevel == 1 ? R.string.m_permission_storage_detail_pixel : R.string.m_permission_storage_detail);
        item.setSubtitle(subTitle);

        boolean hasPermission = hasStoragePermission();
        setPermissionActionText(item, hasPermission);
        items.add(item);
    }

    public boolean hasStoragePermission() {
        return KeyboardUtils.isStorageGranted();
    }

    public void addLocationItem() {
        BaseTextItem item = (BaseTextItem) new BaseTextItem(10000).setId(2);
        item.setTitle(String.format(getString(R.string.m_format_permission_location), appName));
        item.setSubtitle(getString(R.string.m_permission_location_detail));

        boolean hasPermission = KeyboardUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        setPermissionActionText(item, hasPermission);
        items.add(item);
    }

    public void addRemoveInfoItem() {
        BaseTextItem item = (BaseTextItem) new BaseTextItem(10000).setId(4);
        item.setTitle(getString(R.string.m_title_user_info_remove));

        items.add(item);
    }

    public void setPermissionActionText(BaseTextItem item, boolean hasPermission) {
        // Granted shows the is-open tip, otherwise the go-to-settings tip; the text is recomputed
        // on every populateItems.
        String tip = getString(hasPermission ? R.string.m_permission_is_open : R.string.m_permission_go_setting);
        item.setTip(tip);
    }

    @Override
    public void populateItems() {
        items.clear();

        addStorageItem();
        addLocationItem();
        addRemoveInfoItem();

        // Does nothing during the first call from onCreate, because the base class creates the
        // adapter only after populateItems returns.
        notifyAdapterChanged();
    }

    @Override
    public void onItemClick(int id, BaseItem item) {
        // Switches on the item's id: 1 and 2 both open the system settings page, 3 opens
        // individuation settings, 4 opens feedback, and anything else is ignored.
        switch (id) {
            case 1:
            case 2:
                KeyboardUtils.openPermissionSettings(this);
                break;

            case 3:
                startActivityOf(this, MIndividuationSettingActivity.class);
                break;

            case 4:
                openFeedback();
                break;

            default:
        }
    }
}
