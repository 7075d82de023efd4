/*
 * Builds the app's home-screen widgets: each update inflates the subclass's layout, makes a tap on
 * the image open MainActivity, and lets the subclass fill the views. Subclasses override the
 * three-argument onCreate and can call loadContent, which fetches today's weather, then hourly and
 * daily forecasts, off the main thread and hands them back on it. The RemoteViews helpers then map
 * weather items and epoch-second times onto view ids. The callback given to onCreate re-pushes the
 * same views, so content filled in after loading reaches the widget.
 */
package com.evdarel.weather.radar.forecast.widget.widgets.base

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.annotation.IdRes
import com.evdarel.weather.data.utils.factory.DateFactory
import com.evdarel.weather.data.utils.factory.IconsFactory
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import com.evdarel.weather.domain.model.response.weather.WeatherItemResponse
import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.getMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * layoutRes is inflated afresh for every widget id on every update, so the views hold only what
 * that update's onCreate sets.
 */
abstract class BaseWidgetProvider(private val layoutRes: Int) : AppWidgetProvider() {

    /**
     * updateUI pushes these views again for this widget id; changes made after onCreate returns
     * only show once it is called, because the first push has already happened.
     */
    open fun onCreate(views: RemoteViews, context: Context, updateUI: () -> Unit) {}

    fun onCreate(views: RemoteViews, context: Context) {}

    /**
     * Resolved on first use from the application instance; setTime and setDate read their locale
     * settings from it.
     */
    val localManager: LocalManager by lazy { WeatherApplication.instance.localManager }

    /**
     * Main.immediate runs launched code at once when already on the main thread, so onSuccess in
     * loadContent is called on the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Main.immediate)

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Perform this loop procedure for each widget that belongs to this provider
        for (appWidgetId in appWidgetIds) {
            // Get the layout for the widget
            RemoteViews(context.packageName, layoutRes).also { views ->
                // Create an Intent to launch MainActivity
                val pendingIntent: PendingIntent =
                    PendingIntent.getActivity(
                        /* context = */ context,
                        /* requestCode = */ 0,
                        /* intent = */ Intent(context, MainActivity::class.java),
                        /* flags = */ PendingIntent.FLAG_MUTABLE
                    )

                // Attach an on-click listener to the icon
                views.setOnClickPendingIntent(R.id.image, pendingIntent)
                // The lambda only serves later re-pushes; the push below sends the views as they
                // stand when onCreate returns, with the click intent but before any asynchronously
                // loaded data.
                onCreate(views, context) { appWidgetManager.updateAppWidget(appWidgetId, views) }
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }

    fun loadContent(
        onSuccess: (today: WeatherResponse, hourly: HourlyForecastResponse, daily: DailyForecastResponse) -> Unit
    ) {
        scope.launch {
            // Only the first emission is taken; if none arrives or it is not a Success, the
            // coroutine ends and onSuccess is never called.
            val todayWeather =
                withContext(Dispatchers.IO) {
                    WeatherApplication.instance.getTodayWeatherUseCase
                        .getWeather()
                        .conflate()
                        .firstOrNull()
                }
            if (todayWeather !is Resource.Success) return@launch
            val todayData = todayWeather.data!!

            // An empty list ends loading too, and this check keeps todayData.first() below from
            // failing.
            if (todayData.isEmpty()) return@launch

            // The hourly and daily fetches run one after another, not in parallel; a result
            // without data ends loading as the receivers do.
            val hourlyForecast = withContext(Dispatchers.IO) {
                // first() throws if the flow completes without emitting, unlike the firstOrNull
                // used for today's weather.
                WeatherApplication.instance.getHourlyForecastUseCase
                    .getHourlyForecast(0)
                    .conflate()
                    .first()
            }
            val dailyForecast = withContext(Dispatchers.IO) {
                WeatherApplication.instance.getDailyForecastUseCase
                    .get16DayForecast(0)
                    .conflate()
                    .first()
            }
            // Only the first item of today's list is passed on; a null hourly or daily payload
            // returns silently, whatever the Resource type.
            onSuccess(todayData.first(), hourlyForecast.data ?: return@launch, dailyForecast.data ?: return@launch)
        }
    }

    /**
     * Both icon helpers look up the same IconsFactory entry by condition.icon and differ only in
     * which drawable they take.
     */
    fun RemoteViews.setLargeIcon(@IdRes id: Int, condition: WeatherItemResponse) =
        setImageViewResource(id, IconsFactory.getInstance(condition.icon).originalRes)

    fun RemoteViews.setSmallIcon(@IdRes id: Int, condition: WeatherItemResponse) =
        setImageViewResource(id, IconsFactory.getInstance(condition.icon).smallRes)

    fun RemoteViews.setText(@IdRes id: Int, condition: WeatherItemResponse) =
        setText(id, condition.getMain())

    fun RemoteViews.setText(@IdRes id: Int, text: String) =
        setTextViewText(id, text)

    /**
     * date is read as seconds; the hour-and-minute format follows settings read from localManager.
     */
    fun RemoteViews.setTime(@IdRes id: Int, date: Int) =
        setTextViewText(id, DateFactory.getInstance().default.setTimeInSecs(date).getHourAndMinutes(localManager))

    /**
     * Month and day are formatted in a Locale built from localManager's language code, not the
     * device default.
     */
    fun RemoteViews.setDate(@IdRes id: Int, date: Int) =
        setTextViewText(id, DateFactory.getInstance().default.setTimeInSecs(date).getMMMAndDay(Locale(localManager.getLanguageCode())))
}
