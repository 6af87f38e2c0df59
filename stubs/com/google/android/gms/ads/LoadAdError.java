// Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK (not served by
// the reachable registries): only the members this project calls.
package com.google.android.gms.ads;

/**
 * An error that ended an ad load.
 */
public class LoadAdError extends AdError {

	public LoadAdError(int code, String message, String domain) {
		super(code, message, domain);
	}
}
