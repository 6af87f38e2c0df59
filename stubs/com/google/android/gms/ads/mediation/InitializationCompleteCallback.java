// Stand-in for com.google.android.gms.ads.mediation.InitializationCompleteCallback of the Google Mobile Ads SDK (not served
// by the reachable registries): only the members this project calls.
package com.google.android.gms.ads.mediation;

/**
 * Told by an adapter whether its initialization worked.
 */
public interface InitializationCompleteCallback {

	void onInitializationSucceeded();

	void onInitializationFailed(String error);
}
