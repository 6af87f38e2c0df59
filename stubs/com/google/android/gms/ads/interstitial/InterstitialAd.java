// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of the Google Mobile Ads SDK
// (not served by the reachable registries): only the members this project calls. No ad network is
// reached: a load with an ad unit id succeeds, and show() displays nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * A full-screen ad, loaded by load() and shown at most once.
 */
public class InterstitialAd {
	private final String adUnitId;
	private boolean shown;

	private InterstitialAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * The result reaches the callback on the main thread, after the caller's current message.
	 */
	public static void load(Context context, final String adUnitId, AdRequest request,
			final InterstitialAdLoadCallback callback) {
		// Context and request go unused; the SDK loads the ad through them.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(adUnitId)) {
					callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
							"Ad unit id is empty", AdRequest.ERROR_DOMAIN));
				} else {
					callback.onAdLoaded(new InterstitialAd(adUnitId));
				}
			}
		});
	}

	public void show(Activity activity) {
		if (shown)
			return;
		shown = true;
		Log.i("InterstitialAd", "show " + adUnitId + " over " + activity.getClass().getSimpleName());
	}
}
