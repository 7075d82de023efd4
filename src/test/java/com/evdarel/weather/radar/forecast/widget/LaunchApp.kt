/*
 * Runs the app under Robolectric from its splash activity and prints each screen's texts. It also
 * saves a numbered PNG for each screen, such as target/screens/1-SplashActivity.png. A screen is
 * recorded just before settle starts the next one, and once more for the screen the app stops on.
 * RunApp runs this test through JUnit and exits with 0 only when it passed.
 */
package com.evdarel.weather.radar.forecast.widget

import android.app.Activity
import com.evdarel.weather.radar.forecast.widget.ui.screens.splash.SplashActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/** Starts the app as Android would (Application, then the launcher activity) and follows it until it waits for the user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @get:Rule val app = AppDriver()
    private var shown = 0

    private fun show(activity: Activity) {
        val name = activity.javaClass.simpleName
        println("== ${++shown}. $name")
        app.texts(activity).forEach { println("   $it") }
        app.png(File("target/screens/$shown-$name.png"), activity)
    }

    @Test
    fun launch() {
        // Set before start, so every activity that settle replaces is recorded before the next one
        // starts.
        app.onLeave = ::show
        app.start(SplashActivity::class.java)
        show(app.settle())
    }
}

object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
