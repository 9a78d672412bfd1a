/*
 * One row of the mg_game table: a game's score, type, status, timing and extra data, read column
 * by column from a cursor or built empty and filled before it is inserted.
 */
package app.game5;

import android.database.Cursor;

import database.CursorUtils;

public class GameRecord
{
	public int score;
	public int recordType = 0;
	public int status = 0;
	public int gameId;
	public int gameType;
	public long time;
	public long playTime;
	public long updateTime;
	public String data;
	public String date;
	public String dateMonth;

	/**
	 * Reads the cursor's current row by column name, so the cursor must already be positioned on a
	 * row.
	 */
	public GameRecord(Cursor c)
	{
		CursorUtils.getInt(c, "_id");
		score = CursorUtils.getInt(c, "_score");
		recordType = CursorUtils.getInt(c, "_type");
		status = CursorUtils.getInt(c, "_status");
		gameId = CursorUtils.getInt(c, "_game_id");
		gameType = CursorUtils.getInt(c, "_game_type");
		time = CursorUtils.getLong(c, "_time");
		playTime = CursorUtils.getLong(c, "_play_time");
		updateTime = CursorUtils.getLong(c, "_update_time");
		date = CursorUtils.getString(c, "_date");
		dateMonth = CursorUtils.getString(c, "_date_month");
		data = CursorUtils.getString(c, "_data");

	}

	/**
	 * Used by GameRecordDao.saveRecord, which fills the fields; insertRecord then sets time, date
	 * and dateMonth.
	 */
	public GameRecord()
	{
	}
}
