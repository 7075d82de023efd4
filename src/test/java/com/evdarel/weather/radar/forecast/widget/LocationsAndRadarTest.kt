/*
 * Drives the locations screen and the radar screen end to end under Robolectric on API 35. Saved
 * places are written straight into the app's local manager, search and weather answers come from
 * the MockWebServer that AppDriver starts, and device fixes are pushed through the shadow
 * LocationManager. Every acting helper ends with AppDriver.settle, and until polls in wall-clock
 * time because network answers arrive on threads outside the main looper. press and
 * onlyTheLatestQueryFillsTheList act on semantics actions and on the server's dispatcher directly,
 * so the test controls the timing. The map is observed through MapStandIn's camera and tile
 * provider.
 */
package com.evdarel.weather.radar.forecast.widget

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextReplacement
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import androidx.test.platform.app.InstrumentationRegistry
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.LocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.RadarActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.data.RadarTile
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.data.textRes
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.WeatherActivity
import com.google.android.gms.maps.model.UrlTileProvider
import com.google.maps.android.compose.MapStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LocationsAndRadarTest {
    @get:Rule val app = AppDriver()

    private val london = LocationResponse(51.5074, -0.1278, "GB", "London", "England")
    private val paris = LocationResponse(48.8566, 2.3522, "FR", "Paris", "Ile-de-France")
    private val berlin = LocationResponse(52.52, 13.405, "DE", "Berlin", null)
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val manager get() = WeatherApplication.instance.localManager

    private fun saved(vararg places: LocationResponse) { manager.locations = arrayListOf(*places) }

    /**
     * Polls for up to 30 s. Each round settles the app for 250 ms and sleeps 50 ms so answers on
     * other threads can land. The condition is checked once more after the loop, so a condition
     * met only at the deadline still passes, and a failure prints the screen's texts.
     */
    private fun until(what: () -> Boolean) { val end = System.currentTimeMillis() + 30000
        while (!what() && System.currentTimeMillis() < end) { app.settle(250); Thread.sleep(50) }; assertTrue("screen: ${app.texts()}", what()) }

    /**
     * True when each of the given strings is part of at least one shown text. An empty argument
     * list is always true.
     */
    private fun has(vararg t: String) = app.texts().let { texts -> t.all { s -> texts.any { s in it } } }
    /**
     * Counts texts that are only a whole number with a degree sign, such as "21°" or "-3°".
     * locations compares this count with the number of rows.
     */
    private fun temps() = app.texts().count { it.matches(Regex("-?\\d+°")) }
    /**
     * Substring match, so "Paris" also finds "Paris, Ile-de-France". onNodeWithText fails the test
     * if more than one node matches.
     */
    private fun tap(text: String) { app.compose.onNodeWithText(text, substring = true).performClick(); app.settle(500) }
    private fun tapIcon(description: String) { app.compose.onNodeWithContentDescription(description).performClick(); app.settle(1000) }
    /**
     * The screen must hold exactly one node with a set-text action.
     */
    private fun type(text: String) = app.compose.onNode(hasSetTextAction()).performTextInput(text)

    /**
     * With no places rows is 0, so temps() == 0 holds at once, and the extra has check then waits
     * for the current-location card instead.
     */
    private fun locations(vararg places: LocationResponse, rows: Int = places.size): LocationActivity {
        saved(*places)
        shadowOf(ctx).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return app.start(LocationActivity::class.java).also { until { temps() == rows && (rows > 0 || has("Current location")) } }
    }

    private fun grantLocation() {
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(ctx.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * Each call pushes one GPS fix to whatever listeners are registered at that moment. Callers
     * repeat it inside until, because the app may not be listening yet.
     */
    private fun fix(lat: Double, lng: Double) = shadowOf(ctx.getSystemService(LocationManager::class.java))
        .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng })

    /**
     * Calls onPause directly. The reorder tests read manager.locations right after it to see what
     * the screen wrote back.
     */
    private fun pause(screen: LocationActivity) = InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen)

    /**
     * Centre y in root coordinates. It uses the unmerged tree so the text node itself is measured,
     * not a merged row.
     */
    private fun rowY(text: String) = app.compose.onNodeWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.center.y

    /** Long-presses the row showing [row] at [x] px from the list's left edge, then moves by [by] px and lifts, or the system cancels. */
    private fun gesture(row: String, x: (Float) -> Float, lift: Boolean = true, by: (Float) -> Offset) {
        // The list is the single scrollable node. Coordinates inside performTouchInput are
        // relative to it, so y is shifted by the list's top.
        val list = app.compose.onNode(hasScrollAction())
        val y = rowY(row) - list.fetchSemanticsNode().boundsInRoot.top
        list.performTouchInput {
            // Holding 1000 ms makes the press long, and the 1 px move starts the drag. The travel
            // is then split into 10 moves 50 ms apart, so it adds up to the full offset. For
            // example, 1.6 rows becomes 0.16 rows per step.
            down(Offset(x(width.toFloat()), y)); advanceEventTime(1000); moveBy(Offset(0f, 1f))
            repeat(10) { advanceEventTime(50); moveBy(by(width.toFloat()) / 10f) }
            if (lift) up() else cancel()
        }
        app.settle(1000)
    }

    /** Taps the row showing [text] through its click action, without waiting for Compose to idle. */
    private fun press(text: String) {
        // Depth-first over the merged tree. A node matches when one of its Text entries contains
        // the text; otherwise the first match among its children, in order, is returned.
        fun find(n: SemanticsNode): SemanticsNode? = if (n.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true) n else n.children.firstNotNullOfOrNull { find(it) }
        // Invokes that node's OnClick lambda directly. This throws if the matched node carries no
        // click action.
        app.roots(app.current.window.decorView).firstNotNullOf { find(it.semanticsOwner.rootSemanticsNode) }.config[SemanticsActions.OnClick].action!!()
        app.settle(500)
    }

    /** Types Paris and holds its answer, then replaces it by Berlin: until Berlin answers, Paris's places never show and [loading] stays on. */
    private fun onlyTheLatestQueryFillsTheList(loading: () -> Boolean) {
        // One latch per query: the server thread answering that query blocks until its latch is
        // counted down.
        val held = mapOf("Paris" to CountDownLatch(1), "Berlin" to CountDownLatch(1))
        val asked = ConcurrentLinkedQueue<String>()
        // Records every q parameter in the order the server receives it, then waits on that
        // query's latch. Queries without a latch pass straight through.
        app.serve { request, answer -> request.requestUrl.queryParameter("q")?.let { asked += it; held[it]?.await() }; answer }
        try {
            type("Paris"); until { "Paris" in asked }
            app.compose.onNode(hasSetTextAction()).performTextReplacement("Berlin")
            // Paris is released only after the field already says Berlin, so its late answer is
            // the one the screen must drop.
            held.getValue("Paris").countDown()
            until { "Berlin" in asked }
            // Berlin is still held here, so loading must be on and Paris's places must not be
            // shown.
            assertTrue(!has("Paris, Ile-de-France, FR") && loading())
        } finally { held.values.forEach { it.countDown() } }
        until { has("Berlin, DE") && !loading() }
    }

    private fun camera() = MapStandIn.camera!!.position

    /**
     * Exact equality on both coordinates and on zoom 10. A camera anywhere else, or at another
     * zoom, does not count.
     */
    private fun cameraAt(place: LocationResponse) = camera().let { it.target.latitude == place.lat && it.target.longitude == place.lng && it.zoom == 10f }

    @Test fun savedPlacesListTheirWeatherAndNoneShowsTheCurrentLocationCard() {
        // First with no saved places, then a second LocationActivity started over it with two
        // places.
        locations()
        assertTrue(has("Search city"))
        locations(london, paris)
        assertTrue(has("London, England", "Paris, Ile-de-France"))
    }

    @Test fun searchPickSavesThePlaceListsItsWeatherAndTheHintComesBack() {
        locations(london)
        type("Paris")
        until { has("Paris, Ile-de-France, FR", "Paris, Texas, US") }
        tap("Paris, Ile-de-France, FR")
        // The pick is saved once two rows show a temperature, both names are listed and the search
        // hint is back.
        until { temps() == 2 && has("London, England", "Paris, Ile-de-France", "Search city") }
        assertEquals(listOf("London", "Paris"), manager.locations.map { it.city })
    }

    @Test fun findMeSavesAndListsTheDevicePlace() {
        grantLocation()
        locations()
        tap("Current location")
        // The fix is re-sent on every poll until the app's listener receives it and the Paris row
        // fills in.
        until { fix(48.86, 2.35); temps() == 1 && has("Paris, Ile-de-France") }
        assertEquals(listOf("Paris"), manager.locations.map { it.city })
    }

    @Test fun leavingBeforeTheFixEndsTheLocationRequest() {
        grantLocation()
        val screen = locations()
        tap("Current location")
        val gps = shadowOf(ctx.getSystemService(LocationManager::class.java))
        // Exactly one listener is registered after the tap, and destroying the screen must remove
        // it.
        assertEquals(1, gps.locationUpdateListeners.size)
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen)
        assertTrue(gps.locationUpdateListeners.isEmpty())
    }

    @Test fun refusedFindMeGivesTheCurrentLocationCardBack() {
        val screen = locations()
        tap("Current location")
        // The card goes away while the permission request is open. Waiting for that ensures the
        // request exists before lastRequestedPermission is read.
        until { !has("Current location") }
        val asked = shadowOf(screen).lastRequestedPermission
        // Answers the request as denied, with one result per permission; the array is sized for a
        // two-permission request.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        until { has("Current location") }
    }

    @Test fun dragReordersSwipeDeletesAndPauseStoresBoth() {
        val screen = locations(london, paris, berlin)
        val row = rowY("Paris") - rowY("London")
        // row is the distance between two rows. London is moved 1.6 rows down from the left edge,
        // which puts it after Paris. Berlin is then swiped left by 80 % of the width from near the
        // right edge, which deletes it. After pause only Paris and London remain, in that order.
        gesture("London", { 20f }) { Offset(0f, row * 1.6f) }
        gesture("Berlin", { it - 20f }) { Offset(-it * 0.8f, 0f) }
        pause(screen)
        assertEquals(listOf("Paris", "London"), manager.locations.map { it.city })
    }

    @Test fun aCancelledDragPutsTheRowBackAndTheNextDragMovesIt() {
        val screen = locations(london, paris, berlin)
        val row = rowY("Paris") - rowY("London")
        // Berlin is moved half a row up and then cancelled, so it must stay last. The second drag,
        // 1.6 rows up, lands it between London and Paris.
        gesture("Berlin", { 20f }, lift = false) { Offset(0f, -row * 0.5f) }
        gesture("Berlin", { 20f }) { Offset(0f, -row * 1.6f) }
        pause(screen)
        assertEquals(listOf("London", "Berlin", "Paris"), manager.locations.map { it.city })
    }

    @Test fun searchShowsOnlyTheLatestQuerysPlaces() {
        val screen = locations(london)
        onlyTheLatestQueryFillsTheList { screen.viewModel.state.isLoadingSearchItems.value }
    }

    @Test fun tappingAPlaceOpensTheWeatherScreenOnIt() {
        locations(london, paris)
        tap("Paris")
        until { app.current is WeatherActivity }
        // page is the tapped place's index in the saved list. Paris is second, so it is 1.
        assertEquals(1, app.current.intent.getIntExtra("page", -1))
    }

    @Test fun tapAfterASwipeDeleteOpensTheTappedPlace() {
        locations(london, paris, berlin)
        // London is swiped away, then Berlin is clicked without idling. After the delete the list
        // is [Paris, Berlin], so Berlin is index 1, the page the weather screen must open on.
        gesture("London", { it - 20f }) { Offset(-it * 0.8f, 0f) }
        press("Berlin")
        until { app.current is WeatherActivity }
        assertEquals(1, app.current.intent.getIntExtra("page", -1))
        assertEquals(listOf("Paris", "Berlin"), manager.locations.map { it.city })
    }

    @Test fun leavingWhileTheWeatherLoadsKeepsTheSavedPlaces() {
        saved(london, paris)
        // Paused straight after start, before any weather answer; the saved list must come back
        // unchanged.
        pause(app.start(LocationActivity::class.java))
        assertEquals(listOf("London", "Paris"), manager.locations.map { it.city })
    }

    @Test fun rationaleAllowAsksForThePermissionAgain() {
        shadowOf(ctx.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val screen = locations()
        tap("Current location")
        // The positive button of the rationale dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle(500)
        assertTrue(shadowOf(screen).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // AppDriver.settle gathers intents without a component into app.sent. None of them may be
        // the app-details settings action.
        assertTrue(app.sent.none { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }

    @Test fun radarOpensOnTemperatureAndTheDropdownSwitchesLayerTilesAndLegend() {
        app.start(RadarActivity::class.java)
        app.settle(1000)
        fun shows(tile: RadarTile, path: String) {
            // Tile x 1, y 2 at zoom 3 must map to a path ending in /3/1/2.png, with zoom first,
            // then x, then y.
            val url = (MapStandIn.tileProvider as UrlTileProvider).getTileUrl(1, 2, 3).toString()
            assertEquals("https://tile.openweathermap.org/map//${path}_new/3/1/2.png?appid=YOUR_OPENWEATHERMAP_APP_ID", url)
            assertEquals(app.texts().toString(), 2, app.texts().count { it == tile.name })
        }
        shows(RadarTile.Temperature, "temp")
        // The loop ends on Temperature, so switching back from another layer is checked as well.
        for ((tile, path) in mapOf(RadarTile.Clouds to "clouds", RadarTile.Pressure to "pressure", RadarTile.WindSpeed to "wind",
                RadarTile.Precipitation to "precipitation", RadarTile.Temperature to "temp")) {
            tapIcon("Layers Icon")
            // After the layers icon opens the list, this picks the last clickable node that shows
            // the layer's label.
            app.compose.onAllNodes(hasText(ctx.getString(tile.textRes)) and hasClickAction()).onLast().performClick()
            app.settle(1000)
            shows(tile, path)
        }
        val locale = Locale.getDefault()
        // Under an Arabic locale with Arabic-Indic digits, the URL and legend must come out the
        // same. The default locale is restored even when the check fails.
        try { Locale.setDefault(Locale.forLanguageTag("ar-EG-u-nu-arab")); shows(RadarTile.Temperature, "temp") } finally { Locale.setDefault(locale) }
    }

    @Test fun radarFindMeAndSearchMoveTheCameraAndSaveNothing() {
        grantLocation()
        app.start(RadarActivity::class.java)
        app.settle(1000)
        // Find me runs when the screen opens. Each poll re-sends Berlin's fix until the camera
        // reaches it.
        until { fix(berlin.lat, berlin.lng); cameraAt(berlin) }
        tapIcon("My Location icon")
        // The my-location icon asks again, and a later fix at Paris must move the camera there.
        until { fix(paris.lat, paris.lng); cameraAt(paris) }
        tapIcon("Edit Icon")
        type("London")
        until { has("London, England, GB") }
        tap("London, England, GB")
        until { cameraAt(london) }
        tapIcon("Edit Icon")
        type("Berlin")
        until { has("Berlin, DE") }
        // Submitting from the keyboard, instead of tapping a suggestion, must also move the camera
        // to Berlin.
        app.compose.onNode(hasSetTextAction()).performImeAction()
        until { cameraAt(berlin) }
        // Neither find me nor search may add a saved place from the radar screen.
        assertEquals(emptyList<LocationResponse>(), manager.locations)
        tapIcon("Edit Icon")
        onlyTheLatestQueryFillsTheList { (app.current as RadarActivity).viewModel.state.isLoadingSearchItems.value }
    }

    @Test fun radarTitleShowsAndTheSearchIconClosesTheField() {
        app.start(RadarActivity::class.java)
        app.settle(1000)
        assertTrue(app.texts().contains("Radar"))
        tapIcon("Edit Icon")
        // The edit icon toggles between the title and the search field.
        assertTrue(has("Search city") && !app.texts().contains("Radar"))
        tapIcon("Edit Icon")
        assertTrue(app.texts().contains("Radar") && !has("Search city"))
    }
}
