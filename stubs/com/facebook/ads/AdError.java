/* Stand-in for the Facebook Audience Network SDK (not served here; ads are not rebuilt). */
package com.facebook.ads;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
