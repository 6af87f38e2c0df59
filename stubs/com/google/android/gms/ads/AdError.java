// Stand-in for com.google.android.gms.ads.AdError of the Google Mobile Ads SDK (not served by the
// reachable registries): only the members this project calls.
package com.google.android.gms.ads;

/**
 * An error with a code and a message.
 */
public class AdError {
	private final int code;
	private final String message;

	/**
	 * The SDK keeps domain; this drops it.
	 */
	public AdError(int code, String message, String domain) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
