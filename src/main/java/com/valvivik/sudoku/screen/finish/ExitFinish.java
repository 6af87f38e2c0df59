/*
 * Plays the closing animation of the finish screen toward either the game screen (restart or next
 * puzzle) or the choose screen (back). The static ExitParams.usedTimeSec fades the whole layout
 * inside one layer and moves the back arrow through getY. Once the time passes DURATION and
 * TOP_T2, it switches to the target screen, installs EnterGame or EnterChoose as that screen's
 * presenter, draws its first frame and resets the timer. When the target is the game screen, each
 * frame returns without drawing until the puzzle reports hasLoaded, while the timer keeps growing.
 */
package com.valvivik.sudoku.screen.finish;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Pixmap;
import com.valvivik.game.framework.Presenter;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Stats;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.TimeFormat;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.ExitParams;
import com.valvivik.sudoku.screen.choose.EnterChoose;
import com.valvivik.sudoku.screen.game.EnterGame;

public class ExitFinish extends Presenter {
	private static final float DURATION = 0.45f;
	private Sudoku sudoku;
	private boolean drawPerfect;
	/**
	 * Only gameScreen and chooseScreen get a fresh entering presenter. Any other target is shown
	 * with whatever presenter it already has.
	 */
	private Screen toScreen;
	private String timeString;
	
	public ExitFinish(Game game, Screen toScreen) {
		super(game);
		sudoku = game.getSudoku();
		this.toScreen = toScreen;
		// Captured at construction, and the mistake count and time string are fixed here as well.
		// FinishScreen builds this object before restarting or loading the next puzzle, so the
		// fade-out still shows the finished game.
		drawPerfect = sudoku.mistakes == 0;
		timeString = sudoku.usedTimeToString();
	}

	@Override
	public void present(float deltaTime) {
		ExitParams.usedTimeSec += deltaTime;
		if (ExitParams.usedTimeSec > DURATION && ExitParams.usedTimeSec > ExitParams.TOP_T2) {
			// 目标为游戏界面时，等待题目加载完成
			if(toScreen == ScreenManager.gameScreen&&!sudoku.hasLoaded){
				return;
			}
			game.setScreen(toScreen);
			if(toScreen == ScreenManager.gameScreen){
				toScreen.p = new EnterGame(game);
			}else if(toScreen == ScreenManager.chooseScreen){
				toScreen.p = new EnterChoose(game);
			}
			toScreen.present(0);
			ExitParams.usedTimeSec = 0;
			return;
		}
		graph.drawPixmap(Assets.background, 0, 0);
		// This outer fade layer wraps everything up to the restore before the back arrow. The
		// pattern layer nests inside it.
		graph.newLayer(0, 0, 480, 800,
				ExitParams.getAlpha(ExitParams.usedTimeSec, 255));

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

		// drawPerfect is fixed in the constructor, so the badge fades out with the layout.
		if (drawPerfect) { // 画perfect标志
			matrix.reset();
			matrix.setRotate(15);
			matrix.postTranslate(282, 156);
			graph.drawPixmap(Assets.perfect, matrix);
		}

		// Closes the outer fade layer. The back arrow is drawn outside it, so it slides away
		// instead of fading.
		graph.restore();

		// 画返回
		graph.drawPixmap(Assets.back, 24,
				ExitParams.getY(ExitParams.usedTimeSec));
	}

	/**
	 * Right-aligns at x = 413, 19 px per character, the same as the other finish presenters.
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
