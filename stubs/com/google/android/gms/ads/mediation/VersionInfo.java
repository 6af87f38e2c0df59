// Stand-in for com.google.android.gms.ads.mediation.VersionInfo of the Google Mobile Ads SDK (not served
// by the reachable registries): only the members this project calls.
package com.google.android.gms.ads.mediation;

/**
 * A major.minor.micro version.
 */
public class VersionInfo {

	/**
	 * Discards the numbers; the SDK's class keeps them for its getters.
	 */
	public VersionInfo(int major, int minor, int micro) {
	}
}
