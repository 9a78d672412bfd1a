/*
 * Creates and queries the mg_game score table through the shared HttpClient helper. Each insert
 * stamps the record with the current time, day and month strings, and afterwards sends event 67.
 * Score lookups build SQL with the numeric arguments appended inline. Most of them return a single
 * top row or 0 when nothing matches. Failing queries print the exception and return null or the
 * rows read so far; getAll and deleteAll let exceptions propagate.
 */
package app.game5;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.DateTimeUtils;

import app.ui.event.EventDispatcher;

import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import database.CursorUtils;

import java.util.ArrayList;
import java.util.Date;

public class GameRecordDao
{
	/**
	 * IF NOT EXISTS lets onCreate run this without failing when the table already exists.
	 */
	public static void createTable(SQLiteDatabase db){
		
		StringBuilder sql=new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ");
		sql.append("mg_game");
		sql.append("(");
        sql.append("_id");
        sql.append(" INTEGER PRIMARY KEY, ");
		sql.append("_data");
		sql.append(" TEXT, ");
		sql.append("_date");
		sql.append(" TEXT, ");
		sql.append("_date_month");
		sql.append(" TEXT, ");
		sql.append("_time");
		sql.append(" LONG, ");
		sql.append("_update_time");
		sql.append(" LONG, ");
		sql.append("_play_time");
		sql.append(" LONG, ");
		sql.append("_score");
		sql.append(" INTEGER, ");
		sql.append("_type");
		sql.append(" INTEGER, ");
		sql.append("_game_id");
		sql.append(" INTEGER, ");
		sql.append("_game_type");
		sql.append(" INTEGER, ");
		sql.append("_status");
		sql.append(" INTEGER");
		sql.append(")");
		db.execSQL(sql.toString());
		
	}
	/**
	 * Time 0 leaves both time bounds off, so this is the highest score the game has ever had.
	 */
	public static int getBestScore(int gameId)
	{
		GameRecord record = queryTopBy(gameId, "_score", 0);
		if (record == null)
		{
			return 0;
		}
		return record.score;
	}
	/**
	 * isEasy false keeps only scores above 0 and sorts ascending, so this is the lowest positive
	 * score of that type.
	 */
	public static int getScoreOfType(int gameId, int type)
	{
		GameRecord record = queryRecord(gameId, type, false);

		if (record == null)
		{
			return 0;
		}
		return record.score;
	}
	public static int getDayScore(int gameId, long _time)
	{
		// The day window runs from dayStart up to but not including dayStart plus one day.
		long dayStart=DateTimeUtils.getDayBoundary(new Date(_time),true);
		// one day in milliseconds
		return getScoreInRange(gameId, dayStart, (86400000L + dayStart));
	}
	public static int getScoreInRange(int gameId, long start, long end)
	{
		GameRecord record=queryTopInRange(gameId, "_score", start, end);
		if(record==null)
			return 0;
		return record.score;
	}
	/**
	 * isEasy true takes the highest score, zeros included; isEasy false takes the lowest score
	 * above 0. Either way the result is one row or null.
	 */
	public static GameRecord queryRecord(int gameId, int _type, boolean isEasy)
	{

		HttpClient helper=HttpClient.getInstance();
		SQLiteDatabase db = helper.getReadableDatabase();
		StringBuilder sql = new StringBuilder(64);
		sql.append("select * from ");
		sql.append("mg_game");
		sql.append(" where ").append("_game_id").append(" = ").append(gameId);
		sql.append(" and ").append("_type").append(" = ").append(_type);
		
		if(!isEasy) {
			sql.append(" and ").append("_score").append(" > ").append(0).append(" ");
		}

		sql.append(" order by ").append("_score").append(isEasy ? " desc " : " asc ").append("limit 1");
		Cursor c=null;
		try
		{
			c = db.rawQuery(sql.toString(), null);
			if (c != null && c.moveToNext())
			{
				GameRecord r=new GameRecord(c);
				return r;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
		finally
		{
			CursorUtils.closeQuietly(c);
		}
		return null;
	}
	/**
	 * Groups by the _date string. In SQLite, the other columns of a row selected with a bare max()
	 * come from the row holding that max. max_score then replaces score, and days whose best is 0
	 * or below are dropped.
	 */
	public static ArrayList<GameRecord> queryRecordsSince(int gameId, long _time)
	{
		HttpClient helper=HttpClient.getInstance();
		SQLiteDatabase db = helper.getReadableDatabase();
		StringBuilder sql = new StringBuilder(64);
		sql.append("select *, max(").append("_score").append(") as max_score from ");
		sql.append("mg_game");
		sql.append(" where ").append("_game_id").append(" = ").append(gameId);
		sql.append(" and ").append("_time").append(" >= ").append(_time);
		sql.append(" group by ").append("_date");
		ArrayList<GameRecord> records=new ArrayList<GameRecord>();
		Cursor c=null;
		try
		{
			c = db.rawQuery(sql.toString(), null);
			while (c != null && c.moveToNext())
			{
				GameRecord r= new GameRecord(c);
				r.score = CursorUtils.getInt(c, "max_score");
				if (r.score <= 0)
				{
					continue;
				}
				records.add(r);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
		finally
		{
			CursorUtils.closeQuietly(c);
		}
		return records;
	}
	public static GameRecord queryTopBy(int gameId, String conlumn, long _time)
	{	
		return queryTopInRange(gameId, conlumn, _time, 0);
	}
	
	
	/**
	 * A start or end of 0 or less leaves that bound off. The bounds are inclusive at start and
	 * exclusive at end: for example, start 1000 and end 2000 match _time from 1000 through 1999.
	 * The column name is inserted into the SQL as given.
	 */
	public static GameRecord queryTopInRange(int gameId, String conlumn, long start,long end)
	{
		HttpClient helper=HttpClient.getInstance();
		SQLiteDatabase db = helper.getReadableDatabase();
		StringBuilder sql = new StringBuilder(64);
		sql.append("select * from ");
		sql.append("mg_game");
		sql.append(" where ").append("_game_id").append(" = ").append(gameId);
		if (start > 0)
		{
			sql.append(" and ").append("_time").append(" >= ").append(start);
		}
		if(end>0)
		{
			sql.append(" and ").append("_time").append(" < ").append(end);
		}
		sql.append(" order by ").append(conlumn).append(" desc limit 1");
		Cursor c=null;
		try
		{
			c = db.rawQuery(sql.toString(), null);
			if (c != null && c.moveToNext() )
			{
				GameRecord r= new GameRecord(c);
				return r;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
		finally
		{
			CursorUtils.closeQuietly(c);
		}
		return null;
	}
	
	
	
	/**
	 * Rows with _play_time 0 are skipped, so this is the smallest recorded play time above 0 for
	 * that type.
	 */
	public static GameRecord queryEarliestPlay(int gameId, int _type)
	{
		HttpClient helper=HttpClient.getInstance();
		SQLiteDatabase db = helper.getReadableDatabase();
		StringBuilder sql = new StringBuilder(64);
		sql.append("select * from ").append("mg_game").append(" where ");
		sql.append("_game_id").append(" = ").append(gameId).append(" and ");
		sql.append("_play_time").append(" > 0 ").append(" and ");
		sql.append("_type").append(" = ").append(_type).append(" order by ");
		sql.append("_play_time").append(" asc limit 1");

		Cursor c=null;
		try
		{
			c = db.rawQuery(sql.toString(), null);
			if (c != null && c.moveToNext())
			{
				GameRecord r=new GameRecord(c);
				return r;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
		finally
		{
			CursorUtils.closeQuietly(c);
		}
		return null;
	}

	
	/**
	 * Finds the newest record by _time and returns that record's score field, or 0 when there are
	 * no rows.
	 */
	public static int getLatestTime(int gameId)
	{
		GameRecord r = queryTopBy(gameId, "_time", 0);
		if (r == null)
		{
			return 0;
		}
		return r.score;
	}

	public static GameRecord queryTopScore(int gameId)
	{
		// Only records at or after the boundary returned for today count.
		long tstamp=DateTimeUtils.getTodayBoundary(true);
		return queryTopBy(gameId, "_score", tstamp);
	}
	public static void insertRecord(GameRecord r)
	{
		ContentValues vals = new ContentValues();
		HttpClient helper=HttpClient.getInstance();
		SQLiteDatabase db = helper.getWritableDatabase();
		vals.put("_game_id", r.gameId);
		vals.put("_game_type", r.gameType);
		vals.put("_score", r.score);
		vals.put("_status", r.status);
		vals.put("_type", r.recordType);
		vals.put("_update_time", r.updateTime);
		vals.put("_play_time", r.playTime);
		vals.put("_data", r.data);
		// Overwrites time, date and dateMonth on the caller's object, so after the insert the
		// record holds the stored values.
		r.time = System.currentTimeMillis();
		r.date = DateTimeUtils.formatNow("yyyy-MM-dd");
		r.dateMonth = DateTimeUtils.formatNow("yyyy-MM");
		vals.put("_time", r.time);
		vals.put("_date", r.date);
		vals.put("_date_month", r.dateMonth);

		db.insert("mg_game", null, vals);

		// Sent after the insert has run, so a listener reading the table can see the new row.
		EventDispatcher.send(67);
	}

	public static void saveRecord(int gameId, int score, long duration, int type)
	{
		GameRecord r = new GameRecord();
		r.score = score;
		r.playTime = duration;
		r.gameId = gameId;
		r.recordType = type;
		GameInfo g= GameRegistry.getGameItem(gameId);
		if (g != null)
		{
			// gameType stays 0 when the game is not in the registry.
			r.gameType = g.gameId;
		}
		insertRecord(r);
	}

	/**
	 * Every saved record of one game, newest first (the score history).
	 */
	public static ArrayList<GameRecord> getAll(int gameId)
	{
		SQLiteDatabase db = HttpClient.getInstance().getReadableDatabase();
		ArrayList<GameRecord> records = new ArrayList<GameRecord>();
		// The game id is bound as a parameter. Records with equal _time are ordered newest row
		// first by _id.
		Cursor c = db.rawQuery("select * from mg_game where _game_id = ? order by _time desc, _id desc", new String[]{String.valueOf(gameId)});
		try
		{
			while (c.moveToNext())
			{
				records.add(new GameRecord(c));
			}
		}
		finally
		{
			CursorUtils.closeQuietly(c);
		}
		return records;
	}

	public static void deleteAll(int gameId)
	{
		// Removes every record of the game; other games are untouched.
		HttpClient.getInstance().getWritableDatabase().delete("mg_game", "_game_id = ?", new String[]{String.valueOf(gameId)});
	}
}
