package com.valvivik.sudoku;

import static com.valvivik.sudoku.SudokuTest.P;
import static com.valvivik.sudoku.SudokuTest.load;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvivik.game.framework.Game;
import com.valvivik.sudoku.assets.Adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * Undo and redo of each kind of step, and the ring of steps RecordHandler keeps (it logs through
 * android.util.Log, hence Robolectric); its slots are reused, so the game sets every field a step
 * reads. (NATIVE graphics: legacy canvases slow down with every frame the game draws.)
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

	/**
	 * Builds a step on its own; autoRemoveNote and noteList stay as a new Record leaves them.
	 */
	static Record record(Record.Type type, int x, int y, int num, int oriNote) {
		Record r = new Record();
		r.operateType = type;
		r.x = x;
		r.y = y;
		r.resOrNoteNum = num;
		r.oriNote = oriNote;
		return r;
	}

	@Test
	public void fillAndCleanUndoAndRedo() {
		Sudoku s = load(P);
		// Notes 1 and 3 (0x5) at the filled cell; fill's oriNote holds them for undo.
		s.note.setIntNote(0, 8, 0x5);
		// Notes 1 and 8 (0x81) in the same row: auto-remove strips the 8, bit 0x80, leaving 0x1.
		s.note.setIntNote(0, 2, 0x81);
		// A wrong 8 at (0,8) (the given 8 is at (0,0)), filled with auto-remove notes on: redo
		// replays the step as the game and its fill animation make it.
		Record fill = record(Record.Type.FillNum, 0, 8, 7, 0x5);
		fill.autoRemoveNote = true;
		Record.NoteRecord nr = new Record.NoteRecord();
		nr.x = 0;
		nr.y = 2;
		nr.data = 0x81;
		// noteList keeps the neighbour's notes from before the fill, so undo can put 0x81 back.
		fill.noteList.add(nr);
		fill.redo(s);
		String filled = s.curPuzzleToString();
		assertTrue(s.isConflict[0][0] && s.isConflict[0][8]);
		assertEquals(0, s.note.getIntNote(0, 8));
		assertEquals(0x1, s.note.getIntNote(0, 2));

		// The erase keeps the digit in resOrNoteNum so its undo can put the 8 back.
		Record clean = record(Record.Type.CleanNum, 0, 8, 7, 0); // the eraser
		clean.redo(s);
		assertEquals(P, s.curPuzzleToString());
		assertFalse(s.isConflict[0][0] || s.isConflict[0][8]);
		clean.undo(s);
		assertEquals(filled, s.curPuzzleToString());
		assertTrue(s.isConflict[0][0] && s.isConflict[0][8]);

		fill.undo(s);
		assertEquals(P, s.curPuzzleToString());
		assertFalse(s.isConflict[0][0] || s.isConflict[0][8]);
		assertEquals(0x5, s.note.getIntNote(0, 8));
		assertEquals(0x81, s.note.getIntNote(0, 2));
		assertEquals(9 - 5, s.remain[7]); // five 8s given
		// 38 givens, so 43 blanks once the wrong 8 is taken back.
		assertEquals(81 - 38, s.remainBlanks);
	}

	@Test
	public void noteStepsUndoAndRedo() {
		Sudoku s = load(P);
		// ChangeNote toggles, so one step both undoes and redoes; zero-based 3 is note 4, bit 0x8.
		Record change = record(Record.Type.ChangeNote, 1, 2, 3, 0);
		s.note.clickNum(1, 2, 3); // the pen toggles 4 on
		change.undo(s);
		assertEquals(0, s.note.getIntNote(1, 2));
		change.redo(s);
		assertEquals(0x8, s.note.getIntNote(1, 2));

		// 0x18 is notes 4 and 5; DeleteNote keeps them in oriNote for undo.
		s.note.setIntNote(1, 2, 0x18);
		Record delete = record(Record.Type.DeleteNote, 1, 2, 0, 0x18);
		s.note.clearNote(1, 2); // the eraser
		delete.undo(s);
		assertEquals(0x18, s.note.getIntNote(1, 2));
		delete.redo(s);
		assertEquals(0, s.note.getIntNote(1, 2));
	}

	/** A pen tap on note n at (0,1), recorded as the game does. */
	static void toggle(RecordHandler h, Sudoku s, int n) {
		s.note.clickNum(0, 1, n);
		// newRecord hands out a reused slot, so every field the step reads is set here.
		Record r = h.newRecord();
		r.operateType = Record.Type.ChangeNote;
		r.x = 0;
		r.y = 1;
		r.resOrNoteNum = n;
	}

	@Test
	public void ringKeeps99StepsAndANewStepDropsRedo() {
		Sudoku s = load(P);
		// Only getSudoku answers; every other Game method returns null.
		Game game = (Game) Proxy.newProxyInstance(Game.class.getClassLoader(), new Class<?>[] {Game.class},
				(proxy, m, args) -> m.getName().equals("getSudoku") ? s : null);
		RecordHandler h = new RecordHandler(game);
		// 150 taps on notes 1 to 9 in turn, more than the ring holds.
		for (int i = 0; i < 150; i++)
			toggle(h, s, i % 9);
		int undone = 0;
		while (h.canUndo()) {
			h.undo();
			undone++;
		}
		// 99 steps remain to undo; the first 51 were overwritten.
		assertEquals(99, undone);
		// Back to the mask after the first 51 taps: notes 7, 8 and 9 toggled 5 times, the rest 6.
		assertEquals(0x1C0, s.note.getIntNote(0, 1));
		h.redo(); // tap 52 toggles note 7 again
		assertEquals(0x180, s.note.getIntNote(0, 1));
		assertTrue(h.canRedo());
		// A new step after an undo discards what was left to redo.
		toggle(h, s, 4);
		assertFalse(h.canRedo());
		// Undoing the new tap and tap 52 returns to 0x1C0.
		h.undo();
		h.undo();
		assertEquals(0x1C0, s.note.getIntNote(0, 1));
	}

	@Test
	public void eraseRedoneAfterTheRingWrapsLeavesNoNotes() throws Exception {
		Start app = new Start();
		app.toMenu();
		Settings.isFirstPlay = false;
		Settings.isCasualMode = false;
		app.tap(240, 374); // Play
		app.frames(2);
		app.tap(240, 269); // Easy
		app.frames(2);
		Sudoku s = app.activity.getSudoku();
		RecordHandler h = app.activity.getRecordHandler();
		// Leaves oriNote 0x1FF in every slot, so an erase that reuses one must set its own or redo
		// brings notes back.
		for (int i = 0; i < 100; i++) // earlier steps, each with notes, in every slot of the ring
			h.newRecord().oriNote = 0x1FF;
		// The first blank; k splits into row x and column y.
		int k = s.oridata.indexOf('.'), x = k / 9, y = k % 9;
		Adapter a = ScreenManager.gameScreen.adapter;
		app.tap(a.startXOf(x) + 23, a.startYOf(y) + 23);
		// getResult is 1-based; the number buttons are indexed from 0.
		int d = s.getResult(x, y) - 1;
		app.tap(a.numButton[d].x + 30, a.numButton[d].y + 30);
		// Lets the fill land before the eraser is tapped.
		app.frames(1);
		app.tap(348, 735); // eraser
		app.tap(106, 722); // undo
		assertEquals(d + '1', s.puzzle[x][y]);
		app.tap(162, 722); // redo
		assertEquals('.', s.puzzle[x][y]);
		assertEquals(0, s.note.getIntNote(x, y));
	}
}
