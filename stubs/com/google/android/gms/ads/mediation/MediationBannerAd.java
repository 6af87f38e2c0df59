// Stand-in for com.google.android.gms.ads.mediation.MediationBannerAd of the Google Mobile Ads SDK (not served
// by the reachable registries): only the members this project calls.
package com.google.android.gms.ads.mediation;

import android.view.View;

/**
 * A loaded banner from an adapter.
 */
public interface MediationBannerAd {

	View getView();
}
