/*
 * Animates a number button flying from its slot in the button area to a board cell, spinning it
 * there, and committing the entry once the motion ends. start records the button and cell and
 * raises lock flags on the shared Sudoku state. present is then called every frame and draws
 * nothing while finished is true. Each frame it rebuilds the geometry from the current screen
 * adapter and runs a translation phase, then a two-half rotation phase. After that it calls stop,
 * which clears the locks and writes the result differently for casual and classic settings.
 */
package com.valvivik.sudoku.animation;

import android.graphics.Matrix;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Graphics;
import com.valvivik.game.framework.Pixmap;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.assets.Adapter;
import com.valvivik.sudoku.assets.Assets;

import java.util.List;

public class SuccessAnimation {
	private static final int DEST_DEGREE = -120;
	private static final float ROTATE_DURATION = 0.22f;
	/**
	 * Seconds of travel per pixel; a 300-pixel path gives 0.0007 * 300 = 0.21 s.
	 */
	private static final float SPEED_FACTOR = 0.0007f;

	private Pixmap pixmap;
	private int x, y;
	private int whichButton;
	private int startX, startY, endX, endY;
	private int centerX, centerY;
	private boolean finished;
	private Matrix matrix;

	private Sudoku sudoku;
	private Graphics graph;
	private Game game;
	private Adapter screenAdapter;
	private boolean rotate;
	private boolean positive;
	private float transTimeSec;
	private float usedTimeSec;
	private boolean transTo;
	int px, py;
	float scale;
	float interpolator;

	public SuccessAnimation(Game game) {
		this.game = game;
		graph = game.getGraphics();
		sudoku = game.getSudoku();
		matrix = new Matrix();
		// Starting as finished keeps present idle until start is called.
		finished = true;
	}

	public void present(float deltaSec) {
		if (!finished) {
			// Geometry is recomputed on every frame, so the path follows the current game screen's
			// layout.
			initParameters();
			if (transTo) {
				usedTimeSec += deltaSec;
				matrix.reset();
				// Once the elapsed time passes the computed duration, the button snaps to the cell
				// and the clock resets, so the rotation phase starts from zero on the next frame.
				if (usedTimeSec > transTimeSec) {
					matrix.setTranslate(endX, endY);
					transTo = false;
					usedTimeSec = 0;
				} else {
					matrix.setTranslate(startX + (endX - startX) * usedTimeSec
							/ transTimeSec, startY + (endY - startY)
							* usedTimeSec / transTimeSec);
				}
				graph.drawPixmap(pixmap, matrix);
			} else if (rotate) {
				usedTimeSec += deltaSec;
				matrix.reset();
				// Each half lasts ROTATE_DURATION. The first half ends at -120 degrees and scale
				// 1.2 and plays the right sound. The second half ends by drawing the unscaled
				// button at the cell and marking the animation finished.
				if (usedTimeSec > ROTATE_DURATION) {
					if (positive) {
						matrix.setRotate(DEST_DEGREE, centerX, centerY);
						scale = 1.2f;
						px = (int) (centerX - screenAdapter.widthOfNumB()
								* scale / 2);
						py = (int) (centerY - screenAdapter.heightOfNumB()
								* scale / 2);
						matrix.preTranslate(px, py);
						matrix.preScale(scale, scale);
						positive = !positive;
						usedTimeSec = 0;
						Assets.right.play(1);
					} else {
						matrix.setTranslate(endX, endY);
						rotate = false;
						finished = true;
					}
				} else {
					if (positive) {
						// Decelerating half: at t = 0.5 the interpolator is 0.75, giving a
						// rotation of -90 degrees and a scale of 1.15.
						interpolator = getDecelerateInterpolation(usedTimeSec
								/ ROTATE_DURATION);
						matrix.setRotate(DEST_DEGREE * interpolator, centerX,
								centerY);
						scale = 1 + 0.2f * interpolator;
					} else {
						// Accelerating return: at t = 0.5 the interpolator is 0.25, giving -120 +
						// 30 = -90 degrees and a scale of 1.125, shrinking toward 0.9 near the
						// end.
						interpolator = getAccelerateInterpolation(usedTimeSec
								/ ROTATE_DURATION);
						matrix.setRotate(DEST_DEGREE
								- (DEST_DEGREE - 0) * interpolator, centerX,
								centerY);
						scale = 1.2f - 0.3f * interpolator;
					}
					// Offsets centre the scaled image on the cell; with centerX 200, width 60 and
					// scale 1.2, px is 200 - 36 = 164.
					px = (int) (centerX - screenAdapter.widthOfNumB() * scale
							/ 2);
					py = (int) (centerY - screenAdapter.heightOfNumB() * scale
							/ 2);
					// The pre calls act first on each point: scale, then shift to px, py, then
					// rotate about the cell centre.
					matrix.preTranslate(px, py);
					matrix.preScale(scale, scale);
				}
				graph.drawPixmap(pixmap, matrix);
				// stop runs only after the final frame has been drawn.
				if (finished) {
					stop();
				}
			}
		}
	}

