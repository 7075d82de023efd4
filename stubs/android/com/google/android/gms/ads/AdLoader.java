// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here):
// Native ad loader; every load ends in onAdFailedToLoad on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) { this.adListener = adListener; }

    /**
     * Every load fails on the main looper here, while the real loader requests an ad and may
     * deliver one.
     */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) new Handler(Looper.getMainLooper()).post(() ->
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
    }

    public static final class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        /**
         * The listener is dropped here, unlike the real builder, so no native ad ever reaches it.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public AdLoader build() { return new AdLoader(adListener); }
    }
}
