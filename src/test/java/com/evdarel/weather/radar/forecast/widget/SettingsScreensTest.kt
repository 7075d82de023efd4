/*
 * Drives the settings, language, network-log, rate and permission screens through their Compose
 * UI. It checks what each tap stores in the local manager, which alarms it schedules and which
 * intents it sends. Taps go through tap, which finds a clickable label in the unmerged tree,
 * scrolls to it and settles; labels come from string resources. Screens that need weather wait in
 * until, which keeps settling while the app's network calls run on real threads. Two shadows
 * change platform answers: one records activities started as a user, and the other, applied only
 * in the privacy test, makes the consent SDK require privacy options.
 */
package com.evdarel.weather.radar.forecast.widget

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.*
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.domain.model.response.settings.PressureType
import com.evdarel.weather.domain.model.response.settings.TemperatureType
import com.evdarel.weather.domain.model.response.settings.TimeFormatType
import com.evdarel.weather.domain.model.response.settings.VisibilityType
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.notification.receivers.ForecastNotificationReceiver
import com.evdarel.weather.radar.forecast.widget.notification.receivers.WidgetNotificationReceiver
import com.evdarel.weather.radar.forecast.widget.notification.service.LockScreenReceiver
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.DailyForecastActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.language.LanguageActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.LocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.NetworkLogsActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.SettingsActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.WeatherActivity
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.util.Date
import java.util.Locale
import java.text.SimpleDateFormat

