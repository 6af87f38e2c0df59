/*
 * Prints results rather than asserting them. Each load prints its own "loadBannerAd" header and
 * then the callbacks it triggers, indented. The main looper is drained before load returns, so the
 * next header never lands among the previous load's callbacks.
 */
package com.doodlemobile.helper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Plays the ads SDK's part for the banner adapter DDCustomEvent: initializes it, asks it for a
 * banner with a server parameter and with an empty one, and prints what comes back. Run with
 * {@code mvn -q test -Dtest=BannerExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerExample {

	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		DDCustomEvent adapter = new DDCustomEvent();
		// The callback prints whichever result initialize reports; the empty list passes no
		// mediation configurations.
		adapter.initialize(context, new InitializationCompleteCallback() {
			public void onInitializationSucceeded() {
				System.out.println("initialized");
			}

			public void onInitializationFailed(String error) {
				System.out.println("initialization failed: " + error);
			}
		}, Collections.emptyList());
		// The first load sends a non-empty unit id and the second an empty string, so both the
		// success path and the failure path print.
		load(adapter, context, "banner_unit_id");
		load(adapter, context, "");
	}

	private static void load(DDCustomEvent adapter, Context context, String parameter) {
		System.out.println("loadBannerAd parameter=\"" + parameter + "\"");
		Bundle serverParameters = new Bundle();
		// The adapter takes the ad unit id from the "parameter" key; DDCustomEventTest expects the
		// loaded AdView to report this same value.
		serverParameters.putString("parameter", parameter);
		// The banner is requested at 320 by 50, and that size is printed back through getAdSize on
		// success.
		adapter.loadBannerAd(new MediationBannerAdConfiguration(context, serverParameters, new AdSize(320, 50)),
				new MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>() {
					public MediationBannerAdCallback onSuccess(MediationBannerAd ad) {
						// The cast assumes the adapter's view is an AdView; any other view type
						// would throw ClassCastException.
						AdView view = (AdView) ad.getView();
						System.out.println("  loaded: banner " + view.getAdUnitId() + " " + view.getAdSize());
						// The returned callback receives the ad's later events, and each one just
						// prints.
						return new MediationBannerAdCallback() {
							public void reportAdImpression() {
								System.out.println("  impression");
							}

							public void reportAdClicked() {
								System.out.println("  click");
							}

							public void onAdOpened() {
								System.out.println("  opened");
							}

							public void onAdLeftApplication() {
								System.out.println("  left application");
							}

							public void onAdClosed() {
								System.out.println("  closed");
							}
						};
					}

					public void onFailure(AdError error) {
						// For the empty parameter, DDCustomEventTest expects code 101 with the
						// message "Ad unit id is empty".
						System.out.println("  failed: " + error.getCode() + " \"" + error.getMessage() + "\"");
					}
				});
		// The banner's load result arrives on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
