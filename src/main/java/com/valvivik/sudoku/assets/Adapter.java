/*
 * Describes the screen layout for one screen configuration. Concrete subclasses supply the pixel
 * geometry of cells, button areas and image sizes through the abstract methods. The public arrays
 * and Pos and Size fields hold positions that other code reads. This class sizes only the note
 * coordinate rows and the short position rows.
 */
package com.valvivik.sudoku.assets;

import com.valvivik.sudoku.Sudoku;

public abstract class Adapter {
	public Style style;
	/**
	 * Elements start null and are filled in outside this class.
	 */
	public Sudoku.Pos[] numButton = new Sudoku.Pos[9];
	public int[] drawOrder = new int[9];
	public Sudoku.Pos pauseButtonPos = new Sudoku.Pos();
	public Size pauseButtonSize = new Size();
	public Sudoku.Pos restartButtonPos = new Sudoku.Pos();
	public Size restartButtonSize = new Size();
	public Sudoku.Pos themeButtonPos = new Sudoku.Pos();
	public Size themeButtonSize = new Size();
	public Sudoku.Pos hintButtonPos = new Sudoku.Pos();
	public Size hintButtonSize = new Size();
	public Sudoku.Pos penButtonPos = new Sudoku.Pos();
	public Size penButtonSize = new Size();
	public Sudoku.Pos timePos = new Sudoku.Pos();
	public Sudoku.Pos[][] relativeHNPos = new Sudoku.Pos[3][];
	public Sudoku.Pos relativeHPPos = new Sudoku.Pos();

	// scale of the note numbers
	public float[] noteNumScale = new float[3];
	/**
	 * Row i gets i + 1 entries, so row 0 holds one coordinate and row 8 holds nine.
	 */
	public int[][] noteNumX = new int[9][];
	public int[][] noteNumY = new int[9][];

	public Adapter() {
		for (int i = 0; i < 9; ++i) {
			noteNumX[i] = new int[i + 1];
			noteNumY[i] = new int[i + 1];
		}
		// Rows of lengths 1, 2 and 3, whose elements stay null until assigned.
		relativeHNPos[0] = new Sudoku.Pos[1];
		relativeHNPos[1] = new Sudoku.Pos[2];
		relativeHNPos[2] = new Sudoku.Pos[3];
	}

	public abstract int startXOf(int x); // get the startX of point[x][][]

	public abstract int startYOf(int y); // get the startY of point[][y][]

	public abstract int sideLengthOfCell();

	public abstract int sideLengthOfBackplane();

	public abstract int sideLengthOfButtonArea();

	public abstract int leftOfButtonArea(int which);

	public abstract int topOfButtonArea(int which);

	public abstract int widthOfHN();

	public abstract int heightOfHN();

	public abstract int widthOfPN();

	public abstract int heightOfPN();

	public abstract int widthOfNumB(); // width of number buttons

	public abstract int heightOfNumB();

	public abstract int widthOfNoteB(); // width of note buttons

	public abstract int heightOfNoteB();

	public abstract int widthOfEF();

	public abstract int heightOfEF();

	public abstract int widthOfOriPN(); // original puzzle number

	public abstract int heightOfOriPN();

	/**
	 * As an inner class, each Size belongs to an Adapter instance, which the field initializers
	 * above provide.
	 */
	public class Size {
		public int width, height;
	}

}
