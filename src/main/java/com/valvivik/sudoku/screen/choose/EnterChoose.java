/*
 * Entry animation for the choose screen. Each frame adds deltaTime to EnterParams.usedTimeSec,
 * fades in the board and the panel on layers, drops the back button in from above and slides
 * resume in from the right. After 0.62 s it installs ChooseScreenPresenter, draws one frame with
 * it and resets the clock.
 */
package com.valvivik.sudoku.screen.choose;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.EnterParams;

public class EnterChoose extends Presenter{
	
	private Sudoku sudoku;
	
	public EnterChoose(Game game) {
		super(game);
		sudoku = game.getSudoku();
	}

	@Override
	public void present(float deltaTime) {
		
		EnterParams.usedTimeSec += deltaTime;
		
		// 0.62 covers the slowest curve: resume starts GAP (0.16) late and runs RIGHT_T2 (0.46),
		// and 0.16 + 0.46 = 0.62.
		if (EnterParams.usedTimeSec > 0.62f) {
			ScreenManager.chooseScreen.p = new ChooseScreenPresenter(game);
			ScreenManager.chooseScreen.present(deltaTime);
			EnterParams.usedTimeSec = 0;
			return;
		}
		//back
		graph.drawPixmap(Assets.background, 0, 0);
		
		// 先画bgBoard，再以图层淡入(alpha 0 -> 100)
		// 记得restore
		if (EnterParams.usedTimeSec > EnterParams.TOTAL) {
			graph.drawPixmap(Assets.bgBoard, 28, 292);
		} else {
			// Board alpha eases up to 100 of 255, e.g. 25 at 0.15 s; past TOTAL it is drawn
			// without a layer.
			graph.newLayer(0, 0, 480, 800, EnterParams.getAlpha(EnterParams.usedTimeSec, 100));
			graph.drawPixmap(Assets.bgBoard, 28, 292);
			graph.restore();
		}
		
		//paintAlpha由0 -> 255
		graph.newLayer(0, 0, 480, 800, EnterParams.getAlpha(EnterParams.usedTimeSec, 255));
		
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
		// Closes the 255-alpha layer, so the back and resume buttons below are drawn unfaded.
		graph.restore();
		
		// EnterParams.usedTimeSec必须 > 0
		graph.drawPixmap(Assets.back, 24, EnterParams.getTopY(EnterParams.usedTimeSec));
		
		if (sudoku.hasLoaded) {
			// Resume runs GAP behind; while its time is negative getRightX returns 480, the
			// layer's right edge.
			graph.drawPixmap(Assets.chooseResume, EnterParams.getRightX(EnterParams.usedTimeSec - EnterParams.GAP), 48);
		}
	
		
		
	}

}
