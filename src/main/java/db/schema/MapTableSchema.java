/*
 * Creates the table _map with an integer primary key and text key and value columns. IF NOT EXISTS
 * lets the call run against a database that already has the table without error.
 */
package db.schema;

import android.database.sqlite.SQLiteDatabase;

import database.BaseSchema;

public class MapTableSchema extends BaseSchema {

    public static final String TABLE_MAP = "_map";

    public static final String _ID = "_id";

    public static final String _KEY = "_key";

    public static final String _VALUE = "_value";

    public static void createTable(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ")
                .append(TABLE_MAP)
                .append("(")
                .append(_ID)
                .append(" INTEGER PRIMARY KEY, ")
                .append(_KEY)
                .append(" TEXT, ")
                .append(_VALUE)
                .append(" TEXT)");
        db.execSQL(builder.toString());
    }
}
