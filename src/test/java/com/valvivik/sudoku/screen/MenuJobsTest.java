package com.valvivik.sudoku.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.flurry.android.FlurryAgent;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.Puzzles;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.Start;
import com.valvivik.sudoku.Stats;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.screen.loading.LoadingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Run from MainActivity: main menu, level choice (message 1), stats, help, the back key on every
 * screen and the analytics session; message 15 through Rate. NATIVE
 * graphics: LEGACY keeps a history of every draw on the frame buffer, and long runs slow to a crawl.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

	/**
	 * JUnit makes a new instance for each test, so each test drives its own Start.
	 */
	final Start app = new Start();

	/** Starts the app to the main menu as a player who has played before. */
	private void toMenu() throws Exception {
		app.toMenu();
		// Settings are static and outlive a test; not a first play, so Play opens the level
		// choice.
		Settings.isFirstPlay = false;
		Settings.hasRated = false;
	}

	private Screen current() {
		return app.activity.getCurrentScreen();
	}

	/** Taps, then runs the frames the transition takes. */
	private void tap(int x, int y, float seconds) {
		app.tap(x, y);
		app.frames(seconds);
	}

	/**
	 * Only the first 500 puzzles of the level count; subList throws if the level has fewer.
	 */
	private static boolean ofLevel(Sudoku sudoku, int level) {
		return sudoku.level == level
				&& Arrays.asList(Puzzles.puzzles[level]).subList(0, 500).contains(sudoku.oridata);
	}

	@Test
	public void mainMenuRatesAndFirstPlayShowsHelpThenLevelChoice() throws Exception {
		toMenu();
		tap(327, 50, 0.1f);
		Intent store = shadowOf(app.activity).getNextStartedActivity();
		assertEquals("market://details?id=" + app.activity.getPackageName(), store.getDataString());
		assertTrue(Settings.hasRated);

		Settings.isFirstPlay = true;
		// Down and up are sent apart so the pressed button can be checked between them.
		app.touch(MotionEvent.ACTION_DOWN, 240, 374);
		assertTrue(ScreenManager.mainMenuScreen.isPlayButtonDown);
		app.touch(MotionEvent.ACTION_UP, 240, 374);
		app.frames(1);
		assertSame(ScreenManager.helpScreen, current());
		assertFalse(Settings.isFirstPlay);
		// After a first play the last help page leads to the level choice, not the menu.
		for (int page = 0; page < 4; page++) {
			assertSame(ScreenManager.helpScreen, current());
			tap(240, 400, 0.1f);
		}
		assertSame(ScreenManager.chooseScreen, current());
	}

	@Test
	public void levelStartsGameAndAsksWhileOneIsLoaded() throws Exception {
		toMenu();
		tap(240, 374, 2);
		assertSame(ScreenManager.chooseScreen, current());
		Sudoku sudoku = app.activity.getSudoku();
		assertFalse(sudoku.hasLoaded);
		// Rows start at y 226, 108 apart; +40 is inside one: level 2 is y 482.
		tap(240, 226 + 2 * 108 + 40, 2);
		assertSame(ScreenManager.gameScreen, current());
		assertTrue(ofLevel(sudoku, 2));
		String game = sudoku.oridata;
		// One undo record, to tell later whether the history was kept.
		app.activity.getRecordHandler().newRecord();

		// Resume continues the loaded game.
		app.back();
		app.frames(2);
		assertSame(ScreenManager.chooseScreen, current());
		tap(395, 89, 2);
		assertSame(ScreenManager.gameScreen, current());
		assertEquals(game, sudoku.oridata);

		// A level picked while a game is loaded asks first (message 1): no keeps the game.
		app.back();
		app.frames(2);
		// Level 0 (y 266) while level 2 is loaded; the dialog holds the screen lock.
		tap(240, 226 + 40, 0.1f);
		assertTrue(Screen.ScreenLock);
		app.answer(false);
		app.frames(1);
		assertSame(ScreenManager.chooseScreen, current());
		assertEquals(game, sudoku.oridata);
		assertTrue(app.activity.getRecordHandler().canUndo());

		// Yes starts the picked level and drops the undo history.
		tap(240, 226 + 40, 0.1f);
		app.answer(true);
		app.frames(2);
		assertSame(ScreenManager.gameScreen, current());
		assertTrue(ofLevel(sudoku, 0));
		assertFalse(app.activity.getRecordHandler().canUndo());
	}

	@Test
	public void statsShowNumbersOnEntering() throws Exception {
		toMenu();
		// 3725 s is 1 h 2 min 5 s, so 1:02:05; level 0 keeps 0 and reads 00:00.
		Stats.bestTime[1] = 3725;
		Stats.bestRun[2] = 7;
		Stats.finished[3] = 12;
		// setScreen updates Stats before its first frame draws the strings, which would be null.
		tap(240, 560, 1);
		assertSame(ScreenManager.statsScreen, current());
		assertEquals("1:02:05", ScreenManager.statsScreen.bestTime[1]);
		assertEquals("7", ScreenManager.statsScreen.bestRun[2]);
		assertEquals("12", ScreenManager.statsScreen.finished[3]);
		assertEquals("00:00", ScreenManager.statsScreen.bestTime[0]);
	}

	@Test
	public void helpTurnsFourPagesThenReturnsToMenu() throws Exception {
		toMenu();
		tap(412, 50, 1);
		for (int page = 0; page < 4; page++) {
			assertSame(ScreenManager.helpScreen, current());
			assertEquals(page, ScreenManager.helpScreen.index);
			tap(240, 400, 0.1f);
		}
		assertSame(ScreenManager.mainMenuScreen, current());
	}

	@Test
	public void backRunsEachScreensGoBack() throws Exception {
		// Launched but not taken to the menu, so back comes during loading and finishes the
		// activity.
		Start loading = new Start();
		loading.launch();
		loading.frames(0.5f);
		assertTrue(loading.activity.getCurrentScreen() instanceof LoadingScreen);
		loading.back();
		assertTrue(loading.activity.isFinishing());

		toMenu();
		Settings.hasRated = true;
		Screen[] fromMenu = { ScreenManager.optionScreen, ScreenManager.statsScreen, ScreenManager.helpScreen,
				ScreenManager.chooseScreen };
		int[] y = { 467, 560, 50, 374 };
		for (int i = 0; i < 4; i++) {
			// Help is at x 412; the rest are centred.
			tap(i == 2 ? 412 : 240, y[i], 2);
			assertSame(fromMenu[i], current());
			app.back();
			app.frames(2);
			assertSame(ScreenManager.mainMenuScreen, current());
		}
		tap(240, 374, 2);
		tap(240, 266, 2);
		assertSame(ScreenManager.gameScreen, current());
		app.back();
		app.frames(2);
		assertSame(ScreenManager.chooseScreen, current());

		// Finish, rate and store are set as the game sets them; back leaves each.
		app.activity.setScreen(ScreenManager.finishScreen);
		app.back();
		app.frames(1);
		assertSame(ScreenManager.chooseScreen, current());
		app.activity.setScreen(ScreenManager.rateScreen);
		app.back();
		assertSame(ScreenManager.finishScreen, current());
		app.activity.setScreen(ScreenManager.storeScreen);
		app.back();
		assertSame(ScreenManager.gameScreen, current());

		app.back();
		app.frames(2);
		app.back();
		app.frames(2);
		assertSame(ScreenManager.mainMenuScreen, current());
		assertFalse(app.activity.isFinishing());
		app.back();
		// Runs what the last back posted to the main looper before finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(app.activity.isFinishing());
	}

	@Test
	public void analyticsSessionFollowsStartAndStop() throws Exception {
		app.launch();
		assertTrue(FlurryAgent.isSessionActive());
		app.controller.pause().stop();
		assertFalse(FlurryAgent.isSessionActive());
		app.controller.restart();
		assertTrue(FlurryAgent.isSessionActive());
	}
}
