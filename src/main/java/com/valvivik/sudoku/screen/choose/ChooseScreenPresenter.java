/*
 * Draws the idle choose screen each frame from the press flags of ScreenManager.chooseScreen. It
 * draws the background, board, mode title, ropes, level buttons, the back button and, when a game
 * is loaded, the resume button. Pressed buttons are drawn larger or in full.
 */
package com.valvivik.sudoku.screen.choose;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.assets.Assets;

public class ChooseScreenPresenter extends Presenter{

	private Sudoku sudoku;
	/**
	 * Read when the presenter is created, so ScreenManager.chooseScreen must already exist.
	 */
	private ChooseScreen screen = ScreenManager.chooseScreen;
	
	public ChooseScreenPresenter(Game game) {
		super(game);
		sudoku = game.getSudoku();
	}

	@Override
	public void present(float deltaTime) {
		
		//back
		graph.drawPixmap(Assets.background, 0, 0);
		graph.drawPixmap(Assets.bgBoard, 28, 292);
		if (Settings.isCasualMode) {
			graph.drawPixmap(Assets.casualMode, 158, 133);
		} else {
			graph.drawPixmap(Assets.classicMode, 153, 133);
		}
		graph.drawPixmap(Assets.triRope, 137, 186);

		graph.drawPixmap(Assets.straightRope, 136, 276);
		graph.drawPixmap(Assets.straightRope, 329, 276);
		graph.drawPixmap(Assets.straightRope, 136, 384);
		graph.drawPixmap(Assets.straightRope, 329, 384);
		graph.drawPixmap(Assets.straightRope, 136, 492);
		graph.drawPixmap(Assets.straightRope, 329, 492);
		for (int i = 0; i < 4; i++) {
			if (screen.isLevelButtonDown[i]) {
				matrix.reset();
				// A 1.1 scale adds about 29x9 px to a 287x87 button, so moving the origin 14 left
				// and 4 up keeps it centred.
				matrix.setTranslate(83, i * 108 + 222);
				matrix.preScale(1.1f, 1.1f);
				graph.drawPixmap(Assets.chooseLevel[i], matrix);
			} else {
				graph.drawPixmap(Assets.chooseLevel[i], 97, i * 108 + 226);
			}
		}
		if (screen.isBackButtonDown) {
			// Pressed draws the whole image at y 0; released draws an 81x98 region starting 15 px
			// down in the image.
			graph.drawPixmap(Assets.back, 24, 0);
		} else {
			graph.drawPixmap(Assets.back, 24, 0, 0, 15, 81, 98);
		}
		
		if (sudoku.hasLoaded) {
			if (screen.isResumeButtonDown) {
				// Pressed draws the whole image 34 px further left at 276; released draws a 171x82
				// region at 310.
				graph.drawPixmap(Assets.chooseResume, 276, 48);
			} else {
				graph.drawPixmap(Assets.chooseResume, 310, 48, 0, 0, 171, 82);
			}
		}

	}

}
