/*
 * Shows four help pages, one per tap, then leaves to the level chooser when opened for a first
 * game or back to the main menu otherwise. HelpScreenPresenter draws the page chosen by the public
 * index field. resume resets that index to 0 and builds the presenter, so it must run before
 * drawing. Leaving sets the target screen's static one-second touch cooldown and gives it an
 * entrance presenter.
 */
package com.valvivik.sudoku.screen.help;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Input;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.MainActivity;
import com.valvivik.sudoku.ScreenDisposeVisitor;
import com.valvivik.sudoku.ScreenLoadVisitor;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.screen.choose.ChooseScreen;
import com.valvivik.sudoku.screen.choose.EnterChoose;
import com.valvivik.sudoku.screen.menu.EnterMenuFromOthers;
import com.valvivik.sudoku.screen.menu.MainMenuScreen;

public class HelpScreen extends Screen {

	/**
	 * Set by ExitMenu from Settings.isFirstPlay before this screen is shown; it decides where the
	 * last page leads.
	 */
	public boolean isFirstPlay = false;
	public int index;

	public HelpScreen(Game game) {
		super(game);
		((MainActivity) game).handler.sendEmptyMessage(19);
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				// Page 3 is the last one; pages 0 to 2 just advance. Each branch returns, so only
				// the first TOUCH_DOWN in a frame is acted on.
				if (index == 3) {
					if (isFirstPlay) {
						enterFirstGame();
						return;
					} else {
						goBack();
					}
				}
				index++;
				return;
			}
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				event.hasHandled = true;
			}
		}
	}

	@Override
	public void resume() {
		ScreenLoadVisitor.loadHelpScreen(game.getGraphics());
		p = new HelpScreenPresenter(game);
		index = 0;
		((MainActivity) game).handler.sendEmptyMessage(19);
	}

	@Override
	public void pause() {

	}

	@Override
	public void dispose() {
		ScreenDisposeVisitor.disposeHelpScreen();
	}

	@Override
	public void goBack() {
		game.setScreen(ScreenManager.mainMenuScreen);
		MainMenuScreen.CD = true;
		MainMenuScreen.timeCounter = 0;
		ScreenManager.mainMenuScreen.p = new EnterMenuFromOthers(game);
	}

	private void enterFirstGame() {
		game.setScreen(ScreenManager.chooseScreen);
		ChooseScreen.CD = true;
		ChooseScreen.timeCounter = 0;
		ScreenManager.chooseScreen.p = new EnterChoose(game);
	}

}
