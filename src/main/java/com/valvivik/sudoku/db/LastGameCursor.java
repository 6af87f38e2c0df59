/*
 * Typed cursor over the saved game table. The nested factory lets a raw query return this class,
 * and each getter reads one named column of the row the cursor is on. Every getter finds its
 * column by name, so the table's column order does not matter. A column left out of QUERY makes
 * getColumnIndexOrThrow throw IllegalArgumentException.
 */
package com.valvivik.sudoku.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public class LastGameCursor extends SQLiteCursor{
	/**
	 * No WHERE clause, so every saved row is returned; callers read only the first one.
	 */
	public static final String QUERY = 
			"SELECT " +
			"data, " +
			"oridata, " +
			"conflict, " +
			"usedTime, " +
			"errors, " +
			"level, " +
			"puzzle_id, " +
			"state, " +
			"curPosX, " +
			"curPosY " +
			"FROM last_game";
	
	/**
	 * Passed to rawQueryWithFactory so the cursor it returns can be cast to LastGameCursor.
	 */
	static public class Factory implements SQLiteDatabase.CursorFactory {
        @Override
        public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery,
                String editTable, SQLiteQuery query) {
            return new LastGameCursor(db, masterQuery, editTable, query);
        }
    }
	
	LastGameCursor(SQLiteDatabase db, SQLiteCursorDriver driver,
            String editTable, SQLiteQuery query) {
		super(db, driver, editTable, query);
	}
	
	public String getData() {
		return this.getString(this.getColumnIndexOrThrow("data"));
	}
	
	public String getOridata() {
		return this.getString(this.getColumnIndexOrThrow("oridata"));
	}

	public String getConflict() {
		return this.getString(this.getColumnIndexOrThrow("conflict"));
	}

	/**
	 * usedTime is stored as REAL and comes back as a float, the same value addLastGame wrote from
	 * usedTimeSec.
	 */
	public float getUsedTime() {
		return this.getFloat(this.getColumnIndexOrThrow("usedTime"));
	}
	
	public long getErrorTimes() {
		return this.getLong(this.getColumnIndexOrThrow("errors"));
	}
	
	public long getLevel() {
		return this.getLong(this.getColumnIndexOrThrow("level"));
	}
	
	public long getPuzzleId() {
		return this.getLong(this.getColumnIndexOrThrow("puzzle_id"));
	}
	
	public long getState() {
		return this.getLong(this.getColumnIndexOrThrow("state"));
	}
	
	public long getCurPosX() {
		return this.getLong(this.getColumnIndexOrThrow("curPosX"));
	}
	
	public long getCurPosY() {
		return this.getLong(this.getColumnIndexOrThrow("curPosY"));
	}

}
