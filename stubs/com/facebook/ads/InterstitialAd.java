/*
 * Stand-in for the Facebook Audience Network SDK's interstitial ad (not served here; ads are not
 * rebuilt). There is no ad server, so every load reports onError to its listener.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        if (config.listener != null) {
            // Calls onError at once, inside loadAd, for every placement, whereas the SDK loads
            // over the network and reports later.
            config.listener.onError(this, new AdError("No ad server for placement " + placementId));
        }
    }

    /** Shows a loaded ad; no ad ever loads here, so there is none to show. */
    public boolean show() {
        return false;
    }

    /** The load settings and their builder in one. */
    public static class LoadAdConfig {
        InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
