/*
 * Typed cursor over the single settings row with id 1 that turns each integer column into a
 * boolean. Every flag except firstPlay reads true only when its column holds exactly 1, so any
 * other stored value reads as false.
 */
package com.valvivik.sudoku.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public class SettingCursor extends SQLiteCursor {
    public static final String QUERY =
            "SELECT " +
                    "firstPlay, " +
                    "mode, " +
                    "sound, " +
                    "music, " +
                    "showConflictingDigit, " +
                    "showTimer, " +
                    "preventSleeping, " +
                    "autoHighlight, " +
                    "autoRemoveNotes, " +
                    "removeCompleteDigits " +
                    "FROM setting WHERE id = 1";

    /**
     * Lets rawQueryWithFactory return this class, so that SudokuDatabase.getSetting can cast its
     * result.
     */
    static public class Factory implements SQLiteDatabase.CursorFactory {
        @Override
        public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery,
                                String editTable, SQLiteQuery query) {
            return new SettingCursor(db, masterQuery, editTable, query);
        }
    }

    SettingCursor(SQLiteDatabase db, SQLiteCursorDriver driver,
                  String editTable, SQLiteQuery query) {
        super(db, driver, editTable, query);
    }

    /**
     * Inverted. A value of 0 means the first play has not happened yet, so a fresh database seeded
     * with 0 reports true, and any non-zero value reports false.
     */
    public boolean isFirstPlay() {
        return this.getLong(this.getColumnIndexOrThrow("firstPlay")) == 0L;
    }

    /**
     * A mode of 1 is casual mode; 0 and any other value count as not casual.
     */
    public boolean isCasualMode() {
        return this.getLong(this.getColumnIndexOrThrow("mode")) == 1L;
    }

    public boolean isSoundEnabled() {
        return this.getLong(this.getColumnIndexOrThrow("sound")) == 1L;
    }

    public boolean isMusicEnabled() {
        return this.getLong(this.getColumnIndexOrThrow("music")) == 1L;
    }

    public boolean showConflictingDigit() {
        return this.getLong(this.getColumnIndexOrThrow("showConflictingDigit")) == 1L;
    }

    public boolean showTimer() {
        return this.getLong(this.getColumnIndexOrThrow("showTimer")) == 1L;
    }

    public boolean preventSleeping() {
        return this.getLong(this.getColumnIndexOrThrow("preventSleeping")) == 1L;
    }

    public boolean autoHighlight() {
        return this.getLong(this.getColumnIndexOrThrow("autoHighlight")) == 1L;
    }

    public boolean autoRemoveNotes() {
        return this.getLong(this.getColumnIndexOrThrow("autoRemoveNotes")) == 1L;
    }

    public boolean removeCompleteDigits() {
        return this.getLong(this.getColumnIndexOrThrow("removeCompleteDigits")) == 1L;
    }
}
