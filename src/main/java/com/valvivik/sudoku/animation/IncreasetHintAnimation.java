/*
 * Static, single-instance floating label. After start, each present call draws Assets.hintIncrease
 * at x 265, rising from y 260 at 70 pixels per second, inside a layer opened by newLayer with the
 * current alpha and closed by restore. Alpha stays at 255 until 1.33 s, then falls linearly to 0
 * at 2 s.
 */
package com.valvivik.sudoku.animation;

import com.valvivik.game.framework.Graphics;
import com.valvivik.sudoku.assets.Assets;

public class IncreasetHintAnimation {
	/** 文字持续时间 **/
	public static final float DURATION = 2f;
	/** 透明度开始变化的时间点 */
	public static final float TURNING = 1.33f;
	
	public static final int from = 260;
	public static final int to = 120;
	
	public static int alpha;
	public static float timeCounter;
	public static int y;
	public static boolean finished = true;
	
	public static void present(float deltaTime, Graphics graph) {
		if(finished) return;
		timeCounter += deltaTime;
		// The frame that passes DURATION still draws, with alpha 0.
		if(timeCounter > DURATION){
			finished = true;
		}
		alpha = getAlpha(timeCounter);
		graph.newLayer(265, to, 150, from + 35, alpha);
		y = getY(timeCounter);
		graph.drawPixmap(Assets.hintIncrease, 265, y);
		graph.restore();
	}
	
	public static void start(){
		finished = false;
		timeCounter = 0;
	}
	
	public static void stop() {
		finished = true;
	}
	
	private static int getAlpha(float time) {
		if(time < TURNING) {
			return 255;
		} else if (time > DURATION) {
			return 0;
		} else {
			// For example, at 1.665 s alpha is 255 - (int)(0.5 * 255) = 128.
			return 255 - (int) ((time - TURNING) / (DURATION - TURNING) * 255);
		}
	}
	
	private static int getY(float time){
		// At the 2 s end y is 260 - 140 = 120, the value of to.
		return  from - (int) (time * 70);
	}
}
