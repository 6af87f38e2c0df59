/*
 * Plays the wrong-number animation: the chosen number button image flies from its button to the
 * target cell, wobbles there, then bounces back while the error flag swings. start locks and marks
 * the button and sets all three phase flags. present runs the first phase whose flag is still set,
 * clearing that flag and resetting the timer on the frame the phase ends. When the last phase
 * ends, the button is unlocked and unmarked, the error-flag lock is released and the Sudoku's
 * mistake count rises by one.
 */
package com.valvivik.sudoku.animation;

import android.graphics.Matrix;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Graphics;
import com.valvivik.game.framework.Pixmap;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.assets.Adapter;
import com.valvivik.sudoku.assets.Assets;

// 失败动画单元
public class FailureAnimation {
	
	/** 用于两次平移动画的移动速度 */
	private static final float SPEED_FACTOR = 0.0008f;

	/** 旋转动画的持续时间 */
	private static final float ROTATE_DURATION = 0.3f;

	/** 数字图片的放大倍数 */
	private static final float MAGNIFICATION = 0.3f;

	/** 旋转动画的最大偏转角度 */
	private static final int DEST_DEGREE = -60;

	private Graphics graph;
	private Matrix matrix;
	private float usedTimeSec;
	/** 标记动画做动作的状态 */
	private boolean transTo, rotate, transBack;

	/** 数字图片 */
	private Pixmap pixmap;

	/** 标记动画是否结束 */
	private boolean finished;

	/** 平移动画移动的起点坐标 */
	private int startX;
	private int startY;
	/** 平移动画移动的终点坐标 */
	private int endX;
	private int endY;

	/** 动画中缓冲器的当前插值 */
	private float interpolator;

	/** 平移动画的持续时间，根据传进来的起点与终点，用勾股定理算得 */
	private float transTimeSec;

	/** 动画终点单元格在九宫格上的行列号 */
	private int x;
	private int y;
	/** 按钮的缩放比例 */
	private float scale;
	/** 按钮的平移坐标，配合缩放使用，以调整位置 */
	private int px;
	private int py;
	/** 动画发起的单元格（中心）坐标 */
	private int centerX;
	private int centerY;
	/** 数字按钮的下标 */
	private int whichButton;

	private Adapter screenAdapter;

	private Sudoku sudoku;

	/**
	 * @param game
	 *            传入对游戏对象的引用，以便获取资源
	 */
	public FailureAnimation(Game game) {
		graph = game.getGraphics();
		sudoku = game.getSudoku();
		matrix = new Matrix();
		finished = true;
	}

	/** 动画实现方法，传入帧间隔，以便更好地实现动画效果 */
	public void present(float deltaTime) {
		if (finished)
			return;

		// Layout values are re-read every frame from the current game screen's adapter.
		initParameters();

		usedTimeSec += deltaTime;
		matrix.reset();
		if (transTo) {
			// The wrong sound plays once, on the frame the image reaches the cell; that frame
			// draws the image exactly at the end point.
			if (usedTimeSec > transTimeSec) {
				matrix.setTranslate(endX, endY);
				transTo = false;
				usedTimeSec = 0f;
				// 错误声
				Assets.wrong.play(1f);
			} else {
				matrix.setTranslate(startX + (endX - startX) * usedTimeSec
						/ transTimeSec, startY + (endY - startY) * usedTimeSec
						/ transTimeSec);
			}
			graph.drawPixmap(pixmap, matrix);
		} else if (rotate) {
			if (usedTimeSec > ROTATE_DURATION) {
				matrix.setTranslate(endX, endY);
				rotate = false;
				usedTimeSec = 0f;
			} else {
				// The angle is sin(2π·t/0.3) times -60: -60 degrees at t = 0.075 s, 0 at 0.15 s,
				// +60 at 0.225 s and 0 again at 0.3 s, one full wobble.
				interpolator = getCircleInterpolation(usedTimeSec
						/ ROTATE_DURATION, 1);
				matrix.setRotate(interpolator * DEST_DEGREE, centerX, centerY);
				scale = 1 + MAGNIFICATION;
				// The pre-operations act on the image first: it is scaled by 1.3, shifted so its
				// scaled center sits on the cell center, then rotated about that center.
				px = (int) (centerX - screenAdapter.widthOfNumB() * scale / 2);
				py = (int) (centerY - screenAdapter.heightOfNumB() * scale / 2);
				matrix.preTranslate(px, py);
				matrix.preScale(scale, scale);
			}
			graph.drawPixmap(pixmap, matrix);
		} else if (transBack) {
			if (usedTimeSec > transTimeSec) {
				matrix.setTranslate(startX, startY);
				transBack = false;
				finished = true;
				usedTimeSec = 0f;
			} else {
				// The bounce curve reaches the button early, then pulls back toward the cell three
				// times before settling at the button.
				interpolator = getInterpolation(usedTimeSec / transTimeSec);
				matrix.setTranslate(endX + (startX - endX) * interpolator, endY
						+ (startY - endY) * interpolator);
			}
			
			graph.drawPixmap(pixmap, matrix);
			
			// 重置矩阵，绘制错误标记的摇摆动画
			matrix.reset();
			// On the last frame usedTimeSec was just reset to 0, so the flag is drawn at angle 0.
			interpolator = getCircleInterpolation(usedTimeSec / transTimeSec,
					1.15f);
			
			// Set on every frame of this phase and cleared only when the animation finishes.
			sudoku.errorFlagDisplayLock = true;
			
			
			int leftOfErrorFlag;
			// The flag's x depends on the mistake count: 0, 1 or 2 mistakes give 225, 240 or 255.
			// From 3 on it moves left by 15 per digit of the count, so 3 gives 210 and 12 gives
			// 195. The +2 below applies in every case.
			if(sudoku.mistakes < 3){
				leftOfErrorFlag = sudoku.mistakes * 15 + 225;
			}else{
				leftOfErrorFlag = 225 - String.valueOf(sudoku.mistakes).length() * 15;
			}
			
			leftOfErrorFlag += 2;
			// Rotates about the flag's center, with the flag's top-left placed at leftOfErrorFlag,
			// 716.
			matrix.setRotate(interpolator * -DEST_DEGREE, leftOfErrorFlag + screenAdapter.widthOfEF() / 2,
					screenAdapter.heightOfEF() / 2 + 716);
			matrix.preTranslate(leftOfErrorFlag, 716f);
			
			
			graph.drawPixmap(screenAdapter.style.errorFlag, matrix);
		}
		// 动画结束后解锁按钮并计入一次错误
		if (finished) {
			// Runs after the final draw of the return phase, in the same frame.
			sudoku.numButtonDisplayLock[whichButton] = false;
			sudoku.numButtonHasClicked[whichButton] = false;
			sudoku.errorFlagDisplayLock = false;
			sudoku.mistakes++;
		}
	}

