/*
 * Loads the images each screen draws into the static fields of Assets, with one static method per
 * screen, each taking the Graphics whose newPixmap builds the images from named files. The methods
 * share no state except Assets itself, so a screen's fields can be used only after its method has
 * run. loadCommen fills the fields that several screens draw, and loadStatScreen depends on it
 * because it releases the dotted-line pixmap that loadCommen set. Most images are requested as
 * ARGB8888, while the JPEG help and rating backgrounds use RGB565.
 */
package com.valvivik.sudoku;

import com.valvivik.game.framework.Graphics;
import com.valvivik.game.framework.Graphics.PixmapFormat;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.assets.Assets.Time;
import com.valvivik.sudoku.assets.style.TileStyle;

public class ScreenLoadVisitor {

	/**
	 * Fills the shared background, rope, back and dotted-line images. Run it before
	 * loadStatScreen, whose dispose call needs Assets.dottedLine to already hold a pixmap.
	 */
	public static void loadCommen(Graphics g){
		Assets.bgPattern = g
				.newPixmap("pattern.png", PixmapFormat.ARGB8888);
		Assets.triRope = g
				.newPixmap("triRope.png", PixmapFormat.ARGB8888);
		Assets.straightRope = g
				.newPixmap("straightRope.png", PixmapFormat.ARGB8888);
		Assets.back = g.newPixmap("back.png", PixmapFormat.ARGB8888);
		Assets.dottedLine = g.newPixmap("dotted_line.png", PixmapFormat.ARGB8888);
	}
	/**
	 *主菜单界面资源加载
	 */
	public static void loadMainMenuScreen(Graphics g) {
		Assets.options = g.newPixmap("options.png", PixmapFormat.ARGB8888);
		Assets.play = g.newPixmap("play.png", PixmapFormat.ARGB8888);
		Assets.stats = g.newPixmap("stats.png", PixmapFormat.ARGB8888);
		Assets.rate = g
				.newPixmap("rate.png", PixmapFormat.ARGB8888);
		Assets.menuHelp = g.newPixmap("op_help.png",
				PixmapFormat.ARGB8888);
	}
	/**
	 *选择界面资源加载
	 */
	public static void loadChooseScreen(Graphics g) {
		Assets.chooseResume = g.newPixmap("c_resume.png",
				PixmapFormat.ARGB8888);
		Assets.casualMode = g.newPixmap("casual_mode.png",
				PixmapFormat.ARGB8888);
		Assets.classicMode = g.newPixmap("classic_mode.png",
				PixmapFormat.ARGB8888);

		// Slots 0 to 3 follow the file names easy, normal, hard and expert, the same order used by
		// statsLevel and by Stats.s5.id.
		Assets.chooseLevel[0] = g.newPixmap("level/c_easy.png",
				PixmapFormat.ARGB8888);
		Assets.chooseLevel[1] = g.newPixmap("level/c_normal.png",
				PixmapFormat.ARGB8888);
		Assets.chooseLevel[2] = g.newPixmap("level/c_hard.png",
				PixmapFormat.ARGB8888);
		Assets.chooseLevel[3] = g.newPixmap("level/c_expert.png",
				PixmapFormat.ARGB8888);
	}

	public static void loadGameScreen(Graphics g) {
		// This screen sets only Assets.tileStyle, which the TileStyle constructor builds from g,
		// rather than loading pixmaps one by one here.
		Assets.tileStyle = new TileStyle(g);

	}

	public static void loadStoreScreen(Graphics g) {
		Assets.storeBoard = g.newPixmap("store/board.png",
				PixmapFormat.ARGB8888);
		Assets.storeLogo = g.newPixmap("store/logo.png",
				PixmapFormat.ARGB8888);
		Assets.storeMask = g.newPixmap("store/mask.png",
				PixmapFormat.ARGB8888);

		// Each slot holds the file numbered one higher, so storeProducts[0] is store/1.png and
		// storeProducts[5] is store/6.png, and the array needs at least six entries.
		Assets.storeProducts[0] = g.newPixmap("store/1.png",
				PixmapFormat.ARGB8888);
		Assets.storeProducts[1] = g.newPixmap("store/2.png",
				PixmapFormat.ARGB8888);
		Assets.storeProducts[2] = g.newPixmap("store/3.png",
				PixmapFormat.ARGB8888);
		Assets.storeProducts[3] = g.newPixmap("store/4.png",
				PixmapFormat.ARGB8888);
		Assets.storeProducts[4] = g.newPixmap("store/5.png",
				PixmapFormat.ARGB8888);
		Assets.storeProducts[5] = g.newPixmap("store/6.png",
				PixmapFormat.ARGB8888);
	}

