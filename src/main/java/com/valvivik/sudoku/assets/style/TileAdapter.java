/*
 * Supplies the tile style's screen layout to the shared Adapter base. The constructor fills
 * inherited position, size and ordering fields from fixed tables. The overridden methods then
 * report grid cell origins, number-button corners and image sizes. Image sizes are read from the
 * bitmaps of Assets.tileStyle through the style field, so that style must be loaded before the
 * size methods are called. Index 0 of each bitmap array stands in for the whole set.
 */
package com.valvivik.sudoku.assets.style;

import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.assets.Adapter;
import com.valvivik.sudoku.assets.Assets;

public class TileAdapter extends Adapter{
	
	private static final int[] NUM_BUTTON_X = { 4, 56, 107, 159,
												210, 262, 312, 365, 416};
	
	private static final int[] NUM_BUTTON_Y = { 601, 626, 601, 626,
												601, 626, 601, 626, 601};
	
	/**
	 * Even indices first, then odd ones: the five buttons on the y 598 row come before the four on
	 * the y 623 row.
	 */
	private static final int[] DRAW_ORDER = { 0, 2, 4, 6, 8, 1, 3, 5, 7};
	
	/**
	 * Triangular table flattened row by row: row n (0..8) holds n+1 note positions, used when a
	 * cell shows n+1 notes, 45 entries in all.
	 */
	private static final int[] NOTE_NUM_X =	{ 13,
												6, 20,
												13,  6, 20,
												 6, 20,  6, 20,
												 6, 20, -1, 13, 27,
												-1, 13, 27, -1, 13, 27,
												 1, 15, 29, 15,  1, 15, 29,
												 1, 15, 29,  8, 22,  1, 15, 29,
												 1, 15, 29,  1, 15, 29,  1, 15, 29};
	
	private static final int[] NOTE_NUM_Y = { 14,
											 14, 14,
											  5, 23, 23,
											  5,  5, 23, 23,
											  5,  5, 23, 23, 23,
											  5,  5,  5, 23, 23, 23,
											  1,  1,  1, 15, 29, 29, 29,
											  1,  1,  1, 15, 15, 29, 29, 29,
											  1,  1,  1, 15, 15, 15, 29, 29, 29};
	
	/**
	 * Same triangular packing for three rows, 1 + 2 + 3 = 6 entries.
	 */
	private static final int[] HINT_NUM_RX = {23, 16, 30, 15, 25, 35};
	private static final int[] HINT_NUM_RY = {21, 22, 22, 25, 25, 25};
	
	public TileAdapter(){
		//初始化数字键盘坐标和绘制顺序
		for (int i = 0; i < 9; i++) {
			numButton[i] = new Sudoku.Pos();
			numButton[i].x = NUM_BUTTON_X[i];
			// The -3 lifts every button, so 601 becomes 598 and 626 becomes 623.
			numButton[i].y = NUM_BUTTON_Y[i] - 3;
			drawOrder[i] = DRAW_ORDER[i];
		}
		style = Assets.tileStyle;
		//初始化按钮坐标
		pauseButtonPos.x = 24;
		pauseButtonPos.y = 0;
		restartButtonPos.x = 375;
		restartButtonPos.y = 0;
		hintButtonPos.x = 12;
		hintButtonPos.y = 674;
		penButtonPos.x = 401;
		penButtonPos.y = 679;
		//初始化按钮宽高
		pauseButtonSize.width = restartButtonSize.width = 81;
		pauseButtonSize.height = restartButtonSize.height = 112;
		hintButtonSize.width = penButtonSize.width = 66;
		hintButtonSize.height = penButtonSize.height = 66;
		//初始化其它
		timePos.x = 240;
		timePos.y = 670;
		//初始化noteNumX noteNumY
		int j = 0;
		// j walks the flat table in step with the triangle: for i = 2, k runs 0..2 and reads
		// entries 3, 4 and 5.
		for (int i = 0; i < 9; i++) {
			for (int k = 0; k <= i; k++) {
				noteNumX[i][k] = NOTE_NUM_X[j++];
			}
		}
		// j must restart at 0, or the Y table would be read from index 45, past its end.
		j = 0;
		for (int i = 0; i < 9; i++) {
			for (int k = 0; k <= i; k++) {
				noteNumY[i][k] = NOTE_NUM_Y[j++];
			}
		}
		noteNumScale[0] = noteNumScale[1] = 0.4f;
		noteNumScale[2] = 0.3f;
		//初始化HINT图上数字
		j = 0;
		for (int i = 0; i < 3; i++) {
			for (int k = 0; k <= i; k++) {
				relativeHNPos[i][k] = new Sudoku.Pos();
				relativeHNPos[i][k].x = HINT_NUM_RX[j];
				relativeHNPos[i][k].y = HINT_NUM_RY[j++];
			}
		}
		//初始化数量
		relativeHPPos.x = 21; relativeHPPos.y = 23;
		// This overwrites the 670 set earlier, so timePos ends at (240, 23).
		timePos.y = 23;
	}
	
	@Override
	public int startXOf(int num){
		// Cells sit 49 px apart with 3 extra px after every third cell, e.g. num 4: 18 + 196 + 3 =
		// 217.
		return 18 + 49 * num + 3 * (num / 3);
	}
	
	@Override
	public int startYOf(int num){
		// Same spacing from 132, e.g. num 8: 132 + 392 + 6 = 530.
		return 132 + 49 * num + 3 * (num / 3);
	}
	
	@Override
	public int leftOfButtonArea(int which){
		// which must be 0..8, an index into the numButton entries set by the constructor.
		return numButton[which].x;
	}
	
	@Override
	public int topOfButtonArea(int which){
		return numButton[which].y;
	}
	
	@Override
	public int widthOfNumB() { return style.numButton[0].getWidth();}
	
	@Override
	public int heightOfNumB() { return style.numButton[0].getHeight();}
	
	@Override
	public int widthOfNoteB() { return style.noteButton[0].getWidth();}
	
	@Override
	public int heightOfNoteB() { return style.noteButton[0].getHeight();}
	
	@Override
	public int widthOfPN() { return style.puzzleNum[0].getWidth();}
	
	@Override
	public int heightOfPN() { return style.puzzleNum[0].getHeight();}
	
	@Override
	public int widthOfOriPN() { return style.oriPuzzleNum[0].getWidth();}
	
	@Override
	public int heightOfOriPN() { return style.oriPuzzleNum[0].getHeight();}
	
	@Override
	public int widthOfHN() { return style.hintNum[0].getWidth();}
	
	@Override
	public int heightOfHN() { return style.hintNum[0].getHeight();}
	
	@Override
	public int heightOfEF() { return 38;}
	
	@Override
	public int widthOfEF() { return 25;}

	@Override
	public int sideLengthOfBackplane() { return 53;}
	
	@Override
	public int sideLengthOfButtonArea() { return 61;}
	
	@Override
	public int sideLengthOfCell() { return 47;}

}
