/*
 * Holds the game's shared images, sounds and music in static fields, so any screen can reach them
 * without passing references around. Fields start null, and array slots start null, until loading
 * code assigns them. hadFinishedLoading is the flag that code can raise when it is done. Time
 * groups the ten digit images and a colon loaded from one directory.
 */
package com.valvivik.sudoku.assets;

import com.valvivik.game.framework.Graphics;
import com.valvivik.game.framework.Music;
import com.valvivik.game.framework.Pixmap;
import com.valvivik.game.framework.Sound;

public class Assets {
	/**
	 * volatile makes a write from a loading thread visible to other threads that read the flag
	 * afterwards.
	 */
	public static volatile boolean hadFinishedLoading = false;

	public static Pixmap logo;
	public static Pixmap loading;

	public static Pixmap mode;
	public static Pixmap casualMode;
	public static Pixmap greyCasual;
	public static Pixmap next;
	public static Pixmap run;
	public static Pixmap classicMode;
	public static Pixmap greyClassic;
	public static Pixmap bgRate;
	public static Pixmap storeLogo;
	public static Pixmap storeBoard;
	public static Pixmap storeMask;
	public static Pixmap mistakes;
	public static Pixmap finished;
	public static Pixmap successLogo;
	public static Pixmap bestTime;
	public static Pixmap bestRun;
	public static Pixmap rate;
	public static Pixmap rate2;
	public static Pixmap finishRestart;
	public static Pixmap play;
	public static Pixmap back;
	public static Pixmap options;
	public static Pixmap stats;
	public static Pixmap menuHelp;
	public static Sound clickButton;
	public static Sound clickBoard;
	public static Sound right;
	public static Sound wrong;
	public static Sound finishGroup;
	public static Sound end;
	public static Sound changeSkin;
	public static Sound hint;

	public static Pixmap background;
	public static Pixmap dot;
	public static Pixmap dottedLine;
	public static Pixmap straightRope;
	public static Pixmap triRope;

	public static Pixmap statsLogo;
	public static Pixmap statsBestTime;
	public static Pixmap statsBestRun;
	public static Pixmap statsFinished;

	/**
	 * Fixed-size slots; each length must match how many images the loader places there.
	 */
	public static Pixmap[] master = new Pixmap[6];
	public static Pixmap[] chooseLevel = new Pixmap[4];
	public static Pixmap[] statsLevel = new Pixmap[4];
	public static Pixmap[] storeProducts = new Pixmap[6];
	public static Pixmap[] helpHint = new Pixmap[4];
	public static Pixmap info1, info2;

	public static Style tileStyle;

	public static Pixmap bgBoard;
	public static Pixmap bgPattern;
	public static Pixmap op0_g;
	public static Pixmap op0;
	public static Pixmap op1;
	public static Pixmap op2;
	public static Pixmap op3;
	public static Pixmap op4;
	public static Pixmap op5;
	public static Pixmap op6;
	public static Pixmap op7;

	public static Pixmap switchButton;
	public static Pixmap moreGame;
	public static Pixmap later;

	public static Music launch;

	public static Time finishTime;
	public static Pixmap time;
	public static Time statsTime;

	public static Pixmap hintIncrease;
	public static Pixmap perfect;

	public static Pixmap casual;
	public static Pixmap classic;
	public static Pixmap chooseResume;

	/**
	 * Builds a clock face from eleven image files, all loaded as ARGB8888.
	 */
	public static class Time {
		public Pixmap[] num = new Pixmap[10];
		public Pixmap colon;

		/**
		 * dir must end with a separator, because file names are appended directly: with dir
		 * "x/time/", digit 3 comes from "x/time/3.png".
		 */
		public Time(String dir, Graphics g) {
			for (int i = 0; i < 10; ++i)
				num[i] = g.newPixmap(dir + i + ".png", Graphics.PixmapFormat.ARGB8888);
			colon = g.newPixmap(dir + "colon.png", Graphics.PixmapFormat.ARGB8888);
		}

		/**
		 * Releases all ten digits and the colon; nothing here reloads them.
		 */
		public void dispose() {
			for (int i = 0; i < 10; ++i)
				num[i].dispose();
			colon.dispose();
		}
	}
}
