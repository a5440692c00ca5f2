/*
 * Stand-in for the Google Mobile Ads SDK's native ad loading (the SDK is not served here; ads are
 * not rebuilt), in a simpler shape than the SDK's own. There is no ad server, so no ad ever loads
 * and the listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class NativeAdLoader {
    public interface Listener {
        void onNativeAdLoaded(View adView);
    }

    public NativeAdLoader(Context context, String adUnitId) {
    }

    /** Asks for a native ad; with no ad server nothing arrives. */
    public void load(Listener listener) {
    }
}
