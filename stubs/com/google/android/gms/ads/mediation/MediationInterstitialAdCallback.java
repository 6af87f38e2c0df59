// Stand-in for com.google.android.gms.ads.mediation.MediationInterstitialAdCallback of the Google Mobile Ads SDK (not served
// by the reachable registries): only the members this project calls.
package com.google.android.gms.ads.mediation;

/**
 * Named in Adapter's signatures only; this project loads no such ad through mediation.
 */
public interface MediationInterstitialAdCallback {
}
