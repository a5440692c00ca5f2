/* Stand-in for the Facebook Audience Network SDK (not served here; ads are not rebuilt). */
package com.facebook.ads;

public interface Ad {
}
