/*
 * Pairs each of three premium-feature icons with its text resource id, giving a mutable list of
 * PremiumContentData entries.
 */
package com.evdarel.weather.radar.forecast.widget.mock.premium

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.components.content.PremiumContentData

object PremiumMockito {
    /**
     * Each entry takes the drawable id first and the string id second, and the nth entry uses
     * premium_content_n.
     */
    val contentData = arrayListOf(
        PremiumContentData(R.drawable.ic_no_ads, R.string.premium_content_1),
        PremiumContentData(R.drawable.ic_premium_widget, R.string.premium_content_2),
        PremiumContentData(R.drawable.ic_premium_rainbow, R.string.premium_content_3),
    )
}
