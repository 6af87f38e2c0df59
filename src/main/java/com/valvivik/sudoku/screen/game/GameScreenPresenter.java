/*
 * Draws the game screen each frame in a fixed order: background, optional timer, board,
 * state-specific digit buttons, the other buttons, error count, the eraser in classic mode, and
 * finally animations, which paint over everything.
 */
package com.valvivik.sudoku.screen.game;

import com.valvivik.game.framework.Game;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.assets.Assets;

public class GameScreenPresenter extends BaseGamePresenter {

	public GameScreenPresenter(Game game) {
		super(game);
	}

	@Override
	public void present(float deltaTime) {
		graph.drawPixmap(style.background, 0, 0);
		graph.drawPixmap(Assets.bgPattern, 242, 584, 0, 0, 239, 217);

		if (Settings.showTimer)
			drawTime();
		if (Settings.isCasualMode) {
			drawCasualPuzzel();
		} else {
			drawClassicPuzzle();
		}

		if (sudoku.state == Sudoku.SudokuState.Running) {
			drawRunningButton();
		} else {
			drawNoteButton();
		}
		drawPauseButton();
		drawRestartButton();

		drawOtherButton();

		drawErrorTimes();
		if (!Settings.isCasualMode) {
			drawEraser();
		}
		am.present(deltaTime);
	}

}
