/*
 * Records in mg_recent_game each time a game is played, either synchronously or on an IO thread,
 * and sends event 72 after each insert. getRecentGames returns one entry per game, newest first.
 * It takes the latest time for each game in SQL, then drops duplicates and orders the list in
 * Java.
 */
package app.game5;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.DateTimeUtils;

import app.ui.event.EventDispatcher;

import app.task.ThreadUtils;
import database.CursorUtils;

import java.util.ArrayList;

public class RecentGameDao
{
	/**
	 * Runs the insert on the IO executor, so a caller on the UI thread does not wait on the
	 * database.
	 */
	public static void saveRecentGameAsync(final int gameId)
	{
		ThreadUtils.executeIo(new Runnable(){

				@Override
				public void run()
				{
					saveRecentGame(gameId);
				}
			
		});

	}
	
	public static  void createRecentTable(SQLiteDatabase db) {
		
		StringBuilder sql=new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ");
		sql.append("mg_recent_game");
		sql.append("(");
		sql.append("_id");
        sql.append(" INTEGER PRIMARY KEY, ");
		sql.append("_date");
		sql.append(" TEXT, ");
		sql.append("_date_month");
		sql.append(" TEXT, ");
		sql.append("_time");
		sql.append(" LONG, ");
		sql.append(" INTEGER, ");
		sql.append("_type");
		sql.append(" INTEGER, ");
		sql.append("_game_id");
		sql.append(" INTEGER, ");
		sql.append("_status");
		sql.append(" INTEGER");
		sql.append(")");
		db.execSQL(sql.toString());
	
	}
	/**
	 * Linear scan by gameId only; time is not compared.
	 */
	public static boolean containsGame(ArrayList<RecentGame> recentGames, RecentGame recentGame)
	{
		for (RecentGame g :recentGames)
		{

			if (recentGame.gameId == g.gameId)
			{
				return true;
			}
		}
		return false;
	}
	
	// keeps the list ordered by descending time
	public static void insertSortedByTime(ArrayList<RecentGame> recentGames, RecentGame recentGame)
	{
		int s=recentGames.size();
		for (int i=0;i < s;i++)
		{
			RecentGame g=recentGames.get(i);
			// Strict greater-than places equal times after the existing entries. For example,
			// times [9, 5] with 7 inserted become [9, 7, 5].
			if (recentGame.time > g.time)
			{
				recentGames.add(i, recentGame);
				return;
			}
		}
		recentGames.add(recentGame);
	}
	
	public static void saveRecentGame(int gameId)
	{
		insertRecentGame(gameId);
	}
	
	/**
	 * Rows with _time 0 or less are excluded. The query has no ORDER BY, so insertSortedByTime
	 * produces the descending order.
	 */
	public static ArrayList<RecentGame> getRecentGames()
	{
		HttpClient helper=HttpClient.getInstance();
		SQLiteDatabase db = helper.getReadableDatabase();
		StringBuilder sql=new StringBuilder(64);
		sql.append("select ")
			.append("_game_id").append(", ")
			.append(" ").append("_type")
			.append(",").append("max(").append("_time").append(") as ")
			.append("_time")
			.append(" from ").append("mg_recent_game")
			.append(" where ").append("_time").append(" > ").append(0).append(" ");	
        sql.append(" group by ").append("_game_id");
		ArrayList<RecentGame> ret=new ArrayList<>();
		Cursor c = null;
		try
		{
			c = db.rawQuery(sql.toString(), null);

			while (c != null && c.moveToNext())
			{
				RecentGame r=new RecentGame(c);
				if (containsGame(ret, r))
				{
					continue;
				}
				insertSortedByTime(ret, r);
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
		return ret;
		
		
	}
	
	/**
	 * Each call adds a new row rather than updating one; getRecentGames collapses a game's rows by
	 * taking the max _time.
	 */
	public static void insertRecentGame(int gameId)
	{
		ContentValues vals = new ContentValues();
		HttpClient helper=HttpClient.getInstance();
		SQLiteDatabase db = helper.getWritableDatabase();
		vals.put("_game_id", gameId);
		vals.put("_status", 0);
		vals.put("_type", 0);
		
		long tm = System.currentTimeMillis();
		String date = DateTimeUtils.formatNow("yyyy-MM-dd");
		String dateMonth = DateTimeUtils.formatNow("yyyy-MM");
		
		vals.put("_time", tm);
		vals.put("_date", date);
		vals.put("_date_month", dateMonth);
		
		db.insert("mg_recent_game", null, vals);
		EventDispatcher.send(72);
		
	}


}
