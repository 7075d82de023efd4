/*
 * Drives a launch from the splash screen and checks where the user lands, with the stored open
 * count as the only input. launchAndContinue goes from the splash to the slider, taps Continue
 * while the slider is in front, and returns the activity then current. A first launch ends on
 * PremiumActivity; with countOpenApp set to 1, it ends on MainActivity.
 */
package com.evdarel.weather.radar.forecast.widget

import android.app.Activity
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.PremiumActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.slider.SliderActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: splash, consent, no interstitial, the slider, then premium or the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val app = AppDriver()

    private fun launchAndContinue(): Activity {
        app.start(SplashActivity::class.java)
        assertTrue(app.settle() is SliderActivity)
        // Up to four taps. Once the slider is gone the remaining passes do nothing, so a slider
        // with fewer pages still ends the loop.
        repeat(4) {
            if (app.current is SliderActivity) {
                app.compose.onNodeWithText("Continue").performClick()
                // A quiet two seconds lets the next slide or the next screen come up before the
                // next check.
                app.settle(quietMs = 2000)
            }
        }
        return app.current
    }

    @Test
    fun aFirstLaunchGoesThroughTheSliderToPremium() {
        assertTrue(launchAndContinue() is PremiumActivity)
    }

    @Test
    fun aLaterLaunchThatIsNotAThirdReachesTheMainScreen() {
        WeatherApplication.instance.localManager.countOpenApp = 1
        assertTrue(launchAndContinue() is MainActivity)
    }
}
