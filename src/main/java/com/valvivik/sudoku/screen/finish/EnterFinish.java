/*
 * Plays the opening animation of the finish screen. Each present call advances the static
 * EnterParams.usedTimeSec and redraws the result layout: mistakes, used time, best time, run and
 * best run for the current level, plus the ropes and buttons. Meanwhile the back arrow slides in
 * through EnterParams.getTopY. On a solve with no mistakes, a perfect badge zooms and fades in.
 * Once the time passes both DURATION and TOP_T2, the finish screen gets a FinishScreenPresenter,
 * draws its first frame, and the shared timer is reset.
 */
package com.valvivik.sudoku.screen.finish;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Pixmap;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Stats;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.TimeFormat;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.EnterParams;

public class EnterFinish extends Presenter {
	/**
	 * Sets the length of the perfect badge zoom, and also a lower bound on how long this animation
	 * lasts.
	 */
	private static final float DURATION = 0.45f;
	private float t;
	private Sudoku sudoku;
	/**
	 * Computed once in the constructor, so the shown time stays the same for the whole animation.
	 */
	private String timeString;
	private int alpha;
	private float scale;

	/**
	 * 进入完成界面的开场
	 */
	public EnterFinish(Game game) {
		super(game);
		sudoku = game.getSudoku();
		timeString = sudoku.usedTimeToString();
	}

	@Override
	public void present(float deltaTime) {
		System.out.println("ccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccc");
		EnterParams.usedTimeSec += deltaTime;
		// Both checks must pass, so the animation lasts as long as the longer of DURATION and
		// TOP_T2.
		if (EnterParams.usedTimeSec > DURATION && EnterParams.usedTimeSec > EnterParams.TOP_T2) {
			ScreenManager.finishScreen.p = new FinishScreenPresenter(game);
			ScreenManager.finishScreen.present(0);
			EnterParams.usedTimeSec = 0;
			return;
		}
		graph.drawPixmap(Assets.background, 0, 0);

		// 画中间的框与题目图片
		graph.newLayer(51, 212, 376, 387, 78);
		matrix.reset();
		matrix.setScale(0.8f, 0.8f);
		matrix.postTranslate(51, 212);
		graph.drawPixmap(Assets.bgPattern, matrix);
		graph.restore();

		graph.drawPixmap(Assets.successLogo, 140, 129);
		graph.drawPixmap(Assets.mistakes, 67, 221);

		drawString(String.valueOf(sudoku.mistakes), 221);
		graph.drawPixmap(Assets.time, 67, 276);
		drawString(timeString, 276);
		graph.drawPixmap(Assets.bestTime, 67, 326);
		drawString(TimeFormat.toString((int) Stats.bestTime[sudoku.level]), 326);
		
		graph.drawPixmap(Assets.run, 67, 380);
		drawString(String.valueOf(Stats.run[sudoku.level]), 380);
		graph.drawPixmap(Assets.bestRun, 67, 432);
		drawString(String.valueOf(Stats.bestRun[sudoku.level]), 432);

		graph.drawPixmap(Assets.triRope, 138, 489);
		graph.drawPixmap(Assets.straightRope, 143, 583);
		graph.drawPixmap(Assets.straightRope, 326, 583);

		// 画按钮
		graph.drawPixmap(Assets.finishRestart, 111, 526);
		graph.drawPixmap(Assets.next, 111, 619);

		// 画返回
		graph.drawPixmap(Assets.back, 24,
				EnterParams.getTopY(EnterParams.usedTimeSec));
		
		//画perfect标志
		if (sudoku.mistakes == 0) {
			// t runs from 0 to 1 over DURATION. At t = 0.5, alpha = 255·0.125 ≈ 31 and scale = 3.
			// At t = 1, alpha is 255 and scale is 1.
			t = EnterParams.usedTimeSec / DURATION;
			alpha = (int) (255 * t * t * t);
			scale = 5 - 4 * t;
			graph.newLayer(0, 0, 480, 800, alpha);
			matrix.reset();
			matrix.setScale(scale, scale);
			matrix.postRotate(15);
			// At scale 1 the offset is (282,156), where FinishScreenPresenter and ExitFinish draw
			// the badge, so the zoom ends exactly at the badge's resting place.
			matrix.postTranslate(379f - 97f * scale, 196f - 40f * scale);
			graph.drawPixmap(Assets.perfect, matrix);
			graph.restore();
		}
	}

	/**
	 * Right-aligns text so that it ends at x = 413, with 19 px per character and glyphs scaled by
	 * 0.5. For example, "12:05" starts at 413 − 5·19 = 318. Digits index num by c − '0'.
	 */
	private void drawString(String text, int y) {
		int x = 413 - text.length() * 19;
		Pixmap[] num = Assets.finishTime.num;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == ':') {
				matrix.reset();
				matrix.setScale(0.5f, 0.5f);
				matrix.postTranslate(x, y);
				graph.drawPixmap(Assets.finishTime.colon, matrix);
			} else {
				matrix.reset();
				matrix.setScale(0.5f, 0.5f);
				matrix.postTranslate(x, y);
				graph.drawPixmap(num[c - '0'], matrix);
			}
			x += 19;
		}
	}
}
