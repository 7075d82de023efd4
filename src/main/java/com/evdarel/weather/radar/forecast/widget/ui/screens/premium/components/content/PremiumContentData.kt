/*
 * Pairs one drawable resource ID and one string resource ID that together describe a single
 * premium benefit row.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.premium.components.content

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PremiumContentData(
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int
)
