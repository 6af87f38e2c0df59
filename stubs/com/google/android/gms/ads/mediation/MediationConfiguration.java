// Stand-in for com.google.android.gms.ads.mediation.MediationConfiguration of the Google Mobile Ads SDK (not served
// by the reachable registries): only the members this project calls.
package com.google.android.gms.ads.mediation;

/**
 * One configured ad source handed to Adapter.initialize; nothing here reads it.
 */
public class MediationConfiguration {
}
