/*
 * Draws the settled statistics page once the entry animation has ended: background, a translucent
 * pattern panel, and four level blocks with best time, best run and finished rows, valued from
 * StatsScreen's string arrays. It also draws the back button. Unlike EnterStats and ExitStats, it
 * takes the screen through its constructor and has no timer or outer alpha layer, so the back
 * button sits at a fixed spot.
 */
package com.valvivik.sudoku.screen.stats;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.assets.Assets;

public class StatsScreenPresenter extends Presenter {

    private StatsScreen screen;

    public StatsScreenPresenter(Game game, StatsScreen screen) {
        super(game);
        this.screen = screen;
    }

    @Override
    public void present(float deltaTime) {
        graph.drawPixmap(Assets.background, 0, 0);
        // Alpha 78 applies only to the pattern, and the restore closes the layer before the labels
        // are drawn.
        graph.newLayer(51, 212, 376, 387, 78);
        matrix.reset();
        matrix.setScale(0.8f, 0.8f);
        matrix.postTranslate(51, 212);
        graph.drawPixmap(Assets.bgPattern, matrix);
        graph.restore();

        graph.drawPixmap(Assets.statsLogo, 177, 105);

        // Label rows sit at x 239, and each value is drawn one pixel below its row: the y given to
        // drawString is always the row's y plus one, such as 184 and 185 or 218 and 219.
        graph.drawPixmap(Assets.statsLevel[0], 43, 216);
        graph.drawPixmap(Assets.statsBestTime, 239, 184);
        graph.drawPixmap(Assets.statsBestRun, 239, 218);
        graph.drawPixmap(Assets.statsFinished, 239, 251);
        graph.drawPixmap(Assets.dottedLine, 33, 288);

        graph.drawPixmap(Assets.statsLevel[1], 43, 343);
        graph.drawPixmap(Assets.statsBestTime, 239, 314);
        graph.drawPixmap(Assets.statsBestRun, 239, 347);
        graph.drawPixmap(Assets.statsFinished, 239, 381);
        graph.drawPixmap(Assets.dottedLine, 33, 419);

        graph.drawPixmap(Assets.statsLevel[2], 43, 477);
        graph.drawPixmap(Assets.statsBestTime, 239, 446);
        graph.drawPixmap(Assets.statsBestRun, 239, 479);
        graph.drawPixmap(Assets.statsFinished, 239, 513);
        graph.drawPixmap(Assets.dottedLine, 33, 558);

        graph.drawPixmap(Assets.statsLevel[3], 43, 615);
        graph.drawPixmap(Assets.statsBestTime, 239, 586);
        graph.drawPixmap(Assets.statsBestRun, 239, 619);
        graph.drawPixmap(Assets.statsFinished, 239, 653);


        drawString(screen.bestTime[0], 185);
        drawString(screen.bestRun[0], 219);
        drawString(screen.finished[0], 252);

        drawString(screen.bestTime[1], 315);
        drawString(screen.bestRun[1], 348);
        drawString(screen.finished[1], 382);

        drawString(screen.bestTime[2], 447);
        drawString(screen.bestRun[2], 480);
        drawString(screen.finished[2], 514);

        drawString(screen.bestTime[3], 587);
        drawString(screen.bestRun[3], 620);
        drawString(screen.finished[3], 654);

        if (screen.isBackButtonDown) {
            graph.drawPixmap(Assets.back, 24, 0);
        } else {
            // The released state uses the overload with the extra arguments 0, 15, 81, 98 instead
            // of the plain draw at 24, 0 used while pressed; 81 matches the hit box width in
            // StatsScreen.
            graph.drawPixmap(Assets.back, 24, 0, 0, 15, 81, 98);
        }
    }

    /**
     * For "3:05", x is 440 minus 52, which is 388, plus 5. The 3 spans 393 to 406, the colon is
     * drawn at 404 and moves the cursor to 414, and then 0 and 5 end at 440. Every character must
     * be a digit or a colon, since ch - '0' picks the digit image.
     */
    private void drawString(String str, int y) {
        int len = str.length();
        int x = 440 - len * 13;

        if (str.lastIndexOf(':') > 0) {
            if (str.length() > 5) {
                x += 10;
            } else {
                x += 5;
            }
        }

        for (int i = 0; i < len; i++) {
            char ch = str.charAt(i);
            if (ch == ':') {
                graph.drawPixmap(Assets.statsTime.colon, x-2, y);
                x += 8;
            } else {
                graph.drawPixmap(Assets.statsTime.num[ch - '0'], x, y);
                x += 13;
            }
        }
    }
}
