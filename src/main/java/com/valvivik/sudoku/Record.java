/*
 * Holds one undoable edit: filling a digit, clearing a digit, toggling a note bit, or deleting a
 * cell's notes. redo re-applies it and undo reverses it through Sudoku and its Note. resOrNoteNum
 * is the digit index or the note bit index, oriNote is the cell's mask before the edit, and
 * noteList holds saved masks of other cells for fills made while autoRemoveNote was on.
 */
package com.valvivik.sudoku;

import java.util.ArrayList;
import java.util.List;

public class Record {
	public int x, y, oriNote, resOrNoteNum;
	public Type operateType;
	public List<NoteRecord> noteList;
	public boolean autoRemoveNote;
	public static enum Type {FillNum, CleanNum, ChangeNote, DeleteNote};
	public static class NoteRecord {
		public int x, y, data;
	}
	public Record () {
		noteList = new ArrayList<NoteRecord>();
	}
	
    public void redo (Sudoku sudoku) {
    	if (operateType == Type.FillNum) {
			sudoku.note.clearNote(x, y);
			sudoku.setResult(x, y, resOrNoteNum);
			// Converts the index back to a puzzle char; index 4 becomes '5'.
			sudoku.updateConflictAfterFill(x, y, (char)(resOrNoteNum + '1'));
			// Re-runs the pruning of neighbouring marks; undo puts those marks back from noteList.
			if (autoRemoveNote) sudoku.note.update(x, y);
		} else if (operateType == Type.CleanNum) {
			sudoku.cleanNum(x, y);
			sudoku.note.setIntNote(x, y, oriNote);
			sudoku.updateConflictAfterClean(x, y, (char)(resOrNoteNum + '1'));
		} else if (operateType == Type.ChangeNote) {
			sudoku.note.clickNum(x, y, resOrNoteNum);
		} else if (operateType == Type.DeleteNote) {
			sudoku.note.clearNote(x, y);
		}
    }
	
	/**
	 * Writes the saved masks back in list order, so a later entry for the same cell wins.
	 */
	private void restoreNote (Sudoku sudoku) {
		for (int i = 0; i < noteList.size(); i++) {
			NoteRecord nr = noteList.get(i);
			sudoku.note.setIntNote(nr.x, nr.y, nr.data);
		}
	}
	
	public void undo (Sudoku sudoku) {
		if (operateType == Type.FillNum) {
			// Clears the digit, then restores the marks that the fill had cleared from this cell.
			sudoku.cleanNum(x, y);
			sudoku.note.setIntNote(x, y, oriNote);
			sudoku.updateConflictAfterClean(x, y, (char)(resOrNoteNum + '1'));
			if (autoRemoveNote) restoreNote(sudoku);
		} else if (operateType == Type.CleanNum) {
			sudoku.note.clearNote(x, y);
			sudoku.setResult(x, y, resOrNoteNum);
			sudoku.updateConflictAfterFill(x, y, (char)(resOrNoteNum + '1'));
		} else if (operateType == Type.ChangeNote) {
			// The same toggle as redo, because flipping a bit twice cancels out.
			sudoku.note.clickNum(x, y, resOrNoteNum);
		} else if (operateType == Type.DeleteNote) {
			sudoku.note.setIntNote(x, y, oriNote);
		}
	}
}
