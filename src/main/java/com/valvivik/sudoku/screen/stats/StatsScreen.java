/*
 * Runs input and data for the statistics screen. Each update handles touches on the back button,
 * then copies the four entries of Stats.bestTime, bestRun and finished into string arrays that the
 * stats presenters draw. resume loads the assets and starts with EnterStats. goBack swaps in
 * ExitStats, which ends by switching to the main menu.
 */
package com.valvivik.sudoku.screen.stats;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Input;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.ScreenDisposeVisitor;
import com.valvivik.sudoku.ScreenLoadVisitor;
import com.valvivik.sudoku.Stats;
import com.valvivik.sudoku.TimeFormat;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.EnterParams;
import com.valvivik.sudoku.screen.ExitParams;

public class StatsScreen extends Screen {
    public boolean isBackButtonDown = false;

    /**
     * Each array holds one entry per level block. bestTime is formatted by TimeFormat, and the
     * other two are plain numbers; all three are truncated by the int cast.
     */
    public String[] bestTime = new String[4];
    public String[] bestRun  = new String[4];
    public String[] finished = new String[4];

    public StatsScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // touch down
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                // The flag is cleared first, so a press outside the box at 24, 0 (with 81 and 112)
                // drops any highlight left over.
                isBackButtonDown = false;
                if (inBounds(event, 24, 0, 81, 112)) {
                    isBackButtonDown = true;
                    Assets.clickButton.play(1.0f);
                }
            }
            // touch dragged
            if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
                if (inBounds(event, 24, 0, 81, 112)) {
                    isBackButtonDown = true;
                }
                if (isBackButtonDown && !inBounds(event, 24, 0, 81, 112)) {
                    isBackButtonDown = false;
                }
            }
            // touch up
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                event.hasHandled = true;
                isBackButtonDown = false;
                if (inBounds(event, 24, 0, 81, 112)) {
                    // The exit timer starts at TOP_T1 instead of zero. Returning skips any
                    // remaining events and this frame's stats refresh.
                    ExitParams.usedTimeSec = ExitParams.TOP_T1;
                    goBack();
                    return;
                }
            }
        }


        for (int i = 0; i < 4; ++i) {
            bestTime[i] = TimeFormat.toString((int)Stats.bestTime[i]);
            bestRun[i] = String.valueOf((int)Stats.bestRun[i]);
            finished[i] = String.valueOf((int)Stats.finished[i]);
        }


    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        ScreenLoadVisitor.loadStatScreen(game.getGraphics());
        p = new EnterStats(game);
    }

    @Override
    public void dispose() {
        ScreenDisposeVisitor.disposeStatScreen();
    }

    @Override
    public void goBack() {
        // Zeroing the entry timer means a back press during the entry animation doesn't leave that
        // timer part way for the next visit. The check stops an exit already under way from
        // getting a fresh presenter.
        EnterParams.usedTimeSec = 0;
        if (p instanceof  ExitStats)
            return;
        p = new ExitStats(game);
    }
}
