/*
 * Wraps MMKV's default instance as a static key-value store for flags, counters and dates.
 * initStore has to run before any getter or setter, because MMKV needs initialize before
 * defaultMMKV can be used. Day tracking compares a stored "yyyy-MM-dd" string with today's date.
 * Ad switches are stored as the ints 1 or -1, so a key that was never set reads as off.
 */
package app.ads;

import app.core.AppManager;
import app.util.DateTimeUtils;

import com.tencent.mmkv.MMKV;

/**
 *
 * MMKV 存储
 *
 */
public class KeyValueStore {
    public static boolean initialized;

    public static void initStore() {
        // The static flag turns repeat calls into no-ops, so initialize runs once per process.
        if(initialized) return ;
        initialized = true;
        MMKV.initialize(AppManager.getApplication());
    }

    public static void putString2 (String key, String value) {
        MMKV.defaultMMKV().putString(key, value);
    }

    public static void putBoolean3 (String key, boolean value) {
        MMKV.defaultMMKV().putBoolean(key, value);
    }

    public static void putInt2(String key, int value) {
        if(key == null) return;
        MMKV.defaultMMKV().putInt(key, value);
    }

    public static void putLong2(String key, long value) {
        if(key == null) return;
        MMKV.defaultMMKV().putLong(key, value);
    }

    public static boolean getBoolean3(String key) {
        return MMKV.defaultMMKV().getBoolean(key, false);
    }

    public static int getInt2(String key, int def) {
        return MMKV.defaultMMKV().getInt(key, def);
    }

    public static long getLong2(String key, long def) {
        return MMKV.defaultMMKV().getLong(key, def);
    }

    public static String getString4(String key) {
        return MMKV.defaultMMKV().getString(key, null);
    }


    /**
     * Increments a day counter at most once per calendar day. With nothing stored, the first call
     * reads the default 1, stores 2 and returns 2; later calls that day return 2 without writing.
     */
    public static int nextUidDays() {
        if(isToday(KEY_UID_DAYS_FLAG)) {
            return getInt2(KEY_UID_DAYS, 1);
        }
        // The date is saved before the increment, so the counter moves only on the first call of
        // each day.
        saveTodayDate(KEY_UID_DAYS_FLAG);
        int days = getInt2(KEY_UID_DAYS, 1) + 1;
        putInt2(KEY_UID_DAYS, days);
        return days;
    }

    private static final String KEY_UID_DAYS_FLAG = "key_uid_days_flag";
    private static final String KEY_UID_DAYS = "key_uid_days";


    // 时间
    public static boolean isToday (String key) {
        String date = DateTimeUtils.formatNow("yyyy-MM-dd");
        String saved = getString4(key);
        // An unset key gives null, which never equals the date string, so it counts as not today.
        return date.equals(saved);
    }

    public static void saveTodayDate(String key) {
        putString2(key, DateTimeUtils.formatNow("yyyy-MM-dd"));
    }

    // 广告

    private static final String KEY_XIAO_MI = "ad_xiao_mi_c";

    public static boolean isXiaomiAdOn() {
        // Once the current time in milliseconds passes this fixed threshold, the flag reads true
        // whatever is stored.
        if(System.currentTimeMillis() > 1682667380985L) {
            return true;
        }
        return 1 == (MMKV.defaultMMKV().getInt(KEY_XIAO_MI, -1));
    }

    public static void setXiaomiAd(boolean on) {
        MMKV.defaultMMKV().putInt(KEY_XIAO_MI, toFlag(on));
    }

    private static final String KEY_HUA_WEI = "ad_hua_wei_c";

    public static boolean isHuaweiAd() {
        return 1 == (MMKV.defaultMMKV().getInt(KEY_HUA_WEI, -1));
    }

    public static void setHuaweiAd(boolean on) {
        MMKV.defaultMMKV().putInt(KEY_HUA_WEI, toFlag(on));
    }

    /**
     * Maps true to 1 and false to -1. Readers test for 1, so false and a missing key (default -1)
     * both read as off.
     */
    public static int toFlag(boolean b) {
        return b ? 1 : -1;
    }
}
