/*
 * Holds the main navigation entries as a mutable ArrayList of MainNavData values, in the order
 * listed.
 */
package com.evdarel.weather.radar.forecast.widget.mock.main

import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.nav.MainNavData

object MainNavMockito {
    /**
     * Ad is used without parentheses, so it is a single shared instance, while the other five are
     * constructed anew.
     */
    val list = arrayListOf(
        MainNavData.WeatherForecast(),
        MainNavData.DailyForecast(),
        MainNavData.Ad,
        MainNavData.Radar(),
        MainNavData.Widgets(),
        MainNavData.MyLocation()
    )
}
