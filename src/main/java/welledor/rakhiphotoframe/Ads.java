/*
 * Static helpers that show the Google interstitial held in Splash, reload it after it closes, tell
 * the caller whether to try the FB interstitial, and fill a layout with a native ad. They keep no
 * state of their own and read Splash.googleInterstitialAd, which is only set in Splash.onCreate.
 */
package welledor.rakhiphotoframe;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeAdLoader;

/**
 * The ad gates between screens and the native ad on Save. The ads themselves are created in
 * Splash.
 */
public class Ads {

    /**
     * With show true, shows the loaded Google interstitial and answers true, so the caller goes on
     * from the ad's onAdClosed; with no ad loaded it answers false and the caller goes on at once.
     * With show false, after an ad has closed, it asks for the next one.
     */
    public static boolean showFullScreenAd(Activity activity, boolean show) {
        InterstitialAd ad = Splash.googleInterstitialAd;
        if (!show) {
            // The same InterstitialAd object is reused; loading it again readies it for the next
            // show.
            ad.loadAd(new AdRequest.Builder().build());
            return false;
        }
        // An ad that is still loading or failed to load is not shown, and false is returned.
        if (ad.isLoaded()) {
            ad.show();
            return true;
        }
        return false;
    }

    /**
     * With show true, answers whether the FB interstitial is worth loading (only online), so the
     * caller goes on from its listener; with show false, once that ad is over, it answers false.
     */
    public static boolean ShowFBFullAd(Save save, boolean show) {
        // Offline, or with show false, the answer is always false.
        return show && save.isOnline();
    }

    /** Puts a loaded native ad into the container; with none it stays empty. */
    public static void showGoogleNativeAds(Activity activity, final LinearLayout container) {
        new NativeAdLoader(activity, WelleDor.Ad_Mob_Native).load(new NativeAdLoader.Listener() {
            @Override
            public void onNativeAdLoaded(View adView) {
                // Earlier content is cleared first so each load leaves exactly one ad view in the
                // container.
                container.removeAllViews();
                container.addView(adView);
            }
        });
    }
}
