/*
 * Holds one process-wide interstitial ad, loading it ahead of time and showing it over an Activity
 * resolved from the caller's Context. onAdDismissed runs immediately when ads are off, nothing is
 * loaded or no Activity is found. Otherwise it runs after the ad closes or fails to show, and each
 * of those outcomes clears the held ad and starts the next load. While the ad is on screen, the
 * application's canShowOpenAd flag is false.
 */
package com.evdarel.weather.radar.forecast.widget.ad

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.DailyForecastActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.LocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.RadarActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.splash.SplashActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.WeatherActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.WidgetsActivity

object InterstitialManager {
    /**
     * Shared by every caller because the manager is an object. Null means nothing is ready, which
     * sends showInterstitial down its immediate-callback path.
     */
    private var mInterstitialAd: InterstitialAd? = null

    fun loadInterstitial(context: Context, localManager: LocalManager) {
        // When ads are unavailable no request is made, and any ad already held is left as it is.
        if (!localManager.isAdAvailable()) return
        InterstitialAd.load(
            context,
            context.getString(R.string.admob_interstitial_ads),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                // Clearing on failure makes the next showInterstitial call skip showing and invoke
                // onAdDismissed directly.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                }
            })
    }

    fun showInterstitial(
        context: Context,
        onAdDismissed: () -> Unit,
        localManager: LocalManager,
    ) {
        // Without an ad to show, the caller's continuation runs at once, so navigation never waits
        // on a missing ad.
        if (!localManager.isAdAvailable() || mInterstitialAd == null) {
            onAdDismissed();return
        }
        // The Activity is resolved once, outside the callback object, so each callback can reach
        // its application to toggle canShowOpenAd.
        val activity = findActivity(context)
        mInterstitialAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    mInterstitialAd = null
                    loadInterstitial(
                        context, localManager
                    )
                    ((activity?.application) as WeatherApplication).canShowOpenAd = true
                    onAdDismissed()
                }

                // Like dismissal, a failed show starts a new load.
                override fun onAdFailedToShowFullScreenContent(e: AdError) {
                    mInterstitialAd = null
                    loadInterstitial(context, localManager)
                    ((activity?.application) as WeatherApplication).canShowOpenAd = true
                    onAdDismissed()
                }

                // Marks in the application that an interstitial is on screen. The dismissal and
                // failure callbacks set the flag back to true.
                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    ((activity?.application) as WeatherApplication).canShowOpenAd = false
                }
            }
        // When no activity is found nothing shows and onAdDismissed runs at once.
        if (activity != null && mInterstitialAd != null)
            mInterstitialAd?.show(activity)
        else onAdDismissed()
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until it reaches a listed activity type.
     * For example, a theme wrapper around MainActivity yields MainActivity. An unlisted Activity
     * is itself a ContextWrapper, so the search descends into its baseContext instead of returning
     * it.
     */
    private fun findActivity(context: Context): Activity? = when {
        context is SplashActivity -> context

        context is MainActivity -> context

        context is WeatherActivity -> context

        context is DailyForecastActivity -> context

        context is RadarActivity -> context

        context is WidgetsActivity -> context

        context is LocationActivity -> context

        context is ContextWrapper -> findActivity(context.baseContext)

        else -> null
    }
}
