// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here):
// Listener of banner and native ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
