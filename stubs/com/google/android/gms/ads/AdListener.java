/*
 * Stand-in for the Google Mobile Ads SDK's ad listener (the SDK is not served here; ads are not
 * rebuilt). Only the callback that Edit overrides.
 */
package com.google.android.gms.ads;

public class AdListener {
    /** Called when a shown interstitial is closed. */
    public void onAdClosed() {
    }
}
