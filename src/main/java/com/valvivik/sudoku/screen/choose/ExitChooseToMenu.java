/*
 * Plays the closing animation of the difficulty-choice screen on the way back to the main menu,
 * drawing one frame per present call. Elapsed time lives in the static ExitParams.usedTimeSec,
 * which the board fade, the layout fade and the back and resume buttons all read with different
 * offsets. After 0.92 s it switches to the main menu screen, gives that screen an
 * EnterMenuFromOthers presenter, draws its first frame and resets the shared timer.
 */
package com.valvivik.sudoku.screen.choose;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.ExitParams;
import com.valvivik.sudoku.screen.menu.EnterMenuFromOthers;

public class ExitChooseToMenu extends Presenter{

	/**
	 * 菜单的选择游戏难度界面的闭幕
	 */
	public ExitChooseToMenu(Game game) {
		super(game);
	}
	@Override
	public void present(float deltaTime) {
		// The timer is static and shared by transitions, so whichever step ends a transition has
		// to set it back to 0, as done below.
		ExitParams.usedTimeSec += deltaTime;
		if(ExitParams.usedTimeSec > 0.92f){
			game.setScreen(ScreenManager.mainMenuScreen);
			// The new presenter is installed before present() is called, so this same frame is
			// drawn by the entering menu animation.
			ScreenManager.mainMenuScreen.p = new EnterMenuFromOthers(game);
			ScreenManager.mainMenuScreen.present(deltaTime);
			ExitParams.usedTimeSec = 0;
			return;
		}
		graph.drawPixmap(Assets.background, 0, 0);
		//画中间的矩形
		if(ExitParams.usedTimeSec - ExitParams.RIGHT_T2 - ExitParams.GAP - 0.18f < 0){
			graph.drawPixmap(Assets.bgBoard, 28, 292);
		}else{
			graph.newLayer(0,	0, 480, 800, ExitParams.getAlpha(ExitParams.usedTimeSec - ExitParams.RIGHT_T2 - ExitParams.GAP - 0.18f, 100));
			graph.drawPixmap(Assets.bgBoard, 28, 292);
			graph.restore();
		}
		// The mode label, ropes and level images share one layer that starts fading 0.18 s before
		// the board does. The back arrow and the resume button are drawn after this layer is
		// restored, so they move instead of fading.
		graph.newLayer(0,	0, 480, 800, ExitParams.getAlpha(ExitParams.usedTimeSec - ExitParams.RIGHT_T2 - ExitParams.GAP, 255));

		//画游戏模式的字样
		if(Settings.isCasualMode){
			graph.drawPixmap(Assets.casualMode, 158, 133);
		}else{
			graph.drawPixmap(Assets.classicMode, 153, 133);
		}
		//画几根绳子
		graph.drawPixmap(Assets.triRope, 137, 186);
		graph.drawPixmap(Assets.straightRope, 136, 276);
		graph.drawPixmap(Assets.straightRope, 329, 276);
		graph.drawPixmap(Assets.straightRope, 136, 384);
		graph.drawPixmap(Assets.straightRope, 329, 384);
		graph.drawPixmap(Assets.straightRope, 136, 492);
		graph.drawPixmap(Assets.straightRope, 329, 492);

		//画4个难度
		for(int i=0; i<4; i++){
			graph.drawPixmap(Assets.chooseLevel[i], 97, 226 + i * 108);
		}
		graph.restore();
		//画返回箭头
		graph.drawPixmap(Assets.back, 24, ExitParams.getY(ExitParams.usedTimeSec));
		if(game.getSudoku().hasLoaded){
			// The resume button exists only when a puzzle is loaded. Its x position uses the time
			// minus GAP, so it lags the back arrow.
			graph.drawPixmap(Assets.chooseResume, ExitParams.getResumeX(ExitParams.usedTimeSec - ExitParams.GAP), 48);
		}		
	}
}
