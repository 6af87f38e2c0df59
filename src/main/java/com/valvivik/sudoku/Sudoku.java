/*
 * Holds the state of one 9x9 Sudoku game: the current grid as chars with '.' for blanks, the
 * solved grid, per-digit remaining counts, conflict flags, notes and elapsed time. load passes the
 * stored oridata to the Solver to get the solution, so setOridata needs to be called before load
 * or restart. Player edits go through setResult and cleanNum, which keep remain and remainBlanks
 * in step. updateConflictAfterFill and updateConflictAfterClean refresh isConflict around one cell
 * instead of rescanning the board. getAffectedPos and getSamePos return reused lists whose Pos
 * objects are recycled through a shared pool on each call.
 */
package com.valvivik.sudoku;

import com.valvivik.game.framework.Pool;

import java.util.ArrayList;
import java.util.List;

public class Sudoku
{
    public static boolean needRestart = false;
    public long puzzleId;
    public int level;

    Solver solver;
    public char[][] puzzle;
    /**
     * Count of each digit still to be placed, indexed by digit minus one; load starts each at 9
     * and subtracts one per digit already on the grid.
     */
    public int[] remain;

    //Used to mark current game state that if it will display error flag.
    public boolean errorFlagDisplayLock;
    public boolean[][] puzzelDisplayLock;
    public boolean[] numButtonDisplayLock;
    public boolean[] numButtonHasClicked;

    public float usedTimeSec;

    public boolean checkLockInClassicMode;
    public boolean checkLockInCasualMode;
    public int mistakes;

    /**
     * Solution grid as chars, copied row by row from the solver's answer string.
     */
    private char[][] result;
    public int remainBlanks;
    public boolean hasFinished;
    public String ansStr;
    public String oridata;
    public SudokuState state;

    public Note note;
    /**
     * True for cells that were non-blank in oridata, as set by setOridata.
     */
    public boolean[][] isOridata;
    //For calculating conflict grids.
    public boolean hasChecked;
    public boolean[][] isConflict;
    public boolean hasLoaded;

    /**
     * Loop counters kept as fields and shared by hasConflict and setConflictData.
     */
    private int scanIndex;
    private int scanCol;
    /**
     * affectedPos and samePos are returned directly to callers, and their Pos objects go back to
     * posPool at the start of the next call, so callers should not keep them across calls.
     */
    private List<Pos> affectedPos;
    private List<Pos> samePos;
    private Pos curPos;
    /**
     * Scratch marks used by getAffectedPos so a cell lying in several completed units is added
     * only once.
     */
    private boolean[][] tempHash;
    Pool<Pos> posPool;

    public static class Pos
    {
        public int x, y;
    }

    public Sudoku()
    {
        curPos = new Pos();
        affectedPos = new ArrayList<Pos>(60);
        samePos = new ArrayList<Pos>(9); //most same number is 9
        this.puzzle = new char[9][9];
        remain = new int[9];
        puzzelDisplayLock = new boolean[9][9];
        numButtonDisplayLock = new boolean[9];
        numButtonHasClicked = new boolean[9];

        errorFlagDisplayLock = false;
        note = new Note(this);
        result = new char[9][9];
        level = 0;
        solver = new Solver();
        checkLockInCasualMode = false;
        checkLockInClassicMode = false;

        isOridata = new boolean[9][9];
        tempHash = new boolean[9][9];
        hasChecked = false;
        isConflict = new boolean[9][9];
        Pool.PoolObjectFactory<Pos> factory = new Pool.PoolObjectFactory<Pos>() {
            @Override
            public Pos createObject() {
                return new Pos();
            }
        };

        posPool = new Pool<Pos>(factory, 80);
        state = SudokuState.Running;
        hasLoaded = false;
    }

