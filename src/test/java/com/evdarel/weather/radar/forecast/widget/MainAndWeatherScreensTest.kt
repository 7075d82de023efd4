/*
 * Checks the main screen with its drawer, the weather pager, and the hourly and daily screens
 * against MockWebServer answers. Expected texts are computed from a WeatherDispatcher of its own,
 * the same type whose answers AppDriver.serve passes on. places seeds London then Paris, so page 0
 * is London and page 1 is Paris. Taps that leave a screen go through tapFor, press or tapDesc.
 * These return the intent Robolectric recorded instead of letting AppDriver start it, so each test
 * stays on its screen and checks only the target class, action, data or page extra.
 */
package com.evdarel.weather.radar.forecast.widget

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.test.platform.app.InstrumentationRegistry
import com.evdarel.weather.data.utils.factory.DateFactory
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.domain.model.response.settings.TemperatureType
import com.evdarel.weather.domain.model.response.settings.TimeFormatType
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.DailyForecastActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.HourlyForecastActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.LocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.NetworkLogsActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.PremiumActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.RadarActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.SettingsActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.WeatherActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.WidgetsActivity
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import okhttp3.mockwebserver.MockResponse
import standin.weather.WeatherDispatcher
import java.util.Locale

/** The main screen, the weather screen and the hourly and daily forecasts, against the weather stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainAndWeatherScreensTest {
    @get:Rule val app = AppDriver()
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val lm get() = WeatherApplication.instance.localManager
    private val std = WeatherDispatcher()
    private fun s(id: Int, vararg a: Any) = ctx.getString(id, *a)
    /**
     * The first node whose text equals the given text exactly, in the unmerged tree; it fails if
     * none exists.
     */
    private fun node(text: String) = app.compose.onAllNodesWithText(text, useUnmergedTree = true)[0]
    private fun places() {
        lm.locations = arrayListOf(LocationResponse(51.5074, -0.1278, "GB", "London", "England"),
            LocationResponse(48.8566, 2.3522, "FR", "Paris", "Ile-de-France"))
        lm.countOpenApp = 3
    }
    /**
     * The current temperature truncated toward zero by toInt: 12.7 gives "12°" and -0.4 gives
     * "0°".
     */
    private fun temp(lat: Double, lon: Double) = "${((std.current(lat, lon)["main"] as Map<*, *>)["temp"] as Double).toInt()}°"
    /** Runs the app (its network calls run on real threads) until [done] or 20 s pass. */
    private fun until(done: () -> Boolean) { val end = System.currentTimeMillis() + 20000
        // Each round settles 500 ms and sleeps 50 ms so network threads can answer. The condition
        // runs once more after the loop, and a failure prints the screen's texts.
        while (!done() && System.currentTimeMillis() < end) { app.settle(500); Thread.sleep(50) }; assertTrue(app.texts().toString(), done()) }
    /**
     * Every string must equal some shown text exactly, not just be part of one.
     */
    private fun shows(vararg t: String) = until { app.texts().containsAll(t.toList()) }
    /** Taps [text] and returns the intent the app sent, without starting it. */
    private fun tapFor(text: String, i: Int = 0): Intent? { app.compose.onAllNodesWithText(text, useUnmergedTree = true)[i].run { runCatching { performScrollTo() }; performClick() }; app.compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle(); return shadowOf(ctx).nextStartedActivity }
    /** Presses the row that holds [text] through its click action, as the drawer's lower rows lie below a test screen. */
    private fun press(text: String): Intent? { app.compose.onAllNodes(hasClickAction() and hasAnyDescendant(hasText(text)), useUnmergedTree = true).onLast()
        .performSemanticsAction(SemanticsActions.OnClick); app.compose.waitForIdle(); shadowOf(Looper.getMainLooper()).idle(); return shadowOf(ctx).nextStartedActivity }
    private fun tapDesc(d: String): Intent? { app.compose.onNodeWithContentDescription(d, useUnmergedTree = true).performClick()
        app.compose.waitForIdle(); shadowOf(Looper.getMainLooper()).idle(); return shadowOf(ctx).nextStartedActivity }
    private fun Intent?.cls() = this?.component?.className
    /**
     * Returns once the first saved place and its temperature are shown.
     */
    private fun main(): Activity = app.start(MainActivity::class.java).also { shows("London, England", temp(51.5074, -0.1278)) }
    private fun burger() { app.compose.onNodeWithContentDescription("Burger Icon").performClick(); app.settle(1000) }
    /**
     * page is the index in the saved list that the pager opens on.
     */
    private fun weather(page: Int): Activity = app.start(WeatherActivity::class.java, WeatherActivity.getIntent(ctx, page))

    @Test
    fun mainOpensWithTheFirstPlaceInTheDrawerCardWhichOpensTheWeatherScreen() {
        places()
        main()
        // The condition id of London's current weather. weather_ids and weather_main are read as
        // parallel arrays, so the id's index picks the label the main screen must show.
        val cond = ((std.current(51.5074, -0.1278)["weather"] as List<*>)[0] as Map<*, *>)["id"]
        assertTrue(ctx.resources.getStringArray(R.array.weather_ids).indexOf("$cond") >= 0)
        assertTrue(app.texts().contains(ctx.resources.getStringArray(R.array.weather_main)[ctx.resources.getStringArray(R.array.weather_ids).indexOf("$cond")]))
        burger()
        node("London, England").assertIsDisplayed()
        assertEquals(WeatherActivity::class.java.name, tapFor("London, England").cls())
    }

    @Test
    fun theBurgerOpensAndClosesTheDrawerAndOpensItAgain() {
        places()
        main()
        // The settings row lives in the drawer. It stays hidden until the burger opens the drawer,
        // and each further tap toggles it.
        node(s(R.string.side_settings)).assertIsNotDisplayed()
        burger(); node(s(R.string.side_settings)).assertIsDisplayed()
        burger(); node(s(R.string.side_settings)).assertIsNotDisplayed()
        burger(); node(s(R.string.side_settings)).assertIsDisplayed()
    }

    @Test
    fun theNetworkLogsCardOpensTheNetworkLogs() {
        places()
        main()
        assertEquals(NetworkLogsActivity::class.java.name, tapFor(s(R.string.network_logs_screen_title)).cls())
    }

    @Test
    fun dailyScreenShowsADayCardPerDayAndItsButtonOpensPremium() {
        places()
        app.start(DailyForecastActivity::class.java, DailyForecastActivity.Instance.getIntent(ctx, 1))
        val days = (std.daily(48.8566, 2.3522, 8)["list"] as List<*>).map { it as Map<*, *> }
        // The dispatcher is asked for 8 days, so the chance-of-rain label must appear exactly 8
        // times.
        until { app.texts().count { it == s(R.string.chance_of_rain) } == 8 }
        // pop is a fraction: 0.5 becomes 50 after multiplying by 100 and truncating.
        assertTrue(app.texts().contains("${(((days[0]["pop"] as Number).toDouble()) * 100).toInt()}%"))
        assertEquals(PremiumActivity::class.java.name, tapFor(s(R.string.sixteen_day_forecast_button_text)).cls())
        lm.locations = arrayListOf(lm.locations[0]) // Paris deleted on the location screen
        // Pause and resume must reload the places. Page 1 no longer exists, so London has to show.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(app.current); callActivityOnResume(app.current) }
        until { app.texts().any { "London" in it } }
    }

    @Test
    fun hourlyScreenShowsTheHoursWithAnIntegerChanceOfRain() {
        places()
        app.start(HourlyForecastActivity::class.java, HourlyForecastActivity.getIntent(ctx, 0))
        until { app.texts().any { it.matches(Regex("\\d\\d:\\d\\d")) } && app.texts().contains(s(R.string.chance_of_rain)) }
        // Percentages must be whole numbers: "40.5%" fails and "40%" passes.
        assertFalse(app.texts().any { it.matches(Regex("\\d+\\.\\d+%")) })
        assertTrue(app.texts().any { it.matches(Regex("\\d+%")) })
    }

    @Test
    fun datesFollowTheSystemLanguageWhenTheLanguageIsDefault() {
        places()
        lm.systemLanguage = "fr"
        weather(0)
        // Uses the second daily entry, formatted by DateFactory as month and day in French.
        val dt = ((std.daily(51.5074, -0.1278, 8)["list"] as List<*>)[1] as Map<*, *>)["dt"] as Number
        shows(DateFactory.getInstance().getDefault().setTimeInSecs(dt.toInt()).getMMMAndDay(Locale("fr")))
    }

    @Test
    fun navCardsOpenTheirScreensAndPremiumRowsHideForPremium() {
        places()
        main()
        assertEquals(WeatherActivity::class.java.name, tapFor(s(R.string.nav_weather_title)).cls())
        val daily = tapFor(s(R.string.nav_daily_title))
        // The daily card opens on page 0, the first place.
        assertEquals(DailyForecastActivity::class.java.name, daily.cls()); assertEquals(0, daily!!.getIntExtra("page", -1))
        assertEquals(RadarActivity::class.java.name, tapFor(s(R.string.nav_radar_title)).cls())
        assertEquals(WidgetsActivity::class.java.name, tapFor(s(R.string.nav_widgets_title)).cls())
        assertEquals(LocationActivity::class.java.name, tapFor(s(R.string.nav_location_title)).cls())
        // The premium title shows twice, and the second node, index 1, is the one tapped next.
        assertEquals(2, app.compose.onAllNodesWithText(s(R.string.nav_premium_title), useUnmergedTree = true).fetchSemanticsNodes().size)
        assertEquals(PremiumActivity::class.java.name, tapFor(s(R.string.nav_premium_title), 1).cls())
        // Marks the user premium. A fresh MainActivity must then show no premium row at all.
        lm.settings = lm.settings.apply { isPremium = true }
        val next = app.start(MainActivity::class.java)
        until { app.texts(next).isNotEmpty() }
        assertFalse(app.texts(next).contains(s(R.string.nav_premium_title)))
    }

    @Test
    fun weatherScreenOpensOnThePlaceAndSwipingLoadsTheNextWhichARefreshKeeps() {
        places()
        val w = weather(1)
        // pop may be absent from the current answer, in which case it counts as 0 %.
        val pop = ((std.current(48.8566, 2.3522)["pop"] as Number?)?.toDouble() ?: 0.0) * 100
        shows("Paris, Ile-de-France", temp(48.8566, 2.3522), s(R.string.chance_of_rain_percentage, pop.toInt()), s(R.string.air_quality),
            s(R.string.time_sunrise), s(R.string.label_humidity), s(R.string.weather_daily_view_title, 8), s(R.string.btn_weather_map))
        // Swiping right on the first node with a scroll-to-index action goes back from page 1 to
        // page 0, London.
        app.compose.onAllNodes(hasScrollToIndexAction())[0].performTouchInput { swipeRight() }
        shows("London, England", temp(51.5074, -0.1278))
        // After pause and resume London is still shown and Paris is not, so the refresh keeps the
        // page the swipe reached.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(w); callActivityOnResume(w) }
        app.settle(2000); shows("London, England")
        assertFalse(app.texts().contains("Paris, Ile-de-France"))
    }

    @Test
    fun aFailedSectionRequestEndsTheWeatherScreensLoading() {
        places()
        // Only requests under the air-pollution path get a 500; every other answer passes through
        // unchanged.
        app.serve { request, answer -> if (request.path!!.startsWith("/data/2.5/air_pollution")) MockResponse().setResponseCode(500) else answer }
        weather(1)
        // The place's name comes in as its page load starts: the spinner must go once the air request fails.
        until { app.texts().contains("Paris, Ile-de-France") && app.compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun weatherScreenButtonsAndToolbarOpenTheirScreens() {
        places()
        val w = weather(1)
        // The daily rows come in with the other sections and push the buttons below them down: wait for them before tapping.
        until { app.texts().any { it.matches(Regex("-?\\d+°/-?\\d+°")) } }
        shows("Paris, Ile-de-France")
        // Both forecast buttons carry the current page, 1 for Paris.
        val hourly = tapFor(s(R.string.btn_120_hours))
        assertEquals(HourlyForecastActivity::class.java.name, hourly.cls()); assertEquals(1, hourly!!.getIntExtra("page", -1))
        val daily = tapFor(s(R.string.btn_16_days))
        assertEquals(DailyForecastActivity::class.java.name, daily.cls()); assertEquals(1, daily!!.getIntExtra("page", -1))
        assertEquals(RadarActivity::class.java.name, tapFor(s(R.string.btn_weather_map)).cls())
        // Tapping the place's name opens the locations screen.
        assertEquals(LocationActivity::class.java.name, tapFor("Paris, Ile-de-France").cls())
        assertEquals(PremiumActivity::class.java.name, tapDesc("Crown Image").cls())
        // The first clickable node with an empty content description must finish the weather
        // screen.
        app.compose.onAllNodes(hasClickAction() and hasContentDescriptionExactly(""), useUnmergedTree = true)[0].performClick(); app.compose.waitForIdle()
        assertTrue(w.isFinishing)
    }

    @Test
    fun drawerSwitchesStoreSettingsChangeTemperaturesAndRefreshWidgets() {
        places()
        main()
        // Celsius as a whole number, for example 12 from "12°".
        val c = temp(51.5074, -0.1278).dropLast(1).toInt()
        burger()
        node(s(R.string.temp_1_option)).performClick(); node(s(R.string.time_1_option)).performClick(); app.settle(1000)
        assertEquals(TemperatureType.Fahrenheit, lm.settings.temperature)
        assertEquals(TimeFormatType.Half, lm.settings.timeFormat)
        // Integer arithmetic: 12 * 9 = 108, 108 / 5 = 21, and 21 + 32 gives "53°".
        assertTrue(app.texts().toString(), app.texts().contains("${c * 9 / 5 + 32}°"))
        // Changing the settings must broadcast to a receiver whose class name ends in
        // WidgetUpdateReceiver.
        assertTrue(shadowOf(ctx).broadcastIntents.any { it.component?.className?.endsWith("WidgetUpdateReceiver") == true })
    }

    @Test
    fun drawerRowsAndTheRateDialogSendTheirIntents() {
        places()
        main()
        burger()
        // Each drawer row sends one intent: settings opens SettingsActivity, share sends
        // ACTION_SEND, and contact sends a chooser.
        assertEquals(SettingsActivity::class.java.name, press(s(R.string.side_settings)).cls())
        assertEquals(Intent.ACTION_SEND, press(s(R.string.side_share))!!.action)
        assertEquals(Intent.ACTION_CHOOSER, press(s(R.string.side_contact_us))!!.action)
        assertEquals("https://docs.example/privacy-policy", press(s(R.string.side_privacy_policy))!!.dataString)
        assertTrue(press(s(R.string.side_more_apps))!!.dataString!!.contains("developer?id="))
        press(s(R.string.side_rate_us))
        node(s(R.string.rate_us_title)).assertIsDisplayed()
        // The stars are the clickable nodes with an empty description whose parent also holds the
        // rate dialog's title. Index 4 is the fifth star and index 1 the second.
        val stars = app.compose.onAllNodes(hasClickAction() and hasContentDescriptionExactly("")
            and hasParent(hasAnyChild(hasText(s(R.string.rate_us_title)))), useUnmergedTree = true)
        stars[4].performSemanticsAction(SemanticsActions.OnClick); app.settle(1000)
        // With five stars the rate button sends data containing details?id=. With two stars it
        // sends a chooser instead.
        assertTrue(press(s(R.string.btn_rate))!!.dataString!!.contains("details?id="))
        press(s(R.string.side_rate_us)); stars[1].performSemanticsAction(SemanticsActions.OnClick); app.settle(1000)
        assertEquals(Intent.ACTION_CHOOSER, press(s(R.string.btn_rate))!!.action)
    }

    @Test
    fun withNoPlaceTheLocationDialogOffersFindMeAndTheLocationsScreen() {
        // With no saved place, page 0 has nothing to show, so the location dialog appears.
        val w = weather(0)
        until { app.texts().contains(s(R.string.location_title)) }
        assertEquals(LocationActivity::class.java.name, tapFor(s(R.string.btn_manual_location)).cls())
        // The automatic choice must request fine location from the weather screen.
        tapFor(s(R.string.btn_auto_location))
        assertTrue(shadowOf(w).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION))
    }

}
