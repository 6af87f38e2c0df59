/*
 * Typed cursor over the single statistics row with id 1. The row holds a hint count plus four
 * groups of run, finished, best run and best time columns, one group per level numbered 0 to 3.
 * The per-level getters build the column name from the level number.
 */
package com.valvivik.sudoku.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public class RankCursor extends SQLiteCursor{
	public static final String QUERY = 
			"SELECT " +
			"hintNum, " +
			"run0, " +
			"finished0, " +
			"bestRun0, " +
			"bestTime0, " +
			"run1, " +
			"finished1, " +
			"bestRun1, " + 
			"bestTime1, " +
			"run2, " +
			"finished2, " +
			"bestRun2, " +
			"bestTime2, " +
			"run3, " +
			"finished3, " +
			"bestRun3, " +
			"bestTime3 " +
			"FROM rank WHERE id = 1";

	static public class Factory implements SQLiteDatabase.CursorFactory {
        @Override
        public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery,
                String editTable, SQLiteQuery query) {
            return new RankCursor(db, masterQuery, editTable, query);
        }
    }
	
	RankCursor(SQLiteDatabase db, SQLiteCursorDriver driver,
            String editTable, SQLiteQuery query) {
		super(db, driver, editTable, query);
		
	}
	
	public long getHintNum() {
		return this.getLong(this.getColumnIndexOrThrow("hintNum"));
	}
	
	/**
	 * Level 2 gives column "run2". A level outside 0 to 3 names no selected column, so
	 * getColumnIndexOrThrow throws IllegalArgumentException; the other per-level getters follow
	 * the same rule.
	 */
	public long getRun(int level) {
		return this.getLong(this.getColumnIndexOrThrow("run" + String.valueOf(level)));
	}
	
	public long getFinished(int level) {
		return this.getLong(this.getColumnIndexOrThrow("finished" + String.valueOf(level)));
	}
	
	public long getBestRun(int level) {
		return this.getLong(this.getColumnIndexOrThrow("bestRun" + String.valueOf(level)));
	}
	
	public long getBestTime(int level) {
		return this.getLong(this.getColumnIndexOrThrow("bestTime" + String.valueOf(level)));
	}

}
