/*
 * Stores one saved game, its cell notes, play statistics and user settings in a local SQLite
 * database reached through a single process-wide helper. Reads return typed cursors already moved
 * to their first row, and the caller must close them. Writes either insert rows built from a
 * Sudoku object or rewrite the id 1 row of the rank or setting table from the static fields of
 * Stats and Settings. Saving a game clears the previous game and its notes first. Loading rebuilds
 * the Sudoku from the first saved row and then from every note row. Any schema upgrade drops all
 * four tables and recreates them with default rows.
 */
package com.valvivik.sudoku.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.Stats;
import com.valvivik.sudoku.Sudoku;

public class SudokuDatabase extends SQLiteOpenHelper {

    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 8;
    private static final String DATABASE_NAME = "MasterSudoku.db";

    /**
     * The schema sets no limit on rows; writeLastGame keeps at most one by clearing the table
     * before each insert. Columns are read by name, so their order here need not match
     * LastGameCursor.QUERY.
     */
    private static final String CREATE_TABLE_LASTGAME =
            "CREATE TABLE last_game("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "data TEXT, "
                    + "oridata TEXT, "
                    + "conflict TEXT, "
                    + "usedTime REAL, "
                    + "errors INTEGER, "
                    + "state INTEGER, "
                    + "curPosX INTEGER, "
                    + "curPosY INTEGER, "
                    + "level INTEGER , "
                    + "puzzle_id INTEGER, "
                    + "FOREIGN KEY(puzzle_id) REFERENCES puzzles(id)"
                    + ");";

    private static final String DROP_TABLE_LAST =
            "DROP TABLE IF EXISTS last_game;";

    /**
     * One row per cell that has notes; the autoincrement id is never read back.
     */
    private static final String CREATE_TABLE_NOTE =
            "CREATE TABLE note("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "x INTEGER, "
                    + "y INTEGER, "
                    + "data INTEGER"
                    + ");";

    private static final String DROP_TABLE_NOTE =
            "DROP TABLE IF EXISTS note;";

    /**
     * id is a plain primary key so that initRank can fix it to 1, the row that every statistics
     * read and update targets.
     */
    private static final String CREATE_TABLE_RANK =
            "CREATE TABLE rank("
                    + "id INTEGER PRIMARY KEY, "
                    + "hintNum INTEGER, "
                    + "run0 INTEGER, "
                    + "finished0 INTEGER, "
                    + "bestRun0 INTEGER, "
                    + "bestTime0 INTEGER, "
                    + "run1 INTEGER, "
                    + "finished1 INTEGER, "
                    + "bestRun1 INTEGER, "
                    + "bestTime1 INTEGER, "
                    + "run2 INTEGER, "
                    + "finished2 INTEGER, "
                    + "bestRun2 INTEGER, "
                    + "bestTime2 INTEGER, "
                    + "run3 INTEGER, "
                    + "finished3 INTEGER, "
                    + "bestRun3 INTEGER, "
                    + "bestTime3 INTEGER"
                    + ");";

    private static final String DROP_TABLE_RANK =
            "DROP TABLE IF EXISTS rank;";

    private static final String CREATE_TABLE_SETTING =
            "CREATE TABLE setting("
                    + "id INTEGER PRIMARY KEY, "
                    + "firstPlay INTEGER, "
                    + "mode INTEGER, "
                    + "sound INTEGER, "
                    + "music INTEGER, "
                    + "showConflictingDigit INTEGER, "
                    + "showTimer INTEGER, "
                    + "preventSleeping INTEGER, "
                    + "autoHighlight INTEGER, "
                    + "autoRemoveNotes INTEGER, "
                    + "removeCompleteDigits INTEGER"
                    + ");";

    private static final String DROP_TABLE_SETTING =
            "DROP TABLE IF EXISTS setting;";

    /**
     * Shared helper. getInstance creates it lazily under the class lock, and closeDB discards it
     * so the next getInstance opens a fresh one.
     */
    private static SudokuDatabase singleDB = null;

    public static synchronized SudokuDatabase getInstance(Context context) {
        if (singleDB == null) {
            singleDB = new SudokuDatabase(context);
        }
        return singleDB;
    }

    public static void closeDB() {
        if (singleDB != null) {
            singleDB.close();
            singleDB = null;
        }
    }

    /**
     * Cached writable connection, renewed by getConnect whenever it is null or closed.
     */
    private SQLiteDatabase dbConnect = null;