/** Settings, language, network logs and the dialogs, driven from the app's own screens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SettingsScreensTest.StartActivitiesAsUser::class])
class SettingsScreensTest {
    /** Android's part Robolectric lacks: TaskStackBuilder starts its activities as a user; record them as startActivity does. */
    @Implements(Instrumentation::class)
    class StartActivitiesAsUser : ShadowInstrumentation() {
        /**
         * Forwards to execStartActivities so the intents are recorded as ordinary starts; userId
         * is ignored and 0 is returned.
         */
        @Implementation
        protected fun execStartActivitiesAsUser(who: Context, thread: IBinder?, token: IBinder?, target: Activity?,
                                                intents: Array<Intent>, options: Bundle?, userId: Int): Int {
            execStartActivities(who, thread, token, target, intents, options); return 0
        }
    }

    /** The consent SDK answering that privacy options are required (the stand-in answers not required). */
    @Implements(UserMessagingPlatform::class)
    class PrivacyOptionsRequired { companion object {
        /**
         * Each call returns a new answer object. The consent update succeeds at once, ads may be
         * requested, and privacy options are REQUIRED; the failure listener is never called.
         */
        @JvmStatic @Implementation fun getConsentInformation(context: Context): ConsentInformation = object : ConsentInformation {
            override fun requestConsentInfoUpdate(a: Activity, p: ConsentRequestParameters, ok: ConsentInformation.OnConsentInfoUpdateSuccessListener,
                                                  no: ConsentInformation.OnConsentInfoUpdateFailureListener) = ok.onConsentInfoUpdateSuccess()
            override fun canRequestAds() = true
            override fun getPrivacyOptionsRequirementStatus() = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        }
    } }

    @get:Rule val app = AppDriver()
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val lm get() = WeatherApplication.instance.localManager
    /**
     * Labels are read from resources, so the expected strings follow the active language.
     */
    private fun s(id: Int) = ctx.getString(id)
    /**
     * The unmerged tree exposes text nested inside buttons and rows, which merged nodes would
     * hide.
     */
    private fun node(text: String) = app.compose.onNodeWithText(text, useUnmergedTree = true)
    /** Taps the control labelled [text] (not a title of the same text), scrolled into view. */
    private fun tap(text: String, on: SemanticsMatcher = hasClickAction() or hasParent(hasClickAction())) {
        // The default matcher accepts a node that is clickable or has a clickable parent, so a
        // title with the same text is not picked.
        val n = app.compose.onNode(hasText(text) and on, useUnmergedTree = true)
        // Scrolling fails for a node outside any scrollable container, so that error is dropped
        // and the click still runs.
        runCatching { n.performScrollTo() }; n.performClick(); app.settle(1000)
    }
    private fun london() { lm.locations = arrayListOf(LocationResponse(51.5074, -0.1278, "GB", "London", "England")) }
    /** Alarms are system-wide on Android; Robolectric keeps them per context, so both are read (a cancelled PendingIntent is gone). */
    private fun alarms(cls: Class<*>) = listOf(ctx, app.current).flatMap { shadowOf(it.getSystemService(AlarmManager::class.java)).scheduledAlarms }
        .filter { !shadowOf(it.operation).isCanceled && shadowOf(it.operation).savedIntent.component?.className == cls.name }
    /**
     * A whole-degree reading such as "21°" or "-3°".
     */
    private val temp = Regex("-?\\d+°")
    /** Runs the app (its network calls run on real threads) until [done] or 20 s pass. */
    private fun until(done: () -> Boolean) { val end = System.currentTimeMillis() + 20000
        // Returns once done() holds or 20000 ms have passed; the caller's assertions decide the
        // outcome.
        while (!done() && System.currentTimeMillis() < end) { app.settle(500); Thread.sleep(50) } }
    /**
     * "0°" and "32°" are excluded because they are what a zero reads in Celsius and in Fahrenheit
     * (0 × 9 / 5 + 32 = 32). The wait goes on until another reading shows.
     */
    private fun weatherTexts() = app.start(WeatherActivity::class.java).let { w -> until { app.texts(w).any { it.matches(temp) && it !in listOf("0°", "32°") } }; app.texts(w) }
    /**
     * The star buttons are the clickable nodes with a blank description under the parent that also
     * holds the rate-us title.
     */
    private fun stars() = app.compose.onAllNodes(hasClickAction() and hasContentDescriptionExactly("")
            and hasParent(hasAnyChild(hasText(s(R.string.rate_us_title)))), useUnmergedTree = true)

    @Test
    fun temperatureAndTimeTogglesStoreAndShowTheUnits() {
        london()
        // The first reading in Celsius with "°" dropped; for example, "21°" gives 21.
        val celsius = weatherTexts().first { it.matches(temp) }.dropLast(1).toInt()
        app.start(SettingsActivity::class.java)
        // The first option of each row selects Fahrenheit and the 12-hour clock, as the asserts
        // below show.
        tap(s(R.string.temp_1_option)); tap(s(R.string.time_1_option))
        assertEquals(TemperatureType.Fahrenheit, lm.settings.temperature)
        assertEquals(TimeFormatType.Half, lm.settings.timeFormat)
        val texts = weatherTexts()
        // Int arithmetic truncates. For 21: 21 × 9 = 189, 189 / 5 = 37, plus 32 gives 69, so the
        // test expects "69°".
        assertEquals("${celsius * 9 / 5 + 32}°", texts.first { it.matches(temp) })
        // A 12-hour time such as "07:30 PM".
        assertTrue(texts.any { it.matches(Regex("\\d\\d:\\d\\d [AP]M")) })
    }

    @Test
    fun unitSheetsStoreTheAcceptedUnitAndCancelKeepsTheOld() {
        london()
        app.start(SettingsActivity::class.java)
        // The visibility sheet keeps the choice only on OK. The pressure sheet below is closed
        // with Cancel and must leave hectopascal.
        tap(s(R.string.settings_visibility)); tap("miles"); tap(s(R.string.btn_ok))
        assertEquals(VisibilityType.Miles, lm.settings.visibility)
        tap(s(R.string.settings_pressure)); tap("mmHg"); tap(s(R.string.btn_cancel))
        assertEquals(PressureType.Hectopascal, lm.settings.pressure)
        // Visibility in miles shows two decimals, for example "6.21 miles".
        assertTrue(weatherTexts().any { it.matches(Regex("\\d+\\.\\d\\d miles")) })
    }

    @Test
    fun notificationSwitchesStoreAndStartOrStopTheirNotification() {
        // The desktop flag starts false, so the Allow step below proves that Allow sets it.
        london(); lm.settings = lm.settings.apply { notificationOnDesktopScreen = false }
        // Exact alarms are allowed, so switching a notification on can schedule its alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.start(SettingsActivity::class.java)
        // The widget switch starts on: the first tap turns it off and leaves no alarm, and the
        // second turns it back on and schedules one. The forecast switch follows the same order.
        tap(s(R.string.settings_notification_option_1))
        assertFalse(lm.settings.showWidgetInThePushPanel); assertTrue(alarms(WidgetNotificationReceiver::class.java).isEmpty())
        tap(s(R.string.settings_notification_option_1))
        assertTrue(lm.settings.showWidgetInThePushPanel); assertFalse(alarms(WidgetNotificationReceiver::class.java).isEmpty())
        tap(s(R.string.settings_notification_option_3))
        assertFalse(lm.settings.showForecastInPushPanel); assertTrue(alarms(ForecastNotificationReceiver::class.java).isEmpty())
        tap(s(R.string.settings_notification_option_3))
        assertTrue(lm.settings.showForecastInPushPanel); assertFalse(alarms(ForecastNotificationReceiver::class.java).isEmpty())
        // API 35: turning the lock-screen switch on asks first: Cancel leaves it off, Allow turns it on and stores the desktop flag
        tap(s(R.string.settings_notification_option_2))
        node(s(R.string.notifications_permission_titles)).assertIsDisplayed()
        // Cancel is matched under a clickable parent, which is the dialog's button.
        tap(s(R.string.btn_cancel), hasParent(hasClickAction()))
        node(s(R.string.notifications_permission_titles)).assertDoesNotExist()
        assertFalse(lm.isFullScreenNotification)
        tap(s(R.string.settings_notification_option_2))
        tap(s(R.string.btn_allow))
        assertTrue(lm.isFullScreenNotification && lm.isPermissionGranted && lm.settings.notificationOnDesktopScreen)
        assertFalse(alarms(LockScreenReceiver::class.java).isEmpty())
        // Turning the switch off needs no permission dialog.
        tap(s(R.string.settings_notification_option_2))
        assertFalse(lm.isFullScreenNotification)
        node(s(R.string.btn_allow)).assertDoesNotExist()
    }

    /**
     * With the wind sheet open, back closes only the sheet. The language row then opens
     * LanguageActivity, and a second back finishes settings.
     */
    @Test
    fun backClosesTheSheetFirstAndLanguageRowOpensTheLanguageScreen() {
        val settings = app.start(SettingsActivity::class.java)
        tap(s(R.string.settings_wind))
        node("km/h").assertIsDisplayed()
        // Settling lets the sheet finish closing before the check.
        @Suppress("DEPRECATION") settings.onBackPressed(); app.settle(1000)
        node("km/h").assertIsNotDisplayed()
        assertFalse(settings.isFinishing)
        tap(s(R.string.settings_lang))
        assertTrue(app.current is LanguageActivity)
        @Suppress("DEPRECATION") settings.onBackPressed()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun languageListSearchAndPickRebuildTheTaskInThatLanguage() {
        val names = ctx.resources.getStringArray(R.array.language_names).toList()
        val lang = app.start(LanguageActivity::class.java)
        // Every name in the language_names array and the default entry must be listed.
        assertTrue(app.texts(lang).containsAll(names + s(R.string.lang_default)))
        // Typing "fren" filters the list so French stays and Russian is hidden.
        app.compose.onNode(hasSetTextAction()).performTextInput("fren")
        app.settle(1000)
        node("French").assertExists(); node("Russian").assertDoesNotExist()
        tap("French")
        assertEquals("fr", lm.languageCode)
        // Dropping the first screen in the driver's list leaves the ones the pick started. These
        // must be Main, Settings and Language, all with French as their first locale, while the
        // original language screen finishes.
        val task = app.screens.drop(1)
        assertEquals(setOf(MainActivity::class.java, SettingsActivity::class.java, LanguageActivity::class.java), task.map { it.javaClass }.toSet())
        assertTrue(lang.isFinishing)
        assertTrue(task.all { it.resources.configuration.locales[0].language == "fr" })
    }

    /**
     * instrumentedPackages lets Robolectric instrument the consent SDK, so PrivacyOptionsRequired
     * can replace getConsentInformation.
     */
    @Test
    @Config(shadows = [PrivacyOptionsRequired::class], instrumentedPackages = ["com.google.android.ump"])
    fun privacyIconShowsWhenRequiredAndOpensTheConsentForm() {
        val lang = app.start(LanguageActivity::class.java)
        // Clearing the flag after startup means the true read below comes from the icon tap.
        app.settle(1000); lm.setUmpInitialized(false)
        val icons = app.compose.onAllNodes(hasClickAction() and hasContentDescriptionExactly("")
                and hasAnySibling(hasText(s(R.string.languages_toolbar_title))), useUnmergedTree = true)
        // Two blank-description icons sit beside the toolbar title; the second is the privacy
        // icon.
        icons.assertCountEquals(2)
        icons[1].performClick(); app.settle(1000)
        assertTrue(lm.isUmpInitialized)
        // Opening the consent form leaves the language screen open.
        assertFalse(lang.isFinishing)
    }

    @Test
    fun networkLogsListEveryRequestNewestFirstAndDeleteClearsThem() {
        london()
        // Waits for at least two logged requests, then settles so the screen below reads a stable
        // list.
        app.start(MainActivity::class.java); until { lm.networkLogs.size >= 2 }; app.settle(2000)
        val logs = lm.networkLogs
        val screen = app.start(NetworkLogsActivity::class.java)
        val texts = app.texts(screen)
        // Each request shows three lines with two spaces after the colon. The screen lists them
        // newest first while lm.networkLogs holds them oldest first, hence the reversal.
        assertEquals(logs.reversed().flatMap { listOf("HOST:  ${it.host}", "PATH:  ${it.path}", "QUERY:  ${it.query}") },
            texts.filter { it.matches(Regex("(HOST|PATH|QUERY):.*")) })
        // The first logged request went to the driver's server.
        assertEquals(app.server.hostName, logs[0].host)
        // The day heading is today's date formatted as "MMM d" in the app's language.
        assertTrue(texts.contains(SimpleDateFormat("MMM d", Locale(lm.languageCode)).format(Date())))
        app.compose.onNodeWithContentDescription("Delete icon").performClick(); app.settle(1000)
        assertTrue(lm.networkLogs.isEmpty())
        assertTrue(app.texts(screen).none { it.startsWith("HOST:") })
    }

    @Test
    fun rateDialogFlashesWithoutAStarAndRatesToStoreOrMail() {
        // With the open count at 2, the main screen shows the rate dialog.
        london(); lm.countOpenApp = 2
        app.start(MainActivity::class.java); app.settle(2000)
        assertEquals(5, stars().fetchSemanticsNodes().size)
        // The Rate button's OnClick action is taken directly so it can be called twice with the
        // test clock advanced 100 ms in between.
        val rate = app.compose.onNode(hasClickAction() and hasAnyChild(hasText(s(R.string.btn_rate))), useUnmergedTree = true).fetchSemanticsNode().config[SemanticsActions.OnClick].action!!
        rate(); app.compose.mainClock.advanceTimeBy(100); rate(); app.settle(1000) // the second tap lands while the hint lights the stars
        // With no star chosen, nothing is sent and the dialog stays.
        assertTrue(app.sent.isEmpty()); node(s(R.string.rate_us_desc)).assertIsDisplayed()
        // The fifth star (index 4) makes Rate open the store's app page; the second star (index
        // 1), below, makes it send mail.
        stars()[4].performClick(); app.settle(1000)
        tap(s(R.string.btn_rate))
        assertTrue(app.sent.last().dataString!!.startsWith("https://play.google.com/store/apps/details?id="))
        node(s(R.string.rate_us_desc)).assertDoesNotExist()
        app.start(MainActivity::class.java); app.settle(2000)
        stars()[1].performClick(); app.settle(1000)
        tap(s(R.string.btn_rate))
        // The sent intent wraps the mail intent in EXTRA_INTENT, as a chooser does.
        val mail = app.sent.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
    }

    @Test
    fun mainScreenPermissionDialogAllowSchedulesTheLockScreenAlarm() {
        // With the open count at 1, the main screen asks for notification permission. Allow stores
        // both flags and schedules the lock-screen alarm.
        london(); lm.countOpenApp = 1
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.start(MainActivity::class.java); app.settle(2000)
        tap(s(R.string.btn_allow))
        node(s(R.string.notifications_permission_titles)).assertDoesNotExist()
        assertTrue(lm.isFullScreenNotification && lm.isPermissionGranted)
        assertFalse(alarms(LockScreenReceiver::class.java).isEmpty())
    }

    @Test
    fun locationDialogAsksForLocationOrOpensTheManualPicker() {
        val daily = app.start(DailyForecastActivity::class.java, DailyForecastActivity.Instance.getIntent(ctx, 0))
        // With no saved place, the daily screen shows the location dialog.
        app.settle(1000)
        node(s(R.string.location_title)).assertIsDisplayed()
        tap(s(R.string.btn_auto_location))
        // Automatic location asks the system for fine-location permission.
        assertTrue(shadowOf(daily).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // Manual location opens LocationActivity.
        tap(s(R.string.btn_manual_location))
        assertTrue(app.current is LocationActivity)
    }
}
