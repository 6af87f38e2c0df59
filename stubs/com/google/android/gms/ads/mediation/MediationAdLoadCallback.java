// Stand-in for com.google.android.gms.ads.mediation.MediationAdLoadCallback of the Google Mobile Ads SDK (not served
// by the reachable registries): only the members this project calls.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * Told by an adapter how its ad load ended; on success it answers with the callback the ad then
 * reports its events to.
 */
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {

	MediationAdCallbackT onSuccess(MediationAdT ad);

	void onFailure(AdError error);
}
