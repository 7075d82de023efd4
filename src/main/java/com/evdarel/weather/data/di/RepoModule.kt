/*
 * Koin module that binds each domain use-case interface to the repository class implementing it,
 * so callers depend only on the interface. Every binding is a factory, so each injection builds a
 * new repository whose constructor arguments Koin resolves by type with get().
 */
package com.evdarel.weather.data.di

import com.evdarel.weather.data.repo.forecast.ForecastRepository
import com.evdarel.weather.data.repo.location.LocationRepository
import com.evdarel.weather.data.repo.weather.TodayRepository
import com.evdarel.weather.domain.usecases.forecast.GetHourlyForecastUseCase
import com.evdarel.weather.domain.usecases.forecast.GetSixteenDayForecastUseCase
import com.evdarel.weather.domain.usecases.location.SearchLocationByLatLngUseCase
import com.evdarel.weather.domain.usecases.location.SearchLocationByQueryUseCase
import com.evdarel.weather.domain.usecases.weather.GetTodayAirPollutionUseCase
import com.evdarel.weather.domain.usecases.weather.GetTodayWeatherUseCase
import org.koin.dsl.module

val repoModule = module {
    // Paired bindings never share an instance, so a consumer injecting both weather use cases
    // receives two separate TodayRepository objects.
    factory<GetTodayWeatherUseCase> { TodayRepository(get(), get(), get()) }
    factory<GetTodayAirPollutionUseCase> { TodayRepository(get(), get(), get()) }
    factory<GetHourlyForecastUseCase> { ForecastRepository(get(), get(), get(), get()) }
    factory<GetSixteenDayForecastUseCase> { ForecastRepository(get(), get(), get(), get()) }
    factory<SearchLocationByQueryUseCase> { LocationRepository(get(), get(), get()) }
    factory<SearchLocationByLatLngUseCase> { LocationRepository(get(), get(), get()) }
}
