/*
 * Asks a back end whether ads and push should be on, and stores the answer. It does this at most
 * once per process, and not at all if a date for "m_app_ad_switch" shows it already ran today.
 * checkAdSwitch sets the static requested flag before the daily check, so later calls return at
 * once whatever happens next. The POST runs as a background task. onSuccess saves today's date
 * only when the response counts as a success, so a failed call does not block a retry in a later
 * process.
 */
package app.adswitch;

import app.json.JsonMap;

import app.crypto.ResponseParser;

import app.net.UserHttpClient;

import app.core.AppManager;

import config.PushConfig;

import app.task.ThreadUtils;

import app.ads.KeyValueStore;

public class AdSwitchChecker {
    /**
     * Set on the first call and never cleared here, so only the first call in a process can reach
     * the request.
     */
    public static boolean requested;

    public static void checkAdSwitch() {
        if (requested) {
            return;
        }
        requested = true;
        if (KeyValueStore.isToday("m_app_ad_switch")) {
            return;
        }
        //广告和通道控制
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<JsonMap>() {
            @Override
            public JsonMap compute() {
                JsonMap params = new JsonMap();
                return UserHttpClient.postJson(params, "https://203.0.113.1:9443/app/version/adstatus");
            }

            @Override
            public void onSuccess(JsonMap result) {
                if ((ResponseParser.isSuccess(result))) {
                    KeyValueStore.saveTodayDate("m_app_ad_switch");
                    if (AppManager.isXiaomiChannel() || AppManager.isHuaweiChannel()) {
                        // A _status of 2 turns this channel's ad flag off. Any other value, or a
                        // missing key (default 1), turns it on.
                        if (result.getInt("_status", 1) == 2) {
                            if (AppManager.isXiaomiChannel()) {
                                KeyValueStore.setXiaomiAd(false);
                            } else if (AppManager.isHuaweiChannel()) {
                                KeyValueStore.setHuaweiAd(false);
                            }
                        } else {
                            if (AppManager.isXiaomiChannel()) {
                                KeyValueStore.setXiaomiAd(true);
                            } else if (AppManager.isHuaweiChannel()) {
                                KeyValueStore.setHuaweiAd(true);
                            }
                        }
                        // Reached only for these two channels, and only after their ad flag has
                        // been written.
                        AppManager.initPushChannel();
                    } else {
                        // Other channels leave the stored ad flags alone and only switch
                        // PushConfig.enabled, with the same rule: 2 means off.
                        if (result.getInt("_status", 1) == 2) {
                            PushConfig.enabled = false;
                        } else {
                            PushConfig.enabled = true;
                        }
                    }
                }
            }
        });
    }

}
