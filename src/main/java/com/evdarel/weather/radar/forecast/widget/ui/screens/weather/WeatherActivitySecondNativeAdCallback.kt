/*
 * Writes the given native ad, or null, into the second ad slot of the view model state each time
 * it is invoked.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather

import com.google.android.gms.ads.nativead.NativeAd

internal class WeatherActivitySecondNativeAdCallback constructor(private val activity: WeatherActivity) : Function1<NativeAd?, Unit> {
    override fun invoke(ad: NativeAd?) {
        activity.viewModel.state.secondNativeAd.value = ad
    }
}
