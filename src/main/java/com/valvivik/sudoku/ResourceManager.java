/*
 * Loads and releases the game's images, sounds and screens, all held in static fields. initLoad
 * decodes, on the calling thread, the images needed while everything else loads. load starts a
 * worker thread that loads the shared screen assets, builds every screen and links it to its
 * preScreen, loads music and sounds, and reads settings, stats and saved game state. It then
 * raises Assets.hadFinishedLoading. dispose does nothing until that flag is set.
 */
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

	public static void initLoad (final Game game) {
		Graphics graphics = game.getGraphics();

		// RGB565 is a 16-bit format without alpha, used for the JPEG background; ARGB8888 keeps an
		// alpha channel for the PNG images.
		Assets.background = graphics.newPixmap("background.jpg", Graphics.PixmapFormat.RGB565);
		Assets.bgBoard = graphics.newPixmap("bg.png", Graphics.PixmapFormat.ARGB8888);
		Assets.loading = graphics.newPixmap("loading.png", Graphics.PixmapFormat.ARGB8888);
		Assets.dot = graphics.newPixmap("dot.png", Graphics.PixmapFormat.ARGB8888);
		Assets.logo = graphics.newPixmap("logo.png", Graphics.PixmapFormat.ARGB8888);
		// Six master images; dispose loops over exactly six entries.
		Assets.master[0] = graphics.newPixmap("lm.png", Graphics.PixmapFormat.ARGB8888);
		Assets.master[1] = graphics.newPixmap("la.png", Graphics.PixmapFormat.ARGB8888);
		Assets.master[2] = graphics.newPixmap("ls.png", Graphics.PixmapFormat.ARGB8888);
		Assets.master[3] = graphics.newPixmap("lt.png", Graphics.PixmapFormat.ARGB8888);
		Assets.master[4] = graphics.newPixmap("le.png", Graphics.PixmapFormat.ARGB8888);
		Assets.master[5] = graphics.newPixmap("lr.png", Graphics.PixmapFormat.ARGB8888);
	}

	public static void load (final Game game) {
		// The thread runs alongside the caller and nothing here waits for it, so code that uses
		// these fields must first check Assets.hadFinishedLoading.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.d("Resource Manager", "loading start");
				Graphics graphics = game.getGraphics();
				Audio audio = game.getAudio();

				// dispose later releases several images not loaded in initLoad, such as bgPattern,
				// back and dottedLine, without null checks, so they must be set by the time the
				// flag is raised.
				ScreenLoadVisitor.loadCommen(graphics);

				// preScreen links form a tree rooted at the main menu, whose link is null: choose,
				// stats, options and help point to the menu, game and finish to choose, store to
				// game, and rate to finish.
				ScreenManager.mainMenuScreen = new MainMenuScreen(game);
				// The menu screen is created first so the links below can refer to it.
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


				// The menu music loops at full volume (1f).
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

				// These casts require game to be an Activity, and below a MainActivity. Settings
				// must be loaded before preventSleeping is read.
				Settings.load((Activity)game);
				Stats.initID((Activity)game);
				GameState.load(game);
				
				if (Settings.preventSleeping) {
					((MainActivity)game).handler.sendEmptyMessage(11);
				}

				Log.i("Resource Manager", "loading finished!");
				// The flag is set as the last step, so it becomes true only after every field
				// above has been assigned.
				Assets.hadFinishedLoading = true; // 所有资源加载完成

			}
		}).start();
	}

	public static void dispose () {
		// Before the flag is set, many of the fields below may still be null, or the worker thread
		// may still be filling them.
		if (!Assets.hadFinishedLoading) return;
		// A screen's own assets are null until it is shown and again once ScreenDisposeVisitor
		// has released them, so those are skipped; the common ones are always loaded here.
		Assets.background.dispose();
		// The images set by initLoad, the shared images and the audio are released without null
		// checks; the guarded fields are per-screen images.
		Assets.bgBoard.dispose();
		if (Assets.loading != null) Assets.loading.dispose();
		if (Assets.dot != null) Assets.dot.dispose();
		Assets.bgPattern.dispose();
		Assets.triRope.dispose();
		Assets.straightRope.dispose();
		Assets.logo.dispose();
		// The loop bounds match the array sizes used elsewhere: 6 master, 4 chooseLevel, 4
		// statsLevel, 4 helpHint and 6 storeProducts.
		for (int i = 0; i < 6; i++)
			Assets.master[i].dispose();
		if (Assets.options != null) Assets.options.dispose();
		if (Assets.play != null) Assets.play.dispose();
		if (Assets.stats != null) Assets.stats.dispose();
		if (Assets.casualMode != null) Assets.casualMode.dispose();
		if (Assets.classicMode != null) Assets.classicMode.dispose();
		if (Assets.rate != null) Assets.rate.dispose();
		if (Assets.chooseResume != null) Assets.chooseResume.dispose();
		for (int i = 0; i < 4; i++)
			if (Assets.chooseLevel[i] != null) Assets.chooseLevel[i].dispose();
		Assets.back.dispose();
		if (Assets.successLogo != null) Assets.successLogo.dispose();
		if (Assets.mistakes != null) Assets.mistakes.dispose();
		if (Assets.bestRun != null) Assets.bestRun.dispose();
		if (Assets.bestTime != null) Assets.bestTime.dispose();
		if (Assets.run != null) Assets.run.dispose();
		if (Assets.time != null) Assets.time.dispose();
		if (Assets.finishRestart != null) Assets.finishRestart.dispose();
		if (Assets.next != null) Assets.next.dispose();
		if (Assets.perfect != null) Assets.perfect.dispose();
		if (Assets.hintIncrease != null) Assets.hintIncrease.dispose();
		if (Assets.statsLogo != null) Assets.statsLogo.dispose();
		if (Assets.statsBestRun != null) Assets.statsBestRun.dispose();
		if (Assets.statsBestTime != null) Assets.statsBestTime.dispose();
		if (Assets.statsFinished != null) Assets.statsFinished.dispose();
		for (int i = 0; i < 4; i++) 
			if (Assets.statsLevel[i] != null) Assets.statsLevel[i].dispose();
		if (Assets.statsTime != null) Assets.statsTime.dispose();
		Assets.dottedLine.dispose();
		if (Assets.mode != null) Assets.mode.dispose();
		if (Assets.casual != null) Assets.casual.dispose();
		if (Assets.greyCasual != null) Assets.greyCasual.dispose();
		if (Assets.classic != null) Assets.classic.dispose();
		if (Assets.greyClassic != null) Assets.greyClassic.dispose();
		if (Assets.info1 != null) Assets.info1.dispose();
		if (Assets.info2 != null) Assets.info2.dispose();
		if (Assets.op0 != null) Assets.op0.dispose();
		if (Assets.op0_g != null) Assets.op0_g.dispose();
		if (Assets.op1 != null) Assets.op1.dispose();
		if (Assets.op2 != null) Assets.op2.dispose();
		if (Assets.op3 != null) Assets.op3.dispose();
		if (Assets.op4 != null) Assets.op4.dispose();
		if (Assets.op5 != null) Assets.op5.dispose();
		if (Assets.op6 != null) Assets.op6.dispose();
		if (Assets.op7 != null) Assets.op7.dispose();
		if (Assets.switchButton != null) Assets.switchButton.dispose();
		if (Assets.menuHelp != null) Assets.menuHelp.dispose();
		for (int i = 0; i < 4; i++)
			if (Assets.helpHint[i] != null) Assets.helpHint[i].dispose();
		if (Assets.tileStyle != null) Assets.tileStyle.dispose();
		if (Assets.finishTime != null) Assets.finishTime.dispose();
		if (Assets.storeBoard != null) Assets.storeBoard.dispose();
		if (Assets.storeLogo != null) Assets.storeLogo.dispose();
		if (Assets.storeMask != null) Assets.storeMask.dispose();
		for (int i = 0; i < 6; i++)
			if (Assets.storeProducts[i] != null) Assets.storeProducts[i].dispose();
		if (Assets.bgRate != null) Assets.bgRate.dispose();
		if (Assets.rate2 != null) Assets.rate2.dispose();
		if (Assets.later != null) Assets.later.dispose();
		
		// The audio is created only by the load thread, so these calls rely on the flag check at
		// the top.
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
