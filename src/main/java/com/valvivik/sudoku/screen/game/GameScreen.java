/*
 * Runs one sudoku game each frame. update checks a full board for completion, advances the clock,
 * applies a pending restart, then passes each touch event first to the board and then to the
 * buttons, stopping at the first one handled. Touch handling changes the shared Sudoku model: the
 * current cell, digits, notes and the Running/Note state. Outside casual mode, each change also
 * writes a Record to the game's record handler so undo and redo can replay it. A win updates the
 * static Stats counters and points p at an ExitGame for the finish screen, while the pause button
 * points it at the choose screen.
 */
package com.valvivik.sudoku.screen.game;

import android.util.Log;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Input;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.GameState;
import com.valvivik.sudoku.MainActivity;
import com.valvivik.sudoku.Record;
import com.valvivik.sudoku.ScreenLoadVisitor;
import com.valvivik.sudoku.ScreenManager;
import com.valvivik.sudoku.Settings;
import com.valvivik.sudoku.Stats;
import com.valvivik.sudoku.Sudoku;
import com.valvivik.sudoku.animation.IncreasetHintAnimation;
import com.valvivik.sudoku.assets.Adapter;
import com.valvivik.sudoku.assets.Assets;
import com.valvivik.sudoku.assets.style.TileAdapter;
import com.valvivik.sudoku.screen.EnterParams;
import com.valvivik.sudoku.screen.ExitParams;
import com.valvivik.sudoku.screen.choose.EnterChoose;
import com.valvivik.sudoku.screen.finish.EnterFinish;

import java.util.List;

public class GameScreen extends Screen {
	/**
	 * Indexed by sudoku.level and used only in log text, so level must be 0 to 3.
	 */
	private static String[] levelName = { "Easy", "Normal", "Hard", "Expert" };

	/**
	 * Maps a digit-button index to its board character: index 0 is '1', index 8 is '9'.
	 */
	public final char[] digitChars = { '1', '2', '3', '4', '5', '6', '7', '8', '9' };

	public Sudoku sudoku;
	public Adapter adapter = new TileAdapter();
	/**
	 * Cell that last started a hint animation. It starts at -1,-1 so the first hint on any real
	 * cell passes the changed-position check.
	 */
	public Sudoku.Pos lastPos = new Sudoku.Pos();
	/**
	 * Set on a press inside the button and cleared on release or when a drag leaves the button;
	 * the action itself only fires on TOUCH_UP.
	 */
	public boolean isPauseButtonDown = false;
	public boolean isRestartButtonDown = false;

	public GameScreen(Game game) {
		super(game);
		this.sudoku = game.getSudoku();
		this.lastPos.y = -1;
		this.lastPos.x = -1;
		((MainActivity) game).handler.sendEmptyMessage(18);
	}

	@Override
	public void update(float deltaTime) {
		// The completion check runs before the ScreenLock return, and hasChecked makes it fire
		// once per full board. In classic mode a full but wrong board counts one mistake and play
		// continues.
		if (Settings.isCasualMode && sudoku.isFinished() && !sudoku.checkLockInCasualMode && !this.sudoku.hasChecked) {
			this.sudoku.hasChecked = true;
			this.onSuccess();
			return;
		} else if (!Settings.isCasualMode && sudoku.isFinished() && !sudoku.checkLockInClassicMode && !this.sudoku.hasChecked) {
			this.sudoku.hasChecked = true;
			if (sudoku.isReallyFinished()) {
				game.getRecordHandler().clean();
				this.onSuccess();
				return;
			} else {
				this.sudoku.mistakes++;
				((MainActivity) game).handler.sendEmptyMessage(14);
			}
		}
		// Time advances even while ScreenLock is set, because this runs before the lock return.
		sudoku.updateTime(deltaTime);

		if (ScreenLock)
			return;
		// History is cleared before the restart so undo cannot reach moves from the previous
		// board. The static flag is then reset so the restart happens once.
		if (Sudoku.needRestart) {
			this.game.getRecordHandler().clean();
			this.game.getSudoku().restart();
			Sudoku.needRestart = false;
		}

		super.update(deltaTime);

		// Returning on the first handled event skips the rest of the list and the animation update
		// for this frame.
		for (int i = 0; i < touchEvents.size(); i++) {
			Input.TouchEvent t = touchEvents.get(i);
			if (onBoardClicked(t) || onButtonClicked(t)) {
				return;
			}
		}
		game.getAnimation().update(deltaTime);
	}

