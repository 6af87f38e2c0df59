/*
 * Central hub that gives screens access to graphics, audio, input, files, puzzle state, records
 * and animation, and switches the current Screen.
 */
package com.valvivik.game.framework;

import com.valvivik.sudoku.RecordHandler;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.animation.AnimationManager;

public interface Game {

	Graphics getGraphics();

	Audio getAudio();

	Input getInput();

	FileIO getFileIO();

	Sudoku getSudoku();

	RecordHandler getRecordHandler();

	AnimationManager getAnimation();

	Pixmap cloneFrameBuffer();

	void setScreen(Screen screen);

	Screen getCurrentScreen();

	Screen getStartScreen();
}
