/*
 * Defines the fixed set of side navigation entries, each pairing a drawable resource for its icon
 * with a string resource for its label.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.sidenav

import com.evdarel.weather.radar.forecast.widget.R

/**
 * Sealed, so a when over the entries can be exhaustive; the subclasses are plain classes, so each
 * use creates a new instance and equality is by identity, not by the resource ids.
 */
sealed class MainSideNavData(
    val iconRes: Int,
    val nameRes: Int,
) {

    class Contacts : MainSideNavData(
        R.drawable.ic_side_contacts,
        R.string.side_contact_us
    )

    class MoreApps : MainSideNavData(
        R.drawable.ic_side_more_apps,
        R.string.side_more_apps
    )

    class PrivacyPolicy : MainSideNavData(
        R.drawable.ic_side_privacy,
        R.string.side_privacy_policy
    )

    class RateUs : MainSideNavData(
        R.drawable.ic_side_rate_us,
        R.string.side_rate_us
    )

    class Settings : MainSideNavData(
        R.drawable.ic_side_settings,
        R.string.side_settings
    )

    class Share : MainSideNavData(
        R.drawable.ic_side_share,
        R.string.side_share
    )

    class Temperature : MainSideNavData(
        R.drawable.ic_side_temperature,
        R.string.side_temperature
    )

    class TimeFormat : MainSideNavData(
        R.drawable.ic_side_time_format,
        R.string.side_time_format
    )
}