	private void onSuccess() {

		sudoku.hasFinished = true;

		Log.d("Sudoku", levelName[sudoku.level] + " win again");
		Stats.finished[sudoku.level] += 1;
		Log.d("Sudoku", "Leaderborad " + levelName[sudoku.level] + " win + 1");
		// A stored best of 0 means no time yet. For example, a best of 300 and a used time of
		// 250.7 casts to 250, which is lower, so 250 is stored.
		if (Stats.bestTime[sudoku.level] > (long) sudoku.usedTimeSec || Stats.bestTime[sudoku.level] == 0) {
			Stats.bestTime[sudoku.level] = (long) sudoku.usedTimeSec;
			Log.d("Sudoku", "break record " + levelName[sudoku.level] + " time: " + (long) sudoku.usedTimeSec * 1000);
		}
		if (Settings.isCasualMode) {
			Log.d("Sudoku", "you play a casual game");
		} else {
			Log.d("Sudoku", "you play a classic game");
		}
		// Adds the span since thisStartTime to both totals, then moves thisStartTime to now so the
		// same span is not counted again later.
		Long curTime = System.currentTimeMillis();
		Stats.totalLastTime = Stats.totalLastTime + curTime - Stats.thisStartTime;
		Stats.anHourTime = Stats.anHourTime + curTime - Stats.thisStartTime;
		Stats.thisStartTime = curTime;
		// Keeps anHourTime below one hour. For example, 7,500,000 ms logs 2 hours and leaves
		// 300,000.
		if (Stats.anHourTime >= 3600000) {
			Log.d("Sudoku", "you play an hour long");
			Log.d("Sudoku", "you played " + (int) (Stats.anHourTime / 3600000) + " hours");
			Stats.anHourTime %= 3600000;
		}
		// run is the streak of mistake-free wins per level, and any mistake resets it to 0. Level
		// 3 ("Expert" in levelName) also grants a hint.
		if (sudoku.mistakes == 0) {
			Stats.run[sudoku.level] += 1;
			if (sudoku.level == 3) {
				IncreasetHintAnimation.start();
				Stats.hintNum++;
			}
			ScreenManager.finishScreen.p = new EnterFinish(game);
		} else {
			Stats.run[sudoku.level] = 0;
			ScreenManager.finishScreen.p = new EnterFinish(game);
		}
		if (Stats.run[sudoku.level] > Stats.bestRun[sudoku.level]) {
			Stats.bestRun[sudoku.level] = Stats.run[sudoku.level];
		}
		// Replaces p with the exit transition. goBack later sees an ExitGame and keeps this
		// target.
		p = new ExitGame(game, ScreenManager.finishScreen, new EnterFinish(game));

		if (((MainActivity) game).adsReady()) {
			((MainActivity) game).handler.sendEmptyMessage(17);
		}
		return;

	}

	@Override
	protected boolean inBounds(Input.TouchEvent e, int x, int y, int width, int height) {
		// Strict comparisons leave out the left and top edge and the last pixel on the right and
		// bottom. With x=100 and width=66, only e.x from 101 to 164 is accepted.
		return ((e.x > x) && (e.x < x + width - 1) && (e.y > y) && (e.y < y + height - 1));
	}

	/**
	 * Only TOUCH_DOWN between y 120 and 600 selects a cell.
	 */
	protected boolean onBoardClicked(Input.TouchEvent event) {
		if (event.y < 120 || event.y > 600)
			return false;
		if (event.type != Input.TouchEvent.TOUCH_DOWN)
			return false;
		// Counts column starts at or left of the touch. A touch before startXOf(1) stays at 1,
		// giving column 0, and one at or past startXOf(8) reaches 9, giving column 8. Rows work
		// the same way.
		int x = 1;
		while ((x < 9) && event.x >= adapter.startXOf(x))
			x++;
		int y = 1;
		while ((y < 9) && event.y >= adapter.startYOf(y))
			y++;
		Assets.clickBoard.play(1);
		sudoku.setCurrentPos(x - 1, y - 1);
		return true;
	}

