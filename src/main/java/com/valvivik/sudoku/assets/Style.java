/*
 * Loads one visual theme from a directory. The constructor calls load at once, and load fills each
 * pixmap group through its own protected init method, so a subclass can replace how one group is
 * loaded. Images are read through the Graphics object: the background as RGB565 and the rest as
 * ARGB8888 with transparency. dispose releases the pixmaps group by group through matching dispose
 * methods.
 */
package com.valvivik.sudoku.assets;

import com.valvivik.game.framework.Graphics;
import com.valvivik.game.framework.Pixmap;

public class Style {
	public Pixmap[] numButton = new Pixmap[9];
	public Pixmap[] noteButton = new Pixmap[9];
	public Pixmap[] flagNum = new Pixmap[10];
	public Pixmap[] puzzleNum = new Pixmap[9];
	public Pixmap[] oriPuzzleNum = new Pixmap[9];
	public Pixmap background;

	public Pixmap backplane;
	public Pixmap filledFrame;
	public Pixmap filledMask;
	public Pixmap unfilledFrame;
	public Pixmap mask;

	public Pixmap hint;
	public Pixmap pencil;
	public Pixmap pen;
	public Pixmap errorFlag;
	public Pixmap eraser;
	public Pixmap back;
	public Pixmap restart;

	public Pixmap undo;
	public Pixmap greyUndo;
	public Pixmap redo;
	public Pixmap greyRedo;

	public Pixmap hintPlus;
	public Pixmap[] hintNum = new Pixmap[10];
	/**
	 * Digits and colon for the timer, loaded from the theme's time subdirectory.
	 */
	public Assets.Time time;

	/**
	 * Kept so that load can be called again after construction to reread the same directory.
	 */
	protected Graphics g;
	protected String dir;

	public Style(String dir, Graphics g) {
		this.dir = dir;
		this.g = g;
		// Because load runs inside this constructor, any overriding init method in a subclass runs
		// before that subclass's own field initializers and constructor body.
		load();
	}

	public void load() {
		// The background is opaque, so it uses RGB565, which keeps no alpha and needs half the
		// bytes per pixel of ARGB8888.
		background = g.newPixmap(dir + "/background.jpg", Graphics.PixmapFormat.RGB565);
		initNumButton();
		initNoteButton();
		initPuzzleNum();
		initOriPuzzleNum();
		initTimeNum();
		initHintNum();
		initFlagNum();
		initFilledFrame();
		initFilledMask();
		initUnfilledFrame();
		initMask();
		initBackplane();
		initHint();
		initPencil();
		initPen();
		initEraser();
		initPause();
		initRestart();
		initErrorFlag();
		initUndoAndRedo();
	}

	protected void initFilledFrame() {
		filledFrame = g.newPixmap(dir + "/filledFrame.png",
				Graphics.PixmapFormat.ARGB8888);
	}

	protected void initFilledMask() {
		filledMask = g.newPixmap(dir + "/filledMask.png", Graphics.PixmapFormat.ARGB8888);
	}

	protected void initUnfilledFrame() {
		unfilledFrame = g.newPixmap(dir + "/unfilledFrame.png",
				Graphics.PixmapFormat.ARGB8888);
	}

	protected void initMask() {
		mask = g.newPixmap(dir + "/mask.png", Graphics.PixmapFormat.ARGB8888);
	}

	protected void initBackplane() {
		backplane = g.newPixmap(dir + "/backplane.png", Graphics.PixmapFormat.ARGB8888);
	}

	protected void initHint() {
		hint = g.newPixmap(dir + "/hint.png", Graphics.PixmapFormat.ARGB8888);
	}

	protected void initPencil() {
		pencil = g.newPixmap(dir + "/pencil.png", Graphics.PixmapFormat.ARGB8888);
	}

	protected void initPen() {
		pen = g.newPixmap(dir + "/pen.png", Graphics.PixmapFormat.ARGB8888);
	}

	protected void initEraser() {
		eraser = g.newPixmap(dir + "/eraser.png", Graphics.PixmapFormat.ARGB8888);
	}

	protected void initPause() {
		// The pause image is stored in the field named back.
		back = g.newPixmap(dir + "/pause.png", Graphics.PixmapFormat.ARGB8888);
	}

	protected void initRestart() {
		restart = g.newPixmap(dir + "/restart.png", Graphics.PixmapFormat.ARGB8888);
	}

	protected void initErrorFlag() {
		errorFlag = g.newPixmap(dir + "/errorFlag.png", Graphics.PixmapFormat.ARGB8888);
	}

