/*
 * Large weather widget variant that sets no image of its own, so R.id.image keeps what the layout
 * gives it; onCreate passes the views, updateUI and the inherited localManager straight to
 * updateLargeWidget.
 */
package com.evdarel.weather.radar.forecast.widget.widgets.large

import android.content.Context
import android.widget.RemoteViews
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.widgets.base.BaseWidgetProvider
import com.evdarel.weather.radar.forecast.widget.widgets.utils.updateLargeWidget

class FirstLargeWeatherWidget : BaseWidgetProvider(R.layout.widget_large_weather) {

    override fun onCreate(views: RemoteViews, context: Context, updateUI: () -> Unit) {
        updateLargeWidget(views, updateUI, localManager)
    }
}
