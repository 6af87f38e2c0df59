/*
 * Plays the statistics screen's leaving animation with the ExitParams timer, which StatsScreen
 * starts at ExitParams.TOP_T1. Each frame adds deltaTime, draws the same page as EnterStats inside
 * a layer whose alpha comes from ExitParams.getAlpha, and places the back button with
 * ExitParams.getY. When the timer passes ExitParams.TOP_T2, it makes the main menu the current
 * screen, gives it an EnterMenuFromOthers presenter, draws that presenter's first frame in the
 * same call and resets the timer to zero.
 */
package com.valvivik.sudoku.screen.stats;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.ExitParams;
import com.valvivik.sudoku.screen.menu.EnterMenuFromOthers;

public class ExitStats extends Presenter {

    private StatsScreen screen = ScreenManager.statsScreen;

    public ExitStats(Game game) {
        super(game);
    }

    @Override
    public void present(float deltaTime) {
        ExitParams.usedTimeSec += deltaTime;
        if (ExitParams.usedTimeSec > ExitParams.TOP_T2) {
            game.setScreen(ScreenManager.mainMenuScreen);
            // The menu's presenter is assigned after setScreen, so EnterMenuFromOthers is the
            // presenter in place when the menu draws just below.
            ScreenManager.mainMenuScreen.p = new EnterMenuFromOthers(game);
            ScreenManager.mainMenuScreen.present(deltaTime);
            ExitParams.usedTimeSec = 0;
            return;
        }

        graph.drawPixmap(Assets.background, 0, 0);
        // This outer layer is closed by the restore after the values, and the nested pattern layer
        // closes right after the pattern, so the two restores pair with the two newLayer calls.
        graph.newLayer(0, 0, 480, 800, ExitParams.getAlpha(ExitParams.usedTimeSec, 255));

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

        // The back button is drawn after the outer restore, so only its position, taken from
        // ExitParams.getY, follows the timer, not the layer's alpha.
        graph.drawPixmap(Assets.back, 24, ExitParams.getY(ExitParams.usedTimeSec));

    }

    /**
     * A longer time shows the +10 case. For "1:02:03", x starts at 440 minus 91, which is 349,
     * plus 10. Each colon is drawn 2 pixels left of the cursor and advances 8, and the final 3
     * ends at 440 like a plain number. Characters must be digits or colons.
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
