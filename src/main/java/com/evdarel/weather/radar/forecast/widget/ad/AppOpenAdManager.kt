/*
 * Keeps at most one preloaded app-open ad and shows it on request, with everything gated by
 * LocalManager.isAdAvailable. getInstance builds a new manager and starts a load right away.
 * showOpenAd runs onSuccess at once when ads are off or nothing is loaded. Otherwise it runs
 * onSuccess after the ad is dismissed or fails to show, then drops the used ad and loads the next
 * one.
 */
package com.evdarel.weather.radar.forecast.widget.ad

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R

class AppOpenAdManager private constructor(
    private val context: Context,
    private val localManager: LocalManager
) {
    private var openAd: AppOpenAd? = null
    private var isLoading = false

    private val adRequest: AdRequest by lazy { AdRequest.Builder().build() }

    private fun refreshOpenAds() {
        // Setting isLoading before the asynchronous load blocks a second request until one of the
        // callbacks clears it. A held ad also blocks loading.
        if (localManager.isAdAvailable() && !isLoading && openAd == null) isLoading = true
        else return
        val callback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                openAd = ad
                isLoading = false
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoading = false
            }
        }
        AppOpenAd.load(
            context, getOpenAdId(), adRequest, callback
        )
    }

    fun showOpenAd(activity: Activity, onSuccess: (() -> Unit)? = null) {
        if (!localManager.isAdAvailable()) {
            onSuccess?.invoke()
            return
        }
        // With nothing loaded, the caller continues without waiting, and a load starts for a later
        // call.
        if (openAd == null) {
            onSuccess?.invoke()
            refreshOpenAds()
            return
        }
        // Both dismissal and show failure end here. Clearing openAd first is what lets the null
        // check in refreshOpenAds allow the next load.
        fun fullScreenContentCallback() {
            openAd = null
            onSuccess?.let { it() }
            refreshOpenAds()
        }
        openAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                fullScreenContentCallback()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                fullScreenContentCallback()
            }
        }
        openAd?.show(activity)
    }

    private fun getOpenAdId(): String = context.getString(R.string.admob_open_ads)

    companion object {
        fun getInstance(context: Context, localManager: LocalManager): AppOpenAdManager =
            AppOpenAdManager(context, localManager).apply {
                refreshOpenAds()
            }
    }
}
