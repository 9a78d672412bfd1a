/*
 * Creates the _map_type SQLite table of typed key and text value rows with a time column; IF NOT
 * EXISTS leaves an existing table untouched on repeat calls.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public class MapTypeTable extends BaseTable {

    public static final String TABLE_NAME = "_map_type";
    public static final String COLUMN_KEY = "_key";
    public static final String COLUMN_VALUE = "_data";
    public static final String COLUMN_LAST_TIME = "_time";
    public static final String COLUMN_TYPE = "_type";

    public static void createTable(SQLiteDatabase db) {
        // A column declared LONG gets NUMERIC affinity in SQLite, since the type name contains no
        // INT.
        final String sql = "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME + "("
                + "_id" + " INTEGER PRIMARY KEY, "
                + COLUMN_TYPE + " INTEGER, "
                + COLUMN_KEY + " TEXT, "
                + COLUMN_VALUE + " TEXT, "
                + COLUMN_LAST_TIME + " LONG)";
        db.execSQL(sql);
    }

}