	/**
	 * Pause and restart are only marked pressed on TOUCH_DOWN. Digit buttons are tried for the
	 * current state before the pen and hint buttons, so a digit hit never reaches them.
	 */
	protected boolean onButtonClicked(Input.TouchEvent event) {
		if (event.type == Input.TouchEvent.TOUCH_DOWN) {
			if (inBounds(event, adapter.pauseButtonPos.x, adapter.pauseButtonPos.y, adapter.pauseButtonSize.width,
					adapter.pauseButtonSize.height)) {
				isPauseButtonDown = true;
				Assets.clickButton.play(1);
				return true;
			} else if (inBounds(event, adapter.restartButtonPos.x, adapter.restartButtonPos.y, adapter.restartButtonSize.width,
					adapter.restartButtonSize.height)) {
				isRestartButtonDown = true;
				Assets.clickButton.play(1);
				return true;
			}

			if (sudoku.state == Sudoku.SudokuState.Running && onRunningButtonClicked(event)) {
				return true;
			}
			if (sudoku.state == Sudoku.SudokuState.Note && onNoteButtonClicked(event)) {
				return true;
			}

			// The pen button toggles between Running and Note.
			if (inBounds(event, adapter.penButtonPos.x, adapter.penButtonPos.y, adapter.penButtonSize.width,
					adapter.penButtonSize.height)) {
				if (sudoku.state == Sudoku.SudokuState.Running) {
					sudoku.state = Sudoku.SudokuState.Note;
				} else {
					sudoku.state = Sudoku.SudokuState.Running;
				}
				return true;
			}
			if (inBounds(event, adapter.hintButtonPos.x, adapter.hintButtonPos.y, adapter.hintButtonSize.width,
					adapter.hintButtonSize.height) && sudoku.state == Sudoku.SudokuState.Running) {
				// With no hints left and an ad ready, a hint is granted at once.
				if (Stats.hintNum <= 0 && ((MainActivity) game).adsReady()) { // turn
																				// to
																				// the
																				// end
																				// of
																				// ad
																				// then
																				// can
																				// use
																				// hint
					((MainActivity) game).handler.sendEmptyMessage(17);
					Stats.hintNum++;
				}
				// A press on a filled cell, or with no hints, is consumed without effect.
				if (sudoku.isCurPosFilled() || Stats.hintNum <= 0) {
					return true;
				}
				// A repeated hint on the same cell does nothing. If the previous animation is
				// still playing and only one hint remains, the press is ignored; otherwise the old
				// animation is stopped first.
				if ((lastPos.x != sudoku.getCurPos().x) || (lastPos.y != sudoku.getCurPos().y)) {
					if (!game.getAnimation().isHintAnimationFinished()) {
						if (Stats.hintNum == 1)
							return true;
						else
							game.getAnimation().stopHint();
					}
					int num = sudoku.getCurHint();
					game.getAnimation().newHintAnimation(num);
					this.lastPos.x = sudoku.getCurPos().x;
					this.lastPos.y = sudoku.getCurPos().y;
				}

				return true;
			}

		}

		// While dragging, each flag follows the finger: it is set on entering its button and
		// cleared on leaving it.
		if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
			if (inBounds(event, adapter.pauseButtonPos.x, adapter.pauseButtonPos.y, adapter.pauseButtonSize.width,
					adapter.pauseButtonSize.height)) {
				isPauseButtonDown = true;
			}
			if (inBounds(event, adapter.restartButtonPos.x, adapter.restartButtonPos.y, adapter.restartButtonSize.width,
					adapter.restartButtonSize.height)) {
				isRestartButtonDown = true;
			}
			if (isPauseButtonDown
					&& !inBounds(event, adapter.pauseButtonPos.x, adapter.pauseButtonPos.y, adapter.pauseButtonSize.width,
							adapter.pauseButtonSize.height)) {
				isPauseButtonDown = false;
			}

			if (isRestartButtonDown
					&& !inBounds(event, adapter.restartButtonPos.x, adapter.restartButtonPos.y, adapter.restartButtonSize.width,
							adapter.restartButtonSize.height)) {
				isRestartButtonDown = false;
			}
		}

