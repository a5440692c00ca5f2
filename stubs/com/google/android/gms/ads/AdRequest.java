/* Stand-in for the Google Mobile Ads SDK's ad request (the SDK is not served here; ads are not rebuilt). */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
