package com.valvivik.sudoku;

import android.app.Activity;
import android.util.Log;

import com.valvivik.game.framework.Audio;
import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Graphics;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.choose.ChooseScreen;
import com.valvivik.sudoku.screen.finish.FinishScreen;
import com.valvivik.sudoku.screen.game.GameScreen;
import com.valvivik.sudoku.screen.help.HelpScreen;
import com.valvivik.sudoku.screen.menu.MainMenuScreen;
import com.valvivik.sudoku.screen.option.OptionScreen;
import com.valvivik.sudoku.screen.rate.RateScreen;
import com.valvivik.sudoku.screen.stats.StatsScreen;
import com.valvivik.sudoku.screen.store.StoreScreen;

public class ResourceManager {

	/**
	 * Loads only the images needed for the loading screen, synchronously on the calling thread.
	 */
	public static void initLoad (final Game game) {
		Graphics graphics = game.getGraphics();

		Assets.background = graphics.newPixmap("background.jpg", Graphics.PixmapFormat.RGB565);
		Assets.bgBoard = graphics.newPixmap("bg.png", Graphics.PixmapFormat.ARGB8888);
		Assets.loading = graphics.newPixmap("loading.png", Graphics.PixmapFormat.ARGB8888);
		Assets.dot = graphics.newPixmap("dot.png", Graphics.PixmapFormat.ARGB8888);
		Assets.logo = graphics.newPixmap("logo.png", Graphics.PixmapFormat.ARGB8888);
		Assets.master[0] = graphics.newPixmap("lm.png", Graphics.PixmapFormat.ARGB8888);
		Assets.master[1] = graphics.newPixmap("la.png", Graphics.PixmapFormat.ARGB8888);
		Assets.master[2] = graphics.newPixmap("ls.png", Graphics.PixmapFormat.ARGB8888);
		Assets.master[3] = graphics.newPixmap("lt.png", Graphics.PixmapFormat.ARGB8888);
		Assets.master[4] = graphics.newPixmap("le.png", Graphics.PixmapFormat.ARGB8888);
		Assets.master[5] = graphics.newPixmap("lr.png", Graphics.PixmapFormat.ARGB8888);
	}

	/**
	 * Loads everything else on a background thread; Assets.hadFinishedLoading is set last, so
	 * readers of that flag see all assets and screens in place.
	 */
	public static void load (final Game game) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.d("Resource Manager", "loading start");
				Graphics graphics = game.getGraphics();
				Audio audio = game.getAudio();

				ScreenLoadVisitor.loadCommen(graphics);

				// Each screen's preScreen sets where back navigation leads; the main menu has
				// none.
				ScreenManager.mainMenuScreen = new MainMenuScreen(game);
				ScreenManager.mainMenuScreen.preScreen = null;
				ScreenManager.chooseScreen = new ChooseScreen(game);
				ScreenManager.chooseScreen.preScreen = ScreenManager.mainMenuScreen;
				ScreenManager.gameScreen = new GameScreen(game);
				ScreenManager.gameScreen.preScreen = ScreenManager.chooseScreen;
				ScreenManager.statsScreen = new StatsScreen(game);
				ScreenManager.statsScreen.preScreen = ScreenManager.mainMenuScreen;
				ScreenManager.finishScreen = new FinishScreen(game);
				ScreenManager.finishScreen.preScreen = ScreenManager.chooseScreen;
				ScreenManager.optionScreen = new OptionScreen(game);
				ScreenManager.optionScreen.preScreen = ScreenManager.mainMenuScreen;
				ScreenManager.helpScreen = new HelpScreen(game);
				ScreenManager.helpScreen.preScreen = ScreenManager.mainMenuScreen;
				ScreenManager.storeScreen = new StoreScreen(game);
				ScreenManager.storeScreen.preScreen = ScreenManager.gameScreen;
				ScreenManager.rateScreen = new RateScreen(game);
				ScreenManager.rateScreen.preScreen = ScreenManager.finishScreen;


