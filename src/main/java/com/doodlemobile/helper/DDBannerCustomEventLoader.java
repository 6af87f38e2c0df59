package com.doodlemobile.helper;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/**
 * <p>
 * loads a banner ad.
 * </p>
 */
public class DDBannerCustomEventLoader extends AdListener implements MediationBannerAd {

    private static final String TAG = "DDCustomEvent";

    /* A mediation ad configuration that contains information needed to render
     * the ad.
     */
    private final MediationBannerAdConfiguration mediationBannerAdConfiguration;

    /* Callback to notify the Google Mobile Ads SDK if the custom event
     * successfully loaded ad.
     */
    private final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
            mediationAdLoadCallback;

    /* A callback to forward calls to the Google Mobile Ads SDK from
     * the custom event's ad.
     */
    private MediationBannerAdCallback bannerAdCallback;

    /* The place holder for the Ad View */
    private AdView sampleAdView;

    /* The constructor for the custom event banner loader. */
    public DDBannerCustomEventLoader(
            MediationBannerAdConfiguration mediationBannerAdConfiguration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
                    mediationAdLoadCallback) {
        this.mediationBannerAdConfiguration = mediationBannerAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }


    /**
     * Load the banner ad.
     */
    public void loadAd() {
        Log.i(TAG, "banner Begin loading banner ad.");

        /* This demonstrates how to retrieve a Bundle created with "Server parameter" key. */
        Bundle serverParameters = mediationBannerAdConfiguration.getServerParameters();

        // Only the "parameter" entry is read; it is used directly as the ad unit id of the inner
        // AdView.
        String serverParameter = serverParameters.getString("parameter");
        // An empty or absent ad unit id fails the load at once, so no AdView is created and
        // getView keeps returning null.
        if (TextUtils.isEmpty(serverParameter)) {
            mediationAdLoadCallback.onFailure(
                    DDCustomEventError.createCustomEventNoAdIdError());
            return;
        }

        Context context = mediationBannerAdConfiguration.getContext();
        Log.d(TAG, "banner Received server parameter:" + serverParameter);

        // Create a new ad view.
        sampleAdView = new AdView(context);
        sampleAdView.setAdUnitId(serverParameter);
        // The configured banner width is turned from pixels into dp, since the adaptive size
        // expects dp; for example 1080 px at density 3.0 gives 360 dp.
        AdSize adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, Math.round(mediationBannerAdConfiguration.getAdSize().getWidthInPixels(context)/ Resources.getSystem().getDisplayMetrics().density));
        sampleAdView.setAdSize(adaptiveSize);
        // This loader is the listener, so the AdView's load, click and close events come back
        // through the overrides below.
        sampleAdView.setAdListener(this);
        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        Log.i(TAG, "banner Start fetching banner ad." + adRequest.isTestDevice(context));
        sampleAdView.loadAd(adRequest);
    }

    /**
     * Returns the banner ad's view. This method should continue to return the
     * banner ad's view before and after any of the callbacks `onAdClosed`,
     * `onAdLeftApplication`, or `onAdOpened` are invoked.
     */
    @Override
    public View getView() {
        // Returns null until loadAd has created the AdView.
        return sampleAdView;
    }

    @Override
    public void onAdLoaded() {
        Log.d(TAG, "banner Received the banner ad.");
        // The SDK callback exists only after onSuccess; events that arrive before a successful
        // load would find bannerAdCallback null.
        bannerAdCallback = mediationAdLoadCallback.onSuccess(this);
        // Call reportAdImpression() on the banner ad callback to log a user
        // impression with the SDK.
        bannerAdCallback.reportAdImpression();
    }

    /**
     * The method is called when a banner ad failed to fetch from the server.
     * The load error is forwarded to the load callback.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e(TAG, "banner Failed to fetch the banner ad. code="
                + error.getCode() + " msg:" + error.getMessage());
        // The inner load error is passed on unchanged, so its code and domain come from the inner
        // AdView.
        mediationAdLoadCallback.onFailure(error);
    }

    /**
     * The method is called when the banner ad was clicked.
     */
    @Override
    public void onAdOpened() {
        Log.d(TAG, "banner The banner ad was clicked.");
        // An open is treated as a click: opening, leaving the app and a click are all reported
        // together.
        bannerAdCallback.onAdOpened();
        bannerAdCallback.onAdLeftApplication();
        //If the ad is clicked by the user, call the reportAdClicked() method of
        // the bannerAdCallback as shown below to log the user click with the
        // SDK.
        bannerAdCallback.reportAdClicked();
    }

    /**
     * The method is called when the banner ad was closed.
     */
    @Override
    public void onAdClosed() {
        Log.d(TAG, "banner The banner ad was closed.");
        bannerAdCallback.onAdClosed();
    }
}
