package com.valvivik.sudoku.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.Puzzles;
import com.valvivik.sudoku.R;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.Start;
import com.valvivik.sudoku.Stats;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.animation.IncreasetHintAnimation;
import com.valvivik.sudoku.assets.Adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Run from MainActivity: the classic and casual games, ads, the finish screen and the rate screen. NATIVE graphics: legacy canvases slow down with each frame.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	final Start app = new Start();
	Sudoku sudoku;

	/** From the main menu, Play and the level's button, as a player who has played before. */
	private void toGame(int level, boolean casual) throws Exception {
		app.toMenu();
		Settings.isFirstPlay = false;
		Settings.isCasualMode = casual;
		app.tap(240, 374);
		app.frames(2);
		// Level buttons are 108 apart, Easy at y 269.
		app.tap(240, 269 + 108 * level);
		// Two seconds for the screen change to finish.
		app.frames(2);
		sudoku = app.activity.getSudoku();
		assertSame(ScreenManager.gameScreen, current());
	}

	private Screen current() {
		return app.activity.getCurrentScreen();
	}

	private void tap(int x, int y, float seconds) {
		app.tap(x, y);
		app.frames(seconds);
	}

	private void cell(int[] c) {
		Adapter a = ScreenManager.gameScreen.adapter;
		// 23 in from the cell's top-left corner lands inside it.
		app.tap(a.startXOf(c[0]) + 23, a.startYOf(c[1]) + 23);
	}

	/** Taps digit d (0-based) once its button is free again. */
	private void digit(int d) {
		// A digit's button is busy while its fill animates; waits at most 100 rounds.
		for (int i = 0; i < 100 && sudoku.numButtonHasClicked[d]; i++)
			app.frames(0.05f);
		assertFalse(sudoku.numButtonHasClicked[d]);
		Adapter a = ScreenManager.gameScreen.adapter;
		app.tap(a.numButton[d].x + 30, a.numButton[d].y + 30);
	}

	private void put(int[] c, int d) {
		cell(c);
		digit(d);
	}

	private int answer(int[] c) {
		// ansStr is the solved grid row by row; the char is 1-based.
		return sudoku.ansStr.charAt(9 * c[0] + c[1]) - '1';
	}

	private List<int[]> blanks() {
		List<int[]> list = new ArrayList<>();
		for (int x = 0; x < 9; x++)
			for (int y = 0; y < 9; y++)
				if (sudoku.puzzle[x][y] == '.')
					list.add(new int[] { x, y });
		return list;
	}

	/** Fills all blanks but the last `leave` with their answers, by taps, and lets them land. */
	private List<int[]> solve(int leave) {
		List<int[]> list = blanks();
		// Leaving 0 fills every blank.
		for (int[] c : list.subList(0, list.size() - leave))
			put(c, answer(c));
		// 1.5 s for the last fills to land.
		app.frames(1.5f);
		return list.subList(list.size() - leave, list.size());
	}

	/** Runs frames until the screen is current (at most 5 s). */
	private void await(Screen screen) {
		// 300 frames of 16 ms is about 5 s.
		for (int i = 0; i < 300 && current() != screen; i++)
			app.frames(0.016f);
		assertSame(screen, current());
	}

	private int shownAds() {
		// Shown ads are counted by the log lines under this tag.
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test
	public void classicEditsUndoRedoNotesHintRestartAndBack() throws Exception {
		toGame(0, false);
		float time = sudoku.usedTimeSec;
		long clock = SystemClock.uptimeMillis();
		app.frames(1);
		// The game's timer follows the looper's clock.
		assertEquals(time + (SystemClock.uptimeMillis() - clock) / 1000f, sudoku.usedTimeSec, 0.05f);

		// c: a blank with another blank and a given digit d (not all placed) in its row. d in c is
		// framed as a conflict; undo takes it back, redo puts it again, the eraser clears it.
		int[] c = null, other = null;
		int given = 0, d = 0;
		for (int[] b : blanks())
			for (int[] o : blanks())
				for (int y = 0; y < 9; y++)
					if (c == null && o[0] == b[0] && o[1] != b[1] && sudoku.puzzle[b[0]][y] != '.'
							&& sudoku.remain[sudoku.puzzle[b[0]][y] - '1'] > 0) {
						c = b;
						other = o;
						given = y;
						d = sudoku.puzzle[b[0]][y] - '1';
					}
		put(c, d);
		app.frames(1.5f);
		assertTrue(sudoku.isConflict[c[0]][c[1]] && sudoku.isConflict[c[0]][given]);
		// Undo; redo is at 162, 722 and the eraser at 348, 735.
		tap(106, 722, 0.05f);
		assertEquals('.', sudoku.puzzle[c[0]][c[1]]);
		assertFalse(sudoku.isConflict[c[0]][c[1]] || sudoku.isConflict[c[0]][given]);
		tap(162, 722, 0.05f);
		assertEquals('1' + d, sudoku.puzzle[c[0]][c[1]]);
		assertTrue(sudoku.isConflict[c[0]][c[1]] && sudoku.isConflict[c[0]][given]);
		tap(348, 735, 0.05f);
		assertEquals('.', sudoku.puzzle[c[0]][c[1]]);
		assertFalse(sudoku.isConflict[c[0]][given]);

		// The pen toggles a note; the right digit in the same row removes it, and undo brings it
		// back.
		int a = answer(c);
		// The pen switches to note mode.
		tap(434, 712, 0.05f);
		assertSame(Sudoku.SudokuState.Note, sudoku.state);
		// Two taps toggle note a on and off; a third turns it on.
		put(other, a);
		put(other, a);
		assertFalse(sudoku.note.hasNote(other[0], other[1]));
		put(other, a);
		assertEquals(Arrays.asList(a), sudoku.note.getNote(other[0], other[1]));
		tap(434, 712, 0.05f);
		// Pen off again, so this is a fill, which strips note a from the rest of its row.
		put(c, a);
		app.frames(1.5f);
		assertFalse(sudoku.note.hasNote(other[0], other[1]));
		tap(106, 722, 0.05f);
		assertEquals('.', sudoku.puzzle[c[0]][c[1]]);
		assertTrue(sudoku.note.hasNote(other[0], other[1]));

		// The hint spins the right digit's button and costs one hint.
		cell(c);
		// The hint button, with c selected.
		tap(45, 707, 0.1f);
		assertEquals(a, app.activity.getAnimation().getCurHint());
		app.frames(2.5f);
		assertEquals(-1, app.activity.getAnimation().getCurHint());
		// One spent from five.
		assertEquals(4, Stats.hintNum);

		// Restart asks first (message 3); yes gives the puzzle back as it was given.
		put(c, a);
		app.frames(1.5f);
		tap(415, 56, 0.1f);
		// ScreenLock is set while the question is open.
		assertTrue(Screen.ScreenLock);
		app.answer(true);
		app.frames(0.1f);
		assertEquals(sudoku.oridata, sudoku.curPuzzleToString());
		// Yes also clears notes and the undo history.
		assertFalse(sudoku.note.hasNote(other[0], other[1]));
		assertFalse(app.activity.getRecordHandler().canUndo());

		// Back leaves for the level choice, which offers to resume.
		tap(64, 56, 1.5f);
		assertSame(ScreenManager.chooseScreen, current());
		// The game stays loaded, which lets the level choice offer to resume.
		assertTrue(sudoku.hasLoaded);
	}

	@Test
	public void classicWrongFullBoardCostsAMistakeThenRightOneFinishes() throws Exception {
		toGame(1, false);
		// A run of 2 that this win resets to 0.
		Stats.run[1] = 2;
		List<int[]> list = blanks();
		int[] a = list.get(0), b = a;
		for (int[] c : list)
			if (answer(c) != answer(a))
				b = c;
		// Swapped answers fill both cells; solve then fills the rest, so the board is full but
		// wrong.
		put(a, answer(b));
		put(b, answer(a));
		solve(0);
		// A wrong full board counts one mistake and stays on the game.
		assertEquals(1, sudoku.mistakes);
		assertEquals(app.activity.getString(R.string.wrong_digits), ShadowToast.getTextOfLatestToast());
		assertSame(ScreenManager.gameScreen, current());

		cell(a);
		// Erase both swapped cells before putting the right digits.
		tap(348, 735, 0.05f);
		cell(b);
		tap(348, 735, 0.05f);
		put(a, answer(a));
		put(b, answer(b));
		app.frames(3);
		assertSame(ScreenManager.finishScreen, current());
		assertEquals(1, Stats.finished[1]);
		// The best time is the whole seconds used.
		assertEquals((long) sudoku.usedTimeSec, Stats.bestTime[1]);
		assertEquals(0, Stats.run[1]);
		app.frames(2);
		// No rate screen follows this win.
		assertSame(ScreenManager.finishScreen, current());
	}

	@Test
	public void casualDigitsLandOrBounceAndFullBoardFinishes() throws Exception {
		toGame(0, true);
		int[] c = blanks().get(0);
		int wrong = 0;
		// The lowest digit that is not c's answer and still has a button.
		while (wrong == answer(c) || sudoku.remain[wrong] == 0)
			wrong++;
		put(c, wrong);
		app.frames(2.5f);
		// In casual mode a wrong digit bounces off: the cell stays blank and a mistake is counted.
		assertEquals('.', sudoku.puzzle[c[0]][c[1]]);
		assertEquals(1, sudoku.mistakes);

		int[] last = solve(1).get(0);
		put(last, answer(last));
		// Waits up to 100 frames for the last digit to land.
		for (int i = 0; i < 100 && sudoku.remainBlanks > 0; i++)
			app.frames(0.016f);
		// The completed row spins, and the game waits for it before it leaves for Finish.
		app.frames(0.1f);
		for (int y = 0; y < 9; y++)
			assertTrue(sudoku.puzzelDisplayLock[last[0]][y]);
		assertFalse(sudoku.hasFinished);
		await(ScreenManager.finishScreen);
	}

	@Test
	public void hintWithNoneLeftShowsAnAdAndGrantsOne() throws Exception {
		toGame(0, false);
		Stats.hintNum = 0;
		assertTrue(app.activity.adsReady());
		int[] c = blanks().get(0);
		cell(c);
		tap(45, 707, 0.1f);
		assertEquals(1, shownAds());
		assertEquals(1, Stats.hintNum);
		assertEquals(answer(c), app.activity.getAnimation().getCurHint());
		app.frames(2.5f);
		assertEquals(0, Stats.hintNum);
	}

	@Test
	public void expertCleanWinFinishesWithStatsHintRateOnceRestartNextBack() throws Exception {
		toGame(3, false);
		int[] last = solve(1).get(0);
		// Completed digits are hidden: their buttons do nothing.
		int done = (answer(last) + 1) % 9;
		put(last, done);
		app.frames(0.1f);
		assertEquals('.', sudoku.puzzle[last[0]][last[1]]);
		digit(answer(last));
		await(ScreenManager.finishScreen);
		// The win shows an ad.
		assertEquals(1, shownAds());
		assertEquals(1, Stats.finished[3]);
		assertEquals(1, Stats.run[3]);
		assertEquals(1, Stats.bestRun[3]);
		// One hint awarded, and IncreasetHintAnimation starts showing it.
		assertEquals(6, Stats.hintNum);
		assertFalse(IncreasetHintAnimation.finished);
		app.frames(0.5f);
		// Within half a second the animation rises above y 260.
		assertTrue(IncreasetHintAnimation.y < 260);
		assertSame(ScreenManager.finishScreen, current());

		// 2 s after the win the rate screen comes, once; Later returns to Finish.
		app.frames(2);
		assertSame(ScreenManager.rateScreen, current());
		// Later.
		tap(241, 628, 0.1f);
		assertSame(ScreenManager.finishScreen, current());
		// The rate screen does not come back.
		app.frames(3);
		assertSame(ScreenManager.finishScreen, current());

		// Restart plays the same puzzle again from its start.
		String puzzle = sudoku.oridata;
		// Restart on the finish screen.
		tap(240, 566, 2);
		assertSame(ScreenManager.gameScreen, current());
		assertEquals(puzzle, sudoku.oridata);
		assertEquals(puzzle, sudoku.curPuzzleToString());

		// Next (message 4) opens another puzzle of the level.
		solve(0);
		await(ScreenManager.finishScreen);
		assertEquals(2, Stats.run[3]);
		// Next.
		tap(240, 659, 2);
		assertSame(ScreenManager.gameScreen, current());
		assertTrue(Arrays.asList(Puzzles.puzzles[3]).contains(sudoku.oridata));
		assertEquals(sudoku.oridata, sudoku.curPuzzleToString());

		solve(0);
		await(ScreenManager.finishScreen);
		// Back from the finish screen.
		tap(64, 56, 1.5f);
		assertSame(ScreenManager.chooseScreen, current());
	}

	@Test
	public void rateOpensTheStorePageAndComingBackShowsFinish() throws Exception {
		toGame(0, false);
		solve(0);
		await(ScreenManager.rateScreen);
		// Rate.
		tap(241, 547, 0.1f);
		Intent store = shadowOf(app.activity).getNextStartedActivity();
		assertNotNull(store);
		assertEquals("market://details?id=" + app.activity.getPackageName(), store.getDataString());
		// Leaving for the store and coming back pauses, stops and resumes the activity.
		app.controller.pause().stop().restart().resume();
		app.frames(0.1f);
		assertSame(ScreenManager.finishScreen, current());
	}
}
