/*
 * Entrance transition into the main menu after loading, timed by the shared
 * EnterParams.usedTimeSec. Under 0.48 s it draws the board and launch animation. It then draws the
 * ropes and buttons on a layer whose alpha comes from the timer, and the rate and help icons at
 * heights EnterParams.getTopY derives from it.
 */
package com.valvivik.sudoku.screen.menu;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.animation.LaunchAnimation;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.EnterParams;

public class EnterMenuFromLoading extends Presenter {

	private MainMenuScreen screen = ScreenManager.mainMenuScreen;

	public EnterMenuFromLoading(Game game) {
		super(game);
	}

	@Override
	public void present(float deltaTime) {
		EnterParams.usedTimeSec += deltaTime;
		if (EnterParams.usedTimeSec > 0.48f) {
			// Past 0.48 s it swaps in the running presenter and draws it at once so this frame is
			// not blank, then zeroes the shared timer so the next entrance starts at 0. The launch
			// sound plays only if it is loaded and music is on.
			screen.setRunningPresenter();
			screen.present(deltaTime);
			EnterParams.usedTimeSec = 0;
			if (Assets.launch != null && Settings.musicEnabled) {
				Assets.launch.play();
			}
			return;
		}

		graph.drawPixmap(Assets.background, 0, 0);
		graph.drawPixmap(Assets.bgBoard, 28, 292);
		LaunchAnimation.present(deltaTime, graph);

		// 进入菜单界面
		graph.newLayer(0, 0, 480, 800, EnterParams.getAlpha(EnterParams.usedTimeSec, 255));

		graph.drawPixmap(Assets.triRope, 139, 297);
		graph.drawPixmap(Assets.straightRope, 137, 385);
		graph.drawPixmap(Assets.straightRope, 137, 475);
		graph.drawPixmap(Assets.straightRope, 137, 565);
		graph.drawPixmap(Assets.straightRope, 328, 385);
		graph.drawPixmap(Assets.straightRope, 328, 475);
		graph.drawPixmap(Assets.straightRope, 328, 565);

		matrix.reset();
		matrix.setTranslate(104, 333);
		matrix.preScale(0.95f, 0.95f);
		graph.drawPixmap(Assets.play, matrix);

		matrix.reset();
		matrix.setTranslate(104, 426);
		matrix.preScale(0.95f, 0.95f);
		graph.drawPixmap(Assets.options, matrix);

		matrix.reset();
		matrix.setTranslate(104, 519);
		matrix.preScale(0.95f, 0.95f);
		graph.drawPixmap(Assets.stats, matrix);

		matrix.reset();
		matrix.setTranslate(104, 612);
		matrix.preScale(0.95f, 0.95f);
		graph.restore();

		graph.drawPixmap(Assets.rate, 287, EnterParams.getTopY(EnterParams.usedTimeSec));

		// The help icon uses the time minus GAP, so it trails the rate icon by GAP seconds.
		graph.drawPixmap(Assets.menuHelp, 372, EnterParams.getTopY(EnterParams.usedTimeSec
				- EnterParams.GAP));
	}

}
