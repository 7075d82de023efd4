// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here):
// Media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {}
