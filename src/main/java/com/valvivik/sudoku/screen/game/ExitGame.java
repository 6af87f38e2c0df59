/*
 * Plays the transition out of the game screen toward toScreen. For 0.78 seconds it redraws the
 * full game in a layer faded by ExitParams, while the back and restart buttons move by
 * ExitParams.getY. It then switches the game to toScreen with enterPresenter as its presenter.
 * Leaving for the finish screen clears sudoku.hasLoaded, and leaving for the choose screen plays
 * the launch sound when music is on.
 */
package com.valvivik.sudoku.screen.game;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.ExitParams;

/**
 * 从数独游戏界面退出
 *
 */
public class ExitGame extends BaseGamePresenter {
    /**
     * Screen shown when the exit ends; it is compared by identity with the ScreenManager screens.
     */
    public Screen toScreen;
    /**
     * Installed on toScreen at handover, so it drives that screen from the switching frame on.
     */
    public Presenter enterPresenter;

    public ExitGame(Game game, Screen toScreen, Presenter enterPresenter) {
        super(game);
        this.toScreen = toScreen;
        this.enterPresenter = enterPresenter;
    }

    @Override
    public void present(float deltaTime) {
        ExitParams.usedTimeSec += deltaTime;
        System.out.println("ppppp");
        // At the end, toScreen gets enterPresenter before it presents this frame's delta, so the
        // switch draws without a blank frame; the static timer is then zeroed for the next exit.
        if (ExitParams.usedTimeSec > 0.78f) {
            game.setScreen(toScreen);
            if (toScreen == ScreenManager.finishScreen) {
                sudoku.hasLoaded = false;
            }
            if (toScreen == ScreenManager.chooseScreen) {
                // The launch sound needs both a loaded asset and music enabled.
                if (Assets.launch != null && Settings.musicEnabled) {
                    Assets.launch.play();
                }
            }
            toScreen.p = enterPresenter;

            toScreen.present(deltaTime);

            ExitParams.usedTimeSec = 0;
            System.out.println("222222");

            return;
        }

        //绘制背景
        graph.drawPixmap(style.background, 0, 0);
        // The alpha curve is given the time shifted back by TOP_T2 + GAP, so the fade's timeline
        // starts that much later than the button motion.
        graph.newLayer(0, 0,
                480,
                800,
                ExitParams.getAlpha(ExitParams.usedTimeSec - ExitParams.TOP_T2 - ExitParams.GAP, 255));
        //绘制背景图案
        graph.drawPixmap(Assets.bgPattern, 242, 584, 0, 0, 239, 217);
        //显示时间
        if (Settings.showTimer) {
            drawTime();
        }
        //绘制游戏
        if (Settings.isCasualMode) {
            drawCasualPuzzel();
        } else {
            drawClassicPuzzle();
        }
        if (sudoku.state == Sudoku.SudokuState.Running) {
            drawRunningButton();
        } else {
            drawNoteButton();
        }
        drawOtherButton();
        drawErrorTimes();
        if (!Settings.isCasualMode) {
            drawEraser();
        }
        //绘制动画
        am.present(deltaTime);
        graph.restore();

        //在所有之上绘制两个按键
        drawPauseButton();
        drawRestartButton();
    }

    @Override
    protected void drawPauseButton() {
        graph.drawPixmap(style.back,
                adapter.pauseButtonPos.x,
                ExitParams.getY(ExitParams.usedTimeSec));
    }

    @Override
    protected void drawRestartButton() {
        // Restart is fed the time minus GAP, so it moves one GAP behind the back button.
        graph.drawPixmap(style.restart,
                adapter.restartButtonPos.x,
                ExitParams.getY(ExitParams.usedTimeSec - ExitParams.GAP));
    }
}
