/*
 * Holds the state of the options page and turns touches into changes to eight on/off switches, the
 * game mode and the back button. update reads the touch events, records which switch or button is
 * pressed, moves a dragged knob by setting BX, and on release snaps the knob on or off and copies
 * every switch state into Settings through synchronousSettings. The presenters only read the
 * public fields, so BY, BX, isOn and the pressed flags are the state they share with this class.
 * resume loads the page's assets, installs the EnterOption transition and rebuilds isOn and BX
 * from Settings, and goBack installs the ExitOption transition to the main menu.
 */
package com.valvivik.sudoku.screen.option;

import android.app.Activity;
import android.os.Handler;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Input;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.MainActivity;
import com.valvivik.sudoku.ScreenDisposeVisitor;
import com.valvivik.sudoku.ScreenLoadVisitor;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.screen.EnterParams;
import com.valvivik.sudoku.screen.ExitParams;
import com.valvivik.sudoku.screen.menu.EnterMenuFromOthers;

public class OptionScreen extends Screen {
    private int index, x, opIndex;//index:遍历用的索引, opIndex:操作的开关索引
    /**
     * A field rather than a local, so that a switch hit on touch down keeps the drag and release
     * steps on the switch path and stops the back and mode buttons from reacting.
     */
    private boolean flag;//用于标记触摸点是否落在开关之内
    public boolean isBackButtonDown = false;//返回键的显示状态
    /**
     * Row tops of the eight switches; the presenters draw the row labels at these heights, and the
     * touch boxes start 10 pixels above them.
     */
    public final int BY[] = {271, 332, 379, 445, 492, 566, 612, 657};//开关y轴
    /**
     * Knob x positions: 382 means on and 334 means off, and a drag keeps the value between 335 and
     * 382.
     */
    public int BX[] = new int[8];//开关x轴,会动
    /**
     * Index order is 0 conflicting digits, 1 music, 2 sound, 3 prevent sleeping, 4 timer, 5
     * highlight, 6 auto-remove notes, 7 remove complete digits; resume and synchronousSettings
     * must use the same order, and resume overwrites these starting values.
     */
    public boolean[] isOn = new boolean[]{true, true, false, true, false, true, false, true};//开关打开情况
    public boolean[] isOpTouchDown = new boolean[8];//开关被按中的情况
    //模式的显示状态
    public boolean isClassicDown = false, isCasualDown = false;

