package com.valvivik.sudoku;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valvivik.game.framework.Screen;
import com.valvivik.game.framework.impl.AndroidPixmap;
import com.valvivik.sudoku.assets.Assets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every screen's resume() finds all the art it loads: AndroidGraphics.newPixmap throws, naming the
 * file, for one that is missing. (The loading screen's art and the sounds load on the way to the
 * menu.) At shutdown, ResourceManager.dispose frees what is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	@Test
	public void everyScreenLoadsItsAssets() throws Exception {
		Start app = new Start();
		app.toMenu();
		// Resuming is what loads a screen's art, so a missing file throws here and names the file.
		Screen[] screens = {ScreenManager.mainMenuScreen, ScreenManager.chooseScreen, ScreenManager.gameScreen,
				ScreenManager.finishScreen, ScreenManager.statsScreen, ScreenManager.optionScreen,
				ScreenManager.helpScreen, ScreenManager.rateScreen, ScreenManager.storeScreen};
		for (Screen screen : screens)
			screen.resume();
		// The pause button's pixmap is shared with the tile style, not loaded twice.
		assertSame(Assets.back, Assets.tileStyle.back); // TileStyle's pause button
	}

	@Test
	public void disposingAtShutdownSkipsScreensNotLoadedAndFreesAStyleWhole() throws Exception {
		Start app = new Start();
		app.toMenu(); // the loading screen has released its art; level choice was never shown
		// Only the game screen is loaded, so dispose has to pass over screens that hold nothing.
		ScreenManager.gameScreen.resume();
		ResourceManager.dispose();
		// Every one of the first ten hint digits must be recycled, so the style is freed whole.
		for (int i = 0; i < 10; i++)
			assertTrue(((AndroidPixmap) Assets.tileStyle.hintNum[i]).bitmap.isRecycled());
	}
}
