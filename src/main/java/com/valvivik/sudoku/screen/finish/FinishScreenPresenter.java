/*
 * Draws the finish screen at rest, one full frame per call, using the puzzle's mistakes, its used
 * time fixed at construction, and Stats for the current level. The restart, next and back buttons
 * look pressed whenever the matching FinishScreen flag is set. IncreasetHintAnimation is drawn
 * last, above everything else.
 */
package com.valvivik.sudoku.screen.finish;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Pixmap;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Stats;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.TimeFormat;
import com.valvivik.sudoku.animation.IncreasetHintAnimation;
import com.valvivik.sudoku.assets.Assets;

public class FinishScreenPresenter extends Presenter {
	/**
	 * Taken from ScreenManager when the presenter is constructed. Its button flags are read again
	 * on every frame.
	 */
	private FinishScreen screen = ScreenManager.finishScreen;
	private Sudoku sudoku;
	private String timeString;

	public FinishScreenPresenter(Game game) {
		super(game);
		sudoku = game.getSudoku();
		timeString = sudoku.usedTimeToString();
	}

	@Override
	public void present(float deltaTime) {
		graph.drawPixmap(Assets.background, 0, 0);

		// 画中间的框与题目图片
		graph.newLayer(51, 212, 376, 387, 78);
		matrix.reset();
		matrix.setScale(0.8f, 0.8f);
		matrix.postTranslate(51, 212);
		graph.drawPixmap(Assets.bgPattern, matrix);
		graph.restore();

		// 画perfect标志
		if (sudoku.mistakes == 0) {
			matrix.reset();
			matrix.setRotate(15);
			matrix.postTranslate(282, 156);
			graph.drawPixmap(Assets.perfect, matrix);
		}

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
		if (screen.isRestartButtonDown) {
			matrix.reset();
			matrix.setScale(1.1f, 1.1f);
			// Pressed, the button is drawn 10% larger and moved 13 px left and 4 px up from its
			// normal (111,526). The next button below gets the same shift.
			matrix.postTranslate(98, 522);
			graph.drawPixmap(Assets.finishRestart, matrix);
		} else {
			graph.drawPixmap(Assets.finishRestart, 111, 526);
		}

		if (screen.isNextButtonDown) {
			matrix.reset();
			matrix.setScale(1.1f, 1.1f);
			matrix.postTranslate(98, 615);
			graph.drawPixmap(Assets.next, matrix);
		} else {
			graph.drawPixmap(Assets.next, 111, 619);
		}

		// 画返回按钮
		if (screen.isBackButtonDown) {
			graph.drawPixmap(Assets.back, 24, 0);
		} else {
			// Unpressed, only a region of the arrow image is drawn. Pressed, the whole image is
			// drawn at (24,0).
			graph.drawPixmap(Assets.back, 24, 0, 0, 15, 81, 98);
		}
		// FinishScreen.pause() stops this animation.
		IncreasetHintAnimation.present(deltaTime, graph);
	}

	/**
	 * Right-aligns at x = 413. For example, "3" has length 1 and starts at x = 394.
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
