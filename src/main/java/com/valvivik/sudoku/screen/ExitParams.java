/*
 * Timing curves for leaving the choose screen, reversing EnterParams: the back button goes from
 * -15 to -113, resume from 310 to 480, alpha from maxA to 0.
 */
package com.valvivik.sudoku.screen;

public class ExitParams {
	
	public static float usedTimeSec;
	
	public static final float GAP = 0.16f;
	
	public static final float TOP_T2 = 0.32f;
	/**
	 * With this T1, y rises from -15 to 0 at T1, then drops to -113 at T2.
	 */
	public static final float TOP_T1 = (float)(TOP_T2 / (Math.sqrt(113.0 / 15.0) + 1.0));
	public static final float TOP_A = -15.0f / (TOP_T1 * TOP_T1);
	
	public static final float RIGHT_T2 = 0.46f;
	/**
	 * x goes from 310 at t = 0 to 274 at T1 and 480 at T2.
	 */
	public static final float RIGHT_T1 = (float)(RIGHT_T2 / (Math.sqrt(103.0f / 18.0f) + 1.0));
	public static final float RIGHT_A = 36.0f / (RIGHT_T1 * RIGHT_T1);
	
	public static int getY(float t){
		if (t < 0) { return -15;}
		else if (t > TOP_T2) {return -113;}
		else { return (int)(TOP_A * (t - TOP_T1) * (t - TOP_T1));}
	}
	
	public static int getResumeX(float t){
		if (t < 0) {return 310;}
		if (t > RIGHT_T2) { return 480;}
		return (int) (RIGHT_A * (t - RIGHT_T1) * (t - RIGHT_T1)) + 274;
	}
	
	public static final float TOTAL = 0.3f;
	
	public static final int getAlpha(float t, int maxA){
		if (t < 0) {
			return maxA;
		}
		if (t > TOTAL) {
			return 0;
		}
		float rate = t / TOTAL;
		// At t = 0.15 this gives 255 - 63 = 192 for maxA 255.
		return maxA - (int)(maxA * rate * rate);
	}
	
	
}
