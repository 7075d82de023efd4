/*
 * Holds observable Compose state for the slider screen: a first-time flag and a native-ad loading
 * flag, both initially false, and the native ad itself, null until one is set.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.slider.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.google.android.gms.ads.nativead.NativeAd

data class SliderState(
    val isFirstTime: MutableState<Boolean> = mutableStateOf(false),
    val isNativeAdLoading: MutableState<Boolean> = mutableStateOf(false),
    val nativeAd: MutableState<NativeAd?> = mutableStateOf(null),
)
