// Stand-in for com.google.android.gms.ads.mediation.MediationBannerAdConfiguration of the Google Mobile Ads SDK (not served
// by the reachable registries): only the members this project calls.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;

/**
 * What the ads SDK gives an adapter for one banner request.
 */
public class MediationBannerAdConfiguration {
	private final Context context;
	private final Bundle serverParameters;
	private final AdSize adSize;

	public MediationBannerAdConfiguration(Context context, Bundle serverParameters, AdSize adSize) {
		this.context = context;
		this.serverParameters = serverParameters;
		this.adSize = adSize;
	}

	public Context getContext() {
		return context;
	}

	public Bundle getServerParameters() {
		return serverParameters;
	}

	public AdSize getAdSize() {
		return adSize;
	}
}
