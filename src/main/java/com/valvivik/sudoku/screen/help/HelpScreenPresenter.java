/*
 * Draws the current help page full screen, picking from Assets.helpHint by the help screen's
 * index.
 */
package com.valvivik.sudoku.screen.help;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.assets.Assets;

public class HelpScreenPresenter extends Presenter {

	/**
	 * Read once at construction, so ScreenManager.helpScreen must already be set.
	 */
	private HelpScreen screen = ScreenManager.helpScreen;

	public HelpScreenPresenter(Game game) {
		super(game);
	}

	@Override
	public void present(float deltaTime) {
		graph.drawPixmap(Assets.helpHint[screen.index], 0, 0);
	}
	
}