	/**
	 * Index i holds the image for digit i + 1, so numButton[4] comes from numb/5.png; callers
	 * index by button with the same offset.
	 */
	protected void initNumButton() {
		for (int i = 0; i < 9; ++i)
			numButton[i] = g.newPixmap(dir + "/numb/" + (i + 1) + ".png",
					Graphics.PixmapFormat.ARGB8888);
	}

	protected void initNoteButton() {
		for (int i = 0; i < 9; ++i)
			noteButton[i] = g.newPixmap(dir + "/noteb/" + (i + 1) + ".png",
					Graphics.PixmapFormat.ARGB8888);
	}

	protected void initTimeNum() {
		// The path ends with a slash because Assets.Time appends file names directly.
		time = new Assets.Time(dir + "/time/", g);
	}

	protected void initPuzzleNum() {
		for (int i = 0; i < 9; ++i)
			puzzleNum[i] = g.newPixmap(dir + "/pn/" + (i + 1) + ".png",
					Graphics.PixmapFormat.ARGB8888);
	}

	private void initOriPuzzleNum() {
		for (int i = 0; i < 9; ++i)
			oriPuzzleNum[i] = g.newPixmap(dir + "/oripn/" + (i + 1) + ".png",
					Graphics.PixmapFormat.ARGB8888);
	}

	protected void initHintNum() {
		// Unlike the button arrays, hint digits run from 0 through 9 and index i holds i.png,
		// filling all ten slots.
		for (int i = 0; i <= 9; ++i)
			hintNum[i] = g.newPixmap(dir + "/hn/" + i + ".png",
					Graphics.PixmapFormat.ARGB8888);
		hintPlus = g
				.newPixmap(dir + "/hn/plus.png", Graphics.PixmapFormat.ARGB8888);
	}

	/**
	 * Ten slots, with index i holding i.png, as with the hint digits.
	 */
	protected void initFlagNum() {
		for (int i = 0; i < 10; ++i)
			flagNum[i] = g.newPixmap(dir + "/fn/" + i + ".png",
					Graphics.PixmapFormat.ARGB8888);
	}

	/**
	 * Each action gets a normal and a grey image, the grey ones loaded from undo_grey.png and
	 * redo_grey.png.
	 */
	protected void initUndoAndRedo() {
		undo = g.newPixmap(dir + "/undo.png", Graphics.PixmapFormat.ARGB8888);
		greyUndo = g.newPixmap(dir + "/undo_grey.png", Graphics.PixmapFormat.ARGB8888);
		redo = g.newPixmap(dir + "/redo.png", Graphics.PixmapFormat.ARGB8888);
		greyRedo = g.newPixmap(dir + "/redo_grey.png", Graphics.PixmapFormat.ARGB8888);
	}

	/**
	 * Frees the groups largely in the order load created them.
	 */
	public void dispose() {
		System.out
				.println("*****************************************************************************dispose");
		background.dispose();
		disposeNumButton();
		disposeNoteButton();
		disposePuzzleNum();
		disposeOriPuzzleNum();
		disposeTimeNum();
		disposeHintNum();
		disposeFlagNum();
		filledFrame.dispose();
		filledMask.dispose();
		unfilledFrame.dispose();
		mask.dispose();
		backplane.dispose();
		hint.dispose();
		pencil.dispose();
		pen.dispose();
		errorFlag.dispose();
		eraser.dispose();
		restart.dispose();
		undo.dispose();
		greyUndo.dispose();
		redo.dispose();
		greyRedo.dispose();
	}

	protected void disposeNumButton() {
		for (int i = 0; i < 9; ++i)
			numButton[i].dispose();
	}

	protected void disposeNoteButton() {
		for (int i = 0; i < 9; ++i)
			noteButton[i].dispose();
	}

	protected void disposePuzzleNum() {
		for (int i = 0; i < 9; ++i)
			puzzleNum[i].dispose();
	}

	private void disposeOriPuzzleNum() {
		for (int i = 0; i < 9; ++i)
			oriPuzzleNum[i].dispose();
	}

	/**
	 * Releases the same eleven pixmaps as Assets.Time.dispose, reaching them through the time
	 * field.
	 */
	protected void disposeTimeNum() {
		for (int i = 0; i < 10; ++i)
			time.num[i].dispose();
		time.colon.dispose();
	}

	protected void disposeHintNum() {
		// All ten hint digits that initHintNum loads, together with the plus sign.
		for (int i = 0; i <= 9; ++i)
			hintNum[i].dispose();
		hintPlus.dispose();
	}

	protected void disposeFlagNum() {
		// i <= 9 covers all ten slots of flagNum.
		for (int i = 0; i <= 9; ++i)
			flagNum[i].dispose();
	}
}
