/*
 * Base for the app's activities. Before the activity gets its context, it rebuilds that context
 * with the user's chosen language or the system language, plus a font scale. On creation it hands
 * setup to the subclass's initialize.
 */
package com.evdarel.weather.radar.forecast.widget.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.base.updater.BaseUpdaterActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.PremiumActivity
import java.util.Locale
import org.koin.android.ext.android.inject

abstract class BaseActivity : BaseUpdaterActivity() {

    // language service
    val localManager by inject<LocalManager>()

    abstract fun initialize()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    open fun openPremiumActivity() {
        startActivity(PremiumActivity.Instance.getIntent(this))
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(updateBaseContextLocale(newBase))
    }

    private fun updateBaseContextLocale(context: Context): Context {
        val locale = getLocale()
        return updateResourceLocale(context, locale)
    }

    private fun getLocale(): Locale {
        // A stored code of "default" falls back to the system language when one is known;
        // otherwise the stored code is used as is.
        return Locale(
            if (localManager.getLanguageCode() == "default" && localManager.getSystemLanguage() != null) localManager.getSystemLanguage()!!
            else localManager.getLanguageCode()!!
        )
    }

    private fun updateResourceLocale(context: Context, locale: Locale): Context {
        val config: Configuration = context.resources.configuration
        config.setLocale(locale)

        // Languages whose code starts with one of these get a font scale of 1.25; all others get
        // 0.97.
        arrayOf("ar", "fa", "iw", "ps", "ur").forEach {
            if(locale.language.startsWith(it)) {
                config.fontScale = 1.25f
                return context.createConfigurationContext(config)
            }
        }

        config.fontScale = 0.97f
        return context.createConfigurationContext(config)
    }
}
