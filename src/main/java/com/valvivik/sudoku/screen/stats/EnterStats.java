/*
 * Plays the statistics screen's entry animation, driven by the shared EnterParams.usedTimeSec
 * timer that each frame advances by deltaTime. Until the timer passes EnterParams.TOP_T2, it draws
 * the whole page inside a layer whose alpha comes from EnterParams.getAlpha, and places the back
 * button with EnterParams.getTopY. Once the timer passes that limit, it installs
 * StatsScreenPresenter on the screen, draws the frame with it and resets the timer to zero for the
 * next entry.
 */
package com.valvivik.sudoku.screen.stats;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.EnterParams;

public class EnterStats extends Presenter {

    private StatsScreen screen = ScreenManager.statsScreen;
    public EnterStats(Game game) {
        super(game);
    }

    @Override
    public void present(float deltaTime) {
        EnterParams.usedTimeSec += deltaTime;
        if (EnterParams.usedTimeSec > EnterParams.TOP_T2) {
            screen.p = new StatsScreenPresenter(game, screen);
            screen.present(deltaTime);
            EnterParams.usedTimeSec = 0;
            return;
        }

        graph.drawPixmap(Assets.background, 0, 0);
        // This layer wraps everything up to the restore after the values, so the page's alpha
        // follows the timer. The back button is drawn after that restore, so it stays outside this
        // layer and only its position changes.
        graph.newLayer(0, 0, 480, 800, EnterParams.getAlpha(EnterParams.usedTimeSec, 255));

        // A nested layer with alpha 78 holds the pattern, scaled to 0.8 and moved to 51, 212. Its
        // restore follows at once, so the labels are drawn back in the outer layer.
        graph.newLayer(51, 212, 376, 387, 78);
        matrix.reset();
        matrix.setScale(0.8f, 0.8f);
        matrix.postTranslate(51, 212);
        graph.drawPixmap(Assets.bgPattern, matrix);
        graph.restore();

        graph.drawPixmap(Assets.statsLogo, 177, 105);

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

        graph.restore();

        graph.drawPixmap(Assets.back, 24, EnterParams.getTopY(EnterParams.usedTimeSec));
    }

    /**
     * The start x is 440 minus 13 per character, which right-aligns plain numbers at 440: for
     * "42", x is 414 and the digits land at 414 and 427. A colon advances only 8, so a string with
     * a colon is shifted right: for "12:34", x is 375 plus 5, and the final 4 ends at 440. The
     * string must be non-null, and every character must be a digit or a colon, since ch - '0'
     * picks the digit image.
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
