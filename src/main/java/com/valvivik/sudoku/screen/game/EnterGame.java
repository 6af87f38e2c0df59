/*
 * Plays the transition into the game screen. For 0.48 seconds of summed frame time it draws the
 * whole game into a layer whose alpha comes from EnterParams, with the back and restart buttons
 * sliding in on top. It then hands the screen to a new GameScreenPresenter. The timer is the
 * static EnterParams.usedTimeSec, which is zeroed at handover.
 */
package com.valvivik.sudoku.screen.game;

import com.valvivik.game.framework.Game;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.EnterParams;

/**
 * 从其他界面进入数独游戏界面
 *
 */
public class EnterGame extends BaseGamePresenter {

    public EnterGame(Game game){
        super(game);
    }

    @Override
    public void present(float deltaTime) {
        EnterParams.usedTimeSec += deltaTime;
        // Once past 0.48 s, the real presenter takes over and draws this same frame, so no frame
        // is lost; the static timer is reset afterwards so the next entry starts from zero.
        if (EnterParams.usedTimeSec > 0.48f) {
            screen.p = new GameScreenPresenter(game);
            screen.present(deltaTime);
            EnterParams.usedTimeSec = 0;

            return;
        }

        //绘制背景
        graph.drawPixmap(style.background, 0, 0);
        // Everything until graph.restore goes into a 480 by 800 layer faded by getAlpha; the two
        // buttons are drawn after restore, so they are not faded.
        graph.newLayer(0, 0,
                480,
                800,
                EnterParams.getAlpha(EnterParams.usedTimeSec, 255));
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
                adapter.pauseButtonPos.x, EnterParams.getTopY(EnterParams.usedTimeSec));
    }

    @Override
    protected void drawRestartButton() {
        // The restart button is fed the time minus GAP, so it trails the back button.
        graph.drawPixmap(style.restart,
                adapter.restartButtonPos.x, EnterParams.getTopY(EnterParams.usedTimeSec - EnterParams.GAP));
    }
}
