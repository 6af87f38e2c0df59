/*
 * Checks what survives between runs: Stats through JSON, the game in progress through GameState,
 * and the options through Settings. All three keep their values in static fields that these tests
 * write directly, so each test sets every field it later asserts. Each check saves, then
 * overwrites the live values, then loads, so only a value read back from storage can pass.
 */
package com.valvivik.sudoku;

import static com.valvivik.sudoku.SudokuTest.P;
import static com.valvivik.sudoku.SudokuTest.fill;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What the app keeps between runs: Stats as JSON, the game in progress and the options.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {

	/**
	 * Every array and level gets its own value, so a value read into the wrong one shows: with v =
	 * 100, bestTime is 100..103, bestRun 110..113, run 120..123 and finished 130..133.
	 */
	static void setStats(long v) {
		for (int i = 0; i < 4; i++) {
			Stats.bestTime[i] = v + i;
			Stats.bestRun[i] = v + 10 + i;
			Stats.run[i] = v + 20 + i;
			Stats.finished[i] = v + 30 + i;
		}
	}

	@Test
	public void statsJsonRoundTripAndMissingKeys() throws Exception {
		setStats(100);
		Stats.hintNum = 7;
		Stats.totalLastTime = 1234;
		Stats.anHourTime = 56;
		JSONObject json = new JSONObject(Stats.toJSONObject().toString());

		// The JSON copy was taken before this reset, so the later parse can only pass by reading
		// the text back.
		Stats.parseJSONObject(new JSONObject());
		assertEquals(5, Stats.hintNum);
		assertEquals(0, Stats.totalLastTime + Stats.anHourTime);
		for (long[] a : new long[][] {Stats.bestTime, Stats.bestRun, Stats.run, Stats.finished})
			assertArrayEquals(new long[4], a);

		Stats.parseJSONObject(json);
		assertEquals(7, Stats.hintNum);
		assertEquals(1234, Stats.totalLastTime);
		assertEquals(56, Stats.anHourTime);
		assertArrayEquals(new long[] {100, 101, 102, 103}, Stats.bestTime);
		assertArrayEquals(new long[] {110, 111, 112, 113}, Stats.bestRun);
		assertArrayEquals(new long[] {120, 121, 122, 123}, Stats.run);
		assertArrayEquals(new long[] {130, 131, 132, 133}, Stats.finished);
	}

	@Test
	public void statsJsonShortArrayStopsAtItsEnd() throws Exception {
		setStats(100);
		Stats.parseJSONObject(new JSONObject("{\"key1_\":[1,2,3,4],\"key2_\":[5,6],"
				+ "\"key3_\":[7,7,7,7],\"key4_\":[8,8,8,8]}"));
		// Levels up to the short array's end are read; the later ones keep what they had.
		assertArrayEquals(new long[] {5, 6, 112, 113}, Stats.bestRun);
		// Level 1 of a later array is still read, while level 3 of every array keeps its old
		// value.
		assertEquals(7, Stats.run[1]);
		assertEquals(123, Stats.run[3]);
		assertEquals(133, Stats.finished[3]);
	}

	@Test
	public void gameStateRestoresAGameInProgressButNotAFinishedOne() {
		Start app = new Start();
		MainActivity a = app.launch();
		Sudoku s = a.getSudoku();
		s.setOridata(P);
		// The first argument is the puzzle id, asserted as 42 after the load.
		s.load(42, P);
		s.level = 2;
		fill(s, 0, 8, 7); // a conflicting 8
		s.note.setIntNote(1, 2, 0x11);
		s.usedTimeSec = 75.5f;
		s.mistakes = 2;
		s.setCurrentPos(1, 2);
		s.state = Sudoku.SudokuState.Note;
		String grid = s.curPuzzleToString();
		String conflicts = s.conflictDataToString();
		GameState.save(a);

		// Another level's puzzle and position overwrite the board, so everything asserted below
		// must come from the saved state.
		String other = Puzzles.puzzles[3][0];
		s.setOridata(other);
		s.load(0, other);
		s.level = 0;
		s.setCurrentPos(0, 0);
		GameState.load(a);
		assertTrue(s.hasLoaded);
		assertEquals(P, s.oridata);
		assertEquals(grid, s.curPuzzleToString());
		assertEquals(conflicts, s.conflictDataToString());
		assertEquals(42, s.puzzleId);
		assertEquals(2, s.level);
		assertEquals(75.5f, s.usedTimeSec, 0);
		assertEquals(2, s.mistakes);
		assertEquals(1, s.getCurPos().x);
		assertEquals(2, s.getCurPos().y);
		assertEquals(Sudoku.SudokuState.Note, s.state);
		assertEquals(0x11, s.note.getIntNote(1, 2));
		// Five 8s are given and one is filled, so 9 - 6 = 3 remain: the counts follow the restored
		// fills.
		assertEquals(9 - 6, s.remain[7]);

		// A finished game is saved in a form that load does not restore.
		s.hasFinished = true;
		GameState.save(a);
		GameState.load(a);
		assertFalse(s.hasLoaded);
	}

	/**
	 * OPTIONS and DEFAULTS pair up by index, so a new option needs an entry in both; getField
	 * finds only public fields.
	 */
	static final String[] OPTIONS = {"isFirstPlay", "isCasualMode", "soundEnabled", "musicEnabled",
			"showConflictingDigit", "showTimer", "preventSleeping", "autoHighlight", "autoRemoveNotes",
			"removeCompleteDigits", "hasRated"};
	static final boolean[] DEFAULTS = {true, false, true, true, true, true, true, true, true, true, false};

	/**
	 * XOR with flip = true sets each option to the opposite of its default.
	 */
	static void setOptions(boolean flip) throws Exception {
		for (int i = 0; i < OPTIONS.length; i++)
			Settings.class.getField(OPTIONS[i]).setBoolean(null, DEFAULTS[i] ^ flip);
	}

	static void assertOptions(boolean flip) throws Exception {
		for (int i = 0; i < OPTIONS.length; i++)
			assertEquals(OPTIONS[i], DEFAULTS[i] ^ flip, Settings.class.getField(OPTIONS[i]).getBoolean(null));
	}

	@Test
	public void settingsLoadDefaultsThenWhatWasSaved() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).create().get();
		// Every option starts flipped, so the load must overwrite each one for
		// assertOptions(false) to pass.
		setOptions(true);
		Settings.load(a);
		assertOptions(false);
		setOptions(true);
		Settings.save(a);
		// Resetting to the defaults before loading means only the saved, flipped values can
		// satisfy the final check.
		setOptions(false);
		Settings.load(a);
		assertOptions(true);
	}
}
