/*
 * Lists privacy-related entries and turns a tap into either a hosted HTML page shown in
 * MWebviewURLActivity or the permission settings screen. populateItems rebuilds the shared items
 * list from fixed ids and titles, and onItemClick dispatches on the tapped item's id.
 * openPrivacyPage maps that id to a title and a relative file name, then builds the
 * URL from a fixed base plus versionQuery; the static helpers build the same kind of URL for
 * callers outside this screen.
 */
package com.gallaza.service.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.gallaza.service.R;

import app.recycler.item.BaseItem;
import app.recycler.item.BaseTextItem;

public class MPrivacyListActivity extends MRecycleViewActivity {
    /**
     * Appended to every hosted page URL built here, so changing it changes the query string of all
     * of them at once; the external page opened for id 7 does not get it.
     */
    public static String versionQuery = "?v=10";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.m_title_privacy_security);
    }

    public BaseTextItem addTextItem(int id, @StringRes int title) {
        // Sets the title from the resource and the id, appends the item to the shared items list
        // and returns it for further setup; nothing notifies the adapter here.
        BaseTextItem item = (BaseTextItem) new BaseTextItem().setTitle(getString(title)).setId(id);
        items.add(item);
        return item;
    }

    @Override
    public void populateItems() {
        super.populateItems();

        // Cleared first so a repeated call rebuilds the list instead of appending a second copy;
        // ids are added in the order 1, 2, 3, 7, 4, 5, 6, so they do not follow list order.
        items.clear();
        {
            BaseTextItem item = addTextItem(1, R.string.m_private_title_user_agreement);
        }

        {
            BaseTextItem item = addTextItem(2, R.string.m_privacy_label_permissions);
        }

        {
            BaseTextItem item = addTextItem(3, R.string.m_privacy_label_info_collection);
        }

        {
            BaseTextItem item = addTextItem(7, R.string.m_privacy_label_tencent_ad);
        }

        {
            BaseTextItem item = addTextItem(4, R.string.m_privacy_label_third_sdk);
        }

        {
            BaseTextItem item = addTextItem(5, R.string.m_label_privacy);
        }

        {
            BaseTextItem item = addTextItem(6, R.string.m_privacy_permission_settings);
        }
    }

    @Override
    public void onItemClick(int id, BaseItem item) {
        super.onItemClick(id, item);

        // Decided by the item's id, not by its place in the list: id 6 opens the permission
        // settings screen and every other id goes to openPrivacyPage.
        if (id == 6) {
            openPermissionSettings();
        } else {
            openPrivacyPage(id);
        }
    }

    public void openPrivacyPage(int id) {
        // Defaults to the privacy policy page, so any id not matched below, for example 5 or
        // 0, opens that page.
        String title = getString(R.string.m_label_privacy);
        String relativePrivacyURL = "app_pixelart_user_privacy.html";

        if (id == 2) {
            // 权限列表
            title = getString(R.string.m_privacy_label_permissions);
            relativePrivacyURL = "app_pixelart_permissions_list.html";
        } else if (id == 3) {
            // 信息收集列表
            title = getString(R.string.m_privacy_label_info_collection);
            relativePrivacyURL = "app_pixelart_collections_list.html";
        } else if (id == 4) {
            // 第三方 SDK 列表
            title = getString(R.string.m_privacy_label_third_sdk);
            relativePrivacyURL = "app_pixelart_sdk_list.html";
        } else if (id == 1) {
            title = getString(R.string.m_private_title_user_agreement);
            relativePrivacyURL = "app_pixelart_user_agreement.html";
        } else if (id == 7) {
            // 腾讯广告告知
            String url = "https://e.qq.com/dev/help_detail.html?cid=2005&pid=5983";
            title = getString(R.string.m_privacy_label_tencent_ad);
            // Uses the ad-disclosure title and returns early, skipping the base URL and
            // versionQuery.
            MWebviewURLActivity.startWebview(this, url, title);
            return;
        }

        // For example, id 2 gives the base URL plus app_pixelart_permissions_list.html
        // followed by ?v=10.
        String url = "https://appstudio.example/app/" + relativePrivacyURL;
        url = url + versionQuery;
        MWebviewURLActivity.startWebview(this, url, title);
    }

    public void openPermissionSettings() {
        startActivityOf(this, MPrivacySettingActivity.class);
    }

    /**
     * Static, so any Context can open these pages without this activity running; the three helpers
     * differ only in title resource and page file.
     */
    public static void openIndividuationStrategy(Context context) {
        String title = context.getString(R.string.m_title_individuation_strategy_simple);
        String url = "https://appstudio.example/app/app_pixelart_individuation_strategy.html";
        url = url + versionQuery;
        MWebviewURLActivity.startWebview(context, url, title);
    }

    public static void openPrivacyPolicy(Context context) {
        String title = context.getString(R.string.m_label_privacy);
        String url = "https://appstudio.example/app/app_pixelart_user_privacy.html";
        url = url + versionQuery;
        MWebviewURLActivity.startWebview(context, url, title);
    }

    public static void openUserAgreement(Context context) {
        String title = context.getString(R.string.m_private_title_user_agreement);
        String url = "https://appstudio.example/app/app_pixelart_user_agreement.html";
        url = url + versionQuery;
        MWebviewURLActivity.startWebview(context, url, title);
    }
}
