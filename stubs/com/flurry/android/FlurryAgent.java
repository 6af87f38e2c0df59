// Stand-in for com.flurry.android.FlurryAgent, the Flurry analytics SDK (no served version has
// onStartSession(Context, String)): only the members this project calls. Nothing is sent.
package com.flurry.android;

import android.content.Context;

/**
 * Keeps whether an analytics session is open.
 */
public final class FlurryAgent {
	private static boolean sessionActive;

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		sessionActive = true;
	}

	public static void onEndSession(Context context) {
		sessionActive = false;
	}

	public static boolean isSessionActive() {
		return sessionActive;
	}
}
