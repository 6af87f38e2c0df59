/*
 * Timing curves for the choose screen's entry animation: presenters advance usedTimeSec and read
 * button positions and a fade alpha from it.
 */
package com.valvivik.sudoku.screen;

public class EnterParams {

	public static float usedTimeSec;
	
	public static final float GAP = 0.16f;
	
	public static final float TOP_T2 = 0.32f;
	/**
	 * With this T1, y starts at -113 at t = 0, reaches 0 at T1 and settles at -15 at T2, the value
	 * returned after T2.
	 */
	public static final float TOP_T1 = (float)(TOP_T2 / (Math.sqrt(15.0 / 113.0) + 1.0));
	public static final float TOP_A = -113.0f / (TOP_T1 * TOP_T1);
	
	public static final float RIGHT_T2 = 0.46f;
	/**
	 * Likewise x starts at 480, reaches 274 at T1 and ends at 310 at T2.
	 */
	public static final float RIGHT_T1 = (float)(RIGHT_T2 / (Math.sqrt(18.0 / 103.0) + 1.0));
	public static final float RIGHT_A = 206.0f / (RIGHT_T1 * RIGHT_T1);
	
	public static int getTopY(float t){
		if (t > TOP_T2) {
			return -15;
		}
		return (int) (TOP_A * (t - TOP_T1) * (t - TOP_T1));
	}
	
	public static int getRightX(float t){
		if (t < 0) { return 480;}
		if (t > RIGHT_T2) { return 310;}
		return (int)(RIGHT_A * (t - RIGHT_T1) * (t - RIGHT_T1) + 274);
	}
	
	public static final float TOTAL = 0.3f; // 屏幕全黑-->屏幕全亮的时常
	
	public static final int getAlpha(float t, int maxA){
		if (t < 0) {
			return 0;
		}
		if (t > TOTAL) {
			return maxA;
		}
		float rate = t / TOTAL;
		// Quadratic ease-in: at t = 0.15, rate 0.5 gives maxA / 4, e.g. 63 of 255.
		return (int)(maxA * rate * rate);
	}
	
	
	
	
}
