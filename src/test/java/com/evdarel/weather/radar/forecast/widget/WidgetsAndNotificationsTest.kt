/*
 * Robolectric tests that drive the app's home-screen widgets, its ongoing and forecast
 * notifications and the lock-screen pop-up through Android's own entry points. Widgets are placed
 * with the shadow AppWidgetManager, scheduled alarms are picked by their receiver class and fired
 * through the shadow AlarmManager, and notifications are read back by id (1111 ongoing, 2222
 * forecast, 5 lock screen) with their RemoteViews inflated to check the texts. Most tests first
 * call london() so loads have a saved place, then schedule or fire, then wait with until() for
 * work done off the main thread, and only then assert. Server answers can be rewritten per test
 * through app.serve, and daily() reads the same forecast the app shows, so expected texts come
 * from the data itself.
 */
package com.evdarel.weather.radar.forecast.widget

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.notification.providers.ForecastNotificationProvider
import com.evdarel.weather.radar.forecast.widget.notification.providers.WidgetNotificationProvider
import com.evdarel.weather.radar.forecast.widget.notification.receivers.ForecastNotificationReceiver
import com.evdarel.weather.radar.forecast.widget.notification.receivers.WidgetNotificationReceiver
import com.evdarel.weather.radar.forecast.widget.notification.service.LockScreenReceiver
import com.evdarel.weather.radar.forecast.widget.ui.screens.lock.LockScreenActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.SettingsActivity
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getPrecipitationByMM
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius
import com.evdarel.weather.radar.forecast.widget.widgets._manager.WidgetUpdateReceiver
import com.evdarel.weather.radar.forecast.widget.widgets._manager.updateAllAvailableWidgets
import com.evdarel.weather.radar.forecast.widget.widgets.large.FirstLargeWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.medium.ThirdMediumWeatherWidget
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/** Home-screen widgets, the notifications and the lock-screen pop-up, fired as Android would. */
@RunWith(RobolectricTestRunner::class)
class WidgetsAndNotificationsTest {
    /**
     * Rule that the tests use to start activities, rewrite server answers with serve, and read the
     * Compose screen through settle, texts and compose.
     */
    @get:Rule val app = AppDriver()
    /**
     * Getters rather than stored values, so each use fetches from whatever application Robolectric
     * holds at that moment.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val lm get() = WeatherApplication.instance.localManager
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(ctx))
    private val alarmManager get() = shadowOf(ctx.getSystemService(AlarmManager::class.java))
    private val notes get() = shadowOf(ctx.getSystemService(NotificationManager::class.java))
    /**
     * Matches a whole temperature such as "21°" or "-3°"; inside "$temp/$temp" it checks max/min
     * pairs like "21°/12°".
     */
    private val temp = Regex("-?\\d+°")
    private val place = LocationResponse(51.5074, -0.1278, "GB", "London", "England")
    /**
     * The exact name that widgets and notifications must show once a load for place has finished.
     */
    private val city = place.getFullName()
    /**
     * Replaces the saved places with London alone, so index 0, the place widgets and daily() use,
     * is known before anything loads.
     */
    private fun london() { lm.locations = arrayListOf(place) }

