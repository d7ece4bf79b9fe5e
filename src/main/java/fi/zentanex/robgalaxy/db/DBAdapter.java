/*
 * Stores player settings in a single row of the setup table and per-level progress in rows of the
 * level table. open must be called before any other method, because db stays null until then. The
 * update and query methods run SQL against that handle and return booleans, row ids, cursors or
 * Level objects.
 */
package fi.zentanex.robgalaxy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Database wrapper on top of SQLite
 * used to store the players progress and settings in the game
 *
 */
public class DBAdapter {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "RobGalaxy";
	/**
	 * The setup table holds sound, music and diamond values. onCreate seeds it with exactly one
	 * row.
	 */
	private static final String SETUP_CREATE = "create table setup(_id integer primary key autoincrement, "
			+ "sound integer not null, music integer not null, diamonds integer not null);";
	private static final String LEVEL_CREATE = "create table level(_id integer primary key autoincrement, "
			+ "level integer not null, world integer not null, status integer not null);";
	public static final String TABLE_SETUP = "setup";
	public static final String TABLE_LEVEL = "level";
	/**
	 * SQLiteOpenHelper creates the schema the first time the database is opened.
	 */
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;
	private final Context context;

	/**
	 * Construct new DBAdapter
	 */
	public DBAdapter(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	/**
	 * open db connection
	 * 
	 * @return DBAdapter
	 * @throws SQLException
	 */
	public DBAdapter open() throws SQLException {
		// Creates the tables through DatabaseHelper.onCreate if the database does not exist yet.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	/**
	 * close db connection
	 */
	public void close() {
		// Closes the database opened by the helper; db must not be used afterwards.
		DBHelper.close();
	}

	public boolean updateMusic(int music) {
		ContentValues args = new ContentValues();
		args.put("music", music);
		// No where clause, so every setup row is updated. This relies on onCreate inserting only
		// one. Returns false if no row changed.
		return db.update(TABLE_SETUP, args, null, null) > 0;
	}

	public boolean updateSound(int sound) {
		ContentValues args = new ContentValues();
		args.put("sound", sound);
		return db.update(TABLE_SETUP, args, null, null) > 0;
	}

	public boolean updateDiamonds(int diamonds) {
		ContentValues args = new ContentValues();
		args.put("diamonds", diamonds);
		return db.update(TABLE_SETUP, args, null, null) > 0;
	}

	/**
	 * The cursor comes back positioned on the first row. The caller must read it and close it.
	 */
	public Cursor getSetup() throws SQLException {
		Cursor mCursor = db.query(true, TABLE_SETUP, new String[] { "_id", "sound", "music", "diamonds" }, null, null,
				null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public boolean updateLevel(Level level) {
		ContentValues args = new ContentValues();
		args.put("world", level.getWorld());
		args.put("status", level.getStatus());
		// Matches rows by level number only, so world and status are overwritten for every row
		// with that level.
		return db.update(TABLE_LEVEL, args, "level =" + level.getLevel(), null) > 0;
	}

	/**
	 * Does not check for an existing row, so inserting the same level twice creates duplicates.
	 * Returns the new row id, or -1 on failure as SQLiteDatabase.insert does.
	 */
	public long insertNewLevel(Level level) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("level", level.getLevel());
		initialValues.put("world", level.getWorld());
		initialValues.put("status", level.getStatus());
		return db.insert(TABLE_LEVEL, null, initialValues);
	}

	public Cursor getLevels() throws SQLException {
		Cursor mCursor = db.query(true, TABLE_LEVEL, new String[] { "_id", "level", "world", "status" }, null, null,
				null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public Level getLevel(int lvl) {
		// The column order _id, level, world, status matches the four-argument Level constructor
		// used below.
		Cursor mCursor = db.query(true, TABLE_LEVEL, new String[] { "_id", "level", "world", "status" }, "level="+lvl,
				null, null, null, null, null);
		if (mCursor != null) {
			try {
				mCursor.moveToFirst();
				if (mCursor.getCount() > 0) {
					return new Level(mCursor.getInt(0), mCursor.getInt(1), mCursor.getInt(2), mCursor.getInt(3));
				}
			} finally {
				// Runs even on the early return, so the cursor is always closed.
				mCursor.close();
			}
		}
		// No stored row yields world 1 and status 0, with id left at -1.
		return new Level(lvl, 1, 0);
	}

	public int getMoonCount(int world) {
		int count = 0;
		// Counts the distinct rows of this world that have status 1.
		Cursor mCursor = db.query(true, TABLE_LEVEL, new String[] { "_id", "level", "world", "status" }, "world="
				+ world+" and status = 1", null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
			count = mCursor.getCount();
			mCursor.close();
		}
		return count;
	}

	public ArrayList<Level> getLevelsByWorld(int world) {
		ArrayList<Level> levels = new ArrayList<Level>();
		Cursor mCursor = db.query(true, TABLE_LEVEL, new String[] { "_id", "level", "world", "status" }, "world="
				+ world, null, null, null, null, null);
		if (mCursor != null) {
			// A new cursor starts before the first row, so moveToNext visits every row. Levels are
			// built without the id, which stays -1.
			while (mCursor.moveToNext()) {
				Level level = new Level(mCursor.getInt(1), mCursor.getInt(2), mCursor.getInt(3));
				levels.add(level);
			}
			mCursor.close();
		}
		return levels;
	}

	/**
	 * Internal database structure helper
	 * 
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file is first created. It seeds the setup row with sound
			// 1, music 1 and diamonds 0.
			db.execSQL(SETUP_CREATE);
			db.execSQL(LEVEL_CREATE);
			ContentValues initialValues = new ContentValues();
			initialValues.put("sound", 1);
			initialValues.put("music", 1);
			initialValues.put("diamonds", 0);
			db.insert(TABLE_SETUP, null, initialValues);
		}

		private void cheat(SQLiteDatabase db) {
			for (int i = 1; i < 6; i++) {
				ContentValues initialValues = new ContentValues();
				initialValues.put("level", i);
				initialValues.put("world", 1);
				initialValues.put("status", 1);
				db.insert(TABLE_LEVEL, null, initialValues);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) {

		}
	}
}
