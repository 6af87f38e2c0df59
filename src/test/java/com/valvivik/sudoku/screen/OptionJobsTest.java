package com.valvivik.sudoku.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.WindowManager.LayoutParams;

import com.valvivik.game.framework.Screen;
import com.valvivik.game.framework.impl.AndroidPixmap;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.Start;
import com.valvivik.sudoku.Stats;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.option.OptionScreen;
import com.valvivik.sudoku.screen.store.StoreScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Run from MainActivity: options (messages 11, 12 and 13), persistence and the store.
 * NATIVE graphics: the store's drawing is checked, and legacy canvases slow down with each frame.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionJobsTest {

	/**
	 * A new instance per test, so each test drives its own Start.
	 */
	final Start app = new Start();

	private Screen current() {
		return app.activity.getCurrentScreen();
	}

	private boolean keepsScreenOn() {
		return (app.activity.getWindow().getAttributes().flags & LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	/**
	 * Reads a copy of the frame buffer; the cast assumes an AndroidPixmap.
	 */
	private int pixel(int x, int y) {
		return ((AndroidPixmap) app.activity.cloneFrameBuffer()).bitmap.getPixel(x, y);
	}

	/** Drags the knob of the given row past the track's middle to the other side. */
	private void flip(int row) {
		OptionScreen option = ScreenManager.optionScreen;
		// y is 12 below the row's top. An on knob is grabbed at 440 and an off one at 390; 380 and
		// 450 lie past the track's middle.
		int y = option.BY[row] + 12, from = option.isOn[row] ? 440 : 390, to = option.isOn[row] ? 380 : 450;
		app.touch(MotionEvent.ACTION_DOWN, from, y);
		app.touch(MotionEvent.ACTION_MOVE, to, y);
		app.touch(MotionEvent.ACTION_UP, to, y);
		app.frames(0.05f);
	}

	private void toOptions() {
		app.tap(240, 467);
		app.frames(1);
		assertSame(ScreenManager.optionScreen, current());
	}

	/** Plays an easy game, then backs out of it to the main menu with the game still loaded. */
	private Sudoku loadGameAndBackToMenu() {
		// Play then opens the level choice, not help.
		Settings.isFirstPlay = false;
		app.tap(240, 374);
		app.frames(2);
		app.tap(240, 266);
		app.frames(2);
		assertSame(ScreenManager.gameScreen, current());
		app.back();
		app.frames(2);
		app.back();
		app.frames(2);
		assertSame(ScreenManager.mainMenuScreen, current());
		return app.activity.getSudoku();
	}

	@Test
	public void switchesFlipByDragTakeEffectAndAreSavedOnLeaving() throws Exception {
		app.toMenu();
		toOptions();
		OptionScreen option = ScreenManager.optionScreen;
		assertTrue(keepsScreenOn());
		// The whole rounded track shows: its green "on" part left of the knob too.
		int on = pixel(386, option.BY[1] + 12);
		// Green must beat blue by over 50, so a grey or blue track fails.
		assertTrue(Color.green(on) > Color.blue(on) + 50);

		// Music pauses and plays again at once.
		flip(1);
		assertFalse(Settings.musicEnabled);
		assertFalse(Assets.launch.isPlaying());
		flip(1);
		assertTrue(Assets.launch.isPlaying());

		// A drag moves the sound knob with the finger; released past the middle it snaps off.
		app.touch(MotionEvent.ACTION_DOWN, 440, 391);
		app.touch(MotionEvent.ACTION_MOVE, 400, 391);
		// The knob follows the finger's 40 px move to BX 342; released, it settles at 334, the off
		// position.
		assertEquals(342, option.BX[2]);
		app.touch(MotionEvent.ACTION_UP, 400, 391);
		assertEquals(334, option.BX[2]);
		assertFalse(Settings.soundEnabled);

		// Prevent sleeping: off clears the window's keep-screen-on flag (12), on sets it (11).
		flip(3);
		assertFalse(keepsScreenOn());
		flip(3);
		assertTrue(keepsScreenOn());

		// These rows start on, so one flip each turns them off.
		for (int row : new int[] { 0, 4, 5, 6, 7 })
			flip(row);
		assertFalse(Settings.showConflictingDigit || Settings.showTimer || Settings.autoHighlight
				|| Settings.autoRemoveNotes || Settings.removeCompleteDigits);

		// Casual (no game loaded) switches at once; the conflicting-digit switch is then off and
		// takes no touch.
		flip(0);
		assertTrue(Settings.showConflictingDigit);
		app.tap(350, 188);
		assertTrue(Settings.isCasualMode);
		// 334 is the off position; showConflictingDigit itself stays true.
		assertEquals(334, option.BX[0]);
		flip(0);
		assertTrue(Settings.showConflictingDigit);
		assertEquals(334, option.BX[0]);

		app.back();
		app.frames(1);
		assertSame(ScreenManager.mainMenuScreen, current());
		// Values are spoiled before load, so only what leaving saved can restore them.
		Settings.isCasualMode = Settings.soundEnabled = Settings.showTimer = true;
		Settings.load(app.activity);
		assertTrue(Settings.isCasualMode && Settings.musicEnabled && Settings.preventSleeping);
		assertFalse(Settings.soundEnabled || Settings.showTimer || Settings.removeCompleteDigits);
	}

	@Test
	public void modeSwitchWithGameLoadedAsksAndYesDropsTheGame() throws Exception {
		app.toMenu();
		// Not casual, so switching with a game loaded asks first.
		Settings.isCasualMode = false;
		Sudoku sudoku = loadGameAndBackToMenu();
		app.activity.getRecordHandler().newRecord();
		toOptions();

		app.tap(350, 188);
		app.frames(0.05f);
		assertTrue(Screen.ScreenLock);
		app.answer(false);
		assertFalse(Settings.isCasualMode);
		assertTrue(sudoku.hasLoaded);

		app.tap(350, 188);
		app.frames(0.05f);
		app.answer(true);
		assertTrue(Settings.isCasualMode);
		assertFalse(sudoku.hasLoaded);
		assertFalse(app.activity.getRecordHandler().canUndo());
		assertEquals(334, ScreenManager.optionScreen.BX[0]);
		assertFalse(Screen.ScreenLock);
	}

	@Test
	public void stopSavesAndNextStartRestoresGameOptionsStatsAndHints() throws Exception {
		app.toMenu();
		Sudoku sudoku = loadGameAndBackToMenu();
		// Index to row and column, nine per row: index 20 is row 2, column 2.
		int blank = sudoku.curPuzzleToString().indexOf('.');
		sudoku.setResult(blank / 9, blank % 9, 4);
		sudoku.note.setIntNote(8, 8, 0b10110);
		String game = sudoku.curPuzzleToString(), puzzle = sudoku.oridata;
		Settings.showTimer = false;
		Stats.hintNum = 2;
		Stats.finished[1] = 3;
		// The whole state must survive pause, stop and destroy of this activity.
		app.controller.pause().stop().destroy();

		// A new process would start with the defaults.
		Settings.showTimer = true;
		Stats.hintNum = 5;
		Stats.finished[1] = 0;
		Start next = new Start();
		next.toMenu();
		sudoku = next.activity.getSudoku();
		assertFalse(Settings.showTimer);
		assertEquals(2, Stats.hintNum);
		assertEquals(3, Stats.finished[1]);
		assertTrue(sudoku.hasLoaded);
		assertEquals(puzzle, sudoku.oridata);
		assertEquals(game, sudoku.curPuzzleToString());
		assertEquals(0b10110, sudoku.note.getIntNote(8, 8));

		// Resume continues it.
		next.tap(240, 374);
		next.frames(2);
		next.tap(395, 89);
		next.frames(2);
		assertSame(ScreenManager.gameScreen, next.activity.getCurrentScreen());
		assertEquals(game, sudoku.curPuzzleToString());
	}

	@Test
	public void storeDrawsOverCapturedFrameAndProductsPressAndRelease() throws Exception {
		app.toMenu();
		StoreScreen store = ScreenManager.storeScreen;
		app.activity.setScreen(store);
		app.frames(0.1f);
		assertSame(store, current());
		// Above the store's logo the captured menu shows, darkened by the mask.
		int under = ((AndroidPixmap) store.background).bitmap.getPixel(240, 40), over = pixel(240, 40);
		assertNotEquals(under, over);
		// Summing the channels compares brightness, so any darkening mask passes whatever its
		// tint.
		assertTrue(Color.red(over) + Color.green(over) + Color.blue(over)
				< Color.red(under) + Color.green(under) + Color.blue(under));

		app.touch(MotionEvent.ACTION_DOWN, 120, 300);
		assertTrue(store.isButtonDown[0]);
		// Sliding onto another product moves the press with the finger; lifting clears it.
		app.touch(MotionEvent.ACTION_MOVE, 350, 470);
		assertFalse(store.isButtonDown[0]);
		assertTrue(store.isButtonDown[5]);
		app.touch(MotionEvent.ACTION_UP, 350, 470);
		assertFalse(store.isButtonDown[5]);
	}
}
