/*
 * Exit animation from the choose screen to the game. It advances ExitParams.usedTimeSec, moves the
 * back button up and resume out, then fades the panel and the board. After 0.92 s with hasLoaded
 * set, it pauses the launch music and makes the game screen current with an EnterGame presenter.
 * It then draws one frame and resets the clock. Until hasLoaded is true it keeps drawing.
 */
package com.valvivik.sudoku.screen.choose;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.ExitParams;
import com.valvivik.sudoku.screen.game.EnterGame;

public class ExitChooseToGame extends Presenter{
	
	/**
	 * Captured at construction: startGame clears hasLoaded first, so a new puzzle hides resume
	 * while resuming an old game shows it.
	 */
	public boolean drawResume;
	
	public ExitChooseToGame(Game game) { 
		super(game);
		drawResume = game.getSudoku().hasLoaded;
	}

	@Override
	public void present(float deltaTime) {
		
		ExitParams.usedTimeSec += deltaTime;

		// 0.92 = 0.46 + 0.16 + 0.3, when the panel reaches alpha 0; the board fade, started 0.18 s
		// later, is then only at about alpha 84.
		if (ExitParams.usedTimeSec > 0.92f && game.getSudoku().hasLoaded) {
			
			if (Assets.launch != null && Settings.musicEnabled) {
				Assets.launch.pause();
			}		
			game.setScreen(ScreenManager.gameScreen);	
			ScreenManager.gameScreen.p = new EnterGame(game);
			ScreenManager.gameScreen.present(deltaTime);
			ExitParams.usedTimeSec = 0;
			return;
		}
		
		graph.drawPixmap(Assets.background, 0, 0);
		
		// The board stays fully drawn until 0.80 s (0.46 + 0.16 + 0.18), then fades from alpha
		// 100.
		if (ExitParams.usedTimeSec - ExitParams.RIGHT_T2 - ExitParams.GAP - 0.18f < 0) {
			graph.drawPixmap(Assets.bgBoard, 28, 292);
		} else {
			graph.newLayer(0, 0, 480, 800, ExitParams.getAlpha(ExitParams.usedTimeSec - ExitParams.RIGHT_T2 - ExitParams.GAP - 0.18f, 100));
			graph.drawPixmap(Assets.bgBoard, 28, 292);
			graph.restore();
		}
		
		// Panel alpha is 255 until 0.62 s, when the time passed in turns positive, and eases down
		// to 0 by 0.92 s.
		graph.newLayer(0, 0, 480, 800, ExitParams.getAlpha(ExitParams.usedTimeSec - ExitParams.RIGHT_T2 - ExitParams.GAP, 255));
		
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
			graph.drawPixmap(Assets.chooseLevel[i], 97, i * 108 + 226);
		}
		graph.restore();		
		
		
		// The back button holds y -15 for GAP, then reaches -113 at TOP_T2 + GAP = 0.48 s.
		graph.drawPixmap(Assets.back, 24, ExitParams.getY(ExitParams.usedTimeSec - ExitParams.GAP));
		
		if (drawResume) {
			// Resume uses the clock directly: 310 at 0 s, 274 at RIGHT_T1, 480 from 0.46 s.
			graph.drawPixmap(Assets.chooseResume, ExitParams.getResumeX(ExitParams.usedTimeSec), 48);
		}
	}
	
}
