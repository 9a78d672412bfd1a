package daily;

import app.ads.KeyValueStore;

/**
 * Once-a-day marker kept under a key: whether it was marked today.
 */
public class DailyRecord {
    public String key;
    public boolean persistent;

    public DailyRecord(String key, boolean persistent) {
        this.key = key;
        this.persistent = persistent;
    }

    public boolean isToday() {
        return KeyValueStore.isToday(key);
    }

    public void markToday() {
        KeyValueStore.saveTodayDate(key);
    }
}
