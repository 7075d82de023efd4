/*
 * Widget provider that hands the small weather layout to BaseWidgetProvider. Its onCreate passes
 * the views, the update callback and the inherited localManager straight to updateLargeWidget.
 */
package com.evdarel.weather.radar.forecast.widget.widgets.small

import android.content.Context
import android.widget.RemoteViews
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.widgets.base.BaseWidgetProvider
import com.evdarel.weather.radar.forecast.widget.widgets.utils.updateLargeWidget

class FirstSmallWeatherWidget : BaseWidgetProvider(R.layout.widget_small_weather) {

    override fun onCreate(views: RemoteViews, context: Context, updateUI: () -> Unit) {
        // Unlike the numbered variants, no drawable is set on R.id.image before delegating.
        updateLargeWidget(
            views,
            updateUI,
            localManager
        )
    }

}