	/**
	 * which indexes the nine-entry button arrays, and x, y name the cell later passed to setResult
	 * and to the note and conflict calls.
	 */
	public void start(int which, int x, int y) {
		this.x = x;
		this.y = y;
		this.whichButton = which;
		sudoku.numButtonDisplayLock[which] = true;
		sudoku.numButtonHasClicked[which] = true;
		if (!Settings.isCasualMode) { // classic mode
			sudoku.checkLockInClassicMode = true;
		}
		finished = false;
		transTo = true;
		rotate = true;
		positive = true;
		usedTimeSec = 0;
	}

	public void stop() {
		finished = true;
		sudoku.numButtonDisplayLock[whichButton] = false;
		sudoku.numButtonHasClicked[whichButton] = false;
		if (Settings.isCasualMode) {
			sudoku.setResult(x, y, whichButton);
			sudoku.note.clearNote(x, y);
			if (Settings.autoRemoveNotes)
				sudoku.note.update(x, y);
			// In casual mode, when more than one position comes back, each one gets a circle
			// animation and the group sound plays once.
			List<Sudoku.Pos> poses = sudoku.getAffectedPos(x, y);
			if (poses.size() > 1) {
				for (int i = 0; i < poses.size(); ++i) {
					x = poses.get(i).x;
					y = poses.get(i).y;
					game.getAnimation().newCircleAnimation(x, y);
				}
				Assets.finishGroup.play(1);
			}
		} else {
			if (Settings.autoRemoveNotes)
				sudoku.note.update(x, y);
			// Classic mode passes the value already stored in the puzzle at this cell, then
			// releases the cell's display lock and the classic check lock.
			sudoku.updateConflictAfterFill(x, y, sudoku.puzzle[x][y]);
			sudoku.puzzelDisplayLock[x][y] = false;
			sudoku.checkLockInClassicMode = false;
		}
	}

	public boolean isFinished() {
		return finished;
	}

	private void initParameters() {
		screenAdapter = ScreenManager.gameScreen.adapter;
		pixmap = screenAdapter.style.numButton[whichButton];
		// Centre of the target cell in screen pixels.
		centerX = screenAdapter.startXOf(x) + screenAdapter.sideLengthOfCell()
				/ 2;
		centerY = screenAdapter.startYOf(y) + screenAdapter.sideLengthOfCell()
				/ 2;
		// Top-left corner that centres the button image inside its button-area slot.
		startX = screenAdapter.leftOfButtonArea(whichButton)
				+ screenAdapter.sideLengthOfButtonArea() / 2
				- screenAdapter.widthOfNumB() / 2;
		startY = screenAdapter.topOfButtonArea(whichButton)
				+ screenAdapter.sideLengthOfButtonArea() / 2
				- screenAdapter.heightOfNumB() / 2;
		endX = centerX - screenAdapter.widthOfNumB() / 2;
		endY = centerY - screenAdapter.heightOfNumB() / 2;
		// Duration grows linearly with straight-line distance, so the button moves at a constant
		// speed.
		transTimeSec = SPEED_FACTOR
				* (float) Math.sqrt((endX - startX) * (endX - startX)
						+ (endY - startY) * (endY - startY));
	}

	/**
	 * Quadratic ease-in: 0 maps to 0, 1 maps to 1, and 0.5 maps to 0.25.
	 */
	private float getAccelerateInterpolation(float input) {
		return input * input;
	}

	/**
	 * Quadratic ease-out: 0.5 maps to 0.75, with the same endpoints.
	 */
	private float getDecelerateInterpolation(float input) {
		return 1 - (1 - input) * (1 - input);
	}

}
