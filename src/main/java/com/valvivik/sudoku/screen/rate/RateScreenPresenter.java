/*
 * Draws the rate screen background and its two button images each frame, scaling a button by 1.1
 * while RateScreen marks it pressed and drawing it at its resting spot otherwise.
 */
package com.valvivik.sudoku.screen.rate;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.assets.Assets;

public class RateScreenPresenter extends Presenter {
    private RateScreen screen = ScreenManager.rateScreen;

    public RateScreenPresenter(Game game) {
        super(game);
    }

    @Override
    public void present(float deltaTime) {
        graph.drawPixmap(Assets.bgRate, 0, 0);

        if (screen.isRateButtonDown) {
            matrix.reset();
            // For an image the size of the 234 by 72 hit box, scaling by 1.1 adds about 23 by 7
            // pixels, so starting 12 left and 3 up of 124, 511 keeps it roughly centred.
            matrix.setTranslate(112, 508);
            matrix.preScale(1.1f, 1.1f);
            graph.drawPixmap(Assets.rate2, matrix);
        } else {
            graph.drawPixmap(Assets.rate2, 124, 511);
        }

        if (screen.isLaterButtonDown) {
            matrix.reset();
            matrix.setTranslate(112, 588);
            matrix.preScale(1.1f, 1.1f);
            graph.drawPixmap(Assets.later, matrix);
        } else {
            graph.drawPixmap(Assets.later, 124, 592);
        }
    }
}
