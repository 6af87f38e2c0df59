/*
 * Entrance transition into the main menu when coming back from another screen, driven by the
 * shared EnterParams.usedTimeSec. For the first 0.48 s it draws the menu fading in. After that it
 * installs MainMenuPresenter, draws one frame with it and zeroes the timer, with no launch sound
 * as there is after loading.
 */
package com.valvivik.sudoku.screen.menu;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.animation.LaunchAnimation;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.EnterParams;

public class EnterMenuFromOthers extends Presenter {

	private MainMenuScreen screen = ScreenManager.mainMenuScreen;

	public EnterMenuFromOthers(Game game) {
		super(game);
	}

	@Override
	public void present(float deltaTime) {
		EnterParams.usedTimeSec += deltaTime;
		if (EnterParams.usedTimeSec > 0.48f) {
			screen.setRunningPresenter();
			screen.present(deltaTime);
			EnterParams.usedTimeSec = 0;
			return;
		}

		graph.drawPixmap(Assets.background, 0, 0);
		// Once the timer passes EnterParams.TOTAL the board is drawn plainly; before that it sits
		// in its own layer with an alpha getAlpha computes from the timer, with 100 passed in.
		if (EnterParams.usedTimeSec > EnterParams.TOTAL) {
			graph.drawPixmap(Assets.bgBoard, 28, 292);
		} else {
			graph.newLayer(0, 0, 480, 800, EnterParams.getAlpha(EnterParams.usedTimeSec, 100));
			graph.drawPixmap(Assets.bgBoard, 28, 292);
			graph.restore();
		}

		// 进入菜单界面
		graph.newLayer(0, 0, 480, 800, EnterParams.getAlpha(EnterParams.usedTimeSec, 255));
		LaunchAnimation.present(deltaTime, graph);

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

		graph.drawPixmap(Assets.menuHelp, 372, EnterParams.getTopY(EnterParams.usedTimeSec
				- EnterParams.GAP));
	}

}
