package com.doodlemobile.helper;

import androidx.annotation.IntDef;

import com.google.android.gms.ads.AdError;

/**
 * Framework for creating sample errors.
 */
public class DDCustomEventError {

    /**
     * Domain attached to every error this class creates.
     */
    public static final String CUSTOM_EVENT_ERROR_DOMAIN = "com.valvivik.sudoku.helper";

    /* sample ad-sdk's error domain. */
    public static final String SAMPLE_SDK_DOMAIN = "com.google.ads.mediation.sample.sdk";

    /* sample ad-sdk's error code in case an ad unit id is empty. */
    public static final int ERROR_NO_AD_UNIT_ID = 101;

    /* sample ad-sdk's error code in case an ad is not available. */
    public static final int ERROR_AD_NOT_AVAILABLE = 102;

    /* sample ad-sdk's error code in case the ad is requested to be shown without an activity context. */
    public static final int ERROR_NO_ACTIVITY_CONTEXT = 103;

    /**
     * Restricts annotated ints to the three error codes above.
     */
    @IntDef({ERROR_NO_AD_UNIT_ID, ERROR_AD_NOT_AVAILABLE, ERROR_NO_ACTIVITY_CONTEXT})
    public @interface SampleCustomEventErrorCode {
    }

    /**
     * Creates ad error object when ad unit id is empty.
     * @return AdError representing the ad unit id is empty.
     */
    public static AdError createCustomEventNoAdIdError() {
        // Used when the server parameter carrying the ad unit id is empty.
        return new AdError(
                ERROR_NO_AD_UNIT_ID,
                "Ad unit id is empty",
                CUSTOM_EVENT_ERROR_DOMAIN);
    }

    /**
     * Creates ad error object when no ads are available.
     * @return AdError representing no ad is available.
     */
    public static AdError createCustomEventAdNotAvailableError() {
        return new AdError(ERROR_AD_NOT_AVAILABLE, "No ads to show", CUSTOM_EVENT_ERROR_DOMAIN);
    }

    /**
     * Creates ad error when an activity context is not passed to show the sample ad interstitial ad.
     * @return AdError representing an activity context is required to show the ad.
     */
    public static AdError createCustomEventNoActivityContextError() {
        return new AdError(
                ERROR_NO_ACTIVITY_CONTEXT,
                "An activity context is required to show the sample ad",
                CUSTOM_EVENT_ERROR_DOMAIN);
    }

    /**
     * Only static factories are offered, so instances are never created.
     */
    private DDCustomEventError() {
    }
}
