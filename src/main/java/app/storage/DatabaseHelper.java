/*
 * Opens the app's SQLite database "dbtables.db" at schema version 3 through one shared helper. A
 * new install creates all three tables in onCreate. An upgrade creates only the tables that came
 * after the old version, each in its own try, so a failing step is printed and the next step still
 * runs.
 */
package app.storage;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.context.AppInfo;
import app.database.MapTypeTable;
import app.database.StatsEventTable;
import db.schema.MapTableSchema;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static DatabaseHelper instance;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Creates the helper with the application on the first call and returns that same instance
     * after that.
     */
    public static DatabaseHelper getInstance() {
        Application app = AppInfo.getApplication();
        if (instance == null) {
            instance = new DatabaseHelper(app, "dbtables.db", null, 3);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        MapTableSchema.createTable(db);
        StatsEventTable.createTable(db);
        MapTypeTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For example, upgrading from version 1 runs both blocks, and upgrading from version 2
        // runs only the map type table.
        if (oldVersion < 2) {
            try {
                StatsEventTable.createTable(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 3) {
            try {
                MapTypeTable.createTable(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
