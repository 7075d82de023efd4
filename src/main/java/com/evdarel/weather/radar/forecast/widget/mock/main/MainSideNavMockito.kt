/*
 * Provides the eight side-navigation entries as a mutable ArrayList of freshly constructed
 * MainSideNavData instances, in the order listed.
 */
package com.evdarel.weather.radar.forecast.widget.mock.main

import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.sidenav.MainSideNavData

object MainSideNavMockito {
    /**
     * Since arrayListOf is mutable and lives on a shared object, adding or removing entries here
     * changes the list for every reader.
     */
    val list = arrayListOf(
        MainSideNavData.Settings(),
        MainSideNavData.Temperature(),
        MainSideNavData.TimeFormat(),
        MainSideNavData.Share(),
        MainSideNavData.RateUs(),
        MainSideNavData.Contacts(),
        MainSideNavData.PrivacyPolicy(),
        MainSideNavData.MoreApps()
    )
}