    /**
     * Opening the writable database here runs onCreate or onUpgrade during construction, so the
     * tables exist before any query.
     */
    private SudokuDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        dbConnect = getWritableDatabase();
    }

    /**
     * Every query goes through here, so a closed or missing connection is reopened through the
     * helper before use.
     */
    private SQLiteDatabase getConnect() {
        if (dbConnect == null || !dbConnect.isOpen()) {
            dbConnect = getWritableDatabase();
        }
        return dbConnect;
    }

    /**
     * The four tables and the seeded rank and setting rows are created in one transaction, so a
     * failure part-way commits none of them. The id 1 rows must exist because updateRank and
     * saveSettings only run UPDATE and never insert.
     */
    public void onCreate(SQLiteDatabase db) {
        Log.i("database", "creating...");
        db.beginTransaction();
        db.execSQL(CREATE_TABLE_LASTGAME);
        db.execSQL(CREATE_TABLE_NOTE);
        db.execSQL(CREATE_TABLE_RANK);
        db.execSQL(CREATE_TABLE_SETTING);
        initRank(db);
        initSetting(db);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The drops commit in their own transaction before onCreate opens another. Any older file
     * therefore loses its saved game, notes, statistics and settings and gets the default rows.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrade policy: discard the data and start over
        Log.i("database", "upgrading...");
        db.beginTransaction();
        db.execSQL(DROP_TABLE_NOTE);
        db.execSQL(DROP_TABLE_LAST);
        db.execSQL(DROP_TABLE_RANK);
        db.execSQL(DROP_TABLE_SETTING);
        db.setTransactionSuccessful();
        db.endTransaction();

        onCreate(db);

    }

    /**
     * Values are passed as strings, and the INTEGER column affinity in SQLite stores them as
     * integers. The row starts with 5 hints and every per-level counter at 0.
     */
    private void initRank(SQLiteDatabase db) {
        ContentValues map = new ContentValues();
        map.put("id", "1");
        map.put("hintNum", "5");
        map.put("run0", "0");
        map.put("finished0", String.valueOf(0));
        map.put("bestRun0", String.valueOf(0));
        map.put("bestTime0", String.valueOf(0));

        map.put("run1", String.valueOf(0));
        map.put("finished1", String.valueOf(0));
        map.put("bestRun1", String.valueOf(0));
        map.put("bestTime1", String.valueOf(0));

        map.put("run2", String.valueOf(0));
        map.put("finished2", String.valueOf(0));
        map.put("bestRun2", String.valueOf(0));
        map.put("bestTime2", String.valueOf(0));

        map.put("run3", String.valueOf(0));
        map.put("finished3", String.valueOf(0));
        map.put("bestRun3", String.valueOf(0));
        map.put("bestTime3", String.valueOf(0));
        db.insert("rank", null, map);
    }

    /**
     * SettingCursor.isFirstPlay reads firstPlay 0 as true. Every other flag starts at 1, meaning
     * on, and mode 0 means not casual.
     */
    private void initSetting(SQLiteDatabase db) {
        ContentValues map = new ContentValues();
        map.put("id", String.valueOf(1));
        map.put("firstPlay", String.valueOf(0));
        map.put("mode", String.valueOf(0));
        map.put("sound", String.valueOf(1));
        map.put("music", String.valueOf(1));
        map.put("showConflictingDigit", String.valueOf(1));
        map.put("showTimer", String.valueOf(1));
        map.put("preventSleeping", String.valueOf(1));
        map.put("autoHighlight", String.valueOf(1));
        map.put("autoRemoveNotes", String.valueOf(1));
        map.put("removeCompleteDigits", String.valueOf(1));
        db.insert("setting", null, map);
    }

    /**
     * Get note from NOTE table, please remember to close the cursor after using it
     */
    public NoteCursor getNote() {
        NoteCursor cr = (NoteCursor) getConnect().rawQueryWithFactory(
                new NoteCursor.Factory(),
                NoteCursor.QUERY, null, null);
        // On an empty table moveToFirst returns false and leaves the cursor unpositioned, so
        // callers call moveToFirst again to test for a row before reading.
        cr.moveToFirst();
        return cr;
    }

    /**
     * Get last game from LAST_GAME table, please remember to close the cursor after using it
     */
    public LastGameCursor getLastGame() {
        LastGameCursor cr = (LastGameCursor) getConnect().rawQueryWithFactory(
                new LastGameCursor.Factory(),
                LastGameCursor.QUERY, null, null);
        cr.moveToFirst();
        return cr;
    }

    /**
     * Same pattern as getNote: the cursor is placed on the first row and must be closed by the
     * caller. It holds at most one row, because id is the primary key.
     */
    public RankCursor getRank() {
        RankCursor cr = (RankCursor) getConnect().rawQueryWithFactory(
                new RankCursor.Factory(),
                RankCursor.QUERY, null, null);
        cr.moveToFirst();
        return cr;
    }

    /**
     * Returns at most one row, the id 1 settings row, already positioned; the caller must close
     * it.
     */
    public SettingCursor getSetting() {
        SettingCursor cr = (SettingCursor) getConnect().rawQueryWithFactory(
                new SettingCursor.Factory(),
                SettingCursor.QUERY, null, null);
        cr.moveToFirst();
        return cr;
    }

    /**
     * Each check runs its own query and closes its cursor before the delete. The deletes have no
     * WHERE clause, so they remove every saved game row and every note row.
     */
    public void deleteLastGame() {
        if (hasPersistGame())
            getConnect().delete("last_game", null, null);
        if (hasPersistNote())
            getConnect().delete("note", null, null);
    }

    /**
     * Running is stored as state 0 and every other state as 1. readLastGame turns 1 back into
     * Note, so any state other than Running or Note reloads as Note. The cursor position is kept
     * in two separate integer columns.
     */
    private void addLastGame(Sudoku sudoku) {
        ContentValues map = new ContentValues();
        map.put("data", sudoku.curPuzzleToString());
        map.put("oridata", sudoku.oridata);
        map.put("conflict", sudoku.conflictDataToString());
        map.put("usedTime", sudoku.usedTimeSec);
        map.put("errors", (long) sudoku.mistakes);
        map.put("level", sudoku.level);
        map.put("puzzle_id", sudoku.puzzleId);
        if (sudoku.state == Sudoku.SudokuState.Running)
            map.put("state", 0L);
        else
            map.put("state", 1L);
        map.put("curPosX", (long) sudoku.getCurPos().x);
        map.put("curPosY", (long) sudoku.getCurPos().y);
        getConnect().insert("last_game", null, map);
    }

    /**
     * Stores one cell's note as the packed integer that getIntNote returns.
     */
    private void addNote(long x, long y, long data) {
        ContentValues map = new ContentValues();
        map.put("x", x);
        map.put("y", y);
        map.put("data", data);
        getConnect().insert("note", null, map);
    }

    /**
     * Builds one UPDATE of the id 1 row from the Stats arrays, which must hold at least four
     * entries each (levels 0 to 3) or indexing throws. Each value is concatenated as text; for
     * example, Stats.run[2] of 7 adds ", run2 = 7".
     */
    public void updateRank() {
        String sql = "UPDATE rank set ";
        sql += "hintNum = " + Stats.hintNum;
        sql += ", run0 = " + Stats.run[0];
        sql += ", run1 = " + Stats.run[1];
        sql += ", run2 = " + Stats.run[2];
        sql += ", run3 = " + Stats.run[3];

        sql += ", finished0 = " + Stats.finished[0];
        sql += ", finished1 = " + Stats.finished[1];
        sql += ", finished2 = " + Stats.finished[2];
        sql += ", finished3 = " + Stats.finished[3];

        sql += ", bestRun0 = " + Stats.bestRun[0];
        sql += ", bestTime0 = " + Stats.bestTime[0];

        sql += ", bestRun1 = " + Stats.bestRun[1];
        sql += ", bestTime1 = " + Stats.bestTime[1];

        sql += ", bestRun2 = " + Stats.bestRun[2];
        sql += ", bestTime2 = " + Stats.bestTime[2];

        sql += ", bestRun3 = " + Stats.bestRun[3];
        sql += ", bestTime3 = " + Stats.bestTime[3];

        sql += " WHERE id = 1;";
        getConnect().execSQL(sql);
    }

    public void saveSettings() {
        // The first assignment has no leading comma, and every later one starts with ", ", so the
        // clauses join into valid SQL.
        String sql = "UPDATE setting set ";
        if (Settings.isCasualMode)
            sql += "mode = 1";
        else
            sql += "mode = 0";

        // Stored inverted to match SettingCursor.isFirstPlay: true is written as 0 and false as 1.
        if (Settings.isFirstPlay)
            sql += ", firstPlay = 0";
        else
            sql += ", firstPlay = 1";

        if (Settings.soundEnabled)
            sql += ", sound = 1";
        else
            sql += ", sound = 0";

        if (Settings.musicEnabled)
            sql += ", music = 1";
        else
            sql += ", music = 0";

        if (Settings.showConflictingDigit)
            sql += ", showConflictingDigit = 1";
        else
            sql += ", showConflictingDigit = 0";

        if (Settings.showTimer)
            sql += ", showTimer = 1";
        else
            sql += ", showTimer = 0";

        if (Settings.preventSleeping)
            sql += ", preventSleeping = 1";
        else
            sql += ", preventSleeping = 0";

        if (Settings.autoHighlight)
            sql += ", autoHighlight = 1";
        else
            sql += ", autoHighlight = 0";

        if (Settings.autoRemoveNotes)
            sql += ", autoRemoveNotes = 1";
        else
            sql += ", autoRemoveNotes = 0";

        if (Settings.removeCompleteDigits)
            sql += ", removeCompleteDigits = 1";
        else
            sql += ", removeCompleteDigits = 0";

        sql += " WHERE id = 1;";
        getConnect().execSQL(sql);
    }

    /**
     * Clearing first leaves the tables holding at most one saved game, or none when the puzzle has
     * not loaded.
     */
    public void writeLastGame(Sudoku sudoku) {
        deleteLastGame();

        if (!sudoku.hasLoaded)
            return;
        addLastGame(sudoku);

        // Scans all 81 cells, x outer and y inner, and writes a row only for cells that have a
        // note.
        for (int x = 0; x < 9; x++)
            for (int y = 0; y < 9; y++)
                if (sudoku.note.hasNote(x, y)) {
                    addNote(x, y, sudoku.note.getIntNote(x, y));
                }
    }

    /**
     * Read last game from db; sudoku.hasLoaded stays false if there is none
     *
     * @param sudoku
     */
    public void readLastGame(Sudoku sudoku) {
        // Reset first, so an empty table leaves the puzzle marked as not loaded.
        sudoku.hasLoaded = false;
        LastGameCursor lcr = getLastGame();
        // getLastGame has already moved to the first row; calling moveToFirst again reports
        // whether a row exists.
        if (!lcr.moveToFirst()) {
            lcr.close();
            return;
        }
        // The original puzzle text is set before load receives the saved puzzle id and the saved
        // grid text.
        sudoku.setOridata(lcr.getOridata());
        sudoku.load(lcr.getPuzzleId(), lcr.getData());
        sudoku.usedTimeSec = lcr.getUsedTime();
        sudoku.mistakes = (int) lcr.getErrorTimes();
        sudoku.level = (int) lcr.getLevel();

        // A state of 0 restores Running and any other value restores Note, mirroring addLastGame.
        if (lcr.getState() == 0)
            sudoku.state = Sudoku.SudokuState.Running;
        else
            sudoku.state = Sudoku.SudokuState.Note;
        sudoku.setCurrentPos((int) lcr.getCurPosX(), (int) lcr.getCurPosY());
        sudoku.setConflictData(lcr.getConflict());

        lcr.close();

        // Each note row sets one cell; cells without a row are not touched here.
        NoteCursor ncr = getNote();
        if (ncr.moveToFirst()) {
            int x, y;
            do {
                x = (int) ncr.getX();
                y = (int) ncr.getY();
                int curNote = (int) ncr.getData();
                sudoku.note.setIntNote(x, y, curNote);
            } while (ncr.moveToNext());
        }
        ncr.close();
    }

    /**
     * Check if there exists a persist game
     */
    public boolean hasPersistGame() {
        boolean res = false;
        LastGameCursor cr = getLastGame();
        // True when the saved game table has at least one row; the cursor is closed in either
        // case.
        if (cr.moveToFirst()) {
            res = true;
        }
        cr.close();
        return res;
    }

    /**
     * Check if there exists a persist note
     */
    public boolean hasPersistNote() {
        boolean res = false;
        NoteCursor cr = getNote();
        // True when the note table has at least one row; the cursor is closed in either case.
        if (cr.moveToFirst())
            res = true;
        cr.close();
        return res;
    }

    /**
     * Check if the rank row exists; "level" is not used
     */
    public boolean hasRank(long level) {
        boolean res = false;
        RankCursor cr = getRank();
        // True when the id 1 row exists, which onCreate always seeds.
        if (cr.moveToFirst())
            res = true;
        cr.close();
        return res;
    }

}
