package com.valvivik.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The board's rules: conflict flags, finished units, the final check, note stripping and the
 * timer's format.
 */
public class SudokuTest {

	/** Row 0 is "8.....76."; its answer is "821954763", (0,1) takes 2. */
	static final String P = "8.....76......8214..6..195..1.5438..4..872....7.196.4.135...4.9.....9385..4.2.1.6";
	/**
	 * Notes 1 to 9 are bits 0 to 8.
	 */
	static final int ALL = 0x1FF;

	static Sudoku load(String puzzle) {
		Sudoku s = new Sudoku();
		s.setOridata(puzzle);
		s.load(0, puzzle);
		return s;
	}

	/** Puts zero-based digit d at (x, y) as a fill and its animation do. */
	static void fill(Sudoku s, int x, int y, int d) {
		s.setResult(x, y, d);
		s.updateConflictAfterFill(x, y, (char) (d + '1'));
	}

	/**
	 * One-based digits to a note mask, e.g. bits(8, 2) is 0x82.
	 */
	static int bits(int... digits) {
		int m = 0;
		for (int d : digits)
			m |= 1 << (d - 1);
		return m;
	}

	@Test
	public void conflictsAreMarkedAfterFillAndRecheckedAfterClean() {
		Sudoku s = load(P);
		fill(s, 0, 8, 7); // an 8 in the row of the given 8 at (0,0)
		fill(s, 5, 0, 7); // in its column
		fill(s, 2, 1, 7); // in its box
		assertTrue(s.isConflict[0][0] && s.isConflict[0][8] && s.isConflict[5][0] && s.isConflict[2][1]);
		// Cleaning rechecks the rest: the other two 8s still clash with the given one.
		s.cleanNum(0, 8);
		assertFalse(s.isConflict[0][8]);
		assertTrue(s.isConflict[0][0] && s.isConflict[5][0] && s.isConflict[2][1]); // still clash
		s.cleanNum(5, 0);
		s.cleanNum(2, 1);
		assertFalse(s.conflictDataToString().contains("1"));
	}

	@Test
	public void affectedPosAddsEachFinishedUnitOnce() {
		Solver solver = new Solver();
		solver.load(P);
		String answer = solver.getResult();
		char[] grid = answer.toCharArray();
		// Four blanks sharing units with (4,4); each fill completes one more unit.
		int[][] blanks = {{4, 4}, {4, 0}, {0, 4}, {3, 3}};
		for (int[] b : blanks)
			grid[b[0] * 9 + b[1]] = '.';
		Sudoku s = load(new String(grid));
		// Box 4 adds 4 cells: its 9 less 3 in row 4 and 3 in column 4, plus (4,4) taken off twice.
		int[] sizes = {1, 9, 17, 21}; // the cell; + row 4; + column 4; + box 4
		for (int i = 0; i < 4; i++) {
			fill(s, blanks[i][0], blanks[i][1], answer.charAt(blanks[i][0] * 9 + blanks[i][1]) - '1');
			assertEquals(sizes[i], s.getAffectedPos(4, 4).size());
		}
	}

	@Test
	public void fullBoardIsReallyFinishedOnlyWhenRight() {
		Sudoku s = load(P);
		for (int x = 0; x < 9; x++)
			for (int y = 0; y < 9; y++)
				if (s.puzzle[x][y] == '.')
					s.setResult(x, y, s.getResult(x, y) - 1);
		assertTrue(s.isFinished() && s.isReallyFinished());
		s.cleanNum(0, 1);
		s.setResult(0, 1, 4); // 5 where 2 belongs
		// isFinished only counts blanks; isReallyFinished judges against the answer.
		assertTrue(s.isFinished());
		assertFalse(s.isReallyFinished());
	}

	@Test
	public void noteUpdateStripsPlacedDigitsFromRowColumnAndBox() {
		Sudoku s = load(P);
		int[][] cells = {{0, 2}, {1, 2}, {4, 1}, {8, 7}};
		for (int[] c : cells)
			s.note.setIntNote(c[0], c[1], ALL);
		s.setResult(0, 1, 1);
		// Every note in the cell's row, column or box loses all the digits that unit holds, not
		// only the new 2.
		s.note.update(0, 1);
		assertEquals(ALL & ~bits(8, 2, 7, 6), s.note.getIntNote(0, 2)); // row 0 (and box 0)
		assertEquals(ALL & ~bits(8, 2, 6), s.note.getIntNote(1, 2)); // box 0
		assertEquals(ALL & ~bits(2, 1, 7, 3), s.note.getIntNote(4, 1)); // column 1
		assertEquals(ALL, s.note.getIntNote(8, 7)); // none of them
	}

	@Test
	public void timeFormatAddsHoursPastAnHour() {
		// Under an hour stays m:ss; 3725 s is 1 h 2 min 5 s.
		assertEquals("59:59", TimeFormat.toString(3599));
		assertEquals("1:02:05", TimeFormat.toString(3725));
	}
}
