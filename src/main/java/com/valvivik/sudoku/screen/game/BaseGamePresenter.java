/*
 * Draws the parts of the sudoku game screen that its presenters share: the timer, the grid in
 * casual or classic form with notes and highlights, the digit and note buttons, the hint and pen
 * buttons, the mistake flags, and the eraser with undo and redo. Subclasses call these helpers
 * from their own present method. Each helper reads the current Sudoku state and the static
 * Settings and Stats, and places bitmaps at positions taken from the screen's Adapter. The helpers
 * share the inherited matrix, but each one resets it before use, so they can be called in any
 * order. A later draw paints over an earlier one, so the call order sets the layering.
 */
package com.valvivik.sudoku.screen.game;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Presenter;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.Stats;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.animation.AnimationManager;
import com.valvivik.sudoku.assets.Adapter;
import com.valvivik.sudoku.assets.Style;

import java.util.List;

/**
 * 数独游戏界面的基本组成部件
 * 如谜题、笔记、时间等
 *
 */
public abstract class BaseGamePresenter extends Presenter {
    /**
     * Read from ScreenManager when the field initialiser runs, which is right after the superclass
     * constructor, so the constructor body below can already take the adapter from it.
     */
    protected GameScreen screen = ScreenManager.gameScreen;
    protected AnimationManager am;
    protected Sudoku sudoku;
    protected Adapter adapter;
    protected Style style;

    /**
     * Caches the animation manager and the Sudoku from the game, and the adapter and its style
     * from the game screen, for the presenter's whole life; the game screen's adapter must already
     * exist when this runs.
     */
    public BaseGamePresenter(Game game){
        super(game);
        am = this.game.getAnimation();
        sudoku = this.game.getSudoku();
        adapter = screen.adapter;
        style =  adapter.style;
    }

    //绘制时间
    protected void drawTime() {
        String timeStr = sudoku.usedTimeToString();
        int timeStrLen = timeStr.length();
        final int NUM_WIDTH = 17;
        final int COLON_WIDTH = 8;
        //计算时间用多大空间绘制
        int boxSize;
        // A string longer than five characters is taken to hold two colons, otherwise one: "12:34"
        // gives 17*4+8 = 76 pixels and "1:02:03" gives 17*5+8*2 = 101.
        if (timeStrLen > 5) {
            boxSize = NUM_WIDTH * (timeStrLen - 2) + COLON_WIDTH * 2;
        } else {
            boxSize = NUM_WIDTH * (timeStrLen - 1) + COLON_WIDTH;
        }
        //将时间在时间区域中央对齐
        int offset = adapter.timePos.x - boxSize / 2 - 2;

        // Walks the string from a start half the box width, plus 2, left of the time area's centre
        // (40 pixels for the 76-pixel box), advancing 8 pixels after a colon and 17 after a digit.
        for (int i = 0; i < timeStr.length(); i++) {
            if (timeStr.charAt(i) == 58) {//58是':'的ASCII码
                graph.drawPixmap(style.time.colon, offset + 1, adapter.timePos.y);
                offset += COLON_WIDTH;
            } else {
                // Subtracting 48 turns a digit character into its index 0 to 9 in the numeral
                // bitmaps.
                graph.drawPixmap(style.time.num[timeStr.charAt(i) - 48], offset, adapter.timePos.y);
                offset += NUM_WIDTH;
            }
        }
    }

