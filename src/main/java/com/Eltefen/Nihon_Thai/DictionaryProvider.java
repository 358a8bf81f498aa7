/*
 * Wraps a read-write SQLite dictionary database of Japanese entries, with hira, kanji, roma,
 * definition and type columns. It offers search queries that return cursors over that table. A
 * caller creates the object, calls open() to fill the shared db field, runs query methods, and
 * calls close() when done; query methods called before open() find db null. The nested helper
 * creates the table on first use and drops and recreates it empty when the version number rises.
 * Each returned cursor is owned by the caller, who must close it.
 */
package com.Eltefen.Nihon_Thai;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DictionaryProvider 
{

	public static final String KEY_WORD = "hira";
	public static final String KEY_KANJI = "kanji";
	public static final String KEY_ROMAJI = "roma";
	public static final String KEY_DEFINITION = "definition";
	public static final String KEY_TYPE = "type";
	public static final String KEY_ID = "_id";


	private static final String TAG = "DictionaryProvider";
	private static final String DATABASE_NAME = "dictionary.db";
	private static final String DATABASE_TABLE = "dict";


	/**
	 * Raising this makes the helper run onUpgrade on existing installs, which discards every
	 * stored row.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE = "create table " + DATABASE_TABLE + " (_id integer primary key"
			+ " autoincrement," + KEY_WORD + " text not null," + KEY_KANJI + " text," + KEY_ROMAJI + " text not null," +
			KEY_DEFINITION + " text not null," + KEY_TYPE + " text not null)";

	private final Context context; 

	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	public DictionaryProvider(Context ctx) 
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
			// A failed CREATE is printed and swallowed, and the helper still treats the database
			// as created.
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
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}    

	public DictionaryProvider open() throws SQLException 
	{
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close() 
	{
		DBHelper.close();
	}

	/**
	 * Substring search across all four text columns, ordered by _id. Empty text or one to three
	 * spaces is replaced by a fixed pattern on hira, while four or more spaces take the normal
	 * path, and a null message throws at equals. Example: "neko" becomes "%neko%" and is bound to
	 * each of the four placeholders, so a row matches if any of those columns contains it; SQLite
	 * LIKE ignores ASCII case.
	 */
	public Cursor getAll(String message)
	{
		String selection;
		String[] selectionArgs = null;
		if (message.equals("")) {
			selection = KEY_WORD + " like " + "\"" + "%cannotfindnullword" + "%\"";
		} else if(message.equals(" ")){
			selection = KEY_WORD + " like " + "\"" + "%cannotfindnullword" + "%\"";
		}else if(message.equals("  ")){
			selection = KEY_WORD + " like " + "\"" + "%cannotfindnullword" + "%\"";
		}else if(message.equals("   ")){
			selection = KEY_WORD + " like " + "\"" + "%cannotfindnullword" + "%\"";
		}
		else {
			// user text is bound as arguments, not pasted into the SQL
			selection = KEY_WORD + " like ?" +  " OR " +
			KEY_KANJI + " like ?" + " OR " +  KEY_ROMAJI + " like ?" +  
			" OR " + KEY_DEFINITION + " like ?"; 
			String pattern = "%" + message + "%";
			selectionArgs = new String[] {pattern, pattern, pattern, pattern};
		}
		String groupBy = null;
		String having = null;
		String orderBy = KEY_ID + " asc";
		return db.query(DATABASE_TABLE, new String[] {KEY_ID, KEY_WORD, KEY_KANJI, KEY_ROMAJI,
				KEY_DEFINITION, KEY_TYPE}, selection, selectionArgs, groupBy, having, orderBy);
	}
	/**
	 * Prefix search over hira, kanji and roma only: "ka" becomes "ka%", so "kaze" matches and
	 * "aka" does not. The same guard for empty or space-only input applies, with a different fixed
	 * pattern for each case.
	 */
	public Cursor getWordCursor2(String message)
	{
		String selection;
		String[] selectionArgs = null;
		if (message.equals("")) {
			selection = KEY_WORD + " like " + "\"" + "cannotfindnullword" + "%\"";
		} else if(message.equals(" ")){
			selection = KEY_WORD + " like " + "\"" + "cannotfindnullword2" + "%\"";
		}else if(message.equals("  ")){
			selection = KEY_WORD + " like " + "\"" + "cannotfindnullword3" + "%\"";
		}else if(message.equals("   ")){
			selection = KEY_WORD + " like " + "\"" + "cannotfindnullword4" + "%\"";
		}
		else {
			selection = KEY_WORD + " like ?" +  " OR " +
			KEY_KANJI + " like ?" + " OR " +  KEY_ROMAJI + " like ?"; 
			String pattern = message + "%";
			selectionArgs = new String[] {pattern, pattern, pattern};
		}
		String groupBy = null;
		String having = null;
		String orderBy = KEY_ID +" asc";
		return db.query(DATABASE_TABLE, new String[] {KEY_ID, KEY_WORD ,KEY_KANJI ,KEY_ROMAJI ,KEY_DEFINITION,KEY_TYPE},
				selection, selectionArgs, groupBy, having, orderBy);
	}

	/**
	 * Finds definitions where the word is at the start of the text or follows a comma or a closing
	 * parenthesis, sorted by definition. Example: "cat" binds "cat%", "%, cat%" and "%) cat%",
	 * which match "cat", "pet, cat" and "(n) cat".
	 */
	public Cursor getThai(String message)
	{
		String selection;
		String[] selectionArgs = null;
		if (message.equals("")) {
			selection = KEY_DEFINITION + " like " + "\"" + "%cannotfindnullword" + "%\"";
		} else if(message.equals(" ")){
			selection = KEY_DEFINITION + " like " + "\"" + "%cannotfindnullword" + "2%\"";
		}else if(message.equals("  ")){
			selection = KEY_DEFINITION + " like " + "\"" + "%cannotfindnullword" + "3%\"";
		}else if(message.equals("   ")){
			selection = KEY_DEFINITION + " like " + "\"" + "%cannotfindnullword" + "4%\"";
		}
		else {
			selection = KEY_DEFINITION + " like ?" +  " OR " +
			KEY_DEFINITION + " like ?" + " OR " + KEY_DEFINITION 
			+ " like ?"; 
			selectionArgs = new String[] {message + "%", "%, " + message + "%", "%) " + message + "%"};
		}
		String groupBy = null;
		String having = null;
		String orderBy = KEY_DEFINITION +" asc";
		db.query(DATABASE_TABLE, new String[] {KEY_ID, KEY_WORD , KEY_KANJI , 
				KEY_ROMAJI , KEY_DEFINITION, KEY_TYPE}, selection, selectionArgs, 
				groupBy, having, orderBy).close();
		return db.query(DATABASE_TABLE, new String[] {KEY_ID, KEY_WORD , KEY_KANJI , 
				KEY_ROMAJI , KEY_DEFINITION, KEY_TYPE}, selection, selectionArgs, 
				groupBy, having, orderBy);
	}
	/**
	 * The id string is placed into the selection as written, so callers pass a value taken from
	 * the _id column.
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
	/**
	 * Returns only _id for prefix matches and has no guard for blank input: "" becomes "%" and
	 * matches every row. Callers can test getCount() on the result.
	 */
	public Cursor getCheck(String message)
	{
		String selection = KEY_WORD + " like ?" +  " OR " +
				KEY_KANJI + " like ?" + " OR " +  KEY_ROMAJI + " like ?"; 
		String pattern = message + "%";
		String[] selectionArgs = new String[] {pattern, pattern, pattern};
		String groupBy = null;
		String having = null;
		String orderBy = KEY_ID + " asc";
		return db.query(DATABASE_TABLE, new String[] {KEY_ID }, selection, selectionArgs, groupBy, having, orderBy);
	}

}
