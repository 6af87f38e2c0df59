/*
 * Holds the game options as static booleans and copies them to and from the private
 * SharedPreferences file named settings. save writes every persisted flag in one edit, and load
 * reads them back with defaults equal to the field initializers, so a first launch with no file
 * yields the same values as the fresh class. isInGame is in neither list, so it starts false in
 * each new process.
 */
package com.valvivik.sudoku;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Settings {

	private static final String PREFS = "settings";
	public static boolean isFirstPlay = true;
	public static boolean isCasualMode=false;
	public static boolean soundEnabled = true;

	public static boolean showConflictingDigit = true;
	public static boolean showTimer = true;
	public static boolean preventSleeping = true;
	public static boolean autoHighlight = true;
	public static boolean autoRemoveNotes = true;
	public static boolean musicEnabled = true;
	public static boolean hasRated;
	public static boolean isInGame;
	public static boolean removeCompleteDigits = true;

	/**
	 * These are the preference key names. Changing a string makes load miss values written under
	 * the old name and fall back to its defaults.
	 */
	private class Key{
		private static final String ISCASUALMODE = "key1";
		private static final String SOUNDENABLED = "key2";
		private static final String MUSICENABLED = "key3";
		private static final String SHOWCONFLICTINGDIGIT = "key5";
		private static final String SHOWTIMER="key6";
		private static final String PREVENTSLEEPING = "key7";
		private static final String AUTOHIGHLIGHT = "key8";
		private static final String AUTOREMOVENOTES = "key9";
		private static final String REMOVECOMPLETEDIGITS = "key10";
		private static final String ISFIRSTPLAY = "key11";
		private static final String HASRATED = "key12";
	}

	public final static void save(Activity context) {
		// Chains all eleven puts on one editor and ends with commit, which writes synchronously,
		// so the values are stored when save returns.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
		.edit()
		.putBoolean(Key.ISCASUALMODE, isCasualMode)
		.putBoolean(Key.SOUNDENABLED, soundEnabled)
		.putBoolean(Key.MUSICENABLED, musicEnabled)
		.putBoolean(Key.SHOWCONFLICTINGDIGIT, showConflictingDigit)
		.putBoolean(Key.SHOWTIMER, showTimer)
		.putBoolean(Key.PREVENTSLEEPING, preventSleeping)
		.putBoolean(Key.AUTOHIGHLIGHT, autoHighlight)
		.putBoolean(Key.AUTOREMOVENOTES, autoRemoveNotes)
		.putBoolean(Key.REMOVECOMPLETEDIGITS, removeCompleteDigits)
		.putBoolean(Key.ISFIRSTPLAY, isFirstPlay)
		.putBoolean(Key.HASRATED, hasRated)
		.commit();
		

	}

	/**
	 * Each getBoolean default repeats the matching field initializer, and the two should be kept
	 * in step because a missing key falls back to the value given here.
	 */
	public final static void load(Activity context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		isCasualMode=settings.getBoolean(Key.ISCASUALMODE, false);
		soundEnabled = settings.getBoolean(Key.SOUNDENABLED, true);
		musicEnabled = settings.getBoolean(Key.MUSICENABLED, true);
		showConflictingDigit = settings.getBoolean(Key.SHOWCONFLICTINGDIGIT, true);
		showTimer = settings.getBoolean(Key.SHOWTIMER, true);
		preventSleeping = settings.getBoolean(Key.PREVENTSLEEPING, true);
		autoHighlight = settings.getBoolean(Key.AUTOHIGHLIGHT, true);
		autoRemoveNotes = settings.getBoolean(Key.AUTOREMOVENOTES, true);
		removeCompleteDigits = settings.getBoolean(Key.REMOVECOMPLETEDIGITS, true);
		isFirstPlay=settings.getBoolean(Key.ISFIRSTPLAY, true);
		hasRated=settings.getBoolean(Key.HASRATED, false);
	}
}
