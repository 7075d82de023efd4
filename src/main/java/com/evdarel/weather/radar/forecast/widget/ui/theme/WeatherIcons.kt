/*
 * Groups drawable resource ids by the screen area or style they belong to, so callers write paths
 * such as WeatherIcons.Nav.Radar instead of raw R.drawable names. Every entry is a const val, so
 * its int is inlined into each call site at compile time. The nested objects only group names;
 * they hold no state and need no initialization order.
 */
package com.evdarel.weather.radar.forecast.widget.ui.theme

import com.evdarel.weather.radar.forecast.widget.R

object WeatherIcons {

    /**
     * Refers to the launcher background drawable rather than a dedicated icon.
     */
    const val Default = R.drawable.ic_launcher_background
    object Premium {
        const val PremiumVersion = R.drawable.ic_premium_version

    }
    object Side {
        const val RateUs = R.drawable.ic_side_rate_us
        const val MoreApps = R.drawable.ic_side_more_apps
        const val Contacts = R.drawable.ic_side_contacts
        const val Settings = R.drawable.ic_side_settings
        const val PrivacyPolicy = R.drawable.ic_side_privacy
        const val TimeFormat = R.drawable.ic_side_time_format
        const val Share = R.drawable.ic_side_share
        const val Temperature = R.drawable.ic_side_temperature
    }

    /**
     * Shares its name with WeatherColors.Bg, so a file importing both nested objects must qualify
     * one of them.
     */
    object Bg {
        const val PremiumNav = R.drawable.bg_premium_nav
        const val GoldPremiumNav = R.drawable.bg_gold_premium_nav
        const val Premium = R.drawable.bg_premium
    }

    /**
     * Blue-tinted drawables kept apart from the same-named entries in Icons (Wind, Cloudiness,
     * Visibility, Humidity), which point at different resources; the enclosing object decides
     * which version a caller gets.
     */
    object BlueIcons {
        const val Cloudiness = R.drawable.ic_blue_cloudiness
        const val Wind = R.drawable.ic_blue_wind
        const val Visibility = R.drawable.ic_blue_visibility
        const val Humidity = R.drawable.ic_blue_humidity
        const val Fahrenheit = R.drawable.ic_blue_fahrenheit
        const val Pressure = R.drawable.ic_blue_pressure
    }

    /**
     * Nav.MyLocation and Icons.MyLocation are different drawables, as are Nav.Premium,
     * Nav.PremiumBuy and Premium.PremiumVersion; choose the one whose group matches where the icon
     * is shown.
     */
    object Nav {
        const val PremiumBuy = R.drawable.ic_nav_premium_buy
        const val DailyForecast = R.drawable.ic_nav_daily_forecast
        const val Crown = R.drawable.ic_crown
        const val Widgets = R.drawable.ic_nav_widgets
        const val WeatherForecast = R.drawable.ic_nav_weather_forecast
        const val Premium = R.drawable.ic_nav_premium
        const val Radar = R.drawable.ic_nav_radar
        const val MyLocation = R.drawable.ic_nav_my_location
    }

    object Icons {
        const val General = R.drawable.ic_general
        const val LocationV2 = R.drawable.ic_location_v2
        const val Layers = R.drawable.ic_layers
        const val MyLocation = R.drawable.ic_my_location
        const val Rainbow = R.drawable.ic_rainbow

        const val Wind = R.drawable.ic_wind
        const val Close = R.drawable.ic_close
        const val Cloudiness = R.drawable.ic_cloudiness
        const val Visibility = R.drawable.ic_visibility
        const val ArrowUpToRight = R.drawable.ic_arrow_up_to_right
        const val Sun = R.drawable.ic_sun
        const val Humidity = R.drawable.ic_humidity
        const val TempUp = R.drawable.ic_temp_up
        const val TempDown = R.drawable.ic_temp_down
        const val FeelsLike = R.drawable.ic_feels_like
        const val Sunrise = R.drawable.ic_sunrise
        const val Sunset = R.drawable.ic_sunset
        const val Delete = R.drawable.ic_delete
        const val Edit = R.drawable.ic_edit
        const val Burger = R.drawable.ic_burger
        const val TripleBurger = R.drawable.ic_triple_burger
        const val PremiumRainBow = R.drawable.ic_premium_rainbow
        const val PremiumWidgets = R.drawable.ic_premium_widget
        const val NoAds = R.drawable.ic_no_ads
        const val Search = R.drawable.ic_search
        const val Location = R.drawable.ic_location
        const val Back = R.drawable.ic_back
        const val Next = R.drawable.ic_next
        const val Privacy = R.drawable.ic_privacy

        const val Rain = R.drawable.ic_rain
        const val Snow = R.drawable.ic_snow
        /**
         * Two drawables, one for each state of a star; the caller chooses Active or Inactive.
         */
        object Star {
            const val Active = R.drawable.ic_star_active
            const val Inactive = R.drawable.ic_star_inactive
        }
    }
}
