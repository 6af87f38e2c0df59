/*
 * Records each callback of a banner load as a string, in order, and compares the whole list. load
 * builds a fresh adapter on every call, so the two loads in one test share no adapter state. It
 * drains the main looper before returning, so results delivered later through that looper are
 * already in the list. The second test checks only that onDestroy returns normally when no banner
 * was loaded.
 */
package com.doodlemobile.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner adapter, asked for a banner as the ads SDK asks it.
 */
@RunWith(RobolectricTestRunner.class)
public class DDCustomEventTest {

	/** Asks a new adapter for a banner with the given server parameter; returns what came back. */
	private static List<String> load(String parameter) {
		// Filled by the callbacks with "loaded <unit id>", "impression", "click" or "<code>
		// <message>".
		List<String> heard = new ArrayList<>();
		Context context = RuntimeEnvironment.getApplication();
		Bundle serverParameters = new Bundle();
		serverParameters.putString("parameter", parameter);
		new DDCustomEvent().loadBannerAd(new MediationBannerAdConfiguration(context, serverParameters,
				new AdSize(320, 50)), new MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>() {
					public MediationBannerAdCallback onSuccess(MediationBannerAd ad) {
						heard.add("loaded " + ((AdView) ad.getView()).getAdUnitId());
						return new MediationBannerAdCallback() {
							public void reportAdImpression() {
								heard.add("impression");
							}

							public void reportAdClicked() {
								heard.add("click");
							}

							// Opened, left-application and closed events are not recorded, so the
							// assertions don't depend on them.
							public void onAdOpened() {
							}

							public void onAdLeftApplication() {
							}

							public void onAdClosed() {
							}
						};
					}

					public void onFailure(AdError error) {
						heard.add(error.getCode() + " " + error.getMessage());
					}
				});
		// Without this, callbacks queued on the main looper would not have run, and the list could
		// still be empty.
		shadowOf(Looper.getMainLooper()).idle();
		return heard;
	}

	@Test
	public void serverParameterLoadsBannerUnderThatIdAndEmptyOneFails() {
		// A non-empty parameter loads under exactly that id and then reports one impression and no
		// click.
		assertEquals(List.of("loaded unit-7", "impression"), load("unit-7"));
		// An empty parameter fails with code 101 and that message, and onSuccess is never called.
		assertEquals(List.of("101 Ad unit id is empty"), load(""));
	}

	@Test
	public void destroyedBeforeAnyBannerDoesNothing() {
		// Passes if onDestroy returns without throwing.
		new DDCustomEvent().onDestroy();
	}
}
