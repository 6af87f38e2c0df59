package com.doodlemobile.helper;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.List;

/**
 * <p>
 * The {@link DDCustomEvent} extends {@link Adapter} class
 * and implements {@link MediationAdapter} class. This class acts as a communication interface between
 * the Google Mobile Ads SDK and the custom event's ad network.
 * </p>
 * <p>
 * {@link DDCustomEvent} manages banner ads only.
 * </p>
 * <p>
 * Whenever a Mediation adapter requests a banner ad, the
 * {@link #loadBannerAd} method is called. The adapter uses the
 * class {@link DDBannerCustomEventLoader} to load the
 * banner ad and send a response back to the Google Mobile Ads SDK. The
 * logging is done by calling reportAdImpression & reportAdClicked methods
 * of the banner ad callback.
 * </p>
 */

public class DDCustomEvent extends Adapter
        implements MediationAdapter {

    /**
     * Tag field for logging.
     */
    protected static final String TAG = "DDCustomEvent";

    /**
     * Key that defines the degree of awesomeness of this custom event.
     */
    public static final String DEGREE_OF_AWESOMENESS = "DegreeOfAwesomeness";

    /** Banner ad loader. */
    private DDBannerCustomEventLoader bannerLoader;

    /**
     * This method is called before custom events are requested.
     * <p>
     * Nothing needs to be set up, so the callback is told that initialization
     * succeeded.
     */
    @Override
    public void initialize(Context context, InitializationCompleteCallback callback, List<MediationConfiguration> list) {
        Log.i(TAG, " DDCustomEvent initialize");
        // No setup is needed, so initialization is reported as succeeded right away.
        callback.onInitializationSucceeded();
    }


    /**
     * Interstitial ads are not supported.
     */
    @Override
    public void loadInterstitialAd(
            MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
                    mediationAdLoadCallback) {
    }

    /**
     * Load a banner ad.
     * @param adConfiguration for requesting the banner ad from custom event.
     * @param loadCallback to notify Google Mobile Ads SDK if custom event loaded ad
     *                     successfully or not.
     */
    @Override
    public void loadBannerAd(
            MediationBannerAdConfiguration adConfiguration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
                    loadCallback) {
        Log.i(TAG, " DDCustomEvent load bannerAd");
        // Each banner request replaces the previous loader, so only the most recent banner is
        // later destroyed in onDestroy.
        bannerLoader = new DDBannerCustomEventLoader(adConfiguration, loadCallback);
        bannerLoader.loadAd();
    }


    // Native ads are not supported.
    @Override
    public void loadNativeAd(MediationNativeAdConfiguration nativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> nativeLoadCallback) {
    }

    /**
     * {@link MediationAdapter} implementation.
     */
    @Override
    public VersionInfo getVersionInfo() {
        // Both versions are reported as 0.0.0.
        return new VersionInfo(0, 0, 0);
    }
    /**
     * {@link MediationAdapter} implementation.
     */
    @Override
    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(0, 0, 0);
    }

    /**
     * Rewarded ads are not supported; the load callback is never invoked.
     */
    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration rewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> rewardedLoadCallback) {
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Destroys only the latest banner's AdView.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "mediation Destroy");
        // If no banner was ever requested, bannerLoader is null and there is nothing to destroy.
        if (bannerLoader == null) return;
        try {
            View adView = bannerLoader.getView();
            if (adView instanceof AdView) {
                ((AdView) adView).destroy();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Image scale of the sample SDK.
     */
    public static final double SAMPLE_SDK_IMAGE_SCALE = 1;
}
