/*
 * Spins the solved digit image of one cell through a full turn over DURATION seconds, centered in
 * that cell. start locks the cell's display flag and sets the casual-mode check lock. Each present
 * call adds the frame time and draws the rotated digit; on the frame that passes DURATION it draws
 * the digit at 360 degrees, marks itself finished and unlocks the cell.
 */
package com.valvivik.sudoku.animation;

import android.graphics.Matrix;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Graphics;
import com.valvivik.game.framework.Pixmap;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.assets.Adapter;

// 闭锁动画单元
public class CircleAnimation {
	
	private Graphics graph;
	private Matrix matrix;
	
	/** 旋转动画的持续时间 */
	private static final float DURATION = 0.8f;

	private float usedTimeSec;

	/** 数字图片 */
	private Pixmap pixmap;

	/** 标记动画是否结束 */
	private boolean finished;

	/** 动画终点坐标 */
	private int endX;
	private int endY;
	private float centerX;
	private float centerY;
	/** 动画发起的单元格位置 */
	private int x;
	private int y;
	private Adapter screenAdapter;
	private Sudoku sudoku;

	/**
	 * @param game
	 *            传入对游戏对象的引用，以便获取资源
	 */
	public CircleAnimation(Game game) {
		sudoku = game.getSudoku();
		graph = game.getGraphics();
		matrix = new Matrix();
		finished = true;
	}

	/** 动画实现方法，传入帧间隔，以便更好地实现动画效果 */
	public void present(float deltaTime) {
		if (finished)
			return;
		
		// Positions are recomputed every frame from the current game screen's adapter;
		// getResult(x, y) - 1 maps a result of 1 to 9 onto puzzleNum indices 0 to 8.
		initParameters();
		
		usedTimeSec += deltaTime;
		matrix.reset();
		if (usedTimeSec > DURATION) {
			matrix.setRotate(360, centerX, centerY);
			finished = true;
		} else {
			// For example, 0.4 s into the 0.8 s spin the angle is 360 * 0.4 / 0.8 = 180 degrees.
			matrix.setRotate(360 * usedTimeSec / DURATION, centerX, centerY);
		}
		// The rotation is about the digit's own center in image coordinates; postTranslate then
		// moves the rotated image to the cell.
		matrix.postTranslate(endX, endY);
		graph.drawPixmap(pixmap, matrix);
		
		if (finished)
			sudoku.puzzelDisplayLock[x][y] = false;
	}

	/** 开始动画方法，供用户发起动画时调用 */
	public void start(int x, int y) {
		this.x = x;
		this.y = y;
		sudoku.puzzelDisplayLock[x][y] = true;
		// The casual win check waits until every spin has ended (AnimationManager clears this).
		sudoku.checkLockInCasualMode = true;
		finished = false;
		usedTimeSec = 0f;
	}

	private void initParameters() {
		screenAdapter = ScreenManager.gameScreen.adapter;
		pixmap = screenAdapter.style.puzzleNum[sudoku.getResult(x, y) - 1];
		// Cell start plus half the cell side minus half the digit width centers the digit in the
		// cell; endY does the same vertically.
		endX = screenAdapter.startXOf(x) + screenAdapter.sideLengthOfCell()
				/ 2 - screenAdapter.widthOfPN() / 2;
		endY = screenAdapter.startYOf(y) + screenAdapter.sideLengthOfCell()
				/ 2 - screenAdapter.heightOfPN() / 2;
		centerX = screenAdapter.widthOfPN()/2f + 1;
		centerY = screenAdapter.heightOfPN()/2f + 1;
	}
	
	/** 查询动画是否结束，防止重复调用，在需要不断调用直至结束的框架中尤为重要 */
	public boolean isFinished() {
		return finished;
	}
}
