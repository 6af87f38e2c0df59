/*
 * Saves the in-progress puzzle to the private "game" SharedPreferences and restores it. save wipes
 * the store first and writes nothing more when no puzzle is loaded or it is finished, so load then
 * finds no DATA key and returns with hasLoaded false. load reads every field back with defaults
 * into the Sudoku the Game returns.
 */
package com.valvivik.sudoku;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valvivik.game.framework.Game;

import org.json.JSONArray;
import org.json.JSONException;

/*
 * handles the persistence of the sudoku data 
 */
public class GameState {

	/**
	 * Preference key names; their string values are opaque, and only matching them between save
	 * and load matters.
	 */
	private class Key {
		public static final String DATA = "key1";
		public static final String ORIDATA = "key2";
		public static final String CONFLICTDATA = "key3";
		public static final String USEDTIME = "key4";
		public static final String ERRORS = "key5";
		public static final String LEVEL = "key6";
		public static final String PUZZLEID = "key7";
		public static final String STATE = "key8";
		public static final String CURPOSX = "key9";
		public static final String CURPOSY = "key10";
		public static final String NOTE = "key11";

	}

	private static final String GAME_PREFS = "game";

	public static final void save(Game game) {
		// The cast requires the Game implementation to be an Activity.
		Activity activity = (Activity) game;
		Sudoku sudoku = game.getSudoku();

		SharedPreferences.Editor shared = activity.getSharedPreferences(GAME_PREFS, Context.MODE_PRIVATE).edit();
		// Committed at once, so an unloaded or finished puzzle leaves the store empty.
		shared.clear().commit();

		if (!sudoku.hasLoaded || sudoku.hasFinished)
			return;

		// Each noted cell becomes a [row, column, int note] triple; cells without notes are left
		// out.
		JSONArray note = new JSONArray();
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				try {
					if (sudoku.note.hasNote(i, j)) {
						JSONArray t = new JSONArray();
						t.put(0, i);
						t.put(1, j);
						t.put(2, sudoku.note.getIntNote(i, j));
						note.put(t);
					}
				} catch (JSONException e) {
					Log.e("SaveSudoku", "Error:" + e.getMessage());
					e.printStackTrace();
					return;
				}

			}
		}

		// STATE is true only for Running; any other state is saved as false and reloads as Note.
		shared.putString(Key.DATA, sudoku.curPuzzleToString()).putString(Key.ORIDATA, sudoku.oridata)
				.putString(Key.CONFLICTDATA, sudoku.conflictDataToString()).putFloat(Key.USEDTIME, sudoku.usedTimeSec)
				.putInt(Key.ERRORS, sudoku.mistakes).putInt(Key.LEVEL, sudoku.level)
				.putLong(Key.PUZZLEID, sudoku.puzzleId)
				.putBoolean(Key.STATE, sudoku.state == Sudoku.SudokuState.Running ? true : false)
				.putInt(Key.CURPOSX, sudoku.getCurPos().x).putInt(Key.CURPOSY, sudoku.getCurPos().y)
				.putString(Key.NOTE, note.toString()).commit();
	}

	public static final void load(Game game) {
		Activity activity = (Activity) game;
		Sudoku sudoku = game.getSudoku();
		SharedPreferences shared = activity.getSharedPreferences(GAME_PREFS, Context.MODE_PRIVATE);
		sudoku.hasLoaded = false;
		// No DATA key means nothing was saved, so any stray keys are wiped.
		if (!shared.contains(Key.DATA)) {
			shared.edit().clear().commit();
			return;
		}
		sudoku.setOridata(shared.getString(Key.ORIDATA, ""));
		sudoku.load(shared.getLong(Key.PUZZLEID, 0), shared.getString(Key.DATA, ""));
		sudoku.usedTimeSec = shared.getFloat(Key.USEDTIME, 0);
		sudoku.mistakes = shared.getInt(Key.ERRORS, 0);
		sudoku.level = shared.getInt(Key.LEVEL, 0);
		sudoku.state = shared.getBoolean(Key.STATE, true) ? Sudoku.SudokuState.Running : Sudoku.SudokuState.Note;
		sudoku.setCurrentPos(shared.getInt(Key.CURPOSX, 0), shared.getInt(Key.CURPOSY, 0));
		sudoku.setConflictData(shared.getString(Key.CONFLICTDATA, ""));
		JSONArray note;
		try {
			// A missing NOTE key parses as an empty array and sets no notes; a malformed entry
			// stops note restoring but keeps the fields already read.
			note = new JSONArray(shared.getString(Key.NOTE, "[]"));
			for (int i = 0, len = note.length(); i < len; i++) {
				JSONArray t = note.getJSONArray(i);
				sudoku.note.setIntNote(t.getInt(0), t.getInt(1), t.getInt(2));
			}
		} catch (JSONException e) {
			Log.e("LoadSudoku", "Error:" + e.getMessage());
			e.printStackTrace();
		}

	}

}
