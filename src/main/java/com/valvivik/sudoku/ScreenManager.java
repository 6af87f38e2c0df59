/*
 * Keeps one public static slot for each of the ten screen types, so any code can reach a screen
 * instance through this class. Nothing here creates or clears them, so each slot stays null until
 * other code assigns it.
 */
package com.valvivik.sudoku;

import com.valvivik.sudoku.screen.choose.ChooseScreen;
import com.valvivik.sudoku.screen.finish.FinishScreen;
import com.valvivik.sudoku.screen.game.GameScreen;
import com.valvivik.sudoku.screen.help.HelpScreen;
import com.valvivik.sudoku.screen.loading.LoadingScreen;
import com.valvivik.sudoku.screen.menu.MainMenuScreen;
import com.valvivik.sudoku.screen.option.OptionScreen;
import com.valvivik.sudoku.screen.rate.RateScreen;
import com.valvivik.sudoku.screen.stats.StatsScreen;
import com.valvivik.sudoku.screen.store.StoreScreen;

public class ScreenManager {
	public static MainMenuScreen mainMenuScreen;
	public static ChooseScreen chooseScreen;
	public static GameScreen gameScreen;
	public static StoreScreen storeScreen;
	public static FinishScreen finishScreen;
	public static StatsScreen statsScreen;
	public static OptionScreen optionScreen;
	public static HelpScreen helpScreen;
	public static RateScreen rateScreen;
	public static LoadingScreen loadingScreen;

}
