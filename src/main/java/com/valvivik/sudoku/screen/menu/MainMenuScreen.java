/*
 * Handles input on the main menu. It keeps per-button press flags that MainMenuPresenter reads to
 * draw the held state, and on release over a button installs an ExitMenu presenter aimed at the
 * chosen screen. Entrance presenters call setRunningPresenter when their animation ends. A static
 * cooldown, CD with timeCounter, blocks input for a second after returning from another screen,
 * and goBack ignores the back key while an exit runs.
 */
package com.valvivik.sudoku.screen.menu;

import android.util.Log;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Input;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.MainActivity;
import com.valvivik.sudoku.ScreenDisposeVisitor;
import com.valvivik.sudoku.ScreenLoadVisitor;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.EnterParams;
import com.valvivik.sudoku.screen.ExitParams;

public class MainMenuScreen extends Screen {

	public boolean isPlayButtonDown = false;
	public boolean isOptionsButtonDown = false;
	public boolean isStatsButtonDown = false;
	public boolean isMoreGameButtonDown = false;
	public boolean isRateButtonDown = false;
	public boolean isHelpButtonDown = false;

	/**
	 * Static and set from outside, for example by HelpScreen.goBack together with a zeroed
	 * timeCounter; while it is true, update only counts time.
	 */
	public static boolean CD;
	public static float timeCounter;

	public MainMenuScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);

		if (CD) {
			timeCounter += deltaTime;
			// Cleared once more than one second has built up; that frame still returns, so touches
			// resume on the next one.
			if (timeCounter > 1f)
				CD = false;
			return;
		}

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);

			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				// The four big buttons are 273 by 83 boxes at x 104, stacked 93 px apart from y
				// 333. The else-if chain marks at most one per TOUCH_DOWN.
				if (inBounds(event, 104, 333, 273, 83)) {
					isPlayButtonDown = true;
					Assets.clickButton.play(1);
				} else if (inBounds(event, 104, 426, 273, 83)) {
					isOptionsButtonDown = true;
					Assets.clickButton.play(1);
				} else if (inBounds(event, 104, 519, 273, 83)) {
					isStatsButtonDown = true;
					Assets.clickButton.play(1);
				} else if (inBounds(event, 104, 612, 273, 83)) {
					isMoreGameButtonDown = true;
					Assets.clickButton.play(1);
				} else if (inBounds(event, 287, 0, 81, 113)) {
					isRateButtonDown = true;
					Assets.clickButton.play(1);
				} else if (inBounds(event, 372, 0, 81, 113)) {
					isHelpButtonDown = true;
					Assets.clickButton.play(1);
				} else {
					isMoreGameButtonDown = isStatsButtonDown = isOptionsButtonDown = isPlayButtonDown = false;
					Log.d("TAP", "event: (" + event.x + ", " + event.y + ")");
				}
			}

			// Dragging into a box marks it pressed and dragging out clears it, so sliding off
			// before release cancels the press.
			if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
				if (inBounds(event, 104, 333, 273, 83)) {
					isPlayButtonDown = true;
				}
				if (inBounds(event, 104, 426, 273, 83)) {
					isOptionsButtonDown = true;
				}
				if (inBounds(event, 104, 519, 273, 83)) {
					isStatsButtonDown = true;
				}
				if (inBounds(event, 104, 612, 273, 83)) {
					isMoreGameButtonDown = true;
				}
				if (inBounds(event, 287, 0, 81, 98)) {
					isRateButtonDown = true;
				}
				if (inBounds(event, 372, 0, 81, 98)) {
					isHelpButtonDown = true;
				}

				if (isPlayButtonDown && !inBounds(event, 104, 333, 273, 83)) {
					isPlayButtonDown = false;
				}
				if (isOptionsButtonDown && !inBounds(event, 104, 426, 273, 83)) {
					isOptionsButtonDown = false;
				}
				if (isStatsButtonDown && !inBounds(event, 104, 519, 273, 83)) {
					isStatsButtonDown = false;
				}
				if (isRateButtonDown && !inBounds(event, 287, 0, 81, 113)) {
					isRateButtonDown = false;
				}
				if (isHelpButtonDown && !inBounds(event, 372, 0, 81, 113)) {
					isHelpButtonDown = false;
				}
			}

			if (event.type == Input.TouchEvent.TOUCH_UP) {
				event.hasHandled = true;
				// All flags are cleared first, so no button stays drawn pressed whether or not the
				// release lands on one.
				isStatsButtonDown = isOptionsButtonDown = isPlayButtonDown = false;
				isRateButtonDown = false;
				isHelpButtonDown = false;

				if (inBounds(event, 104, 333, 273, 83)) {
					// Returning right after installing the exit presenter keeps later events in
					// this frame from starting a second transition.
					p = new ExitMenu(game, ScreenManager.chooseScreen);
					return;
				} else if (inBounds(event, 104, 426, 273, 83)) {
					p = new ExitMenu(game, ScreenManager.optionScreen);
					return;
				} else if (inBounds(event, 104, 519, 273, 83)) {
					p = new ExitMenu(game, ScreenManager.statsScreen);
					return;
				} else if (inBounds(event, 287, 0, 81, 112)) {
					((MainActivity) game).handler.sendEmptyMessage(15);
					return;
				} else if (inBounds(event, 372, 0, 81, 112)) {
					p = new ExitMenu(game, ScreenManager.helpScreen);
					// Starts the exit timer at TOP_T1 + GAP instead of 0, so the transition to
					// help skips its first TOP_T1 + GAP seconds.
					ExitParams.usedTimeSec = ExitParams.TOP_T1 + ExitParams.GAP;
					return;
				}
			}
		}
	}

	@Override
	public void setRunningPresenter() {
		p = new MainMenuPresenter(game);
	}

	@Override
	public void resume() {
		ScreenLoadVisitor.loadMainMenuScreen(game.getGraphics());
		timeCounter = 0;
	}

	@Override
	public void pause() {

	}

	@Override
	public void dispose() {
		ScreenDisposeVisitor.disposeMainMenuScreen();
	}

	@Override
	public void goBack() {
		// Zeroes the shared entrance timer; while an ExitMenu presenter runs, the back key does
		// nothing further.
		EnterParams.usedTimeSec = 0;
		if (p instanceof ExitMenu) {
			return;
		}
		((MainActivity) game).handler.sendEmptyMessage(0);
	}

}
