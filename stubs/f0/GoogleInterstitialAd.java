/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad (the SDK is not served here; ads are
 * not rebuilt). There is no ad server, so no ad ever loads: isLoaded() stays false and the ad gate
 * lets the user through at once.
 */
package f0;

import android.content.Context;

public class GoogleInterstitialAd {
    public c_2 listener;

    public GoogleInterstitialAd(Context context, String adUnitId) {
    }

    /** Asks for an ad; with no ad server nothing arrives. */
    public void loadAd() {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; as none ever loads, there is nothing to show. */
    public void show() {
    }

    /** Sets the listener told when the shown ad closes. */
    public void d(c_2 listener) {
        this.listener = listener;
    }
}
