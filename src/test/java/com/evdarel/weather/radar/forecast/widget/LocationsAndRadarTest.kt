package com.evdarel.weather.radar.forecast.widget

import android.Manifest
import android.content.DialogInterface
import android.provider.Settings
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.LocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.WeatherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LocationsAndRadarTest {
    @get:Rule val app = AppDriver()

    private val london = LocationResponse(51.5074, -0.1278, "GB", "London", "England")
    private val paris = LocationResponse(48.8566, 2.3522, "FR", "Paris", "Ile-de-France")
    private val manager get() = WeatherApplication.instance.localManager

    private fun saved(vararg places: LocationResponse) { manager.locations = arrayListOf(*places) }

    private fun until(what: () -> Boolean) {
        repeat(80) { if (what()) return; Thread.sleep(100); app.settle(250) }
        assertTrue("condition not met; screen: ${app.texts()}", what())
    }

    private fun has(text: String) = app.texts().any { text in it }

    private fun locations(): LocationActivity {
        val screen = app.start(LocationActivity::class.java)
        app.settle(1000)
        return screen
    }

    // Long-presses the row showing [row] at [x] px from the list's left edge, then moves by [by] px.
    private fun gesture(row: String, x: (Float) -> Float, by: (Float) -> Offset) {
        val list = app.compose.onNode(hasScrollAction())
        val top = list.fetchSemanticsNode().boundsInRoot.top
        val y = app.compose.onNodeWithText(row, substring = true, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.center.y - top
        list.performTouchInput {
            down(Offset(x(width.toFloat()), y)); advanceEventTime(1000); moveBy(Offset(0f, 1f))
            repeat(10) { advanceEventTime(50); moveBy(by(width.toFloat()) / 10f) }
            up()
        }
        app.settle(500)
    }

    @Test fun tappingAPlaceOpensTheWeatherScreenOnIt() {
        saved(london, paris)
        locations()
        until { has("Paris") }
        app.compose.onNodeWithText("Paris", substring = true).performClick()
        until { app.current is WeatherActivity }
        assertEquals(1, app.current.intent.getIntExtra("page", -1))
    }
    
    private val berlin = LocationResponse(52.52, 13.405, "DE", "Berlin", null)

    private fun controller() = Robolectric.buildActivity(LocationActivity::class.java).setup().also { app.screens += it.get(); app.settle(1000) }

    private fun rowY(text: String) = app.compose.onNodeWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.center.y

    @Test fun leavingWhileTheWeatherLoadsKeepsTheSavedPlaces() {
        saved(london, paris)
        Robolectric.buildActivity(LocationActivity::class.java).setup().pause()
        assertEquals(listOf("London", "Paris"), manager.locations.map { it.city })
    }

    @Test fun rationaleAllowAsksForThePermissionAgain() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val screen = locations()
        until { has("Current location") }
        app.compose.onNodeWithText("Current location").performClick()
        app.settle(500)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle(500)
        assertTrue(shadowOf(screen).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        assertTrue(app.sent.none { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }

}
