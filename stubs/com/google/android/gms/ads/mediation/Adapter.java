// Stand-in for com.google.android.gms.ads.mediation.Adapter of the Google Mobile Ads SDK (not served
// by the reachable registries): only the members this project calls.
package com.google.android.gms.ads.mediation;

import android.content.Context;

import java.util.List;

/**
 * A mediation adapter the ads SDK initializes and asks for ads.
 */
public abstract class Adapter {

	public abstract void initialize(Context context, InitializationCompleteCallback callback,
			List<MediationConfiguration> configurations);

	public abstract VersionInfo getVersionInfo();

	public abstract VersionInfo getSDKVersionInfo();

	public abstract void loadBannerAd(MediationBannerAdConfiguration configuration,
			MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback);

	public abstract void loadInterstitialAd(MediationInterstitialAdConfiguration configuration,
			MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback);

	public abstract void loadRewardedAd(MediationRewardedAdConfiguration configuration,
			MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback);

	public abstract void loadNativeAd(MediationNativeAdConfiguration configuration,
			MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback);
}
