/*
 * Stores undo history in a ring of 100 reusable Record slots. index is the current record, front
 * the newest and tail the slot just before the oldest undoable one, so at most 99 edits can be
 * undone. Starting a new record moves front to the new index, which drops any redo history.
 */
package com.valvivik.sudoku;

import android.util.Log;

import com.valvivik.game.framework.Game;

public class RecordHandler {
	private Record[] records;
	private int index, tail, front;
	private Sudoku sudoku;
	private final static int MAX_VOLUME = 100;

	public RecordHandler(Game game) {
		records = new Record[MAX_VOLUME];
		index = tail = front = 0;
		for (int i = 0; i < MAX_VOLUME; i++)
			records[i] = null;
		sudoku = game.getSudoku();
	}
	
	public Record newRecord () {
	    // Wraps around: index 99 becomes 0. When it lands on tail, the ring is full, and tail
	    // advances to drop the oldest record.
	    front = index = (index + 1) % MAX_VOLUME;	
		if (isRecordsFull()) {
			tail = (tail + 1) % MAX_VOLUME;
		} 
		// A reused slot keeps its previous field values and noteList entries.
		if (records[index] == null) records[index] = new Record();
		return records[index]; 
	}
	
	public boolean isRecordsFull () {
		return front == tail;
	}
	
	public boolean canUndo () {
		return index != tail;
	}
	
	public boolean canRedo () {
		return index != front;
	}
	
	
	public void undo () {
		if (canUndo()) {
			records[index].undo(sudoku);
			// Undo applies the current record before stepping back; adding MAX_VOLUME keeps the
			// index from going negative, so 0 becomes 99.
			index = (index - 1 + MAX_VOLUME) % MAX_VOLUME;
		}
	}
	
	public void redo() {
		if (canRedo()) {
			index = (index + 1) % MAX_VOLUME;
			records[index].redo(sudoku);
			Log.d("info", "index = " + index + ", front = " + front);
		}
	}
	
	/**
	 * Only the pointers are reset; the allocated Record objects stay for reuse.
	 */
	public void clean () {
		front = tail = index = 0;
	}
}
