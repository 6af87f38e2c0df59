// Stand-in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK (not served by the
// reachable registries): only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * One request for an ad, made by its Builder.
 */
public class AdRequest {

	/** Code of a load failed because the request was invalid, such as a missing ad unit id. */
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

	private AdRequest() {
	}

	/**
	 * No test devices can be registered with this stand-in, so no device is one.
	 */
	public boolean isTestDevice(Context context) {
		return false;
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
