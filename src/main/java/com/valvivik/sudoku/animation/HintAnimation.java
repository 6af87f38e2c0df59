/*
 * Spins a number button in place to point out a hint. start plays the hint sound and locks that
 * button; present then runs two ease-out full turns separated by a short upright pause. When the
 * second turn ends, present calls stop, which releases the button, decrements Stats.hintNum and
 * clears the game screen's lastPos.x. AnimationManager can also call stop early.
 */
package com.valvivik.sudoku.animation;

import android.graphics.Matrix;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Graphics;
import com.valvivik.game.framework.Pixmap;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Stats;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.assets.Adapter;
import com.valvivik.sudoku.assets.Assets;

public class HintAnimation {

	/** 旋转动画的持续时间 */
	private static final float DURATION = 0.86f;

	private float usedTimeSec;

	/** 数字图片 */
	private Pixmap pixmap;

	/** 标记动画是否结束 */
	private boolean finished;

	/** 动画终点坐标 */
	private int endX;
	private int endY;
	private int centerX;
	private int centerY;

	/** 提示按钮的下标 */
	private int hint;

	/** 动画中各种缓冲器的当前插值 */
	private float interpolator;

	/** 动画当前所处的阶段 */
	private int times;

	private Graphics graph;
	private Matrix matrix;
	private Adapter screenAdapter;
	private Sudoku sudoku;

	/**
	 * @param game
	 *            传入对游戏对象的引用，以便获取资源
	 */
	public HintAnimation(Game game) {
		sudoku = game.getSudoku();
		graph = game.getGraphics();
		matrix = new Matrix();
		finished = true;
	}

	/** 动画实现方法，传入帧间隔，以便更好地实现动画效果 */
	public void present(float deltaTime) {
		if (finished)
			return;
		
		initParameters();
		
		usedTimeSec += deltaTime;
		matrix.reset();
		// times is the phase: 0 is the first turn, 1 is a 0.3 s pause with no rotation, and 2 is
		// the second turn; each switch resets the timer.
		if (times == 0 && usedTimeSec > DURATION) {
			matrix.setRotate(0f, centerX, centerY);
			times++;
			usedTimeSec = 0f;
		} else if (times == 1 && usedTimeSec > 0.3) {
			times++;
			usedTimeSec = 0f;
		} else {
			if (usedTimeSec > DURATION && times == 2) {
				matrix.setRotate(360f, centerX, centerY);
				finished = true;
			} else if (times != 1){
				// The curve is ease-out 1-(1-t)², so at half time (t = 0.5) the angle is (1 -
				// 0.25) * 360 = 270 degrees.
				interpolator = getInterpolation(usedTimeSec / DURATION);
				matrix.setRotate(interpolator * 360f, centerX, centerY);
			}
		}
		// The image is first placed at its top-left, so the rotation turns it about the button
		// center in screen coordinates.
		matrix.preTranslate(endX, endY);
		graph.drawPixmap(pixmap, matrix);
		
		if(finished) {
			stop();
			
		}
	}

	/** 开启动画方法，供用户发起动画是调用，终点是用户点击的按钮 */
	public void start(int hint) {
		this.hint = hint;
		sudoku.numButtonDisplayLock[hint] = true;
		finished = false;
		usedTimeSec = 0f;
		times = 0;
		Assets.hint.play(1f);
	}

	/** 结束动画并收尾 */
	public void stop() {
		finished = true;
		sudoku.numButtonDisplayLock[hint] = false;
		
		// 递减提示数、将上次的坐标清空
		Stats.hintNum--;
		ScreenManager.gameScreen.lastPos.x = -1;
	}
	
	/**
	 * 查询动画是否结束，防止重复调用，在需要不断调用直至结束的框架中尤为重要
	 * 
	 * @return 动画是否结束
	 */
	public boolean isFinished() {
		return finished;
	}
	

	private void initParameters() {
		screenAdapter = ScreenManager.gameScreen.adapter;
		pixmap = screenAdapter.style.numButton[hint];
		// The center is the middle of the button area, and endX/endY is the top-left that centers
		// the button image there.
		centerX = screenAdapter.leftOfButtonArea(hint)
				+ screenAdapter.sideLengthOfButtonArea() / 2;
		centerY = screenAdapter.topOfButtonArea(hint)
				+ screenAdapter.sideLengthOfButtonArea() / 2;
		endX = centerX - screenAdapter.widthOfNumB() / 2;
		endY = centerY - screenAdapter.heightOfNumB() / 2;
	}

	/**
	 * 
	 * @param input
	 *            代表动画的进度时间
	 * @return 返回当前动画进度下的插值
	 */
	private float getInterpolation(float input) {
		input = 1 - input;
		input *= input;
		return 1 - input;
	}
}
