/*
 * Typed cursor over the note table, with one row per cell: x and y give the cell and data holds
 * its note packed into a single integer. The nested factory lets a raw query return this type, and
 * each getter reads the current row.
 */
package com.valvivik.sudoku.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public class NoteCursor extends SQLiteCursor{
	public static final String QUERY = "SELECT x, y, data FROM note";

	static public class Factory implements SQLiteDatabase.CursorFactory {
        @Override
        public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery,
                String editTable, SQLiteQuery query) {
            return new NoteCursor(db, masterQuery, editTable, query);
        }
    }
	
	NoteCursor(SQLiteDatabase db, SQLiteCursorDriver driver,
            String editTable, SQLiteQuery query) {
		super(db, driver, editTable, query);
	}
	
	public long getX() {
		return this.getLong(this.getColumnIndexOrThrow("x"));
	}
	
	public long getY() {
		
		return this.getLong(this.getColumnIndexOrThrow("y"));
	}
	
	public long getData() {
		
		return this.getLong(this.getColumnIndexOrThrow("data"));
	}

}
