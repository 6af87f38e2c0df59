// Stand-in for com.google.android.gms.ads.mediation.MediationAdapter of the Google Mobile Ads SDK (not served
// by the reachable registries): only the members this project calls.
package com.google.android.gms.ads.mediation;

/**
 * Lifecycle calls the ads SDK passes on to a mediation adapter.
 */
public interface MediationAdapter {

	void onDestroy();

	void onPause();

	void onResume();
}
