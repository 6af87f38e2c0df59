package com.valvivik.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The puzzles the levels pick from, and the solver's answers that fills are judged against.
 */
public class SolverTest {

	@Test(timeout = 20000)
	public void everyPuzzleIs81CharsAndItsAnswerKeepsTheGivensAndIsValid() {
		Solver solver = new Solver();
		for (String[] level : Puzzles.puzzles) {
			assertTrue(level.length >= 500); // the screens pick nextInt(500)
			for (String p : level) {
				assertTrue(p, p.matches("[1-9.]{81}"));
				solver.load(p);
				String a = solver.getResult();
				for (int i = 0; i < 81; i++)
					assertTrue(p, p.charAt(i) == '.' || p.charAt(i) == a.charAt(i));
				// Each row, column and box holds 1 to 9 once.
				for (int u = 0; u < 9; u++) {
					int row = 0, col = 0, box = 0;
					for (int k = 0; k < 9; k++) {
						// Sets bit n for digit n; a missing or repeated digit leaves a bit of 1 to
						// 9 unset.
						row |= 1 << a.charAt(u * 9 + k) - '0';
						col |= 1 << a.charAt(k * 9 + u) - '0';
						// Box u starts at row u/3*3 and column u%3*3; k walks its 3 by 3 cells.
						box |= 1 << a.charAt((u / 3 * 3 + k / 3) * 9 + u % 3 * 3 + k % 3) - '0';
					}
					// 0x3FE is bits 1 to 9, so all three units must hold each digit.
					assertEquals(p, 0x3FE, row & col & box);
				}
			}
		}
	}
}