				Assets.launch = audio.newMusic("music/menu.ogg");
				Assets.launch.setLooping(true);
				Assets.launch.setVolume(1f);
				Assets.clickButton = audio.newSound("sound/clickButton.ogg");	
				Assets.clickBoard = audio.newSound("sound/clickBoard.ogg");
				Assets.right = audio.newSound("sound/right.ogg");
				Assets.wrong = audio.newSound("sound/wrong.ogg");
				Assets.finishGroup = audio.newSound("sound/finishGroup.ogg");
				Assets.changeSkin = audio.newSound("sound/changeSkin.ogg");	
				Assets.hint = audio.newSound("sound/hint.ogg");
				Assets.end = audio.newSound("sound/end.ogg");

				Log.d("Resource Manager", "load database");

				// Casts assume the Game is the Activity, and for the sleep setting a MainActivity.
				Settings.load((Activity)game);
				Stats.initID((Activity)game);
				GameState.load(game);
				
				// Forwards to the UI thread via the activity handler, since this runs off the main
				// thread.
				if (Settings.preventSleeping) {
					((MainActivity)game).handler.sendEmptyMessage(11);
				}

				Log.i("Resource Manager", "loading finished!");
				Assets.hadFinishedLoading = true; // 所有资源加载完成

			}
		}).start();
	}

	/**
	 * Does nothing until background loading has finished, so half-loaded assets are never touched.
	 */
	public static void dispose () {
		if (!Assets.hadFinishedLoading) return;
		// Disposes every asset without null checks, so any asset already released and nulled by
		// ScreenDisposeVisitor will make this throw.
		Assets.background.dispose();
		Assets.bgBoard.dispose();
		Assets.loading.dispose();
		Assets.dot.dispose();
		Assets.bgPattern.dispose();
		Assets.triRope.dispose();
		Assets.straightRope.dispose();
		Assets.logo.dispose();
		Assets.options.dispose();
		Assets.play.dispose();
		Assets.stats.dispose();
		Assets.mode.dispose();
		Assets.rate.dispose();
		Assets.chooseResume.dispose();
		for (int i = 0; i < 4; i++)
			Assets.chooseLevel[i].dispose();
		Assets.back.dispose();
		Assets.successLogo.dispose();
		Assets.mistakes.dispose();
		Assets.bestRun.dispose();
		Assets.bestTime.dispose();
		Assets.run.dispose();
		Assets.time.dispose();
		Assets.finishRestart.dispose();
		Assets.next.dispose();
		Assets.perfect.dispose();
		Assets.statsLogo.dispose();
		for (int i = 0; i < 4; i++) 
			Assets.statsLevel[i].dispose();
		Assets.dottedLine.dispose();
		Assets.mode.dispose();
		Assets.casual.dispose();
		Assets.classic.dispose();
		Assets.info1.dispose();
		Assets.info2.dispose();
		Assets.op0.dispose();
		Assets.op1.dispose();
		Assets.op2.dispose();
		Assets.op3.dispose();
		Assets.op4.dispose();
		Assets.op5.dispose();
		Assets.op6.dispose();
		Assets.op7.dispose();
		Assets.switchButton.dispose();
		Assets.menuHelp.dispose();
		for (int i = 0; i < 4; i++)
			Assets.helpHint[i].dispose();
		Assets.tileStyle.dispose();
		for (int i = 0; i < 10; i++)
			Assets.finishTime.num[i].dispose();
		Assets.finishTime.colon.dispose();
		
		Assets.launch.dispose();
		Assets.clickButton.dispose();
		Assets.clickBoard.dispose();
		Assets.right.dispose();
		Assets.wrong.dispose();
		Assets.finishGroup.dispose();
		Assets.changeSkin.dispose();
		Assets.hint.dispose();
		Assets.end.dispose();
	}
}
