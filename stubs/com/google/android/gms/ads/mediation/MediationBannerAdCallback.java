// Stand-in for com.google.android.gms.ads.mediation.MediationBannerAdCallback of the Google Mobile Ads SDK (not served
// by the reachable registries): only the members this project calls.
package com.google.android.gms.ads.mediation;

/**
 * Where a loaded banner reports its events to the ads SDK.
 */
public interface MediationBannerAdCallback {

	void reportAdImpression();

	void reportAdClicked();

	void onAdOpened();

	void onAdLeftApplication();

	void onAdClosed();
}
