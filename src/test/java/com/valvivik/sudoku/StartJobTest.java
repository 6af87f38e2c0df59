package com.valvivik.sudoku;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valvivik.sudoku.assets.Assets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * MainActivity, started as the start command does, reaches the main menu with everything loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

	@Test
	public void startReachesMainMenuLoaded() throws Exception {
		Start app = new Start();
		app.toMenu();
		assertTrue(Assets.hadFinishedLoading);
		assertSame(ScreenManager.mainMenuScreen, app.activity.getCurrentScreen());
		// The launch tune is still playing on the menu; launch() gives media an hour's length.
		assertTrue(Assets.launch.isPlaying());
	}
}
