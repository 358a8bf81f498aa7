/*
 * Wraps a SQLite table of looked-up words, where each row holds hira, an optional kanji, roma,
 * definition and type under an autoincrement _id. Callers must call open, which assigns db, before
 * any query, insert or delete, and call close afterwards. getHistory lists all rows oldest first,
 * getCheck finds the ids matching a word, kanji and definition, and getResult fetches one row by
 * id.
 */
package com.Eltefen.Nihon_Thai;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class HistoryPovider {
	public static final String KEY_ID = "_id";
	public static final String KEY_WORD = "hira";
	public static final String KEY_KANJI = "kanji";
	public static final String KEY_ROMAJI = "roma";
	public static final String KEY_DEFINITION = "definition";
	public static final String KEY_TYPE = "type";
	
	private static final String TAG = "HistoryPovider";
	
	private static final String DATABASE_NAME = "history.db";
	private static final String DATABASE_TABLE = "History2";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Only kanji may be null; a null in any other column fails its NOT NULL constraint.
	 */
	private static final String DATABASE =
			"create table " + DATABASE_TABLE + " (_id integer primary key " + "autoincrement," + KEY_WORD + " text not null," + KEY_KANJI
					+ " text," + KEY_ROMAJI + " text not null," + KEY_DEFINITION + " text not null," + KEY_TYPE + " text not null" + ")";

	private final Context context; 
	
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	public HistoryPovider(Context ctx) 
	{
		context = ctx;
		DBHelper = new DatabaseHelper(context);
	}		
			
	private static class DatabaseHelper extends SQLiteOpenHelper 
	{
		DatabaseHelper(Context context) 
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			try {
				// A failing create is printed and ignored, which leaves the database without the
				// table.
				db.execSQL(DATABASE);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			// Runs only when DATABASE_VERSION is higher than the version stored in the existing
			// file.
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE History");
			db.execSQL(DATABASE);
			onCreate(db);
		}
	}    
	
	//---opens the database---
	public HistoryPovider open() throws SQLException 
	{
		db = DBHelper.getWritableDatabase();
		// execSQL throws when History2 already exists; the empty catch then ends the block, so the
		// drop of a table named History runs only right after a successful create, and any failure
		// is ignored.
		try{
			db.execSQL(DATABASE);
			db.execSQL("DROP TABLE History");
		}catch (Exception e) {
		}
		return this;
	}

	//---closes the database---	
	public void close() 
	{
		// Closes the helper's database while db keeps the closed reference, so open must run again
		// before the next call.
		DBHelper.close();
	}
	
	public Cursor getHistory() {
		// Ascending _id gives insertion order, because autoincrement never reuses ids; column
		// indexes 0 to 5 follow this projection.
		return db.query(DATABASE_TABLE, new String[] { 
				KEY_ID, 
				KEY_WORD, 
				KEY_KANJI, 
				KEY_ROMAJI, 
				KEY_DEFINITION,
				KEY_TYPE }, 
				null, 
				null, 
				null, 
				null, 
				KEY_ID+" asc");
	}
	
	//---insert a word into the database---
	public long addHistory(String hira, String kanji, String roma,String definition,String type) 
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_WORD, hira);
		initialValues.put(KEY_KANJI, kanji);
		initialValues.put(KEY_ROMAJI, roma);
		initialValues.put(KEY_DEFINITION, definition);
		initialValues.put(KEY_TYPE, type);
		
		// Returns the new row id, or -1 when the insert fails, for example on a null hira.
		return db.insert(DATABASE_TABLE, null, initialValues);
	}
	
	//---get a word with hira, kanji, definition---
	public Cursor getCheck(String word,String kanji,String definition) 
	{
		// LIKE ignores ASCII case and treats % and _ in the arguments as wildcards, so a match is
		// loose rather than exact.
		return db.query(DATABASE_TABLE, new String[] { 
				KEY_ID }, 
				KEY_WORD+" like ? AND "+KEY_KANJI+" like ? AND "+KEY_DEFINITION+" like ?", 
				new String[] { String.valueOf(word), String.valueOf(kanji), String.valueOf(definition) },
				null,
				null,
				KEY_ID+" asc");
	}
	
	//---delete a history item---
	public void delete(String id) 
	{
		// Deleting an id that is not present changes nothing.
		db.delete(DATABASE_TABLE, KEY_ID + " = ?", new String[] { String.valueOf(id) });
	}
	
	//---get a history item by id---
	public Cursor getResult(String id) {
		return db.query(DATABASE_TABLE, new String[] { 
				KEY_ID, 
				KEY_WORD, 
				KEY_KANJI, 
				KEY_ROMAJI, 
				KEY_DEFINITION,
				KEY_TYPE }, 
				KEY_ID+" = ?", 
				new String[] { String.valueOf(id) }, 
				null, 
				null, 
				null);
	}	
	
}
