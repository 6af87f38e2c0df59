// Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK (not served by
// the reachable registries): only the members this project calls.
package com.google.android.gms.ads;

/**
 * Hears a banner's events; every method does nothing unless overridden.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(LoadAdError error) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
