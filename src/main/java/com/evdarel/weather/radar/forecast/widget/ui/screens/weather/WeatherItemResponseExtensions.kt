/*
 * Turns a weather item's numeric id into display text in the language the user chose. Each call
 * reads the language code from the application's locale manager, builds a configuration context
 * for that locale, and reads parallel string arrays from it. The id's position in weather_ids
 * picks the entry at the same index in weather_main or weather_desc, so the arrays must stay
 * aligned.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather

import android.content.res.Configuration
import com.evdarel.weather.domain.model.response.weather.WeatherItemResponse
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import java.util.Locale

// Looks up the localized label at the position of this item's id in R.array.weather_ids
fun WeatherItemResponse.getMain(): String {
    val instance = WeatherApplication.instance
    // A stored code of "default" means follow the device language, but only when a system language
    // is known.
    val code = if (instance.localManager.languageCode == "default" && instance.localManager.systemLanguage != null)
        instance.localManager.systemLanguage
    else
        instance.localManager.languageCode

    val localizedContext =
        instance.createConfigurationContext(Configuration().also { config -> config.setLocale(Locale(code ?: "en")) })
    val ids = localizedContext.resources.getStringArray(R.array.weather_ids)
    val main = localizedContext.resources.getStringArray(R.array.weather_main)

    return main[ids.indexOf(id.toString())] ?: ""
}

/**
 * Resolves the locale the same way as getMain but reads the description array, matching by index:
 * an id at position 3 in weather_ids yields the fourth description.
 */
fun WeatherItemResponse.getDesc(): String {
    val instance = WeatherApplication.instance
    val code = if (instance.localManager.languageCode == "default" && instance.localManager.systemLanguage != null)
        instance.localManager.systemLanguage
    else
        instance.localManager.languageCode

    val localizedContext =
        instance.createConfigurationContext(Configuration().also { config -> config.setLocale(Locale(code ?: "en")) })
    val ids = localizedContext.resources.getStringArray(R.array.weather_ids)
    val descArray = localizedContext.resources.getStringArray(R.array.weather_desc)
    return descArray[ids.indexOf(id.toString())] ?: ""
}
