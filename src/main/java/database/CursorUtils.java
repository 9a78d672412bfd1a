/*
 * Static helpers that read a column by name from a Cursor at its current row. getLong and getInt
 * return 0, and getString returns null, when getColumnIndex reports the column missing with -1.
 * closeQuietly skips a null cursor.
 */
package database;

import android.database.Cursor;

public class CursorUtils {


    public static long getLong(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if(index < 0) return 0;
        return cursor.getLong(index);
    }


    public static int getInt(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if(index < 0) return 0;
        return cursor.getInt(index);
    }


    public static String getString(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if(index < 0) return null;
        return cursor.getString(index);
    }


    public static void closeQuietly(Cursor cursor) {
        if(cursor == null) return;
        cursor.close();
    }
}
