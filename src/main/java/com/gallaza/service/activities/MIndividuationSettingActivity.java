/*
 * Settings list for the personalization service: a switch stored under k_individuation_s_switch
 * and a row that opens the strategy page. populateItems clears and rebuilds the list, and
 * onRestart calls it again to pick up changes made on other screens. The ids 1 and 2 given to the
 * items are the viewId values that onItemClick switches on.
 */
package com.gallaza.service.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.ads.KeyValueStore;
import app.recycler.item.BaseItem;
import app.recycler.item.BaseTextItem;
import app.recycler.item.SwitchItem;
import app.util.KeyboardUtils;

import com.gallaza.service.R;

public class MIndividuationSettingActivity extends MRecycleViewActivity {

    public String channelId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so channelId is already set if the parent builds the list
        // during onCreate.
        channelId = KeyboardUtils.getChannelId(this);
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.m_individuation_service_detail);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        populateItems();
    }

    @Override
    public void populateItems() {
        items.clear();
        addSwitchSetting();
        addStrategySetting();
        notifyAdapterChanged();
    }

    public void addSwitchSetting() {
        SwitchItem switchItem = (SwitchItem) new SwitchItem().setId(1);
        switchItem.setTitle(String.format(getString(R.string.m_format_individuation_service_title), channelId));
        switchItem.setSubtitle(getString(R.string.m_format_individuation_service_detail));
        // A missing key defaults to 1, which means on; any stored value other than 1 reads as off.
        switchItem.checked = KeyValueStore.getInt2("k_individuation_s_switch", 1) == 1;
        items.add(switchItem);
    }

    public void addStrategySetting() {
        BaseTextItem item = (BaseTextItem) new BaseTextItem().setId(2);
        item.setTitle(getString(R.string.m_title_individuation_strategy));
        items.add(item);
    }

    @Override
    public void onItemClick(int viewId, BaseItem item) {
        switch (viewId) {
            case 1: {
                SwitchItem switchItem = (SwitchItem) item.self();
                // Flips the switch, stores it as an int through toFlag, then redraws the whole
                // list.
                switchItem.checked = switchItem.checked == false;
                KeyValueStore.putInt2("k_individuation_s_switch", KeyValueStore.toFlag(switchItem.checked));
                adapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                MPrivacyListActivity.openIndividuationStrategy(this);
                break;
            }
        }
    }

}