    /**
     * Resets the game for a puzzle: remain starts at 9 per digit and remainBlanks at 81, and each
     * non-'.' char of puzzleData lowers both, so a puzzle with 30 givens ends with remainBlanks
     * 51. puzzleData is read row-major and needs at least 81 characters of '1'-'9' or '.'.
     */
    public void load(long puzzleId, String puzzleData)
    {
        int i, j, k; //indices
        this.puzzleId = puzzleId;
        // The Solver is fed oridata, and its answer string is copied into result below.
        solver.load(oridata);
        ansStr = solver.getResult();
        for (i = 0; i < 9; i++) {
            remain[i] = 9;
            numButtonDisplayLock[i] = false;
            numButtonHasClicked[i] = false;
            for (j = 0; j < 9; j++) {
                puzzelDisplayLock[i][j] = false;
                isConflict[i][j] = false;
            }
        }

        remainBlanks = 81;
        k = 0;
        for (i = 0; i < 9; i++)
            for (j = 0; j < 9; j++) {
                puzzle[i][j] = puzzleData.charAt(k++);
                if (puzzle[i][j] != '.') {
                    remain[puzzle[i][j] - '1']--;
                    remainBlanks--;
                }
            }
        k = 0;
        for (i = 0; i < 9; i++)
            for (j = 0; j < 9; j++) {
                result[i][j] = ansStr.charAt(k++);
            }

        usedTimeSec = 0;
        mistakes = 0;
        note.clearAllNote();
        hasLoaded = true;
        hasFinished = false;
        hasChecked = false;
        state = SudokuState.Running;
    }

    /**
     * Reloads from oridata, dropping all player entries, mistakes, notes and elapsed time.
     */
    public void restart()
    {
        load(puzzleId, oridata);
    }

