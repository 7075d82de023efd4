/*
 * Medium weather widget variant whose onCreate hook sets bg_widget_6 as the image, then fills the
 * medium layout through updateLargeWidget with the inherited localManager.
 */
package com.evdarel.weather.radar.forecast.widget.widgets.medium

import android.content.Context
import android.widget.RemoteViews
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.widgets.base.BaseWidgetProvider
import com.evdarel.weather.radar.forecast.widget.widgets.utils.updateLargeWidget

class SixthMediumWeatherWidget: BaseWidgetProvider(R.layout.widget_medium_weather){

    override fun onCreate(views: RemoteViews, context: Context, updateUI: () -> Unit) {
        // The image is applied first so the views given to the helper already include it.
        views.setImageViewResource(R.id.image, R.drawable.bg_widget_6)
        updateLargeWidget(views, updateUI, localManager)
    }
}
