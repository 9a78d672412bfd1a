/*
 * The page an exam was left on, by the exam's key, in the app's database.
 */
package com.telnelor.mcourse.model.exam;

import app.storage.MapEntry;

public class LocalStore {
    int position;

    public static LocalStore find(String key) {
        LocalStore store = new LocalStore();
        store.position = MapEntry.getInt("exam_position_" + key, 0);
        return store;
    }

    public static void savePosition(String key, int position) {
        MapEntry.put("exam_position_" + key, String.valueOf(position));
    }

    public int getPosition() {
        return position;
    }
}
