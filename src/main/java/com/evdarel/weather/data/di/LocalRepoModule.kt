/*
 * Koin module that wires local storage: a private SharedPreferences file, a LocalManager built on
 * it, one shared LocalService, and the two local repositories.
 */
package com.evdarel.weather.data.di

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.evdarel.weather.data.local.LocalServiceGenerator
import com.evdarel.weather.data.local.repository.forecast.ForecastLocalRepository
import com.evdarel.weather.data.local.repository.weather.TodayLocalRepository
import com.evdarel.weather.data.local.service.LocalService
import com.evdarel.weather.domain.cache.LocalManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val localRepoModule = module {
    factory<SharedPreferences> { androidContext().getSharedPreferences("OU7", Context.MODE_PRIVATE) }
    // Factory scope builds a new LocalManager, with its own Gson, for each injection, while
    // LocalService is shared as a singleton.
    factory { LocalManager(get(), Gson(), androidContext()) }
    single<LocalService> { LocalServiceGenerator(androidApplication()).get() }
    factory { TodayLocalRepository(get(), get()) }
    factory { ForecastLocalRepository(get(), get()) }
}
