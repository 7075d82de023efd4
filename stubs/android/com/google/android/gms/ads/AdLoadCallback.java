// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here):
// Base of the full-screen ad load callbacks.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
