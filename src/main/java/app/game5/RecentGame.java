/*
 * A recent-games row read from a cursor; only the game id and time are kept in fields.
 */
package app.game5;

import android.database.Cursor;

import database.CursorUtils;

public class RecentGame
{
	public long time;
	public int gameId;

	/**
	 * Reads the cursor's current row, which must already be positioned.
	 */
	public RecentGame(Cursor c)
	{
		CursorUtils.getInt(c, "_id");
		CursorUtils.getInt(c, "_type");
		CursorUtils.getInt(c, "_status");
		gameId = CursorUtils.getInt(c, "_game_id");
		time = CursorUtils.getLong(c, "_time");
		CursorUtils.getString(c, "_date");
		CursorUtils.getString(c, "_date_month");
	}
}
