/*
 * Draws the splash: background, board, launch animation, a loading label and 0 to 3 dots that
 * cycle every half second.
 */
package com.valvivik.sudoku.screen.loading;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.animation.LaunchAnimation;
import com.valvivik.sudoku.assets.Assets;

public class LoadingScreenPresenter extends Presenter {

	private int dotIndex;
	private int counter = 0;
	private float usedTimeSec = 0;

	public LoadingScreenPresenter(Game game) {
		super(game);
	}

	@Override
	public void present(float deltaTime) {
		usedTimeSec += deltaTime;
		if (usedTimeSec > 0.5) {
			usedTimeSec = 0;
			// counter runs 0, 1, 2, 3, 0 and so on; the loop draws that many dots 10 px apart, so
			// counter 2 puts dots at x 308 and 318.
			counter = (counter + 1) % 4;
		}

		graph.drawPixmap(Assets.background, 0, 0);
		graph.drawPixmap(Assets.bgBoard, 28, 292);
		LaunchAnimation.present(deltaTime, graph);
		graph.drawPixmap(Assets.loading, 160, 482);
		for (dotIndex = 0; dotIndex < counter; dotIndex++) {
			graph.drawPixmap(Assets.dot, 10 * dotIndex + 308, 499);
		}
	}

}
