package com.evdarel.weather.radar.forecast.widget.ad

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R

class NativeAdManager(
    private val context: Context,
    private val localManager: LocalManager,
) {

    private lateinit var adLoader: AdLoader

    /**
     * The callback gets null when ads are unavailable or loading fails, so callers must handle a
     * missing ad. An empty firstAdHeadline only rejects ads whose headline is also empty.
     */
    fun loadAd(onAdLoaded: (NativeAd?) -> Unit, firstAdHeadline: String = "") {
        val isAdAvailable = localManager.isAdAvailable()
        if (isAdAvailable) {
            var isRetried = false
            adLoader =
                AdLoader.Builder(context, context.getString(R.string.admob_native_ads))
                    .forNativeAd { nativeAd ->
                        if (firstAdHeadline == nativeAd.headline && !isRetried) {
                            // same headline as the first ad: release it and request another one,
                            // once; the ad that answers that request is handed on
                            isRetried = true
                            nativeAd.destroy()
                            adLoader.loadAd(AdRequest.Builder().build())
                        } else {
                            onAdLoaded(nativeAd)
                        }
                    }
                    .withAdListener(
                        object : AdListener() {
                            // Failure also ends the retry started by a duplicate headline.
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                onAdLoaded(null)
                            }
                        }
                    )
                    .withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .build()
                    )
                    .build()
            // The duplicate retry reuses this same loader, so the same listener and callback stay
            // attached.
            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            onAdLoaded(null)
        }
    }

    // load two native ads whose headlines differ
    fun loadTwoDifferentAds(
        firstNativeAd: (NativeAd?) -> Unit,
        secondNativeAd: (NativeAd?) -> Unit
    ) {
        // The second load starts only after the first one has reported, ad or null, and uses its
        // headline; with no first ad the headline is "", so any ad counts as different.
        loadAd({ nativeAd ->
            firstNativeAd(nativeAd)
            loadAd(secondNativeAd, nativeAd?.headline ?: "")
        })
    }
}
