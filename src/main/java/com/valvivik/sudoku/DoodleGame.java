/*
 * Base activity that adds ads, analytics and stats persistence to the game framework. onCreate
 * restores stats and starts loading an interstitial; showAds shows it, clears the field and
 * requests the next one, so adsReady reports whether an ad is waiting. onStart opens an analytics
 * session and records the start time; onStop saves stats and closes the session.
 */
package com.valvivik.sudoku;

import android.content.Intent;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valvivik.game.framework.impl.AndroidGame;

public abstract class DoodleGame extends AndroidGame {

	/**
	 * Built during field initialization with this activity; only its local save and load are used
	 * here.
	 */
	private MyCloudStorage cloudStorage = new MyCloudStorage(this);

	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	private static final int[] SKU_NUM = { 10, 30, 70, 160, 450, 999 };

	private static final String[] SKU_ID = { "hint_10", "hint_30", "hint_70", "hint_160", "hint_450", "hint_999" };

	/**
	 * The loaded interstitial ad, or null while none is ready.
	 */
	private InterstitialAd interstitialAd;

	public boolean adsReady() {
		return interstitialAd != null;
	}

	/**
	 * Shows the loaded interstitial ad, if any, and loads the next one.
	 */
	public void showAds() {
		if (interstitialAd == null)
			return;
		interstitialAd.show(this);
		// Cleared before reloading, so adsReady returns false until the next load callback sets
		// it, and the same ad is not shown again.
		interstitialAd = null;
		loadAds();
	}

	/**
	 * A failed load leaves no ad ready until the activity is created again.
	 */
	private void loadAds() {
		InterstitialAd.load(this, getString(R.string.interstitial_id), new AdRequest.Builder().build(),
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd ad) {
						interstitialAd = ad;
					}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cloudStorage.loadLocal();
		loadAds();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onStart() {
		super.onStart();

		FlurryAgent.onStartSession(this, getString(R.string.flurry_id));
		// Records the wall-clock start of this visible session in Stats.
		Stats.thisStartTime = System.currentTimeMillis();
	}

	@Override
	public void onStop() {
		super.onStop();
		cloudStorage.saveLocal();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
