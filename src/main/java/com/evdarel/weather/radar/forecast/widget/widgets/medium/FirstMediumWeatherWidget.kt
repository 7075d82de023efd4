/*
 * Medium weather widget variant that sets no image of its own; onCreate fills the medium layout
 * through the same updateLargeWidget helper the large widgets use.
 */
package com.evdarel.weather.radar.forecast.widget.widgets.medium

import android.content.Context
import android.widget.RemoteViews
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.widgets.base.BaseWidgetProvider
import com.evdarel.weather.radar.forecast.widget.widgets.utils.updateLargeWidget

class FirstMediumWeatherWidget: BaseWidgetProvider(R.layout.widget_medium_weather) {

    override fun onCreate(views: RemoteViews, context: Context, updateUI: () -> Unit) {
        updateLargeWidget(views, updateUI, localManager)
    }

}
