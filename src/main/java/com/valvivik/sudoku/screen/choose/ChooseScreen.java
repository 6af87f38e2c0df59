/*
 * Handles touch input for the difficulty-choice screen and switches its presenter p between entry,
 * idle and exit animations. update records which of the four level buttons, the resume button and
 * the back button are pressed, for the presenter to draw. A release acts on the button under the
 * touch: resume starts the exit to the game and back starts the exit to the menu. A level sends
 * message 1 to the activity's handler when a game is loaded, or else starts a random puzzle.
 * Touches are ignored while ScreenLock or the CD cooldown holds.
 */
package com.valvivik.sudoku.screen.choose;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Input;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.MainActivity;
import com.valvivik.sudoku.Puzzles;
import com.valvivik.sudoku.ScreenDisposeVisitor;
import com.valvivik.sudoku.ScreenLoadVisitor;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.EnterParams;
import com.valvivik.sudoku.screen.ExitParams;

import java.util.Random;

public class ChooseScreen extends Screen {

	public boolean isBackButtonDown = false;
	public boolean[] isLevelButtonDown = new boolean[4];
	public boolean isResumeButtonDown = false;
	private int levelIndex, eventIndex;
	/**
	 * Chosen level 0..3, kept in a field because the public startGame reads it.
	 */
	private int tempLevel;  
	
	
	/**
	 * While true, update only adds to timeCounter and ignores touches; it clears itself once
	 * timeCounter passes 1 s.
	 */
	public static boolean CD = false;
	public static float timeCounter = 0;
	
	public ChooseScreen(Game game) {
		
		super(game);
	}

	
	
	@Override
	public void update(float deltaTime){
		super.update(deltaTime);
		if (ScreenLock) {
			return;
		}
		if (CD) {
			if ((timeCounter += deltaTime) > 1) {
				CD = false;
			}
			return;
		}
		int len = touchEvents.size();
		for (eventIndex = 0; eventIndex < len; eventIndex++) {
			Input.TouchEvent te = touchEvents.get(eventIndex);
			// 按下
			if (te.type == Input.TouchEvent.TOUCH_DOWN) {
				for (levelIndex = 0; levelIndex < 4; levelIndex++) {
					isLevelButtonDown[levelIndex] = false;
					// Level buttons are 287x87 at x 97, stacked 108 px apart from y 226, e.g.
					// level 2 spans y 442..529.
					if (inBounds(te, 97, levelIndex * 108 + 226, 287, 87)){
						isLevelButtonDown[levelIndex] = true;
						Assets.clickButton.play(1f);
					}
				}
				// Resume reacts to a press only when a game is loaded.
				if (game.getSudoku().hasLoaded) {					
					if (inBounds(te, 310, 48, 170, 82)){
						isResumeButtonDown = true;
						Assets.clickButton.play(1f);
					}
				}
				if (inBounds(te, 24, 0, 81, 112)){
					isBackButtonDown = true;
					Assets.clickButton.play(1f);
				}
			}
			// 拖动
			if (te.type == Input.TouchEvent.TOUCH_DRAGGED) {
				for (levelIndex = 0; levelIndex < 4; levelIndex++) {
					if (inBounds(te, 97, levelIndex * 108 + 226, 287, 87)){
						isLevelButtonDown[levelIndex] = true;
					}
				}
				if (inBounds(te, 310, 48, 170, 82)){
					isResumeButtonDown = true;
				}
				if (inBounds(te, 24, 0, 81, 112)){
					isBackButtonDown = true;
				}
				
				// 边界检测
				for (levelIndex = 0; levelIndex < 4; levelIndex++) {
					if (isLevelButtonDown[levelIndex]) {
						if (!inBounds(te, 97, levelIndex * 108 + 226, 287, 87)) {
							isLevelButtonDown[levelIndex] = false;
						}
					}
				}
				if (isResumeButtonDown) {
					if (!inBounds(te, 310, 48, 170, 82)) {
						isResumeButtonDown = false;
					}
				}
				if (isBackButtonDown) {
					if (!inBounds(te, 24, 0, 81, 112)) {
						isBackButtonDown = false;
					}			
				}
			}
			// 抬起
			if (te.type == Input.TouchEvent.TOUCH_UP) {
				// Every release clears all highlights before choosing an action.
				te.hasHandled = true;
				isBackButtonDown = false;
				isResumeButtonDown = false;
				for (levelIndex = 0; levelIndex < 4; levelIndex++) {
					isLevelButtonDown[levelIndex] = false;
				}
				
				if (inBounds(te, 310, 48, 170, 82) && game.getSudoku().hasLoaded) {
					
					// A second tap while this exit is running is ignored.
					if (p instanceof ExitChooseToGame) {
						return;
					}
					// Starting at RIGHT_T1 begins the exit with resume at x 274, near its pressed
					// drawing at 276.
					ExitParams.usedTimeSec = ExitParams.RIGHT_T1;
					p = new ExitChooseToGame(game);
					return;
				} 
				
				else if (inBounds(te, 24, 0, 81, 112)) {
					if (p instanceof ExitChooseToMenu) {
						return;
					}
					// At TOP_T1, getY returns 0, where the pressed back image sits.
					ExitParams.usedTimeSec = ExitParams.TOP_T1;
					goBack();
					return;
				} else {
					// flag stays -1 when the release misses every level button, and the range
					// check then returns.
					int flag = -1;
					for (levelIndex = 0; levelIndex < 4; levelIndex++) {
						if (inBounds(te, 97, levelIndex * 108 + 226, 287, 87)){
							flag = levelIndex;
							break;
						}
					}
					
					if (flag >= 4 || flag < 0) {
						return;
					}
					tempLevel = flag;
					if (game.getSudoku().hasLoaded) {
						((MainActivity)game).handler.sendEmptyMessage(1);
					} else {
						startGame();
					}
					return;
				}
			}
		}
	}
	
	public void startGame(){
		// Cleared before the presenter is built, so it captures drawResume as false and its switch
		// to the game waits for hasLoaded.
		game.getSudoku().hasLoaded = false;
		p = new ExitChooseToGame(game);
		Random rand = new Random();
		// Picks one of the first 500 puzzles, so each level must hold at least 500.
		int puzIdx = rand.nextInt(500);
		game.getSudoku().setOridata(Puzzles.puzzles[tempLevel][puzIdx]);
		game.getSudoku().load(puzIdx, Puzzles.puzzles[tempLevel][puzIdx]);
		game.getSudoku().level = tempLevel;
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		ScreenLoadVisitor.loadChooseScreen(game.getGraphics());
		// Reloads assets and restarts the entry animation, with timeCounter reset for the
		// cooldown.
		p = new EnterChoose(game);
		timeCounter = 0;
	}

	@Override
	public void dispose() {
		ScreenDisposeVisitor.disposeChooseScreen();
	}

	@Override
	public void goBack() {
		EnterParams.usedTimeSec = 0;
		// An exit already running is kept, so repeated back presses do not restart it.
		if (!((p instanceof ExitChooseToGame) || (p instanceof ExitChooseToMenu))) {
			p = new ExitChooseToMenu(game);
		}
	}
}
