/*
 * Stores string values under string keys in the _map table. load reads the first row whose _key
 * matches, or returns an unsaved entry with id -1 and a null value. save inserts, updates by _id,
 * or deletes the key when the value is null. The static put, getInt and getString wrap these for
 * single calls.
 */
package app.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.util.DateTimeUtils;
import database.CursorUtils;

public class MapEntry {

    // 数据库id
    public int id = -1;
    public String key;
    public String value;

    public MapEntry(String key) {
        this.key = key;
    }

    public MapEntry(Cursor cursor) {
        this.id = CursorUtils.getInt(cursor, "_id");
        this.key = CursorUtils.getString(cursor, "_key");
        this.value = CursorUtils.getString(cursor, "_value");
    }

    public static void put(String key, String value) {
        MapEntry instance = new MapEntry(key);
        instance.value = value;
        instance.save();
    }

    /**
     * For a missing key, the text handed to parseIntOrDefault is null.
     */
    public static int getInt(String key, int defaultValue) {
        MapEntry entry = load(key);
        return DateTimeUtils.parseIntOrDefault(entry.value, defaultValue);
    }

    public static MapEntry load(String key) {
        DatabaseHelper helper = DatabaseHelper.getInstance();
        SQLiteDatabase db = helper.getReadableDatabase();
        StringBuilder sb = new StringBuilder(16 << 2);
        sb.append("select * from ").append("_map").append(" where ")
        .append("_key").append(" = ? ");
        String sql = sb.toString();
        // The key is passed as a bound argument, not joined into the SQL text.
        Cursor c = db.rawQuery(sql, new String[]{key});
        try {
            if (c != null) {
                if (c.moveToFirst()) {
                    return new MapEntry(c);
                }
            }
        } finally {
            // The cursor is closed here even when a row has already been returned.
            CursorUtils.closeQuietly(c);
        }
        return new MapEntry(key);
    }

    public static String getString(String key) {
        return load(key).value;
    }

    /**
     * An empty or null key is ignored. A null value deletes every row with this key instead of
     * storing anything. When id is -1, a load by key fills it in, so put on an existing key
     * updates that row rather than inserting another one.
     */
    public void save() {
        if (TextUtils.isEmpty(this.key)) {
            return;
        }
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        if ( this.value == null) {
            String whereClause = "_key = ? ";
            db.delete("_map", whereClause, new String[]{String.valueOf(this.key)});
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("_key", this.key);
        cv.put("_value", this.value);
        if (this.id == -1) {
            MapEntry temp = MapEntry.load(this.key);
            this.id = temp.id;
        }
        if (this.id == -1) {
            db.insert("_map", null, cv);
        } else {
            String whereClause = " _id = ? ";
            db.update("_map", cv, whereClause, new String[]{String.valueOf(this.id)});
        }
    }
}
