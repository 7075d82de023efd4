/*
 * Checks resources against how the code uses them. Every listed view-binding class must inflate
 * its layout, and every listed widget and notification layout must apply as RemoteViews.
 * IconsFactory must map the given service codes to the expected icons.
 */
package com.evdarel.weather.radar.forecast.widget

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.evdarel.weather.data.utils.factory.IconsFactory
import com.evdarel.weather.radar.forecast.widget.databinding.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each layout inflates as the code uses it, through its binding class or as RemoteViews. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @get:Rule val app = AppDriver()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun everyBindingInflatesItsLayout() {
        // Each binding is reached by reflection through its static inflate(LayoutInflater),
        // invoked with a null receiver, so one loop covers every class.
        val bindings = listOf(ContentWidgetHeaderPartBinding::class, ContentWidgetHourlyPartBinding::class,
            CustomNotificationExpandedBinding::class, CustomNotificationMediumBinding::class,
            ForecastCustomNotificationBinding::class, ItemNotificationDailyBinding::class, NativeAdViewBinding::class,
            NativeSliderAdViewBinding::class, WidgetLargeWeatherBinding::class, WidgetMediumWeatherBinding::class,
            WidgetReducedWeatherBinding::class, WidgetSmallWeatherBinding::class)
        bindings.forEach {
            val binding = it.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, LayoutInflater.from(context))
            // The binding's class name is the failure message, so a layout that fails is named.
            assertNotNull(it.simpleName, (binding as ViewBinding).root)
        }
    }

    @Test
    fun remoteViewsLayoutsApply() {
        // RemoteViews.apply inflates each layout into a FrameLayout parent, as a widget or
        // notification host would.
        listOf(R.layout.widget_small_weather, R.layout.widget_medium_weather, R.layout.widget_large_weather,
            R.layout.widget_reduced_weather, R.layout.custom_notification_medium, R.layout.custom_notification_expanded,
            R.layout.item_notification_daily, R.layout.forecast_custom_notification).forEach {
            assertNotNull(RemoteViews(context.packageName, it).apply(context, FrameLayout(context)))
        }
    }

    /**
     * The two 10 codes, which differ only in their last letter, share one drawable. "01d" gives
     * the default instance, and the 09 and 13 codes give different drawables.
     */
    @Test
    fun weatherIconsFollowTheServiceCodes() {
        assertEquals(IconsFactory.getInstance("10n").originalRes, IconsFactory.getInstance("10d").originalRes)
        assertEquals(IconsFactory.default, IconsFactory.getInstance("01d"))
        assert(IconsFactory.getInstance("09d").originalRes != IconsFactory.getInstance("13d").originalRes)
    }
}
