/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad (the SDK is not served here; ads are
 * not rebuilt). There is no ad server, so no ad ever loads: isLoaded() stays false and the ad gate
 * lets the user through at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Asks for an ad; with no ad server nothing arrives. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; as none ever loads, there is nothing to show. */
    public void show() {
    }

    /** Sets the listener told when the shown ad closes. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
