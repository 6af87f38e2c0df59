/*
 * Concrete game activity that starts on the loading screen and ties lifecycle events to settings,
 * saved puzzle state, stats, screen wake and the launch music. onStop saves settings and the
 * puzzle after the base class saves stats; onResume and onPause toggle screen wake and stats.
 */
package com.valvivik.sudoku;

import android.os.Handler;
import android.view.WindowManager.LayoutParams;

import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.loading.LoadingScreen;

public class MainActivity extends DoodleGame {

	public final Handler handler = new MyHandler(this);

	@Override
	public Screen getStartScreen() {
		return new LoadingScreen(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		Settings.save(this);
		GameState.save(this);
	}

	@Override
	public void onResume() {
		System.out.println("sudoku onResume");
		super.onResume();
		Screen.ScreenLock = false;
		if (Settings.preventSleeping) {
			// message 11: keep the screen from sleeping
			handler.sendEmptyMessage(11);
		}
		Stats.resume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFoucus) {
		super.onWindowFocusChanged(hasFoucus);
		this.hasFoucus = hasFoucus;
		if (hasFoucus) {
			// The launch music resumes on regaining focus only when music is enabled and the
			// current screen is not the game, finish or store screen.
			if (Assets.launch != null && Settings.musicEnabled && getCurrentScreen() != ScreenManager.gameScreen
					&& getCurrentScreen() != ScreenManager.finishScreen
					&& getCurrentScreen() != ScreenManager.storeScreen) {
				Assets.launch.play();
			}

		} else {
			if (Assets.launch != null && Assets.launch.isPlaying()) {
				Assets.launch.pause();
			}
		}
		Screen.ScreenLock = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		System.out.println("sudoku onPause");
		getWindow().clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		Stats.pause();
	}

	@Override
	public void onDestroy() {
		// Disposed before super.onDestroy and set to null, so later focus callbacks skip it.
		if (Assets.launch != null) {
			Assets.launch.dispose();
			Assets.launch = null;
		}
		super.onDestroy();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Coming back to the rate screen after a restart moves on to the finish screen.
		if (getCurrentScreen() == ScreenManager.rateScreen) {
			setScreen(ScreenManager.finishScreen);
		}
	}
}
