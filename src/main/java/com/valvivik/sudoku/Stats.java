/*
 * Keeps player statistics as static fields: four-slot arrays for best time, best run, run and
 * finished count, a hint count, and two play-time totals in milliseconds. Play time is measured
 * from thisStartTime, which resume and load set to now and which pause and save read. The values
 * are stored either in the private SharedPreferences file stats under per-slot keys or as a
 * JSONObject with one array per statistic, which parseJSONObject reads back. initID separately
 * fills the string fields from Android resources.
 */
package com.valvivik.sudoku;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Stats {
	/**
	 * In SharedPreferences the four names ending in an underscore get the slot index appended, so
	 * key1_ plus 2 gives key1_2, but in JSON they are used bare as the array names.
	 */
	private class Key {
		private static final String BESTTIME = "key1_";
		private static final String BESTRUN = "key2_";
		private static final String RUN = "key3_";
		private static final String FINISHED = "key4_";
		private static final String HINTNUM = "key5";
		private static final String LASTTIME = "key6";
		private static final String ANHOURTIME = "key7";
	}

	private static final String STATS_PREFS = "stats";
	// bestTime,bestRun,run,finished
	public static long[] bestTime = new long[4];
	public static long[] bestRun = new long[4];
	public static long[] run = new long[4];
	public static long[] finished = new long[4];
	public static int hintNum = 5;
	public static long totalLastTime = 0;
	public static long anHourTime = 0;
	public static long thisStartTime;
	public static String casual;
	public static String classic;
	public static String h1;
	public static String h50;

	/**
	 * Each nested class only wraps a four-entry id array, which initID fills in the order it lists
	 * the resource strings.
	 */
	public static class win {
		public static String[] id = new String[4];
	}

	public static class time {
		public static String[] id = new String[4];
	}

	public static class s5 {
		public static String[] id = new String[4];
	}

	public static class s50 {
		public static String[] id = new String[4];
	}

	/**
	 * Adds the time since thisStartTime to both totals but leaves thisStartTime unchanged, so
	 * resume has to run before the next pause or save, or the same span is added again. For
	 * example, a start of 1000 and a pause at 4000 add 3000 to each total.
	 */
	public final static void pause() {
		Long newTimer = System.currentTimeMillis();
		totalLastTime += newTimer - thisStartTime;
		anHourTime += newTimer - thisStartTime;

	}

	public final static void resume() {
		thisStartTime = System.currentTimeMillis();
	}

	public final static void save(Activity context) {
		Editor editor = context.getSharedPreferences(STATS_PREFS,
				Context.MODE_PRIVATE).edit();
		// Folds the open interval into both totals and restarts it at now, so a later save or
		// pause counts only the time after this one.
		Long newTimer = System.currentTimeMillis();
		totalLastTime += newTimer - thisStartTime;
		anHourTime += newTimer - thisStartTime;
		thisStartTime = newTimer;

		for (int i = 0; i < 4; i++) {
			editor.putLong(Key.BESTTIME + i, bestTime[i])
					.putLong(Key.BESTRUN + i, bestRun[i])
					.putLong(Key.RUN + i, run[i])
					.putLong(Key.FINISHED + i, finished[i]);
		}
		editor.putInt(Key.HINTNUM, hintNum).putLong(Key.LASTTIME, totalLastTime)
				.putLong(Key.ANHOURTIME, anHourTime).commit();
	}

	/**
	 * Returns null if any put throws JSONException, so callers get either a complete object or
	 * none.
	 */
	public final static JSONObject toJSONObject() {
		JSONObject stats = new JSONObject();
		try {

			JSONArray bestTimeJsonArray = new JSONArray();
			JSONArray bestRunJsonArray = new JSONArray();
			JSONArray runJsonArray = new JSONArray();
			JSONArray finishedJsonArray = new JSONArray();

			for (int j = 0; j < 4; j++) {
				bestTimeJsonArray.put(j, bestTime[j]);
				bestRunJsonArray.put(j, bestRun[j]);
				runJsonArray.put(j, run[j]);
				finishedJsonArray.put(j, finished[j]);

			}
			stats.put(Key.HINTNUM, hintNum)
					.put(Key.LASTTIME, totalLastTime)
					.put(Key.ANHOURTIME, anHourTime)
					.put(Key.BESTTIME, bestTimeJsonArray)
					.put(Key.BESTRUN, bestRunJsonArray)
					.put(Key.RUN, runJsonArray)
					.put(Key.FINISHED, finishedJsonArray);

			return stats;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public final static void parseJSONObject
	(JSONObject stats) {
		// A null argument is treated as an empty object, so every field falls to its default:
		// hintNum 5, both totals 0 and every array slot 0.
		if (stats == null) {
			stats = new JSONObject();
		}
		try {
			hintNum = stats.has(Key.HINTNUM) ? stats.getInt(Key.HINTNUM) : 5;
			totalLastTime = stats.has(Key.LASTTIME) ? stats
					.getLong(Key.LASTTIME) : 0;
			anHourTime = stats.has(Key.ANHOURTIME) ? stats
					.getLong(Key.ANHOURTIME) : 0;

			JSONArray defaultJsonArray = new JSONArray("[0, 0, 0, 0]");

			JSONArray bestTimeJsonArray = stats.has(Key.BESTTIME) ? stats
					.getJSONArray(Key.BESTTIME) : defaultJsonArray;
			JSONArray bestRunJsonArray = stats.has(Key.BESTRUN) ? stats
					.getJSONArray(Key.BESTRUN) : defaultJsonArray;
			JSONArray runJsonArray = stats.has(Key.RUN) ? stats
					.getJSONArray(Key.RUN) : defaultJsonArray;
			JSONArray finishedJsonArray = stats.has(Key.FINISHED) ? stats
					.getJSONArray(Key.FINISHED) : defaultJsonArray;

			// An array shorter than four throws at its first missing index, and the catch ends the
			// loop, leaving a partial update. With a two-entry bestTime array, slots 0 and 1 of
			// all four arrays are replaced, but slots 2 and 3 keep their old values.
			for (int i = 0; i < 4; i++) {
				bestTime[i] = bestTimeJsonArray.getLong(i);
				bestRun[i] = bestRunJsonArray.getLong(i);
				run[i] = runJsonArray.getLong(i);
				finished[i] = finishedJsonArray.getLong(i);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public final static void load(Activity context) {
		SharedPreferences settings = context.getSharedPreferences(
				STATS_PREFS, Context.MODE_PRIVATE);
		for (int i = 0; i < 4; i++) {
			bestTime[i] = settings.getLong(Key.BESTTIME + i, 0);
			bestRun[i] = settings.getLong(Key.BESTRUN + i, 0);
			run[i] = settings.getLong(Key.RUN + i, 0);
			finished[i] = settings.getLong(Key.FINISHED + i, 0);

		}
		hintNum = settings.getInt(Key.HINTNUM, 5);
		totalLastTime = settings.getLong(Key.LASTTIME, 0);
		anHourTime = settings.getLong(Key.ANHOURTIME, 0);
		// Starts the play-time interval at load, so time before this call is not counted.
		thisStartTime = System.currentTimeMillis();
	}

	public final static void initID(Activity context) {
		// win
		Stats.win.id[0] = context.getString(R.string.easy_win);
		Stats.win.id[1] = context.getString(R.string.normal_win);
		Stats.win.id[2] = context.getString(R.string.hard_win);
		Stats.win.id[3] = context.getString(R.string.expert_win);
		// time
		Stats.time.id[0] = context.getString(R.string.easy_time);
		Stats.time.id[1] = context.getString(R.string.normal_time);
		Stats.time.id[2] = context.getString(R.string.hard_time);
		Stats.time.id[3] = context.getString(R.string.expert_time);

		// mode
		Stats.classic = context.getString(R.string.think_more);
		Stats.casual = context.getString(R.string.brain_relax);
		// level
		Stats.s5.id[0] = context.getString(R.string.easy);
		Stats.s5.id[1] = context.getString(R.string.normal);
		Stats.s5.id[2] = context.getString(R.string.hard);
		Stats.s5.id[3] = context.getString(R.string.expert);
		// rating
		Stats.s50.id[0] = context.getString(R.string.not_bad);
		Stats.s50.id[1] = context.getString(R.string.well_enough);
		Stats.s50.id[2] = context.getString(R.string.hard_working);
		Stats.s50.id[3] = context.getString(R.string.senior_master);
		Stats.h1 = context.getString(R.string.daily_exercise);
		Stats.h50 = context.getString(R.string.sudoku_master);
	}

}