    /**
     * Stores the original puzzle and marks, row-major, each non-'.' cell as given.
     */
    public void setOridata(String oridata)
    {
        this.oridata = oridata;
        int k = 0;
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++) {
                if (oridata.charAt(k ++) == '.'){
                    isOridata[i][j] = false;
                } else {
                    isOridata[i][j] = true;
                }
            }
    }

    /**
     * number is a digit char such as '5', compared with the solution at the cursor.
     */
    public boolean isRight(char number)
    {
        if(number == result[curPos.x][curPos.y])
            return true;
        return false;
    }

    /**
     * number is a 0-based digit index, so 4 stores '5' and lowers remain[4]; remainBlanks drops on
     * every call, so it stays accurate only when the cell was blank.
     */
    public void setResult(int x, int y, int number)
    {
        puzzle[x][y] = (char)(number + '1');
        remain[number]--;
        remainBlanks--;
    }

    /**
     * Subtracts '0', so a solution '5' gives 5, the digit itself rather than a 0-based index.
     */
    public int getResult(int x, int y)
    {
        return result[x][y] - '0';
    }

    public void setCurrentPos(int x, int y)
    {
        curPos.x = x;
        curPos.y = y;
    }

    public boolean isCurPosFilled()
    {
        if (puzzle[curPos.x][curPos.y] != '.')
            return true;
        else
            return false;
    }

    /**
     * Builds the cells to highlight after a fill at (x, y): the cell itself, plus its whole row,
     * column or 3x3 box, each only when that unit has no blanks left. Completing both the row and
     * the column at (4,4) yields 17 cells, since the shared cell is marked once.
     */
    public List<Pos> getAffectedPos(int x, int y)
    {
        int i, j;
        // The previous call's Pos objects go back to the pool before the list is cleared, so they
        // are reused rather than dropped.
        int len = affectedPos.size();
        for (i = 0; i < len; i ++) {
            posPool.free(affectedPos.get(i));
        }
        affectedPos.clear();

        for (i = 0; i < 9; i++) {
            for (j = 0; j < 9; j ++)
                tempHash[i][j] = false;
        }
        //same grids
        tempHash[x][y] = true;
        if (isRowFinished(x))
            for (j = 0; j < 9; j ++)
                tempHash[x][j] = true;
        if (isColumnFinished(y))
            for (i = 0; i < 9; i ++)
                tempHash[i][y] = true;
        if (isSquareFinished(x, y))
            for (i = (x / 3) * 3; i < (x / 3) * 3 + 3; i ++)
                for (j = (y / 3) * 3; j < (y / 3) * 3 + 3; j ++)
                    tempHash[i][j] = true;

        for (i = 0; i < 9; i++) {
            for (j = 0; j < 9; j++) {
                if (tempHash[i][j]) {
                    Pos pos = posPool.newObject();
                    pos.x = i;
                    pos.y = j;
                    affectedPos.add(pos);
                }
            }
        }

        return affectedPos;
    }

    /**
     * Collects every other cell holding the same digit as the cursor cell; the list is empty when
     * the cursor cell is blank.
     */
    public List<Pos> getSamePos()
    {
        int i, j;
        char curNum;
        int len = samePos.size();
        for (i = 0; i < len; i ++) {
            posPool.free(samePos.get(i));
        }
        samePos.clear();
        curNum = puzzle[curPos.x][curPos.y];
        if (curNum != '.')
            for (i = 0; i < 9; i++) {
                for (j = 0; j < 9; j ++) {
                    if (puzzle[i][j] == curNum && (i != curPos.x || j != curPos.y)) {
                        Pos pos = posPool.newObject();
                        pos.x = i;
                        pos.y = j;
                        samePos.add(pos);
                    }
                }
            }
        return samePos;
    }

    /**
     * Only means no blanks remain; isReallyFinished also compares each cell with the solution, so
     * a full grid with one wrong digit passes this but not that.
     */
    public boolean isFinished()
    {
        if (remainBlanks == 0)
            return true;
        return false;
    }

    public boolean isReallyFinished()
    {
        for (int i = 0; i < 9; i ++) {
            for (int j = 0; j < 9; j ++)
                if (puzzle[i][j] != result[i][j])
                    return false;
        }
        return true;
    }

    private boolean isRowFinished(int x)
    {
        for (char c : puzzle[x]) {
            if(c == '.')
                return false;
        }
        return true;
    }

    private boolean isColumnFinished(int y)
    {
        for (int i = 0; i < 9; i ++)
            if (puzzle[i][y] == '.')
                return false;
        return true;
    }

    /**
     * (x / 3) * 3 rounds down to the box's first row, e.g. x = 7 gives 6.
     */
    private boolean isSquareFinished(int x, int y)
    {
        int i, j;
        i = (x / 3) * 3;
        j = (y / 3) * 3;
        for (int m = i; m < i + 3; m ++)
            for (int n = j; n < j + 3; n ++)
                if (puzzle[m][n] == '.')
                    return false;
        return true;
    }


    /**
     * Time stops adding up once hasFinished is set; cleanNum clears that flag, so timing resumes
     * after a correction.
     */
    public void updateTime(float deltaTime)
    {
        if (hasFinished)
            return;
        usedTimeSec += deltaTime;
    }

    public String usedTimeToString()
    {
        int second = (int) usedTimeSec;
        return TimeFormat.toString(second);
    }

    public Pos getCurPos()
    {
        return curPos;
    }

    /**
     * Returns the 0-based index of the solution digit at the cursor, e.g. '7' gives 6.
     */
    public int getCurHint()
    {
        if (result[curPos.x][curPos.y] == '.') {
            Solver solver = new Solver();
            solver.load(oridata);
            ansStr = solver.getResult();
        }
        return result[curPos.x][curPos.y] - '1';
    }

    /**
     * Serializes the grid row-major into 81 chars, the same layout load reads.
     */
    public String curPuzzleToString()
    {
        StringBuilder gameInfo = new StringBuilder();
        for (int i = 0; i < 9; i ++)
            for (int j = 0; j < 9; j ++)
                gameInfo.append(puzzle[i][j]);
        return gameInfo.toString();
    }

    public void cleanCurPos()
    {
        cleanNum(curPos.x, curPos.y);
    }

    /**
     * Blank cells are ignored, so a repeated clear never raises remain or remainBlanks twice.
     */
    public void cleanNum(int x, int y)
    {
        char value = puzzle[x][y];
        if (value == '.')
            return;

        remain[value - '1']++;
        puzzle[x][y] = '.';
        remainBlanks++;

        // Runs after the cell is set to '.', so the rechecks on peers no longer count the removed
        // digit.
        updateConflictAfterClean(x, y, value);

        hasChecked = false;//reloading data to find the conflict
        hasFinished = false;//user can finish the game after defalting some mistakes.
    }

    public boolean isCurPosOridata()
    {
        return isOridata[curPos.x][curPos.y];
    }

    /**
     * Flags the new cell and each row, column and box peer holding the same value. It only sets
     * flags and never clears them, so conflicts found earlier stay marked.
     */
    public void updateConflictAfterFill(int x, int y, char value)
    {
        if (value == '.') return;
        for (int i = 0; i < 9; i ++) {
            if (i != y && puzzle[x][i] == value) {
                isConflict[x][y] = true;
                isConflict[x][i] = true;
            }
            if (i != x && puzzle[i][y] == value) {
                isConflict[x][y] = true;
                isConflict[i][y] = true;
            }
        }

        // boxRow and boxCol are the first row and column of the box, e.g. x=5 gives 3.
        int boxRow = (x / 3) * 3;
        int boxCol = (y / 3) * 3;
        for (int i = boxRow; i < boxRow + 3; i ++) {
            for (int j = boxCol; j < boxCol + 3; j ++) {
                if (i == x && j == y) continue;
                if (puzzle[i][j] == value)
                {
                    isConflict[x][y] = true;
                    isConflict[i][j] = true;
                }
            }
        }
    }

    /**
     * Clears the emptied cell's flag, then fully rechecks every peer that held the removed value,
     * since such a peer may still clash with a third cell. value is an int compared with grid
     * chars, so callers pass the char code, as cleanNum does.
     */
    public void updateConflictAfterClean(int x, int y, int value)
    {
        isConflict[x][y] = false;
        for (int i = 0; i < 9; i ++) {
            if (i != y && puzzle[x][i] == value) {
                isConflict[x][i] = hasConflict(x, i);
            }
            if (i != x && puzzle[i][y] == value) {
                isConflict[i][y] = hasConflict(i, y);
            }
        }

        int boxRow = (x / 3) * 3;
        int boxCol = (y / 3) * 3;
        for (int i = boxRow; i < boxRow + 3; i ++) {
            for (int j = boxCol; j < boxCol + 3; j ++) {
                if (i == x && j == y) continue;
                if (puzzle[i][j] == value) {
                    isConflict[i][j] = hasConflict(i, j);
                }
            }
        }
    }

    /**
     * Scans the row and column, then the box, and returns at the first other cell with the same
     * char; box cells already seen in the row or column are checked again, which does not change
     * the result.
     */
    private boolean hasConflict(int x, int y)
    {
        int boxRow, boxCol;
        char number = puzzle[x][y];
        for (scanIndex = 0; scanIndex < 9; scanIndex ++)
        {
            if (scanIndex != y && puzzle[x][scanIndex] == number) {
                return true;
            }
            if (scanIndex != x && puzzle[scanIndex][y] == number) {
                return true;
            }
        }

        boxRow = (x / 3) * 3;
        boxCol = (y / 3) * 3;
        for ( scanIndex = boxRow; scanIndex < boxRow + 3; scanIndex ++) {
            for (scanCol = boxCol; scanCol < boxCol + 3; scanCol ++) {
                if (scanIndex == x && scanCol == y)
                    continue;
                if (puzzle[scanIndex][scanCol] == number)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads 81 chars row-major, where '0' means no conflict and any other char means conflict;
     * conflictDataToString writes this same layout.
     */
    public void setConflictData(String data)
    {
        int i = 0, j = 0;
        scanIndex = 0;
        for (i = 0; i < 9; i ++) {
            for (j = 0; j < 9; j ++) {
                if (data.charAt(scanIndex ++) == '0') {
                    isConflict[i][j] = false;
                } else {
                    isConflict[i][j] = true;
                }
            }
        }
    }

    public String conflictDataToString()
    {
        int i = 0, j = 0;
        StringBuilder sb = new StringBuilder();
        for (i = 0; i < 9; i ++) {
            for (j = 0; j < 9; j ++) {
                if (isConflict[i][j])
                    sb.append('1');
                else
                    sb.append('0');
            }
        }
        return sb.toString();
    }

    /**
     * load resets the state to Running.
     */
    public static enum SudokuState
    {
        Running,
        Note
    }
}