	/** 开启动画方法，供用户发起动画是调用，终点是用户点击的数字 */
	public void start(int which, int x, int y) {
		this.x = x;
		this.y = y;
		whichButton = which;
		sudoku.numButtonDisplayLock[whichButton] = true;
		sudoku.numButtonHasClicked[whichButton] = true;
		finished = false;
		transTo = true;
		rotate = true;
		transBack = true;
		usedTimeSec = 0f;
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
		pixmap = screenAdapter.style.numButton[whichButton];
		centerX = screenAdapter.startXOf(x) + screenAdapter.sideLengthOfCell()
				/ 2;
		centerY = screenAdapter.startYOf(y) + screenAdapter.sideLengthOfCell()
				/ 2;
		startX = screenAdapter.leftOfButtonArea(whichButton)
				+ screenAdapter.sideLengthOfButtonArea() / 2
				- screenAdapter.widthOfNumB() / 2;
		startY = screenAdapter.topOfButtonArea(whichButton)
				+ screenAdapter.sideLengthOfButtonArea() / 2
				- screenAdapter.heightOfNumB() / 2;
		endX = centerX - screenAdapter.widthOfNumB() / 2;
		endY = centerY - screenAdapter.heightOfNumB() / 2;
		// Duration scales with straight-line distance: 500 pixels gives 0.0008 * 500 = 0.4 s, used
		// for both the outward and the return trip.
		transTimeSec = SPEED_FACTOR * (float) Math.sqrt((endX - startX)
				* (endX - startX) + (endY - startY) * (endY - startY));
	}

	/**
	 * 链接了多个抛物线生成此方法，模拟弹跳缓冲效果
	 * 
	 * @param input
	 *            代表动画的进度时间
	 * @return 返回当前动画进度下的插值
	 */
	private float getInterpolation(float input) {
		// The input is stretched by 1.1226 and fed through four joined 8x² arcs. The first rises
		// from 0 to about 1 at scaled 0.3535; the next arcs dip to 0.7, 0.9 and 0.95 and come back
		// to about 1 at 0.7408, 0.9644 and the end, so input 1 yields about 1.0.
		if ((input *= 1.1226f) < 0.3535f) {
			return bounce(input);
		} else if (input < 0.7408f) {
			return bounce(input - 0.54719f) + 0.7f;
		} else if (input < 0.9644f) {
			return bounce(input - 0.8526f) + 0.9f;
		} else {
			return bounce(input - 1.0435f) + 0.95f;
		}
	}

	/**
	 * 正弦插值
	 * 
	 * @param value
	 *            代表动画的进度时间
	 * @param magnification
	 *            正弦的周期倍数
	 * @return 返回当前动画进度下的插值
	 */
	private float getCircleInterpolation(float value, float magnification) {
		// magnification is the number of sine periods over input 0 to 1: 1 gives one full wave,
		// and 1.15 gives slightly more.
		double interpolator = (double) (magnification * 2) * Math.PI * value;
		return (float) Math.sin(interpolator);
	}

	private static float bounce(float value) {
		return value * value * 8;
	}
}
