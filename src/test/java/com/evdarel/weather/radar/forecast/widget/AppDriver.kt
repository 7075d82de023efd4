package com.evdarel.weather.radar.forecast.widget

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.weather.WeatherDispatcher
import standin.weather.WeatherServer
import java.io.File
import java.time.Duration

/**
 * Plays Android's part for tests and the launcher: runs the weather stand-in on loopback, starts the activities the
 * app asks for and lets the app's own timers run. The activities it started are destroyed and Koin
 * is stopped after each test (Application.onCreate starts it).
 */
class AppDriver : TestRule {
    lateinit var server: MockWebServer
    val screens = mutableListOf<Activity>()
    val sent = mutableListOf<Intent>()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    var onLeave: (Activity) -> Unit = {}

    /** Compose's test clock drives every composition, with infinite animations held as on a test device. */
    val compose = createEmptyComposeRule()

    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            server = WeatherServer.start()
            System.setProperty("weather.base.url", server.url("/").toString())
            val closing = object : Statement() {
                override fun evaluate() = try { base.evaluate() } finally {
                    controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
                    // Compose's UI dispatcher outlives the test: let it run what it has queued, or later tests never recompose.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                }
            }
            try { compose.apply(closing, description).evaluate() } finally { stopKoin(); server.shutdown() }
        }
    }

    val current: Activity get() = screens.last()

    /** The stand-in answers, passed through [change] first. */
    fun serve(change: (RecordedRequest, MockResponse) -> MockResponse) = WeatherDispatcher().let { weather ->
        server.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = change(request, weather.dispatch(request)) } }

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
        Robolectric.buildActivity(cls, intent).also { controllers += it }.setup().get().also { screens += it }

    /** Runs the main looper [stepMs] at a time, starting each activity the app asks for, until nothing starts for [quietMs]. */
    fun settle(quietMs: Long = 6000, stepMs: Long = 250): Activity {
        var quiet = 0L
        while (quiet < quietMs) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            compose.mainClock.advanceTimeBy(stepMs)
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            when {
                next == null -> quiet += stepMs
                next.component == null -> sent += next
                else -> {
                    screens.lastOrNull()?.let(onLeave)
                    @Suppress("UNCHECKED_CAST")
                    start(Class.forName(next.component!!.className) as Class<Activity>, next)
                    quiet = 0
                }
            }
        }
        return current
    }

    /** The text and editable text that the screen's Compose roots show, in order. */
    fun texts(activity: Activity = current): List<String> = roots(activity.window.decorView).flatMap { collect(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** The Compose roots under [view]. */
    fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(node: SemanticsNode): List<String> = listOfNotNull(
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
        node.config.getOrNull(SemanticsProperties.EditableText)?.text,
    ) + node.children.flatMap { collect(it) }

    /** Draws the screen into a PNG (under Robolectric's native graphics). */
    fun png(file: File, activity: Activity = current) {
        val view = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
