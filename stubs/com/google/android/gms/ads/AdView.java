// Stand-in for com.google.android.gms.ads.AdView of the Google Mobile Ads SDK (not served by the
// reachable registries): only the members this project calls. No ad network is reached: a load
// with an ad unit id succeeds and the banner stays a blank view.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/**
 * A banner view; load results reach its listener on the main thread.
 */
public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (destroyed || adListener == null)
					return;
				// The SDK throws IllegalStateException here instead of reporting a failed load.
				if (TextUtils.isEmpty(adUnitId) || adSize == null) {
					adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
							"Ad unit id and ad size must be set", AdRequest.ERROR_DOMAIN));
				} else {
					adListener.onAdLoaded();
				}
			}
		});
	}

	/**
	 * After this no load result is delivered.
	 */
	public void destroy() {
		destroyed = true;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public AdSize getAdSize() {
		return adSize;
	}
}