		// Release clears both flags wherever it lands, and acts only if it lands inside a button.
		if (event.type == Input.TouchEvent.TOUCH_UP) {
			event.hasHandled = true;
			isRestartButtonDown = false;
			isPauseButtonDown = false;
			if (inBounds(event, adapter.pauseButtonPos.x, adapter.pauseButtonPos.y, adapter.pauseButtonSize.width,
					adapter.pauseButtonSize.height)) {
				ExitParams.usedTimeSec = ExitParams.TOP_T1;
				goBack();
				return true;
			} else if (inBounds(event, adapter.restartButtonPos.x, adapter.restartButtonPos.y, adapter.restartButtonSize.width,
					adapter.restartButtonSize.height)) {
				((MainActivity) game).handler.sendEmptyMessage(3);
				return true;
			}
			// eraser, undo and redo buttons
			if (!Settings.isCasualMode) {
				// Eraser at fixed screen coordinates. Given cells are skipped. A filled digit and
				// remaining notes each get their own record.
				if (inBounds(event, 315, 702, 66, 66)) {
					if (!sudoku.isCurPosOridata()) {
						if (sudoku.isCurPosFilled()) { // filled a number
							Record r = game.getRecordHandler().newRecord();
							r.x = sudoku.getCurPos().x;
							r.y = sudoku.getCurPos().y;
							// The puzzle holds characters, so subtracting '0' and 1 gives the
							// button index: '7' becomes 6.
							r.resOrNoteNum = sudoku.puzzle[r.x][r.y] - 1 - '0'; // this
																				// is
																				// the
																				// number
																				// in
																				// button
																				// ,
																				// not
																				// on
																				// board
							r.oriNote = sudoku.note.getIntNote(r.x, r.y);
							r.operateType = Record.Type.CleanNum;
							sudoku.cleanCurPos();
						}
						if (sudoku.note.hasNote(sudoku.getCurPos().x, sudoku.getCurPos().y)) { // have
																								// notes
							Record r = game.getRecordHandler().newRecord();
							r.x = sudoku.getCurPos().x;
							r.y = sudoku.getCurPos().y;
							r.oriNote = sudoku.note.getIntNote(r.x, r.y);
							r.operateType = Record.Type.DeleteNote;
							sudoku.note.clearNote(sudoku.getCurPos().x, sudoku.getCurPos().y);
						}
					}
					return true;
				}

				// Undo and redo use fixed rectangles and are tested only when the handler reports
				// the step is possible.
				if (game.getRecordHandler().canUndo() && inBounds(event, 78, 697, 57, 51)) {
					game.getRecordHandler().undo();
					return true;
				}

				if (inBounds(event, 134, 697, 57, 51) && game.getRecordHandler().canRedo()) {
					game.getRecordHandler().redo();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * In Note state, a digit button toggles that note on the empty current cell, but only while
	 * remain for that digit is above 0.
	 */
	protected boolean onNoteButtonClicked(Input.TouchEvent event) {
		((MainActivity) game).handler.sendEmptyMessage(18);
		for (int i = 0; i < 9; i++)
		{
			if (inBounds(event, adapter.numButton[i].x, adapter.numButton[i].y, adapter.sideLengthOfButtonArea(),
					adapter.sideLengthOfButtonArea())) {

				if (sudoku.remain[i] > 0 && !sudoku.isCurPosFilled()) {
					Assets.clickButton.play(1);
					sudoku.note.clickNum(sudoku.getCurPos().x, sudoku.getCurPos().y, i);
					if (!Settings.isCasualMode) {
						Record r = game.getRecordHandler().newRecord();
						r.x = sudoku.getCurPos().x;
						r.y = sudoku.getCurPos().y;
						r.resOrNoteNum = i;
						r.operateType = Record.Type.ChangeNote;
					}
					return true;
				}
			}
		}

		return false;
	}

	protected boolean onRunningButtonClicked(Input.TouchEvent event) {
		for (int i = 0; i < 9; i++) {
			if (inBounds(event, adapter.numButton[i].x, adapter.numButton[i].y, adapter.sideLengthOfButtonArea(),
					adapter.sideLengthOfButtonArea())) {
				// A digit is accepted if it still has remaining uses or completed digits are kept.
				// The current cell must also be empty and the button not already marked clicked.
				if ((sudoku.remain[i] > 0 || !Settings.removeCompleteDigits) && !sudoku.isCurPosFilled()
						&& !sudoku.numButtonHasClicked[i]) {
					int x = sudoku.getCurPos().x;
					int y = sudoku.getCurPos().y;
					// Stops a running hint for the same digit so it does not animate over the
					// placed number.
					if (game.getAnimation().getCurHint() == i) {
						game.getAnimation().stopHint();
					}
					Assets.clickButton.play(1);

					if (Settings.isCasualMode) { // in casual mode
						if (sudoku.isRight(digitChars[i])) {
							game.getAnimation().newSuccessAnimation(i, x, y);
						} else {
							game.getAnimation().newFailureAnimation(i, x, y);
						}
					} else {
						// The record stores the cell's notes, and optionally its peers' notes,
						// before setResult and clearNote change them, so undo can restore them.
						Record r = game.getRecordHandler().newRecord();
						r.x = x;
						r.y = y;
						r.resOrNoteNum = i;
						r.oriNote = sudoku.note.getIntNote(x, y);
						r.operateType = Record.Type.FillNum;
						r.autoRemoveNote = Settings.autoRemoveNotes;
						if (Settings.autoRemoveNotes) {
							collectNote(r.noteList, x, y);
						}
						sudoku.setResult(x, y, i);
						sudoku.note.clearNote(x, y);
						sudoku.puzzelDisplayLock[x][y] = true;
						game.getAnimation().newSuccessAnimation(i, x, y);

					}

					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Collects every non-zero note in the cell's row, column and 3x3 box, excluding the cell
	 * itself. Box cells that share the row or column can appear in the list twice.
	 */
	private void collectNote(List<Record.NoteRecord> noteList, int x, int y) {
		noteList.clear();
		for (int yIndex = 0; yIndex < 9; yIndex++) {
			if (yIndex == y)
				continue;
			int originNote = sudoku.note.getIntNote(x, yIndex);
			if (originNote != 0) {
				Record.NoteRecord nr = new Record.NoteRecord();
				nr.x = x;
				nr.y = yIndex;
				nr.data = originNote;
				noteList.add(nr);
			}
		}
		for (int xIndex = 0; xIndex < 9; xIndex++) {
			if (xIndex == x)
				continue;
			int originNote = sudoku.note.getIntNote(xIndex, y);
			if (originNote != 0) {
				Record.NoteRecord nr = new Record.NoteRecord();
				nr.x = xIndex;
				nr.y = y;
				nr.data = originNote;
				noteList.add(nr);
			}
		}

		// Rounds down to the box's top-left corner. For example, x=4, y=7 gives startX 3 and
		// startY 6.
		int startX = x / 3 * 3;
		int startY = y / 3 * 3;

		for (int j = startX; j < startX + 3; j++) {
			for (int k = startY; k < startY + 3; k++) {
				if (j == x && k == y)
					continue;
				int originNote = sudoku.note.getIntNote(j, k);
				if (originNote != 0) {
					Record.NoteRecord nr = new Record.NoteRecord();
					nr.x = j;
					nr.y = k;
					nr.data = originNote;
					noteList.add(nr);
				}
			}
		}
	}

	@Override
	public void pause() {
		// Marks the game as left and saves state through GameState.save.
		Settings.isInGame = false;
		GameState.save(this.game);
		((MainActivity) game).handler.sendEmptyMessage(18);
	}

	@Override
	public void resume() {
		System.out
				.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&"
						+ this.p);

		// Reloads the screen's assets and tile style. The presenter is only created when p is
		// null, so a pending ExitGame is kept.
		ScreenLoadVisitor.loadGameScreen(this.game.getGraphics());
		this.adapter.style = Assets.tileStyle;

		if (this.p == null) {
			this.p = new GameScreenPresenter(game);
		}
		((MainActivity) game).handler.sendEmptyMessage(18);
		Settings.isInGame = true;
	}

	@Override
	public void dispose() {
		System.out
				.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%game screen dispose");
	}

	@Override
	public void goBack() {
		// Resets EnterParams.usedTimeSec. If an exit is already pending, for example after a win,
		// it is not replaced.
		EnterParams.usedTimeSec = 0;
		if (this.p instanceof ExitGame)
			return;
		p = new ExitGame(game, ScreenManager.chooseScreen, new EnterChoose(game));
	}

}
