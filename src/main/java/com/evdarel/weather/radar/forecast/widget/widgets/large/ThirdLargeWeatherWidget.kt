/*
 * Large weather widget variant whose onCreate hook puts bg_widget_3 on the image view, then leaves
 * the rest of the update to the shared updateLargeWidget helper.
 */
package com.evdarel.weather.radar.forecast.widget.widgets.large

import android.content.Context
import android.widget.RemoteViews
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.widgets.base.BaseWidgetProvider
import com.evdarel.weather.radar.forecast.widget.widgets.utils.updateLargeWidget

class ThirdLargeWeatherWidget: BaseWidgetProvider(R.layout.widget_large_weather){

    override fun onCreate(views: RemoteViews, context: Context, updateUI: () -> Unit) {
        // This must run before the helper call so the views passed on already carry this
        // background.
        views.setImageViewResource(R.id.image, R.drawable.bg_widget_3)
        updateLargeWidget(views, updateUI, localManager)
    }
}
