/*
 * Holds the doodle category tabs in one shared static list. getTabs fills in four built-in tabs
 * when the list is empty. loadTabs returns early unless AppInfo.sdkLevel is 1; otherwise it
 * replaces the list with tabs cached as JSON in the key-value store and then starts a server
 * fetch. The fetch sends the timestamp of the last cached data, stores a non-empty reply together
 * with its timestamp for the next start, and replaces and re-sorts the list from the result.
 * toPickerItems turns a tab list into segmented-bar chip options.
 */
package doodle;

import com.gallaza.service.R;
import com.gallaza.service.jsondata.DoodleTabType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.crypto.ResponseParser;
import app.context.AppInfo;
import app.json.JsonMap;
import app.json.JsonParser;
import app.json.TypeToken;
import app.log.Logger2;
import app.net.UserHttpClient;
import app.ads.KeyValueStore;
import app.task.ThreadUtils;
import app.util.ViewUtils;
import app.crop.SegmentedBar;

public class DoodleTabManager {
    /**
     * getTabs returns this very list, not a copy, so a later reload changes what earlier callers
     * hold.
     */
    public static ArrayList<DoodleTabType> doodleTabs = new ArrayList<>();

    public static DoodleTabType createTab(int tabType, int strRes) {
        DoodleTabType info = new DoodleTabType();
        info.mTabType = tabType;
        // The name is resolved from the string resource when the tab is created.
        info.mTabName = ViewUtils.getStringRes(strRes);
        return info;
    }

    public static ArrayList<DoodleTabType> getTabs() {
        // Defaults are added only while the list is empty, so repeated calls do not duplicate
        // them.
        if (doodleTabs.size() == 0) {
            initDefaultTabs();
        }
        return doodleTabs;
    }

    public static void initDefaultTabs() {
        doodleTabs.add(createTab(0, R.string.m_doodle_tab_all));
        doodleTabs.add(createTab(1000, R.string.m_doodle_tab_human));
        doodleTabs.add(createTab(2000, R.string.m_doodle_tab_animal));
        doodleTabs.add(createTab(3000, R.string.m_doodle_tab_plant));
    }

    public static void loadTabs() {
        if (AppInfo.sdkLevel != 1) {
            Logger2.logDebug("==========loadDoodleTabs--APP_ID:" + AppInfo.sdkLevel);
            return;
        }

        try {
            // Tabs cached from the last server fetch
            String tabsString = KeyValueStore.getString4("doodle_classify_tabs");
            if (tabsString != null) {
                List<DoodleTabType> tabList = JsonParser.fromJson(tabsString, new TypeToken<List<DoodleTabType>>() {
                });

                // An empty or unparsable cache leaves the current list unchanged; parse errors are
                // caught and printed so the server fetch below still runs.
                if (tabList != null && tabList.size() > 0) {
                    doodleTabs.clear();
                    doodleTabs.addAll(tabList);
                    sortTabs();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fetchTabsFromServer();
    }

    public static void fetchTabsFromServer() {
        // The stored timestamp, 0 when none was saved, is read on the calling thread and sent with
        // the request.
        long timestamp = KeyValueStore.getLong2("doodle_classify_tabs_timestamp", 0);
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<List<DoodleTabType>>() {
            @Override
            public List<DoodleTabType> compute() {
                JsonMap req = new JsonMap();
                req.put("_timestamp", timestamp);

                JsonMap  json = UserHttpClient.postJson(req,
                        "https://203.0.113.10:9443/app/data/config/doodletabs");
                // A failed response yields null, which onSuccess ignores.
                if (ResponseParser.isSuccess(json)) {
                    List<DoodleTabType> tabList = null;
                    try {
                        tabList =
                                ResponseParser.getParsedData(json, new TypeToken<List<DoodleTabType>>() {
                                });

                        // Only a non-empty list is cached; the raw data string is stored so
                        // loadTabs can parse it on a later start, together with the reply's
                        // _timestamp.
                        if (tabList != null && tabList.size() > 0) {
                            String dataStr = ResponseParser.getData(json);
                            long dataTimestamp = json.getLongValue("_timestamp");

                            KeyValueStore.putString2("doodle_classify_tabs", dataStr);
                            KeyValueStore.putLong2("doodle_classify_tabs_timestamp", dataTimestamp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // If parsing threw, tabList is still null here; if only storing failed, it
                    // holds the parsed list.
                    return tabList;
                }

                return null;
            }

            @Override
            public void onSuccess(List<DoodleTabType> tabList) {
                super.onSuccess(tabList);

                // A null or empty result keeps the tabs already in the list.
                if (tabList != null && tabList.size() > 0) {
                    doodleTabs.clear();
                    doodleTabs.addAll(tabList);
                    sortTabs();
                }
            }
        });
    }

    // Higher rank first
    public static void sortTabs(){
        // Collections.sort is stable, so tabs with equal mRank keep their order; e.g. ranks 1, 5,
        // 5 become 5, 5, 1, with the two 5s in their original order.
        Collections.sort(doodleTabs, new Comparator<DoodleTabType>() {
            @Override
            public int compare(DoodleTabType t1, DoodleTabType t2) {
                if (t1.mRank > t2.mRank) {
                    return -1;
                } else if (t1.mRank < t2.mRank) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * Builds one chip per tab in list order from the tab's type and name; an empty list gives an
     * empty array.
     */
    public static SegmentedBar.ChipOption[] toPickerItems(ArrayList<DoodleTabType> doodleTabs) {
        SegmentedBar.ChipOption[] menu_tag_items = new SegmentedBar.ChipOption[doodleTabs.size()];
        for (int i = 0, s = doodleTabs.size(); i < s; i++) {
            DoodleTabType tab = doodleTabs.get(i);
            menu_tag_items[i] = new SegmentedBar.ChipOption(tab.mTabType, tab.mTabName);
        }
        return menu_tag_items;
    }
}
