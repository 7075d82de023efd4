/*
 * Registers each screen's view model with Koin as a factory, so every injection request builds a
 * fresh instance instead of sharing one. Constructor arguments come from get() calls, which Koin
 * resolves by type from definitions in other modules loaded with this one.
 */
package com.evdarel.weather.radar.forecast.widget.di

import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.DailyForecastViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.HourlyForecastViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.language.LanguageViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.LocationViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.lock.LockScreenViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.NetworkLogsViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.PremiumViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.RadarViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.SettingsViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.slider.SliderViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.splash.SplashViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.WeatherViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.WidgetsViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * With createdAtStart = false, Koin builds nothing from this module at startup, and factories are
 * only built when requested anyway.
 */
val viewModelsModule: Module = module(createdAtStart = false) {

    factory {
        SplashViewModel()
    }
    factory {
        // Each get() takes its type from the constructor parameter it fills, so adding, removing
        // or reordering a view model's parameters needs the same change to its get() calls here.
        MainViewModel(get(), get())
    }
    factory {
        SettingsViewModel()
    }
    factory {
        WeatherViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory {
        HourlyForecastViewModel(get(), get())
    }
    factory {
        DailyForecastViewModel(get(), get())
    }
    factory {
        // If any of these three types has no Koin definition, Koin throws when this factory runs,
        // not at startup.
        LocationViewModel(
            get(),
            get(),
            get()
        )
    }
    factory {
        RadarViewModel(get(), get())
    }
    factory {
        PremiumViewModel()
    }
    factory {
        WidgetsViewModel(get())
    }
    factory {
        NetworkLogsViewModel()
    }
    factory {
        LanguageViewModel()
    }
    factory {
        LockScreenViewModel(get())
    }
    factory {
        SliderViewModel()
    }
}
