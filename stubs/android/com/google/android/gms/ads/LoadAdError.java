// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here):
// The error every load reports, as no ad server is present.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) { super(code, message); }
}
