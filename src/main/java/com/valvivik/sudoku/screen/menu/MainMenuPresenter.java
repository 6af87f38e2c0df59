/*
 * Each frame it draws the menu at rest, reading the press flags on MainMenuScreen to show which
 * button is held.
 */
package com.valvivik.sudoku.screen.menu;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.animation.LaunchAnimation;
import com.valvivik.sudoku.assets.Assets;

/**
 * 主菜单界面运行条件下的绘制代码
 */
public class MainMenuPresenter extends Presenter {

	/**
	 * Taken from ScreenManager at construction; MainMenuScreen.setRunningPresenter creates this
	 * presenter after that screen exists.
	 */
	private MainMenuScreen screen = ScreenManager.mainMenuScreen;

	public MainMenuPresenter(Game game) {
		super(game);
	}

	@Override
	public void present(float deltaTime) {
		graph.drawPixmap(Assets.background, 0, 0);
		graph.drawPixmap(Assets.bgBoard, 28, 292);
		graph.drawPixmap(Assets.triRope, 139, 297);
		graph.drawPixmap(Assets.straightRope, 137, 385);
		graph.drawPixmap(Assets.straightRope, 137, 475);
		graph.drawPixmap(Assets.straightRope, 137, 565);
		graph.drawPixmap(Assets.straightRope, 328, 385);
		graph.drawPixmap(Assets.straightRope, 328, 475);
		graph.drawPixmap(Assets.straightRope, 328, 565);

		LaunchAnimation.present(deltaTime, graph);

		// A held button is drawn at 1.05 scale, 14 px left and 4 px up from its resting spot at
		// 0.95 scale. The resting transforms match those in the entrance and exit transitions, so
		// the hand-off between presenters shows no jump.
		if (screen.isPlayButtonDown) {
			matrix.reset();
			matrix.setTranslate(90, 329);
			matrix.preScale(1.05f, 1.05f);
		} else {
			matrix.reset();
			matrix.setTranslate(104, 333);
			matrix.preScale(0.95f, 0.95f);
		}
		graph.drawPixmap(Assets.play, matrix);

		if (screen.isOptionsButtonDown) {
			matrix.reset();
			matrix.setTranslate(90, 422);
			matrix.preScale(1.05f, 1.05f);
		} else {
			matrix.reset();
			matrix.setTranslate(104, 426);
			matrix.preScale(0.95f, 0.95f);
		}
		graph.drawPixmap(Assets.options, matrix);

		if (screen.isStatsButtonDown) {
			matrix.reset();
			matrix.setTranslate(90, 515);
			matrix.preScale(1.05f, 1.05f);
		} else {
			matrix.reset();
			matrix.setTranslate(104, 519);
			matrix.preScale(0.95f, 0.95f);
		}
		graph.drawPixmap(Assets.stats, matrix);

		if (screen.isRateButtonDown) {
			graph.drawPixmap(Assets.rate, 287, 0);
		} else {
			// When not pressed, the rate and help icons use the overload with extra arguments 0,
			// 15, 81, 98 instead of drawing the whole pixmap at y 0 as they do when pressed.
			graph.drawPixmap(Assets.rate, 287, 0, 0, 15, 81, 98);
		}

		if (screen.isHelpButtonDown) {
			graph.drawPixmap(Assets.menuHelp, 372, 0);
		} else {
			graph.drawPixmap(Assets.menuHelp, 372, 0, 0, 15, 81, 98);
		}
	}

}