	public static void loadFinishScreen(Graphics g) {
		Assets.successLogo = g.newPixmap("success_logo.png",
				PixmapFormat.ARGB8888);
		Assets.mistakes = g.newPixmap("mistakes.png",
				PixmapFormat.ARGB8888);
		Assets.bestRun = g.newPixmap("bestrun.png",
				PixmapFormat.ARGB8888);
		Assets.bestTime = g.newPixmap("besttime.png",
				PixmapFormat.ARGB8888);
		Assets.run = g.newPixmap("run.png",
				PixmapFormat.ARGB8888);
		Assets.time = g.newPixmap("time.png",
				PixmapFormat.ARGB8888);
		Assets.finishRestart = g.newPixmap(
				"f_restart.png", PixmapFormat.ARGB8888);
		Assets.next = g.newPixmap("next.png",
				PixmapFormat.ARGB8888);
		Assets.perfect = g.newPixmap("perfect.png",
				PixmapFormat.ARGB8888);
		Assets.hintIncrease = g.newPixmap("hintinc.png",
				PixmapFormat.ARGB8888);

		// Time is built from a folder prefix and g. This screen passes time/ while loadStatScreen
		// passes s_time/, so the two Time objects are separate.
		Assets.finishTime = new Time("time/", g);
	}

	public static void loadStatScreen(Graphics g) {
		Assets.statsLogo = g.newPixmap("stats_logo.png",
				PixmapFormat.ARGB8888);
		Assets.statsBestRun = g.newPixmap("s_bestrun.png",
				PixmapFormat.ARGB8888);
		Assets.statsBestTime = g.newPixmap("s_besttime.png",
				PixmapFormat.ARGB8888);
		Assets.statsFinished = g.newPixmap("s_finished.png",
				PixmapFormat.ARGB8888);
		// Loads the same file as loadCommen and replaces the pixmap held in Assets.dottedLine, so the
		// one it held is released first.
		Assets.dottedLine.dispose();
		Assets.dottedLine = g.newPixmap("dotted_line.png", PixmapFormat.ARGB8888);

		// These slots use the same easy-to-expert order as chooseLevel but load the s_-prefixed
		// files.
		Assets.statsLevel[0] = g.newPixmap("level/s_easy.png",
				PixmapFormat.ARGB8888);
		Assets.statsLevel[1] = g.newPixmap("level/s_normal.png",
				PixmapFormat.ARGB8888);
		Assets.statsLevel[2] = g.newPixmap("level/s_hard.png",
				PixmapFormat.ARGB8888);
		Assets.statsLevel[3] = g.newPixmap("level/s_expert.png",
				PixmapFormat.ARGB8888);

		Assets.statsTime = new Time("s_time/", g);
	}

	public static void loadOptionScreen(Graphics g) {
		// The coloured and grey versions of casual, classic and op0 are loaded side by side, so
		// both stay in memory at once.
		Assets.mode = g.newPixmap("mode.png", PixmapFormat.ARGB8888);
		Assets.casual = g.newPixmap("casual.png",
				PixmapFormat.ARGB8888);
		Assets.greyCasual = g.newPixmap("casual_grey.png",
				PixmapFormat.ARGB8888);
		Assets.classic = g.newPixmap("classic.png",
				PixmapFormat.ARGB8888);
		Assets.greyClassic = g.newPixmap("classic_grey.png",
				PixmapFormat.ARGB8888);
		Assets.info1 = g.newPixmap("info1.png", PixmapFormat.ARGB8888);
		Assets.info2 = g.newPixmap("info2.png", PixmapFormat.ARGB8888);

		Assets.op0 = g.newPixmap("op0.png", PixmapFormat.ARGB8888);
		Assets.op0_g = g.newPixmap("op0_g.png", PixmapFormat.ARGB8888);
		Assets.op1 = g.newPixmap("op1.png", PixmapFormat.ARGB8888);
		Assets.op2 = g.newPixmap("op2.png", PixmapFormat.ARGB8888);
		Assets.op3 = g.newPixmap("op3.png", PixmapFormat.ARGB8888);
		Assets.op4 = g.newPixmap("op4.png", PixmapFormat.ARGB8888);
		Assets.op5 = g.newPixmap("op5.png", PixmapFormat.ARGB8888);
		Assets.op6 = g.newPixmap("op6.png", PixmapFormat.ARGB8888);
		Assets.op7 = g.newPixmap("op7.png", PixmapFormat.ARGB8888);
		Assets.switchButton = g.newPixmap("switch.png",
				PixmapFormat.ARGB8888);
	}

	public static void loadHelpScreen(Graphics g) {
		// RGB565 has no alpha channel and takes two bytes per pixel instead of four, and a JPEG
		// carries no transparency, so this format loses nothing for these files.
		Assets.helpHint[0] = g.newPixmap("help/0.jpg",
				PixmapFormat.RGB565);
		Assets.helpHint[1] = g.newPixmap("help/1.jpg",
				PixmapFormat.RGB565);
		Assets.helpHint[2] = g.newPixmap("help/2.jpg",
				PixmapFormat.RGB565);
		Assets.helpHint[3] = g.newPixmap("help/3.jpg",
				PixmapFormat.RGB565);
	}
	public static void loadRateScreen(Graphics g) {
		// Only the background is a JPEG in RGB565, and the two PNG images stay ARGB8888 so they
		// keep their transparency.
		Assets.bgRate = g.newPixmap("bgrate.jpg",
				PixmapFormat.RGB565);
		Assets.rate2 = g.newPixmap("rate2.png",
				PixmapFormat.ARGB8888);
		Assets.later = g.newPixmap("later.png",
				PixmapFormat.ARGB8888);
	}

}
