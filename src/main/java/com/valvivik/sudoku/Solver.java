package com.valvivik.sudoku;

/**
 * Backtracking solver for one 9x9 puzzle of 81 chars, row by row: '1'-'9' for a given, '.' for a
 * blank. load solves at once; getResult returns the first solution found, or the puzzle as loaded
 * (blanks still '.') when it has none.
 */
public class Solver {
	/**
	 * Any char other than '1' to '9' counts as a blank, not only '.'.
	 */
	private final int[] cells = new int[81]; // 0 blank, 1-9 digit
	/**
	 * Bit d stands for digit d, so masks use bits 1 to 9.
	 */
	private final int[] rows = new int[9], cols = new int[9], boxes = new int[9]; // used-digit bit masks
	private String result;

	public void load(String puzzle) {
		for (int i = 0; i < 9; i++)
			rows[i] = cols[i] = boxes[i] = 0;
		boolean valid = true;
		for (int i = 0; i < 81; i++) {
			// A puzzle shorter than 81 chars throws StringIndexOutOfBoundsException here.
			char c = puzzle.charAt(i);
			cells[i] = (c >= '1' && c <= '9') ? c - '0' : 0;
			if (cells[i] != 0) {
				int bit = 1 << cells[i];
				// A given that repeats in its row, column or box leaves no solution.
				if (((rows[i / 9] | cols[i % 9] | boxes[box(i)]) & bit) != 0)
					valid = false;
				// Placed even when invalid, so the check for later givens still sees it.
				place(i, cells[i]);
			}
		}
		if (valid && solve()) {
			StringBuilder sb = new StringBuilder(81);
			for (int i = 0; i < 81; i++)
				sb.append((char) ('0' + cells[i]));
			result = sb.toString();
		} else {
			// Extra chars beyond 81 are dropped.
			result = puzzle.substring(0, 81);
		}
	}

	public String getResult() {
		return result;
	}

	private static int box(int i) {
		// Cell 40 (row 4, column 4): 1*3 + 4/3 = 4, the centre box.
		return (i / 27) * 3 + (i % 9) / 3;
	}

	private void place(int i, int d) {
		int bit = 1 << d;
		rows[i / 9] |= bit;
		cols[i % 9] |= bit;
		boxes[box(i)] |= bit;
	}

	private void remove(int i, int d) {
		int bit = ~(1 << d);
		rows[i / 9] &= bit;
		cols[i % 9] &= bit;
		boxes[box(i)] &= bit;
	}

	/**
	 * Fills the blank with the fewest candidates first, then recurses.
	 */
	private boolean solve() {
		// 10 is more than any real count of 9, so the first blank always replaces it.
		int best = -1, bestFree = 0, bestCount = 10;
		for (int i = 0; i < 81; i++) {
			if (cells[i] != 0)
				continue;
			// 0x3FE keeps bits 1 to 9: the digits no peer uses.
			int free = ~(rows[i / 9] | cols[i % 9] | boxes[box(i)]) & 0x3FE;
			int count = Integer.bitCount(free);
			if (count < bestCount) {
				best = i;
				bestFree = free;
				bestCount = count;
				// A blank with one choice is forced, and one with none is a dead end; either way,
				// scanning on cannot help.
				if (count <= 1)
					break;
			}
		}
		// No blank left: the grid is solved.
		if (best < 0)
			return true;
		for (int d = 1; d <= 9; d++) {
			if ((bestFree & (1 << d)) == 0)
				continue;
			cells[best] = d;
			place(best, d);
			if (solve())
				return true;
			// Bit d was free before the placement, so clearing it restores the masks exactly.
			remove(best, d);
			// Undone so the next scan sees the cell blank again.
			cells[best] = 0;
		}
		return false;
	}
}
