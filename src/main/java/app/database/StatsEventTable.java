/*
 * Creates the _stats_event SQLite table, one row per action and event text pair with a time; IF
 * NOT EXISTS leaves an existing table as is.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public class StatsEventTable extends BaseTable {

    public static final String TABLE_NAME = "_stats_event";
    public static final String COLUMN_ACTION = "_action";
    public static final String COLUMN_EVENT = "_event";
    public static final String COLUMN_LAST_TIME = "_time";

    public static void createTable(SQLiteDatabase db) {
        // _id is INTEGER PRIMARY KEY, so SQLite fills it from the rowid when an insert omits it.
        final String sql = "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME + "("
                + "_id" + " INTEGER PRIMARY KEY, "
                + COLUMN_ACTION + " TEXT, "
                + COLUMN_EVENT + " TEXT, "
                + COLUMN_LAST_TIME + " LONG)";
        db.execSQL(sql);
    }

}
