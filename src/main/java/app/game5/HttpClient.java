/*
 * SQLiteOpenHelper for the database file mggames.db at version 2, shared through one lazily
 * created instance. It creates both game tables on first creation, and adds the recent-games table
 * when upgrading from a version below 2.
 */
package app.game5;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.context.AppInfo;

public class HttpClient extends SQLiteOpenHelper
{
	public static HttpClient instance;
	
	public HttpClient(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, name, factory, version);

	}

	/**
	 * Lazy singleton; synchronized so concurrent first calls share one helper.
	 */
	public static synchronized HttpClient getInstance(){
		
		// The application context is only used when the helper is first constructed.
		Application application= AppInfo.getApplication();
		
		if(instance==null)
			instance=new HttpClient(application,"mggames.db",null,2);
		return instance;
	}
	@Override
	public void onCreate(SQLiteDatabase db)
	{
	    // Creates both tables, so a fresh install never goes through onUpgrade.
	    GameRecordDao.createTable(db);
		RecentGameDao.createRecentTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Creating the table with IF NOT EXISTS makes this step harmless when the table is already
		// there.
		if(oldVersion<2)
			RecentGameDao.createRecentTable(db);
	}

	
}
