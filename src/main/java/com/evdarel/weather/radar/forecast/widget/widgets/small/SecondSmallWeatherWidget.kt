/*
 * Widget provider that hands the small weather layout to BaseWidgetProvider. Its onCreate puts the
 * bg_widget_2 background into the views, then delegates the rest to updateLargeWidget with the
 * views, the update callback and the inherited localManager.
 */
package com.evdarel.weather.radar.forecast.widget.widgets.small

import android.content.Context
import android.widget.RemoteViews
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.widgets.base.BaseWidgetProvider
import com.evdarel.weather.radar.forecast.widget.widgets.utils.updateLargeWidget

class SecondSmallWeatherWidget : BaseWidgetProvider(R.layout.widget_small_weather) {

    override fun onCreate(views: RemoteViews, context: Context, updateUI: () -> Unit) {
        // Set before the delegate call, so the views passed on already carry this background.
        views.setImageViewResource(R.id.image, R.drawable.bg_widget_2)
        updateLargeWidget(
            views,
            updateUI,
            localManager
        )
    }

}
