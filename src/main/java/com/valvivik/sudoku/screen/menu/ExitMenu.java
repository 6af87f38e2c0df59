/*
 * Exit transition from the main menu toward toScreen, timed by the shared ExitParams.usedTimeSec.
 * Until 0.78 s it redraws the menu: the board and menu layers fade on offsets of the timer, and
 * the rate and help icons move by ExitParams.getY. Then it switches screens, draws the target once
 * and zeroes the timer for the next exit.
 */
package com.valvivik.sudoku.screen.menu;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.animation.LaunchAnimation;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.ExitParams;
import com.valvivik.sudoku.screen.choose.ChooseScreen;

public class ExitMenu extends Presenter {

	public Screen toScreen;

	public ExitMenu(Game game, Screen toScreen) {
		super(game);
		this.toScreen = toScreen;
	}

	@Override
	public void present(float deltaTime) {
		ExitParams.usedTimeSec += deltaTime;
		if (ExitParams.usedTimeSec > 0.78f) {
			// && binds before ||, so the help screen is put in place of the chooser on a first
			// play, and is also used whenever help itself is the target.
			if (toScreen instanceof ChooseScreen && Settings.isFirstPlay || toScreen == ScreenManager.helpScreen) {
				// The first-play flag is handed to HelpScreen and then cleared in Settings, so the
				// detour through help before the chooser happens once; HelpScreen's last page then
				// goes on to the chooser.
				ScreenManager.helpScreen.isFirstPlay = Settings.isFirstPlay;
				if (Settings.isFirstPlay) {
					Settings.isFirstPlay = false;
				}
				game.setScreen(ScreenManager.helpScreen);
				ScreenManager.helpScreen.present(0);
				ExitParams.usedTimeSec = 0;
				return;
			}
			game.setScreen(toScreen);
			toScreen.present(deltaTime);
			ExitParams.usedTimeSec = 0;
			return;
		}

		graph.drawPixmap(Assets.background, 0, 0);
		// The board stays fully drawn until the timer is 0.18 s past TOP_T2 + GAP and then fades
		// in its own layer; the menu layer starts its fade 0.18 s earlier, at TOP_T2 + GAP.
		if (ExitParams.usedTimeSec - ExitParams.TOP_T2 - ExitParams.GAP - 0.18f < 0) {
			graph.drawPixmap(Assets.bgBoard, 28, 292);
		} else {
			graph.newLayer(0, 0, 480, 800, ExitParams.getAlpha(ExitParams.usedTimeSec - ExitParams.TOP_T2
					- ExitParams.GAP - 0.18f, 100));
			graph.drawPixmap(Assets.bgBoard, 28, 292);
			graph.restore();
		}

		// 进入菜单界面
		graph.newLayer(0, 0, 480, 800, ExitParams.getAlpha(ExitParams.usedTimeSec - ExitParams.TOP_T2
				- ExitParams.GAP, 255));
		graph.drawPixmap(Assets.triRope, 139, 297);
		graph.drawPixmap(Assets.straightRope, 137, 385);
		graph.drawPixmap(Assets.straightRope, 137, 475);
		graph.drawPixmap(Assets.straightRope, 137, 565);
		graph.drawPixmap(Assets.straightRope, 328, 385);
		graph.drawPixmap(Assets.straightRope, 328, 475);
		graph.drawPixmap(Assets.straightRope, 328, 565);
		LaunchAnimation.present(deltaTime, graph);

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

		graph.drawPixmap(Assets.rate, 287, ExitParams.getY(ExitParams.usedTimeSec));

		graph.drawPixmap(Assets.menuHelp, 372, ExitParams.getY(ExitParams.usedTimeSec - ExitParams.GAP));
	}

}
