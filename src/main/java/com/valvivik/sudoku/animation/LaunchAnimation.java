/*
 * Static launch-screen loop driven by the shared usedTimeSec timer. Each present call draws the
 * logo, which pulses up to 1.04 times its size around 2.12 s. It then draws six master images,
 * each making one full turn over 0.72 s on top of its fixed tilt. The timer wraps to 0 once it
 * passes TOTAL, which is 4.42 s.
 */
package com.valvivik.sudoku.animation;

import android.graphics.Matrix;

import com.valvivik.game.framework.Graphics;
import com.valvivik.sudoku.assets.Assets;

public class LaunchAnimation {

	/** logo放大的中心坐标 */
	private static final int LOGO_CENTER_X = 241;
	private static final int LOGO_CENTER_Y = 200;
	/** logo自身的缩放中心（相对于logo左上角） */
	private static final int LOGO_PIVOT_X = 217;
	private static final int LOGO_PIVOT_Y = 98;
	/** 动画每个衔接处的间隔 **/
	private static final float INTERVAL = 0.19f;
	/** logo放大的持续时间 */
	private static final float HALF_SCALE_DURATION = 0.3f;
	/** master旋转的持续时间 */
	private static final float ROTATE_DURATION = 0.72f;
	/** master的中心坐标 */
	private static final int[] MasterCenterX = new int[] { 106, 164, 220, 276, 330,
		387 };
	private static final int[] MasterCenterY = new int[] { 250, 252, 250, 258, 251,
		261 };
	/** 从动图标的初始偏转角度 */
	private static final float[] Degree = new float[] { -15f, 0f, 15f, 15f, 0f, 15f };
	/** 小图标的移动顺序 */
	private static final int[] order = new int[] { 1, 3, 5, 0, 2, 4 };
	/** 偏移时间 **/
	private static final float[] gap = new float[6];
	static {
		for (int i = 0; i < 6; i++) {
			// Image k starts spinning k * 0.19 s into the loop, so image 5 starts at 0.95 s.
			gap[i] = i * INTERVAL;
		}
	}
	/** 时间计时器 */
	public static float usedTimeSec = 0f;
	/** 按序标记 */
	private static int i, k;
	private static float rotate;
	/** 复用的变换矩阵 */
	private static Matrix matrix = new Matrix();
	/** logo的缩放倍数 */
	private static float scale;
	/** logo放大到最大的时间点 */
	private static final float MAX_SCALE_TIME = 2.1200001f;
	/** logo放大的最大倍数 */
	private static final float MAX_SCALE = 1.04f;
	/** 总播放时间 */
	private static final float TOTAL = MAX_SCALE_TIME + HALF_SCALE_DURATION + 2f;

	public static void present(float deltaTime, Graphics graph) {
		usedTimeSec += deltaTime;
		// logo动效，无移动，只考虑缩放，左上角作坐标参考
		scale = getScale(usedTimeSec);
		matrix.reset();
		matrix.setScale(scale, scale);
		// The scaled pivot 217, 98 of the logo lands on 241, 200, so the logo grows about that
		// point.
		matrix.postTranslate(LOGO_CENTER_X - scale * LOGO_PIVOT_X,
				LOGO_CENTER_Y - scale * LOGO_PIVOT_Y);
		graph.drawPixmap(Assets.logo, matrix);
		// 计时超过总时长后重新开始
		if (usedTimeSec > TOTAL) usedTimeSec = 0f;
		// 第i次动作
		for (i = 0; i < 6; i++) {
			// order only sets the drawing sequence, so later-drawn images cover earlier ones;
			// start times come from gap[k].
			k = order[i];
			// 计算当前的旋转角度
			rotate = getInterpolation(usedTimeSec - gap[k]);
			matrix.reset();
			// 将master图片的中心对准其中心坐标，参考左上角
			matrix.setTranslate(MasterCenterX[k] - 35,
					MasterCenterY[k] - 35);
			// The translate puts image point 35, 35 on the master center, and postRotate turns
			// about that center by the tilt plus the spin.
			matrix.postRotate(Degree[k] + rotate, MasterCenterX[k],
					MasterCenterY[k]);
			graph.drawPixmap(Assets.master[k], matrix);
		}
	}


	/**
	 * LOGO的缩放方程
	 * 
	 * @return 当前logo动效缩放的倍数
	 */
	private static float getScale(float time) {
			// A triangular pulse: the scale is 1.04 at 2.12 s and falls linearly to 1 within 0.3 s
			// on either side, so 0.15 s away gives 1.02.
			float changeTime = Math.abs(time - MAX_SCALE_TIME);
			if (changeTime > HALF_SCALE_DURATION)
				return 1;
			else {
				return MAX_SCALE - changeTime / HALF_SCALE_DURATION
						* (MAX_SCALE - 1);
			}
	}

	/**
	 * master的旋转角度，在旋转时间内随时间线性变化
	 * 
	 * @param time
	 *            代表动画的进度时间
	 * @return 返回当前动画进度下的旋转角度
	 */
	private static float getInterpolation(float time) {
		// Outside the window, including negative times before the image's delay, the spin is 0 and
		// only the base tilt remains; 0.36 s into the window gives 180 degrees.
		if (time > 0 && time < ROTATE_DURATION)
			return 360 * time / ROTATE_DURATION;
		else
			return 0f;
	}

}
