/*
 * Shows the language picker in Compose, seeds the view model with the language names from
 * resources and sends select, search, back and privacy events onward. Choosing a language stores
 * its code, starts the task again with the main, settings and language screens stacked, and
 * redraws widgets and notifications through a context built for the chosen locale. The spinner
 * shows over the list only while the base state's progress flag is true.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.language

import android.app.TaskStackBuilder
import android.content.Intent
import android.content.res.Configuration
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.base.ump.UmpActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.language.components._layout.LanguageScreenView
import com.evdarel.weather.radar.forecast.widget.ui.screens.language.listeners.LanguageListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.SettingsActivity
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherWidgetAndRadarTheme
import com.evdarel.weather.radar.forecast.widget.widgets._manager.updateWidgetsAndNotifications
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class LanguageActivity: UmpActivity<LanguageViewModel>(), LanguageListeners {
    override val viewModel: LanguageViewModel by viewModel()

    override fun initialize() {
        setContent {
            WeatherWidgetAndRadarTheme {
                Box(
                    modifier = Modifier.background(WeatherColors.Bg.light),
                    contentAlignment = Alignment.TopStart
                ) {
                    LanguageScreenView.Default(viewModel.state, this@LanguageActivity)

                    // Drawn after the list inside the same Box, so the spinner sits on top of it,
                    // centred.
                    if (viewModel.baseState.progress.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }
        }

        // These run after setContent is called; the list starts with the full set of names from
        // the language_names array, not a filtered one.
        viewModel.state.defaultLanguageCode.value = localManager.languageCode
        viewModel.loadAllLanguages(getAllLanguagesName())
        viewModel.state.isUmpRequired.value = isPrivacyOptionsRequired
    }

    override fun onSelect(langCode: String) {
        localManager.setLanguageCode(langCode)

        // Rebuild the back stack so every screen is recreated with the new language
        TaskStackBuilder.create(this)
            .addNextIntentWithParentStack(Intent(this, MainActivity::class.java))
            .addNextIntent(Intent(this, SettingsActivity::class.java))
            .addNextIntent(Intent(this, LanguageActivity::class.java))
            .startActivities()
        // Closes the older screens in this task, so only the newly started ones, built under the
        // new language, remain.
        finishAffinity()

        WeatherApplication.instance.run {

            // The stored code "default" means follow the system: with a system language of "de"
            // the widgets get "de", while a null system language keeps the literal "default".
            val languageCode = if (localManager.languageCode == "default" && localManager.systemLanguage != null)
                localManager.systemLanguage else localManager.languageCode

            val configuration = Configuration()
            // A null code here falls back to English.
            configuration.setLocale(Locale(languageCode?: "en"))
            // Uses the application instance, not this finishing activity, to build the locale
            // context.
            updateWidgetsAndNotifications(WeatherApplication.instance.createConfigurationContext(configuration),
                this@LanguageActivity.localManager)
        }
    }

    override fun onSearch(searchText: String) {
        // Each search filters the full resource list again, so clearing the text brings back names
        // that an earlier search dropped.
        viewModel.onSearchLanguage(searchText, getAllLanguagesName())
    }

    override fun onClickBack() {
        finish()
    }

    override fun onClickPrivacy() {
        requestPrivacyUmp()
    }

    private fun getAllLanguagesName(): List<String> {
        return resources.getStringArray(R.array.language_names).asList()
    }
}
