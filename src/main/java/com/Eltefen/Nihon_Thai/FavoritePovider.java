/*
 * Stores favorite dictionary entries in their own database file, with the same columns as the
 * dictionary table. Callers call open() before any query, insert or delete and close() afterwards,
 * because all of these use the db field that open() sets; the favorites screen reopens it around
 * each action. Returned cursors belong to the caller.
 */
package com.Eltefen.Nihon_Thai;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FavoritePovider 
{

	public static final String KEY_WORD = "hira";
	public static final String KEY_KANJI = "kanji";
	public static final String KEY_ROMAJI = "roma";
	public static final String KEY_DEFINITION = "definition";
	public static final String KEY_TYPE = "type";
	public static final String KEY_ID = "_id";


	private static final String TAG = "FavoritePovider";
	private static final String DATABASE_TABLE = "Favorite";


	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "favorite.db";
	private static final String DATABASE = "create table " + DATABASE_TABLE + " (_id integer primary key"
			+ " autoincrement," + KEY_WORD + " text not null," + KEY_KANJI + " text," + KEY_ROMAJI + " text not null," + 
			KEY_DEFINITION + " text not null," + KEY_TYPE + " text not null)";

	private final Context context; 
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	public FavoritePovider(Context ctx) 
	{
		this.context = ctx;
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
				db.execSQL(DATABASE);
			} catch (SQLException e) {
				e.printStackTrace();
			} 
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS contacts");
			onCreate(db);
		}
	}    

	public FavoritePovider open() throws SQLException 
	{
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close() 
	{
		DBHelper.close();
	}

	public Cursor getFavorite()
	{
		return db.query(DATABASE_TABLE,new String[] {KEY_ID, KEY_WORD, KEY_KANJI, KEY_ROMAJI,
				KEY_DEFINITION, KEY_TYPE}, null, null, null, null, KEY_ID + " asc");
	}

	/**
	 * Returns the new row's _id, or -1 when the insert fails, for example when a not-null column
	 * gets null.
	 */
	public long addFavorite(String word,String kanji,String romaji,String definition,String type) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_WORD, word);
		initialValues.put(KEY_KANJI, kanji);
		initialValues.put(KEY_ROMAJI, romaji);
		initialValues.put(KEY_DEFINITION, definition);
		initialValues.put(KEY_TYPE, type);
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	/**
	 * With no % or _ in the values, LIKE works as an equality test that ignores ASCII case, so a
	 * non-empty cursor means the entry is already saved; a % or _ inside a value still acts as a
	 * wildcard.
	 */
	public Cursor getCheck(String word,String kanji,String definition)
	{
		// values are bound as arguments; null is matched as the text "null"
		String selection = KEY_WORD + " like ?" + " AND " + KEY_KANJI + " like ?" + 
			" AND " + KEY_DEFINITION + " like ?"; 
		String[] selectionArgs = new String[] {String.valueOf(word), String.valueOf(kanji),
				String.valueOf(definition)};
		return db.query(DATABASE_TABLE, new String[] {KEY_ID }, selection, selectionArgs, null, null, KEY_ID + " asc");
	}
	/**
	 * rowId is joined into the WHERE text, so it must be an _id value such as one read from
	 * getFavorite; the null argument array means there are no placeholders.
	 */
	public void delete(String rowId)
	{
		String where = KEY_ID + " = " + rowId;
		db.delete(DATABASE_TABLE, where, null);
	}
	/**
	 * Returns at most one row, since _id is the primary key.
	 */
	public Cursor getResult(String rowId)
	{
		String selection = KEY_ID + " = " + rowId;
		String[] selectionArgs = null;
		String groupBy = null;
		String having = null;
		String orderBy = null;
		return db.query(DATABASE_TABLE, new String[] {KEY_ID, KEY_WORD ,KEY_KANJI, KEY_ROMAJI,
				KEY_DEFINITION, KEY_TYPE}, selection, selectionArgs, groupBy, having, orderBy);
	}

}
