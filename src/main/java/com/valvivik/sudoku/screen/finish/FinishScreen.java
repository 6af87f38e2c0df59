/*
 * Handles the finish screen. It holds the pressed state of three buttons, which
 * FinishScreenPresenter reads to draw them enlarged. Touches become transitions by replacing the
 * presenter p: back fades to the choose screen, restart restarts the puzzle and fades to the game
 * screen, and next sends a message to the MainActivity handler. nextGame loads a random puzzle of
 * the same level behind an ExitFinish. After a mistake-free solve, while Settings.hasRated is
 * false, it switches to the rate screen once 2 s have passed.
 */
package com.valvivik.sudoku.screen.finish;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Input;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.MainActivity;
import com.valvivik.sudoku.Puzzles;
import com.valvivik.sudoku.ScreenDisposeVisitor;
import com.valvivik.sudoku.ScreenLoadVisitor;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.animation.IncreasetHintAnimation;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.EnterParams;
import com.valvivik.sudoku.screen.ExitParams;

import java.util.Random;

public class FinishScreen extends Screen {
	/**
	 * These flags are written by the touch handler below and read each frame by
	 * FinishScreenPresenter.
	 */
	public boolean isBackButtonDown = false;
	public boolean isRestartButtonDown = false;
	public boolean isNextButtonDown = false;
	public boolean increaseHint = false;
	public boolean hasAskedToGotoRate = false;

	/**
	 * Seconds since the last resume(), which resets it to 0.
	 */
	public float timeCounter;

	public FinishScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		System.out.println("this is finishscreen");
		super.update(deltaTime);
		// While ScreenLock is set, no touch is handled and timeCounter does not advance.
		if (ScreenLock)
			return;
		timeCounter += deltaTime;
		if (!Settings.hasRated && timeCounter > 2 && !hasAskedToGotoRate
				&& game.getSudoku().mistakes == 0) {
			game.setScreen(ScreenManager.rateScreen);
			hasAskedToGotoRate = true;
			// Setting hasRated here makes the condition fail on every later visit too, as long as
			// the setting keeps its value.
			Settings.hasRated = true;
			return;
		}

		// touch handler
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			// On touch down every flag is recomputed, so a press on one button clears the others.
			// A click plays for each button hit.
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				isBackButtonDown = false;
				if (inBounds(event, 24, 0, 81, 112)) {
					isBackButtonDown = true;
					Assets.clickButton.play(1);
				}

				isRestartButtonDown = false;
				if (inBounds(event, 111, 526, 259, 80)) {
					isRestartButtonDown = true;
					Assets.clickButton.play(1);
				}

				isNextButtonDown = false;
				if (inBounds(event, 111, 619, 259, 80)) {
					isNextButtonDown = true;
					Assets.clickButton.play(1);
				}
			}
			// While dragging, each flag follows the finger: it is set when the finger enters the
			// button's bounds and cleared when it leaves.
			if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
				if (inBounds(event, 24, 0, 81, 112)) {
					isBackButtonDown = true;
				}
				if (inBounds(event, 111, 526, 259, 80)) {
					isRestartButtonDown = true;
				}

				if (inBounds(event, 111, 619, 259, 80)) {
					isNextButtonDown = true;
				}

				if (isBackButtonDown && !inBounds(event, 24, 0, 81, 112)) {
					isBackButtonDown = false;
				}
				if (isRestartButtonDown
						&& !inBounds(event, 111, 526, 259, 80)) {
					isRestartButtonDown = false;
				}
				if (isNextButtonDown
						&& !inBounds(event, 111, 619, 259, 80)) {
					isNextButtonDown = false;
				}
			}
			// Touch up clears all flags and acts on the button under the finger. The return then
			// skips any later events in the list.
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				event.hasHandled = true;
				isNextButtonDown = false;
				isRestartButtonDown = false;
				isBackButtonDown = false;
				if (inBounds(event, 24, 0, 81, 112)) {
					if (Assets.launch != null && Settings.musicEnabled) {
						Assets.launch.play();
					}
					ExitParams.usedTimeSec = ExitParams.TOP_T1;
					goBack();
					return;
				} else if (inBounds(event, 111, 526, 259, 80)) {
					// ExitFinish is built before restart() so that its constructor captures the
					// finished game's mistakes and time. ExitFinish then waits for hasLoaded.
					p = new ExitFinish(game, ScreenManager.gameScreen);
					game.getSudoku().restart();
					return;
				} else if (inBounds(event, 111, 619, 259, 80)) {
					((MainActivity) game).handler
							.sendEmptyMessage(4);
					return;
				}
			}
		}
	}

	@Override
	public void setRunningPresenter() {
		p = new FinishScreenPresenter(game);
	}

	public void nextGame() {
		p = new ExitFinish(game, ScreenManager.gameScreen);
		Sudoku sudoku = game.getSudoku();
		// next is in 0..499. ExitFinish is again created before the puzzle changes, for the same
		// reason as with restart.
		int next = new Random().nextInt(500);
		sudoku.setOridata(Puzzles.puzzles[sudoku.level][next]);
		sudoku.load(next, Puzzles.puzzles[sudoku.level][next]);
	}

	@Override
	public void pause() {
		IncreasetHintAnimation.stop();
	}

	@Override
	public void resume() {
		ScreenLoadVisitor.loadFinishScreen(game.getGraphics());
		Assets.end.play(1.f);
		timeCounter = 0;
	}

	@Override
	public void dispose() {
		ScreenDisposeVisitor.disposeFinishScreen();
	}

	@Override
	public void goBack() {
		// Repeated back presses during an exit are ignored, so the running ExitFinish and its
		// target are not replaced.
		EnterParams.usedTimeSec = 0;
		if (p instanceof ExitFinish) {
			return;
		}
		p = new ExitFinish(game, ScreenManager.chooseScreen);
	}
}