    public OptionScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);

        if (ScreenLock) {
            return;
        }

        int length = touchEvents.size();
        for (index = 0; index < length; index++) {
            Input.TouchEvent event = touchEvents.get(index);
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {//按下
                flag = false;//触摸点是否落在开关范围内的标志为false
                //开关被按下, 判断是哪一个
                for (opIndex = 0; opIndex < 8; opIndex++) {
                    if (Settings.isCasualMode && opIndex == 0) {
                        continue;//休闲模式直接跳过关于第一个开关的点击检测
                    }
                    // The hit box follows the knob: when on it is at x 427 and 42 wide, when off
                    // at x 361 and 60 wide, and both are 42 high starting 10 above the row; rows
                    // are at least 45 apart, so one touch hits at most one switch.
                    if (isOn[opIndex]) {
                        if (inBounds(event, 427, BY[opIndex] - 10, 42, 42)) {
                            isOpTouchDown[opIndex] = true;
                            // The down x is kept so that later moves are measured from it.
                            x = event.x;
                            flag = true;
                        } else isOpTouchDown[opIndex] = false;
                    } else {
                        if (inBounds(event, 361, BY[opIndex] - 10, 60, 42)) {
                            isOpTouchDown[opIndex] = true;
                            x = event.x;
                            flag = true;
                        } else isOpTouchDown[opIndex] = false;
                    }
                }

                if (!flag) {
                    // The back button is only considered when no switch was hit.
                    if (inBounds(event, 24, 0, 81, 112)) {
                        isBackButtonDown = true;
                        Assets.clickButton.play(1);
                    }
                }

                if (!flag) {
                    // Only the mode not in use acts as a button: the classic area in casual mode,
                    // the casual area otherwise.
                    if (Settings.isCasualMode) {
                        if (inBounds(event, 27, 156, 209, 65)) {
                            isClassicDown = true;
                            Assets.clickButton.play(1);
                        }
                    } else {
                        if (inBounds(event, 246, 156, 209, 65)) {
                            isCasualDown = true;
                            Assets.clickButton.play(1);
                        }
                    }
                }
            }
            if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {//拖动
                // Without a switch grab, sliding onto a button presses it and sliding off releases
                // it, even when the touch began elsewhere.
                if (!flag) {
                    if (inBounds(event, 24, 0, 81, 112)) {
                        isBackButtonDown = true;
                    }
                }

                if (!flag) {
                    if (Settings.isCasualMode) {
                        if (inBounds(event, 27, 156, 209, 65)) {
                            isClassicDown = true;
                        }
                    } else {
                        if (inBounds(event, 246, 156, 209, 65)) {
                            isCasualDown = true;
                        }
                    }
                }

                if (!flag) {
                    if (isBackButtonDown && !inBounds(event, 24, 0, 81, 112)) {
                        isBackButtonDown = false;
                    }
                }
                if (!flag) {
                    if (isClassicDown && !inBounds(event, 27, 156, 209, 65)) {
                        isClassicDown = false;
                    }
                }
                if (!flag) {
                    if (isCasualDown && !inBounds(event, 246, 156, 209, 65)) {
                        isCasualDown = false;
                    }
                }

                if (flag) {
                    for (opIndex = 0; opIndex < 8; opIndex++) {
                        if (Settings.isCasualMode && opIndex == 0) {
                            continue;
                        }
                        if (!isOpTouchDown[opIndex]) {
                            continue;
                        }
                        if (isOn[opIndex]) {
                            // The knob moves by the finger's distance from the down point,
                            // starting from 382 if on or 335 if off, and is then clamped to
                            // 335..382; for example, an on switch pressed at x 440 and dragged to
                            // 420 gives 420 + 382 - 440 = 362.
                            BX[opIndex] = (event.x + 382) - x;
                        } else {
                            BX[opIndex] = (event.x + 335) - x;
                        }
                        if (BX[opIndex] > 382)
                            BX[opIndex] = 382;
                        if (BX[opIndex] < 335)
                            BX[opIndex] = 335;
                    }
                }
            }
            if (event.type == Input.TouchEvent.TOUCH_UP) {//抬起

                // The event is marked handled and the press states are cleared before any branch
                // returns, so a released button never stays drawn as pressed.
                event.hasHandled = true;
                //触摸离开, 将所有标志复位
                isCasualDown = isClassicDown = isBackButtonDown = false;

                if (!flag) {
                    if (inBounds(event, 24, 0, 81, 112)) {
                        // The exit timer starts at TOP_T1 rather than zero, and the return skips
                        // the rest of this frame's events.
                        ExitParams.usedTimeSec = ExitParams.TOP_T1;
                        goBack();
                        return;
                    }
                }

                if (!flag) {
                    if (Settings.isCasualMode) {
                        if (inBounds(event, 27, 156, 209, 65)) {
                            // With a puzzle loaded the mode is not changed here; message 13 is
                            // sent to the activity's handler instead.
                            if (game.getSudoku().hasLoaded) {
                                Handler handler = ((MainActivity) game).handler;
                                handler.sendEmptyMessage(13);
                            } else {
                                // Back in classic mode, switch 0 becomes live again and its knob
                                // returns to 382 if isOn[0] is set; an off switch is already at
                                // 334.
                                Settings.isCasualMode = false;
                                if (isOn[0]) {
                                    BX[0] = 382;
                                }
                            }
                            return;
                        }
                    } else {
                        if (inBounds(event, 246, 156, 209, 65)) {
                            if (game.getSudoku().hasLoaded) {
                                Handler handler = ((MainActivity) game).handler;
                                handler.sendEmptyMessage(13);
                            } else {
                                // In casual mode switch 0 is drawn at the off position 334, but
                                // isOn[0] is left unchanged, so switching back to classic restores
                                // it.
                                Settings.isCasualMode = true;
                                BX[0] = 334;
                            }
                            return;
                        }
                    }
                }

                // Reset so that the next touch down starts clean.
                flag = false;
                for (opIndex = 0; opIndex < 8; opIndex++) {
                    if (Settings.isCasualMode && opIndex == 0) {
                        continue;
                    }

                    if (!isOpTouchDown[opIndex])
                        continue;

                    isOpTouchDown[opIndex] = false;

                    // The release uses the same offset as the drag, but with 334 as the starting
                    // point for an off switch.
                    if (isOn[opIndex]) {
                        BX[opIndex] = (event.x + 382) - x;
                    } else {
                        BX[opIndex] = (event.x + 334) - x;
                    }

                    // 358 is halfway between 334 and 382, so the knob snaps to the nearer end. A
                    // tap without movement leaves BX at 382 or 334 and keeps the state, while an
                    // on switch pressed at 440 and released at 410 gives 352 and turns off.
                    if (BX[opIndex] > 358) {
                        isOn[opIndex] = true;
                        BX[opIndex] = 382;
                    } else {
                        isOn[opIndex] = false;
                        BX[opIndex] = 334;
                    }

                    //同步所有开关的设置
                    synchronousSettings();
                    // The return ends this update, so the remaining events of this frame are
                    // skipped.
                    return;
                }
            }
        }
    }

    //让设置和开关同步. 只需要在每次开关发生切换时调用此方法就可以自动更新各处的设置.
    private void synchronousSettings() {
        Settings.showConflictingDigit = isOn[0];
        Settings.musicEnabled = isOn[1];
        // Music on Assets.launch is started or paused only when its playing state differs from the
        // switch.
        if (Settings.musicEnabled) {
            if (!Assets.launch.isPlaying())
                Assets.launch.play();
        }
        if (!Settings.musicEnabled) {
            if (Assets.launch.isPlaying())
                Assets.launch.pause();
        }
        Settings.soundEnabled = isOn[2];
        Settings.preventSleeping = isOn[3];
        // Messages 11 and 12 are sent to the activity's handler for the two prevent-sleeping
        // states.
        if (Settings.preventSleeping) {
            Handler handle = ((MainActivity) game).handler;
            handle.sendEmptyMessage(11);
        } else {
            Handler handle = ((MainActivity) game).handler;
            handle.sendEmptyMessage(12);
        }
        Settings.showTimer = isOn[4];
        Settings.autoHighlight = isOn[5];
        Settings.autoRemoveNotes = isOn[6];
        Settings.removeCompleteDigits = isOn[7];
    }

    @Override
    public void pause() {
        // Settings are written out each time the screen pauses.
        Settings.save((Activity) game);
    }

    @Override
    public void resume() {
        // The assets are loaded before the EnterOption presenter that draws them is installed.
        ScreenLoadVisitor.loadOptionScreen(game.getGraphics());

        this.p = new EnterOption(this.game);

        // The pressed-switch flags are cleared so that no knob stays grabbed from an earlier
        // visit.
        for (index = 0; index < 8; index++) {
            isOpTouchDown[index] = false;
        }

        isOn[0] = Settings.showConflictingDigit;
        isOn[1] = Settings.musicEnabled;
        isOn[2] = Settings.soundEnabled;
        isOn[3] = Settings.preventSleeping;
        isOn[4] = Settings.showTimer;
        isOn[5] = Settings.autoHighlight;
        isOn[6] = Settings.autoRemoveNotes;
        isOn[7] = Settings.removeCompleteDigits;

        // Each knob is placed at the end that matches its state; in casual mode switch 0 is then
        // forced to the off position whatever isOn[0] holds.
        for (index = 0; index < 8; index++) {
            if (isOn[index]) {
                BX[index] = 382;
            } else {
                BX[index] = 334;
            }
        }
        if (Settings.isCasualMode) {
            BX[0] = 334;
        }
    }

    @Override
    public void dispose() {
        ScreenDisposeVisitor.disposeOptionScreen();
    }

    @Override
    public void goBack() {
        EnterParams.usedTimeSec = 0;
        // A repeated back request during the exit leaves the running ExitOption in place, so the
        // transition is not restarted; the entry timer is zeroed for the next entry.
        if (!(p instanceof ExitOption)) {
            this.p = new ExitOption(this.game, ScreenManager.mainMenuScreen, new EnterMenuFromOthers(game));
        }
    }
}
