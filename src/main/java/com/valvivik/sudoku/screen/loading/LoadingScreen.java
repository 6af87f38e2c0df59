/*
 * Splash screen that counts elapsed time and posts one message to the activity handler after 2
 * seconds. It switches to the main menu and its entrance presenter once more than 6 seconds have
 * passed and Assets reports that loading has finished.
 */
package com.valvivik.sudoku.screen.loading;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.MainActivity;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.menu.EnterMenuFromLoading;

public class LoadingScreen extends Screen {

	private float usedTimeSec;
	private boolean hasSendLoadCommand = false;

	public LoadingScreen(Game game) {
		super(game);
		preScreen = null;
		p = new LoadingScreenPresenter(game);
		usedTimeSec = 0;
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		usedTimeSec += deltaTime;
		// The flag makes the message go out once rather than every frame after 2 s.
		if (!hasSendLoadCommand && usedTimeSec > 2) {
			((MainActivity) game).handler.sendEmptyMessage(5);
			hasSendLoadCommand = true;
		}
		if (usedTimeSec > 6 && Assets.hadFinishedLoading) {
			game.setScreen(ScreenManager.mainMenuScreen);
			ScreenManager.mainMenuScreen.p = new EnterMenuFromLoading(game);
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void present(float deltaTime) {
		p.present(deltaTime);
	}

	@Override
	public void dispose() {
		// Frees the two pixmaps only this screen draws and nulls them.
		Assets.loading.dispose();
		Assets.loading = null;
		Assets.dot.dispose();
		Assets.dot = null;
	}

	@Override
	public void goBack() {
		((MainActivity) game).handler.sendEmptyMessage(0);
	}
}