    //绘制休闲模式下的数独谜题
    protected void drawCasualPuzzel() {
        //绘制谜题和note
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                //谜题数字的绘制
                if (sudoku.puzzle[x][y] != '.' && !sudoku.puzzelDisplayLock[x][y]) {
                    // Centres the digit, shrunk by 0.854, in its cell: translate to the cell
                    // centre minus half the scaled bitmap size, and preScale so the scaling
                    // applies before that translation and does not move the position.
                    matrix.reset();
                    matrix.setTranslate(adapter.startXOf(x) + adapter.sideLengthOfCell() / 2 - 0.854F * adapter.widthOfPN() / 2
                            , adapter.startYOf(y) + adapter.sideLengthOfCell() / 2 - 0.854F * adapter.heightOfPN() / 2);
                    matrix.preScale(0.854F, 0.854F);
                    // Puzzle cells hold the characters '1' to '9', so subtracting 49 gives bitmap
                    // index 0 to 8; a cell under a display lock is left blank here.
                    graph.drawPixmap(style.puzzleNum[sudoku.puzzle[x][y] - 49], matrix);
                }
                //note的绘制
                if (sudoku.puzzle[x][y] == '.'
                        && sudoku.note.hasNote(x, y)) {
                    drawNote(x, y);
                }
            }
        }
        //当前格子的选框及高亮的绘制
        if (Settings.autoHighlight) {
            // With auto highlight on, a filled current cell also frames every cell returned by
            // getSamePos, while an empty current cell instead gets masks over each filled cell in
            // its row and column.
            if (sudoku.isCurPosFilled()){
                graph.drawPixmap(adapter.style.filledFrame,
                        adapter.startXOf(sudoku.getCurPos().x) - 9,
                        adapter.startYOf(sudoku.getCurPos().y) - 9);
                for (Sudoku.Pos each : sudoku.getSamePos()) {
                    graph.drawPixmap(adapter.style.filledFrame,
                            adapter.startXOf(each.x) - 9,
                            adapter.startYOf(each.y) - 9);
                }
            } else {
                graph.drawPixmap(style.unfilledFrame,
                        adapter.startXOf(sudoku.getCurPos().x) - 9,
                        adapter.startYOf(sudoku.getCurPos().y) - 9);
                // One pass covers both lines: puzzle[i][cur.y] steps along the current row and
                // puzzle[cur.x][i] down the current column.
                for (int i = 0; i < 9; i++) {
                    //绘制行列遮罩
                    if (sudoku.puzzle[i][sudoku.getCurPos().y] != '.') {
                        graph.drawPixmap(style.mask,
                                adapter.startXOf(i) - 9,
                                adapter.startYOf(sudoku.getCurPos().y) - 9);
                    }
                    if (sudoku.puzzle[sudoku.getCurPos().x][i] != '.') {
                        graph.drawPixmap(style.mask,
                                adapter.startXOf(sudoku.getCurPos().x) - 9,
                                adapter.startYOf(i) - 9);
                    }
                }
            }
        } else {
            // Without auto highlight only the current cell's frame is drawn, chosen by whether
            // that cell is filled.
            if (sudoku.isCurPosFilled()) {
                graph.drawPixmap(style.filledFrame, adapter.startXOf(sudoku.getCurPos().x) - 9,
                        adapter.startYOf(sudoku.getCurPos().y) - 9);
            } else {
                graph.drawPixmap(style.unfilledFrame, adapter.startXOf(sudoku.getCurPos().x) - 9,
                        adapter.startYOf(sudoku.getCurPos().y) - 9);
            }
        }

    }

    //绘制经典模式下的数独谜题
    protected void drawClassicPuzzle() {
        //绘制谜题和note
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                if (sudoku.puzzle[x][y] != '.' //存在数字且不锁定
                        && !sudoku.puzzelDisplayLock[x][y]) {
                    //玩家填入的数
                    if (!sudoku.isOridata[x][y]) {
                        // Digits the player entered and the puzzle's given digits (isOridata) use
                        // different bitmap sets, and each is centred using its own bitmap width
                        // and height.
                        matrix.reset();
                        matrix.setTranslate(adapter.startXOf(x) + adapter.sideLengthOfCell() / 2
                                - 0.854F * adapter.widthOfPN() / 2
                                , adapter.startYOf(y) + adapter.sideLengthOfCell() / 2
                                - 0.854F * adapter.heightOfPN() / 2);
                        matrix.preScale(0.854F, 0.854F);
                        graph.drawPixmap(style.puzzleNum[sudoku.puzzle[x][y] - 49], matrix);
                    } else {//绘制成数独谜题中的数
                        matrix.reset();
                        matrix.setTranslate(adapter.startXOf(x) + adapter.sideLengthOfCell() / 2
                                - 0.854F * adapter.widthOfOriPN() / 2
                                , adapter.startYOf(y) + adapter.sideLengthOfCell() / 2
                                - 0.854F * adapter.heightOfOriPN() / 2);
                        matrix.preScale(0.854F, 0.854F);
                        graph.drawPixmap(style.oriPuzzleNum[sudoku.puzzle[x][y] - 49], matrix);
                    }
                } else if (sudoku.note.hasNote(x, y)) {//note的绘制
                    // Reached when the cell is empty or its digit is display-locked, so a locked
                    // digit can show its notes instead.
                    drawNote(x, y);
                }
            }
        }
        //绘制冲突
        if (!Settings.isCasualMode && Settings.showConflictingDigit) {
            // Every conflicting cell gets the unfilled frame except the current one, which always
            // gets its own frame further down.
            for (int x = 0; x < 9; x++) {
                for (int y = 0; y < 9; y++) {
                    if (sudoku.isConflict[x][y]
                            && (x != sudoku.getCurPos().x || y != sudoku.getCurPos().y)) {
                        graph.drawPixmap(style.unfilledFrame, adapter.startXOf(x) - 9, adapter.startYOf(y) - 9);
                    }
                }
            }
        }
        //当前格子的选框及高亮的绘制
        if (Settings.autoHighlight) {
            if (sudoku.isCurPosFilled()) {
                graph.drawPixmap(adapter.style.filledFrame,
                        adapter.startXOf(sudoku.getCurPos().x) - 9,
                        adapter.startYOf(sudoku.getCurPos().y) - 9);
                // Same-digit cells get filledMask here, not the filledFrame that casual mode uses.
                for (Sudoku.Pos each : sudoku.getSamePos()) {
                    //冲突的格子不再做遮罩
                    if (!Settings.isCasualMode
                            && Settings.showConflictingDigit
                            && sudoku.isConflict[each.x][each.y]) {
                        // Skipping leaves the conflict frame of that cell uncovered.
                        continue;
                    }
                    graph.drawPixmap(adapter.style.filledMask,
                            adapter.startXOf(each.x) - 9,
                            adapter.startYOf(each.y) - 9);
                }
            } else {
                graph.drawPixmap(style.unfilledFrame, adapter.startXOf(sudoku.getCurPos().x) - 9,
                        adapter.startYOf(sudoku.getCurPos().y) - 9);
                // As in casual mode, but in classic mode the row and column masks also skip
                // conflicting cells.
                for (int i = 0; i < 9; i++) {
                    //绘制行列遮罩
                    if (sudoku.puzzle[i][sudoku.getCurPos().y] != '.'
                            && (Settings.isCasualMode || !sudoku.isConflict[i][sudoku.getCurPos().y])) {
                        graph.drawPixmap(style.mask,
                                adapter.startXOf(i) - 9,
                                adapter.startYOf(sudoku.getCurPos().y) - 9);
                    }
                    if (sudoku.puzzle[sudoku.getCurPos().x][i] != '.'
                            && (Settings.isCasualMode || !sudoku.isConflict[sudoku.getCurPos().x][i])) {
                        graph.drawPixmap(style.mask,
                                adapter.startXOf(sudoku.getCurPos().x) - 9,
                                adapter.startYOf(i) - 9);
                    }
                }
            }
        } else {
            if (sudoku.isCurPosFilled()) {
                //curPos的格子填满了，则绘制以填满的格子状态
                graph.drawPixmap(style.filledFrame, adapter.startXOf(sudoku.getCurPos().x) - 9,
                        adapter.startYOf(sudoku.getCurPos().y) - 9);
            } else {
                //curPos的格子是空的，则绘制未填满的格子状态
                graph.drawPixmap(style.unfilledFrame, adapter.startXOf(sudoku.getCurPos().x) - 9,
                        adapter.startYOf(sudoku.getCurPos().y) - 9);
            }
        }
    }

    /**
     * Lays out a cell's notes by their count n: scale index (n-1)/3 gives 0 for one to three
     * notes, 1 for four to six and 2 for seven to nine, and noteNumX/noteNumY[n-1][i] give the
     * i-th note's offset inside the cell; callers only reach it when hasNote is true.
     */
    private void drawNote(int x, int y) {
        List<Integer> noteList = sudoku.note.getNote(x, y);
        int noteNum = noteList.size();
        float scale = adapter.noteNumScale[(noteNum - 1) / 3];
        for (int i = 0; i < noteNum; i++) {
            matrix.reset();
            matrix.setTranslate(adapter.startXOf(x) + adapter.noteNumX[noteNum - 1][i],
                    adapter.startYOf(y) + adapter.noteNumY[noteNum - 1][i]);
            // preScale applies the scale before the translation, so the offsets stay in unscaled
            // screen pixels.
            matrix.preScale(scale, scale);
            graph.drawPixmap(style.noteButton[noteList.get(i)], matrix);
        }
    }

    //绘制跑道部分的运行状态的按键
    protected void drawRunningButton() {
        // Walks the digits in adapter.drawOrder rather than 0 to 8; a locked button is not drawn,
        // and with removeCompleteDigits on, a digit whose remain count is zero is hidden too.
        for (int i = 0; i < 9; i++) {
            int digit = adapter.drawOrder[i];
            if (sudoku.numButtonDisplayLock[digit]) {
                continue;
            }
            if (sudoku.remain[digit] > 0
                    || !Settings.removeCompleteDigits) {
                // Centres the button bitmap in its square button area.
                graph.drawPixmap(style.numButton[digit],
                        adapter.numButton[digit].x + adapter.sideLengthOfButtonArea() / 2 - adapter.widthOfNumB() / 2,
                        adapter.numButton[digit].y + adapter.sideLengthOfButtonArea() / 2 - adapter.heightOfNumB() / 2);
            }
        }
    }

    //绘制跑道部分的note状态的按键，以及当前格子已有note对应按键的底板
    protected void drawNoteButton() {
        // Margin that centres the smaller backplane in a button area, e.g. an area of 100 and a
        // backplane of 80 give 10.
        int distance = (adapter.sideLengthOfButtonArea() - adapter.sideLengthOfBackplane()) / 2;
        // Backplanes mark the notes held by the current empty cell, but only for digits whose
        // remain count is still above zero.
        if (!sudoku.isCurPosFilled()) {
            List<Integer> noteList = sudoku.note.getNote(sudoku.getCurPos().x, sudoku.getCurPos().y);
            for (int i = 0; i < noteList.size(); i++) {
                if (sudoku.remain[noteList.get(i)] > 0) {
                    graph.drawPixmap(adapter.style.backplane,
                            adapter.numButton[noteList.get(i)].x + distance,
                            adapter.numButton[noteList.get(i)].y + distance);
                }
            }
        }
        // Note buttons show only while remain for their digit is above zero, whatever
        // removeCompleteDigits says.
        for (int i = 0; i < 9; i++) {
            if (sudoku.remain[i] > 0) {
                graph.drawPixmap(style.noteButton[i],
                        adapter.numButton[i].x + adapter.sideLengthOfButtonArea() / 2 - adapter.widthOfNoteB() / 2,
                        adapter.numButton[i].y + adapter.sideLengthOfButtonArea() / 2 - adapter.heightOfNoteB() / 2);
            }
        }
    }

    //绘制右侧的其他按键（hint、pencil）
    protected void drawOtherButton() {
        //绘制hint
        if (Stats.hintNum > 0) {
            String hintNum = String.valueOf(Stats.hintNum);
            // Counts longer than three digits show only their last three: 1234 gives a start index
            // of 1 and draws "234", while exactly three digits start at 0.
            int numLenInFn = hintNum.length() > 3 ? hintNum.length() - 3 : 0;
            if (hintNum.length() >= 3) {
                // Three shown digits are scaled to 0.705 and use position table 2; setScale
                // followed by postTranslate keeps the position itself unscaled.
                for (int i = 0; i < 3; i++) {
                    matrix.reset();
                    matrix.setScale(0.705f, 0.705f);
                    matrix.postTranslate(
                            adapter.hintButtonPos.x + adapter.relativeHNPos[2][i].x,
                            adapter.hintButtonPos.y + adapter.relativeHNPos[2][i].y);
                    graph.drawPixmap(style.hintNum[hintNum.charAt(numLenInFn + i) - 48], matrix);
                }
            } else {
                // One or two digits are drawn at full size from position table 0 or 1.
                for (int i = 0; i < hintNum.length(); i++) {
                    graph.drawPixmap(style.hintNum[hintNum.charAt(numLenInFn + i) - 48],
                            adapter.hintButtonPos.x + adapter.relativeHNPos[hintNum.length() - 1][i].x,
                            adapter.hintButtonPos.y + adapter.relativeHNPos[hintNum.length() - 1][i].y
                    );
                }
            }
        } else {
            // A count of zero or less shows the plus bitmap instead of a number.
            graph.drawPixmap(style.hintPlus, adapter.hintButtonPos.x + adapter.relativeHPPos.x, adapter.hintButtonPos.y + adapter.relativeHPPos.y);
        }
        // The hint icon is drawn after its count, so it lies on top of it.
        graph.drawPixmap(style.hint, adapter.hintButtonPos.x, adapter.hintButtonPos.y);
        //绘制pencil
        if (sudoku.state == Sudoku.SudokuState.Running) {
            // The Running state shows the pencil bitmap, and any other state shows the pen.
            graph.drawPixmap(style.pencil, adapter.penButtonPos.x, adapter.penButtonPos.y);
        } else {
            graph.drawPixmap(style.pen, adapter.penButtonPos.x, adapter.penButtonPos.y);
        }
    }

    //绘制back按键
    protected void drawPauseButton() {
        if (screen.isPauseButtonDown) {
            // Pressed, the whole back bitmap is drawn; released, only the source region given by
            // the last four arguments is drawn.
            graph.drawPixmap(style.back, adapter.pauseButtonPos.x, adapter.pauseButtonPos.y);
        } else {
            graph.drawPixmap(style.back, adapter.pauseButtonPos.x,
                    adapter.pauseButtonPos.y, 0, 15, 81, 98);
        }
    }

    //绘制restart按键
    protected void drawRestartButton() {
        // Same pressed versus released handling as the back button.
        if (screen.isRestartButtonDown) {
            graph.drawPixmap(style.restart, adapter.restartButtonPos.x, adapter.restartButtonPos.y);
        } else {
            graph.drawPixmap(style.restart, adapter.restartButtonPos.x,
                    adapter.restartButtonPos.y, 0, 15, 81, 98);
        }
    }

    //绘制错误次数：少于4次时绘制对应数量的旗帜，否则绘制一个旗帜和次数
    protected void drawErrorTimes() {
        // Up to three mistakes draw one flag each, 30 pixels apart, starting at 247 - 15*m, so the
        // row starts 15 further left per flag: two mistakes put flags at 217 and 247.
        if (sudoku.mistakes < 4) {
            int leftX = 245 - sudoku.mistakes * 15 + 2;
            // With errorFlagDisplayLock set the row starts one more 15 further left, and with
            // three mistakes nothing at all is drawn.
            if (sudoku.errorFlagDisplayLock) {
                leftX -= 15;
            }
            if (sudoku.errorFlagDisplayLock && sudoku.mistakes == 3) {
                return;
            }
            for (int i = 0; i < sudoku.mistakes; i++) {
                graph.drawPixmap(style.errorFlag, leftX, 686);
                leftX += 30;
            }
        } else {
            // From four mistakes on, one flag is followed by the count's digits, each 30 pixels
            // on: 12 starts at 245-30-15+2 = 202, with digits at 232 and 262; the lock hides only
            // the flag.
            String numStr = String.valueOf(sudoku.mistakes);
            int leftX = 245 - numStr.length() * 15 - 15 + 2;
            if (!sudoku.errorFlagDisplayLock) {
                graph.drawPixmap(style.errorFlag, leftX, 686);
            }
            leftX += 30;
            for (int i = 0; i < numStr.length(); i++) {
                char digit = numStr.charAt(i);
                // Subtracting 48 turns each digit character into its index in flagNum.
                graph.drawPixmap(style.flagNum[digit - 48], leftX, 686);
                leftX += 30;
            }
        }
    }

    //休闲模式下不绘制橡皮擦等
    protected void drawEraser() {
        //eraser
        graph.drawPixmap(style.eraser, 318, 679);
        //undo
        if (game.getRecordHandler().canUndo()) {
            // Undo and redo switch to grey bitmaps when the record handler reports nothing to undo
            // or redo.
            graph.drawPixmap(style.undo, 78, 687);
        } else {
            graph.drawPixmap(style.greyUndo, 78, 687);
        }
        //redo
        if (game.getRecordHandler().canRedo()) {
            graph.drawPixmap(style.redo, 134, 687);
        } else {
            graph.drawPixmap(style.greyRedo, 134, 687);
        }
    }
}
