/*
 * Keeps the pencil-mark candidates of a 9x9 grid as one 9-bit mask per cell, where bit i stands
 * for the digit at index i (0..8). Callers add, toggle, set or clear masks. update removes marks
 * that clash with digits already placed in a cell's row, column and 3x3 box, reading the shared
 * Sudoku's puzzle chars, where '.' is an empty cell.
 */
package com.valvivik.sudoku;

import java.util.ArrayList;
import java.util.List;

public class Note {
	private int[][] note = new int[9][9];
	private Sudoku sudoku;
	private List<Integer> numList; // 存放结果
	private static final int[] masks = {1, 2, 4, 8, 16, 32, 64, 128, 256};
	
	public Note(Sudoku sudoku) {
		this.sudoku = sudoku;
		numList = new ArrayList<Integer>(9);
		clearAllNote();
	}
	
	/**
	 * Returns the set bit indices in ascending order, so mask 5 (bits 0 and 2) gives [0, 2]; the
	 * same list is reused, so the next call overwrites a result still held by the caller.
	 */
	public List<Integer> getNote (int x, int y) {
		numList.clear();
		for (int i = 0; i < masks.length; i++)
			if ((note[x][y] & masks[i]) != 0) {
				numList.add(i);
			}
		return numList;
	}
	
	public int getIntNote (int x, int y) {
		return note[x][y];
	}

	public void setIntNote (int x, int y, int inum){
		note[x][y] = inum;
	}
	
	public void clearNote (int x, int y) {
		note[x][y] = 0;
	}
	public void clearAllNote (){
		for (int i = 0; i < 9; i++)
			for (int j = 0; j < 9; j++) 
				note[i][j] = 0;
	}
	
	public boolean hasNote (int x, int y) {
		return !(note[x][y] == 0);
	}
	
	public void update (int x, int y) {
		int xx, yy;
		// Each pass i cleans cell (x,i) against every digit in row x and cell (i,y) against every
		// digit in column y; cells with no marks are skipped.
		for (int i = 0; i < 9; i++) {
			if (hasNote(x, i))
			for (int j = 0; j < 9; j++)
				if (sudoku.puzzle[x][j] != '.')
				note[x][i] &= ~masks[sudoku.puzzle[x][j] - '1'];
			if (hasNote(i, y))
			for (int j = 0; j < 9; j++)
				if (sudoku.puzzle[j][y] != '.')
				note[i][y] &= ~masks[sudoku.puzzle[j][y] - '1'];
		}
		
		// Rounds down to the box origin: x=4, y=7 gives (3, 6).
		xx = (x / 3) * 3;
		yy = (y / 3) * 3;
		for (int i = xx; i < xx + 3; i++)
			for (int j = yy; j < yy + 3; j ++) 
				if (hasNote(i, j))
				for (int p = xx; p < xx + 3; p++)
					for (int q = yy; q < yy + 3; q++)
						if (sudoku.puzzle[p][q] != '.')
						note[i][j] &= ~masks[sudoku.puzzle[p][q] - '1'];
	}
	
    /**
     * XOR toggles one bit, so a second call with the same inum restores the mask; Record relies on
     * this for both undo and redo of a note change.
     */
    public void clickNum (int x, int y, int inum) {
		note[x][y] ^= masks[inum];	
	}
    
    public void addNote (int x, int y, int inum) {
		note[x][y] |= masks[inum];
	}
}