    /** The default notification sound the receivers play is one a player can open. */
    @Before fun sound() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    /**
     * Keeps only alarms whose PendingIntent targets the given receiver, so alarms of other
     * components never count.
     */
    private fun alarms(cls: Class<*>) = alarmManager.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.component?.className == cls.name }
    /**
     * Gives null when the view id is absent, so the tests' !! fails right at the missing view.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()
    /**
     * Advances the main looper's clock by ms, 200 by default, running posted tasks and any delayed
     * ones that fall due.
     */
    private fun idle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /** Runs the main looper while the app's loads run on their own threads, until [done] or 20 s pass. */
    private fun until(done: () -> Boolean) { val end = System.currentTimeMillis() + 20000
        // Each round lets 200 ms of looper time pass and sleeps 50 ms of real time for the
        // background threads; the closing assertTrue fails the test on timeout instead of
        // returning quietly.
        while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(50) }; assertTrue(done()) }
    /**
     * single() makes the test fail when the receiver has no pending alarm or more than one.
     */
    private fun fire(cls: Class<*>) = alarmManager.fireAlarm(alarms(cls).single())
    /**
     * Waits for the first emission that carries data for place index 0 and returns entry i; the
     * tests take index 1 as tomorrow.
     */
    private fun daily(i: Int) = runBlocking { WeatherApplication.instance.getDailyForecastUseCase.get16DayForecast(0).first { it.data != null }.data!!.list[i] }

    @Test
    fun everyWidgetShowsTheFirstPlaceOnItsDesignAndATapOpensTheMainScreen() {
        london()
        // Places 24 widgets, 4 sizes by 6 designs; for "medium" and "Third" the class is
        // widgets.medium.ThirdMediumWeatherWidget with layout widget_medium_weather, and n is the
        // 1-based design number.
        val placed = listOf("large", "medium", "reduced", "small").flatMap { size ->
            listOf("First", "Second", "Third", "Fourth", "Fifth", "Sixth").mapIndexed { n, name ->
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName("${javaClass.`package`!!.name}.widgets.$size.$name${size.replaceFirstChar { it.uppercase() }}WeatherWidget") as Class<AppWidgetProvider>
                Triple(size, n + 1, widgets.createWidget(cls, R.layout::class.java.getField("widget_${size}_weather").getInt(null)))
            }
        }
        // Waits until every one of the 24 views shows the place name.
        until { placed.all { widgets.getViewFor(it.third).text(R.id.tv_country_name) == city } }
        for ((size, n, id) in placed) {
            val v = widgets.getViewFor(id)
            assertTrue(v.text(R.id.tv_current_temp)!!.matches(temp))
            assertTrue(v.text(R.id.tv_max_min_temp)!!.matches(Regex("$temp/$temp")))
            assertFalse(v.text(R.id.tv_weather_name).isNullOrEmpty())
            assertNotNull(v.findViewById<ImageView>(R.id.iv_weather_icon)!!.drawable)
            // Only the large and medium layouts carry an hourly row; its fifth slot must hold a
            // temperature and a time.
            if (size == "large" || size == "medium") assertTrue(v.text(R.id.tv_hourly_temp_5)!!.matches(temp) && v.text(R.id.tv_hourly_time_5)!!.isNotEmpty())
            if (size == "large") assertTrue(v.text(R.id.tv_daily_temp_5)!!.matches(Regex("$temp/$temp")) && v.text(R.id.tv_daily_date_5)!!.isNotEmpty())
            // Design 1 is skipped; for n from 2 to 6 the background must come from bg_widget_n,
            // e.g. Third uses bg_widget_3.
            if (n > 1) assertEquals(R.drawable::class.java.getField("bg_widget_$n").getInt(null),
                shadowOf(v.findViewById<ImageView>(R.id.image)!!.drawable).createdFromResId)
        }
        // placed[0] is the large First widget; a tap on its image must start MainActivity.
        widgets.getViewFor(placed[0].third).findViewById<View>(R.id.image)!!.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(ctx).nextStartedActivity?.component?.className)
    }

    @Test
    fun ongoingWeatherNotificationShowsNowWithFiveHoursAndComesBackEvery30Minutes() {
        london()
        // Schedules the receiver's alarm; firing it below runs the receiver as the system would.
        WidgetNotificationProvider.create(ctx, true)
        // Taken before firing, so the rescheduled alarm must lie at least 1 800 000 ms (30
        // minutes) after this moment.
        val t0 = System.currentTimeMillis()
        fire(WidgetNotificationReceiver::class.java)
        until { notes.getNotification(1111) != null }
        val n = notes.getNotification(1111)
        assertTrue(n.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(NotificationManager.IMPORTANCE_LOW, ctx.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("weather_notification_channel").importance)
        // RemoteViews are applied into a throwaway FrameLayout to inflate real views whose texts
        // can be read.
        val small = n.contentView.apply(ctx, FrameLayout(ctx))
        assertEquals(city, small.text(R.id.tv_medium_notification_location))
        assertTrue(small.text(R.id.tv_medium_notification_temp)!!.matches(temp))
        assertTrue(small.text(R.id.tv_medium_notification_min_max_temps)!!.matches(Regex("$temp/$temp")))
        assertFalse(small.text(R.id.tv_medium_notification_weather_type).isNullOrEmpty())
        val big = n.bigContentView.apply(ctx, FrameLayout(ctx))
        assertEquals(city, big.text(R.id.tv_large_notification_location))
        val hours = big.findViewById<LinearLayout>(R.id.linear_hourly_items)!!
        // The expanded view must hold exactly five hourly entries.
        assertEquals(5, hours.childCount)
        assertTrue((0 until 5).all { hours.getChildAt(it)!!.text(R.id.tv_day)!!.isNotEmpty() && hours.getChildAt(it)!!.text(R.id.tv_min_max_temp)!!.matches(temp) })
        assertTrue(alarms(WidgetNotificationReceiver::class.java).single().triggerAtTime >= t0 + 30 * 60 * 1000)
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun forecastNotificationComesAtTheNextSlotAndATapOpensTheMainScreenWithTheForecast() {
        london()
        val zone = TimeZone.getDefault()
        // Current hour in UTC, the base for the time zone offsets below.
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))[Calendar.HOUR_OF_DAY]
        try { for (local in listOf(9, 13)) { // slots 10 and 15: a later create hands the receiver its own slot's hour
            // Picks an offset that makes the local hour equal local: with UTC hour 20 and local 9,
            // floorMod(-11, 24) is 13, giving GMT+13:00, where 20 + 13 = 33 is 9 o'clock; the
            // alarm's local trigger hour must then equal the "hour" extra.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+%02d:00".format(Math.floorMod(local - utc, 24))))
            ForecastNotificationProvider.create(ctx)
            val alarm = alarms(ForecastNotificationReceiver::class.java).single()
            assertEquals(Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }[Calendar.HOUR_OF_DAY], shadowOf(alarm.operation).savedIntent.getIntExtra("hour", -1))
        } } finally { TimeZone.setDefault(zone) }
        // Only current-weather answers change: a 2.0 mm one-hour rain and a pop of 0.3 are added,
        // which the notification must show as 30%; all other paths pass unchanged.
        app.serve { request, answer -> if (!request.path.startsWith("/data/2.5/weather")) answer else answer.setBody(JsonParser.parseString(answer.body.readUtf8())
            .asJsonObject.apply { add("rain", JsonParser.parseString("{\"1h\": 2.0}")); addProperty("pop", 0.3) }.toString()) }
        // Scheduled again once the real default zone is back, so the slot below is checked in it.
        ForecastNotificationProvider.create(ctx)
        val at = Calendar.getInstance().apply { timeInMillis = alarms(ForecastNotificationReceiver::class.java).single().triggerAtTime }
        // The next slot must be 10, 12, 15 or 18 o'clock on the hour and still to come.
        assertTrue(at[Calendar.HOUR_OF_DAY] in listOf(10, 12, 15, 18) && at[Calendar.MINUTE] == 0 && at.timeInMillis > System.currentTimeMillis())
        fire(ForecastNotificationReceiver::class.java)
        until { notes.getNotification(2222) != null }
        val n = notes.getNotification(2222)
        val view = n.contentView.apply(ctx, FrameLayout(ctx))
        // The city is escaped so its characters match literally after the temperature.
        assertTrue(view.text(R.id.tv_forecast_temp_location)!!.matches(Regex("$temp ${Regex.escape(city)}")))
        assertTrue(view.text(R.id.tv_forecast_weather_type_and_rain)!!.endsWith(", ${ctx.getString(R.string.chance_of_rain)}: 30%"))
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        // Opening MainActivity with the tapped intent must raise the pop-up flag.
        val main = app.start(MainActivity::class.java, tap)
        assertTrue(main.viewModel.state.showPopUpNotification.value)
        val tomorrow = daily(1)
        // Expected texts: tomorrow's max and min truncated to Int and formatted by the settings,
        // and the precipitation line, where a pop of "0.7" gives 70.0% and a missing pop 0.0%.
        val shown = listOf(tomorrow.temp.max, tomorrow.temp.min).map { lm.settings.getTemperatureByCelsius(it.toInt()) } +
            "${ctx.getString(R.string.pop_up_notifi_precipitation)} - ${100 * (tomorrow.pop?.toFloatOrNull() ?: 0F)}%"
        // Each round lets the Compose screen settle 500 ms before reading its texts.
        until { app.settle(500); app.texts().containsAll(shown) }
        assertTrue(app.texts().contains(ctx.getString(R.string.pop_up_notification_title, ctx.getString(R.string.tomorrow))))
        // Closing the pop-up must clear the flag and remove its precipitation line from the
        // screen.
        app.compose.onNodeWithContentDescription("Close icon").performClick()
        app.compose.waitForIdle()
        assertFalse(main.viewModel.state.showPopUpNotification.value)
        assertFalse(app.texts().contains(shown.last()))
    }

    @Test
    fun switchingTheNotificationsOffStopsTheirAlarmsAndRemovesThem() {
        london()
        // Both notifications are posted first, so switching off has something to remove.
        WidgetNotificationProvider.create(ctx, true); fire(WidgetNotificationReceiver::class.java)
        ForecastNotificationProvider.create(ctx); fire(ForecastNotificationReceiver::class.java)
        until { notes.getNotification(1111) != null && notes.getNotification(2222) != null }
        // Scheduled again after firing, so a forecast alarm is pending when the settings turn off.
        ForecastNotificationProvider.create(ctx)
        // Assigned back after apply, so the change goes through lm's settings setter.
        lm.settings = lm.settings.apply { showWidgetInThePushPanel = false; showForecastInPushPanel = false }
        // With both options off, this call must cancel both alarms and remove notifications 1111
        // and 2222.
        WeatherApplication.instance.checkAndStartServices()
        assertTrue(alarms(WidgetNotificationReceiver::class.java).isEmpty() && alarms(ForecastNotificationReceiver::class.java).isEmpty())
        assertTrue(notes.getNotification(1111) == null && notes.getNotification(2222) == null)
    }

    @Test
    fun lockScreenAlarmAt8Or19WakesThePopUpAndRearms() {
        // Lets the shadow AlarmManager accept exact alarms for the lock-screen schedule.
        london(); ShadowAlarmManager.setCanScheduleExactAlarms(true)
        LockScreenReceiver.create(ctx)
        val alarm = alarms(LockScreenReceiver::class.java).single()
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        // The lock-screen alarm must fall at 8 or 19 o'clock on the hour and still be to come.
        assertTrue(at[Calendar.HOUR_OF_DAY] in listOf(8, 19) && at[Calendar.MINUTE] == 0 && at.timeInMillis > System.currentTimeMillis())
        alarmManager.fireAlarm(alarm)
        until { notes.getNotification(5) != null }
        // Firing must leave exactly one new alarm, the next slot.
        assertEquals(1, alarms(LockScreenReceiver::class.java).size)
        val wake = shadowOf(notes.getNotification(5).fullScreenIntent).savedIntent
        assertEquals(LockScreenActivity::class.java.name, wake.component?.className)
        // The "time" extra carries the fired alarm's trigger time, which picks the pop-up's day.
        assertEquals(alarm.triggerAtTime, wake.getLongExtra("time", 0))
        app.start(LockScreenActivity::class.java, wake)
        // The 8 o'clock slot titles the pop-up with today, the 19 o'clock slot with tomorrow.
        val day = ctx.getString(if (at[Calendar.HOUR_OF_DAY] == 8) R.string.today else R.string.tomorrow)
        until { app.settle(500); app.texts().any { it.matches(temp) } }
        assertTrue(app.texts().contains(ctx.getString(R.string.pop_up_notification_title, day)))
        // The details button must open MainActivity and cancel notification 5.
        app.compose.onNodeWithText(ctx.getString(R.string.pop_up_push_details)).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(ctx).nextStartedActivity?.component?.className)
        assertNull(notes.getNotification(5))
    }

    @Test
    fun notificationPermissionIsAskedOnlyWhileDenied() {
        // A fresh activity per call, so a request made earlier is never seen as the latest one;
        // the launcher is registered under key "n".
        fun ask() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().also {
            WidgetNotificationProvider.requestPermission(it, it.activityResultRegistry.register("n", ActivityResultContracts.RequestPermission()) {})
        }
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(ask()).lastRequestedPermission.requestedPermissions)
        shadowOf(ctx).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Once granted, asking again must make no request at all.
        assertNull(shadowOf(ask()).lastRequestedPermission)
    }

    @Test
    fun updateAllAvailableWidgetsRefreshesPlacedWidgetsNowAndAgainIn30Minutes() {
        // Placed before any place is saved, so after a second of looper time it must not show
        // London yet.
        val id = widgets.createWidget(ThirdMediumWeatherWidget::class.java, R.layout.widget_medium_weather)
        idle(1000)
        assertNotEquals(city, widgets.getViewFor(id).text(R.id.tv_country_name))
        london()
        // Taken before the update, so the next refresh alarm must lie at least 30 minutes after
        // it.
        val t0 = System.currentTimeMillis()
        updateAllAvailableWidgets(ctx)
        until { widgets.getViewFor(id).text(R.id.tv_country_name) == city }
        assertTrue(alarms(WidgetUpdateReceiver::class.java).single().triggerAtTime >= t0 + 30 * 60 * 1000)
    }

    @Test
    fun turningTheLockScreenSettingOffCancelsItsAlarm() {
        london(); ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Turned on first, so the services check schedules exactly one lock-screen alarm to be
        // cancelled later.
        lm.isFullScreenNotification = true
        WeatherApplication.instance.checkAndStartServices()
        assertEquals(1, alarms(LockScreenReceiver::class.java).size)
        app.start(SettingsActivity::class.java)
        // The node needs both the option's text and a click action, and receives its OnClick
        // semantics action directly.
        app.compose.onNode(hasText(ctx.getString(R.string.settings_notification_option_2)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        app.settle(1000)
        assertFalse(lm.isFullScreenNotification)
        assertTrue(alarms(LockScreenReceiver::class.java).isEmpty())
    }

    @Test
    fun aWidgetWhoseForecastEndsInAnErrorStaysAsItWas() {
        london()
        var asked = false
        // Every forecast path answers 500; asked turns true once a daily forecast was requested,
        // and all other paths pass unchanged.
        app.serve { request, answer -> if (request.path.startsWith("/data/2.5/forecast")) MockResponse().setResponseCode(500)
            .also { asked = asked || request.path.startsWith("/data/2.5/forecast/daily") } else answer }
        val id = widgets.createWidget(FirstLargeWeatherWidget::class.java, R.layout.widget_large_weather)
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Collects exceptions that reach the test thread, which runs the main looper; the old
        // handler returns in the finally block.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // After the daily request, three more seconds of looper and real time let a late failure
        // surface.
        try { until { asked }; val end = System.currentTimeMillis() + 3000
            while (System.currentTimeMillis() < end) { idle(); Thread.sleep(50) } } finally { Thread.currentThread().uncaughtExceptionHandler = handler }
        assertEquals(emptyList<Throwable>(), crashes)
        // The failed load must leave the widget without the place name.
        assertNotEquals(city, widgets.getViewFor(id).text(R.id.tv_country_name))
    }

    @Test
    fun eveningPopUpShowsTomorrowWithPopAndRainInTheirPlaces() {
        london()
        // Tomorrow's entry, list index 1, gets a pop of 0.7 and 3.5 mm of rain; other paths pass
        // unchanged.
        app.serve { request, answer -> if (!request.path.startsWith("/data/2.5/forecast/daily")) answer else answer.setBody(JsonParser.parseString(answer.body.readUtf8())
            .asJsonObject.apply { getAsJsonArray("list")[1].asJsonObject.apply { addProperty("pop", 0.7); addProperty("rain", 3.5) } }.toString()) }
        // Today at 19 o'clock, the evening slot that makes the pop-up show tomorrow.
        val evening = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 19) }.timeInMillis
        app.start(LockScreenActivity::class.java, Intent(ctx, LockScreenActivity::class.java).putExtra("time", evening))
        val tomorrow = daily(1)
        val max = lm.settings.getTemperatureByCelsius(tomorrow.temp.max.toInt())
        until { app.settle(500); app.texts().contains(max) }
        val texts = app.texts()
        assertTrue(texts.contains(ctx.getString(R.string.pop_up_notification_title, ctx.getString(R.string.tomorrow))))
        assertTrue(texts.contains(lm.settings.getTemperatureByCelsius(tomorrow.temp.min.toInt())))
        // 0.7 times 100 gives "70.0%"; the rain must appear both as "3.5 mm" and in the settings'
        // own precipitation format.
        assertTrue(texts.containsAll(listOf("${ctx.getString(R.string.pop_up_notifi_precipitation)} - 70.0%", "3.5 mm", lm.settings.getPrecipitationByMM(3.5F))))
    }
}
