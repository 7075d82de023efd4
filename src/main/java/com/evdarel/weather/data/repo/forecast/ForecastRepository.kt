/*
 * Serves hourly (5-day) and 16-day forecasts for a saved location picked by index, reading the
 * local store first and calling the remote source only when nothing is stored for that location's
 * coordinates. Each method returns a cold flow that emits one Resource, Success or Error, and runs
 * on the injected IO dispatcher. A remote Success is written to the local store together with its
 * location before it is emitted, so a later call for the same coordinates can be answered locally.
 * The 16-day path trims the day list by the premium setting on both the local and remote branches.
 */
package com.evdarel.weather.data.repo.forecast

import com.evdarel.weather.data.base.BaseRepository
import com.evdarel.weather.data.local.repository.forecast.ForecastLocalRepository
import com.evdarel.weather.data.remote.repository.forecast.ForecastRemoteRepository
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.base.BaseErrorResponse
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import com.evdarel.weather.domain.usecases.forecast.GetHourlyForecastUseCase
import com.evdarel.weather.domain.usecases.forecast.GetSixteenDayForecastUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/**
 * Implements both forecast use-case interfaces directly, so either use case is served by this one
 * object.
 */
class ForecastRepository(
    private val remoteRepository: ForecastRemoteRepository,
    private val localRepository: ForecastLocalRepository,
    private val ioDispatcher: CoroutineContext,
    private val localManager: LocalManager,
) : BaseRepository(),
    GetHourlyForecastUseCase,
    GetSixteenDayForecastUseCase {

    override suspend fun getHourlyForecast(index: Int): Flow<Resource<HourlyForecastResponse>> =
        flow {
            // No saved locations yields error code -3, as on the 16-day path; any other index
            // outside the saved locations throws IndexOutOfBoundsException.
            if (localRepository.getLocations().isEmpty()) {
                emit(Resource.Error(error = BaseErrorResponse(-3)))
                // Ends the flow after the error, because the indexing below would fail on an empty
                // list.
                return@flow
            }
            val selectedLocation = localRepository.getLocations()[index]
            val localResponse =
                localRepository.get5DayForecast(
                    lat = selectedLocation.lat,
                    lng = selectedLocation.lng,
                )
            // A local hit skips the network entirely; the hourly data is emitted untrimmed.
            if (localResponse != null) {
                emit(Resource.Success(localResponse))
            } else {
                val forecastResource =
                    remoteRepository.get5DayForecast(
                        lat = selectedLocation.lat,
                        lng = selectedLocation.lng,
                    )
                if (forecastResource is Resource.Success) {
                    // Relies on every Success carrying non-null data; a null would throw
                    // NullPointerException inside the flow.
                    val forecastResponse = forecastResource.data!!
                    // The location is passed along so the stored forecast is tied to it.
                    localRepository.add5DayForecast(forecastResponse, selectedLocation)
                    emit(Resource.Success(forecastResponse))
                } else {
                    // Assumes a non-Success result always carries an error object.
                    emit(Resource.Error(error = forecastResource.error!!))
                }
            }
        }.flowOn(context = ioDispatcher)

    override suspend fun get16DayForecast(index: Int): Flow<Resource<DailyForecastResponse>> =
        flow {
            if (localRepository.getLocations().isEmpty()) {
                emit(Resource.Error(error = BaseErrorResponse(-3)))
            } else {
                val selectedLocation = localRepository.getLocations()[index]
                // Coordinates, not the index, are the lookup key, so two saved locations with
                // equal lat and lng share one entry.
                val localResponse = localRepository.get16DayForecast(selectedLocation.lat, selectedLocation.lng)
                if (localResponse != null) {
                    // Non-premium users only get the first 8 days
                    val limit = if (!localManager.settings.isPremium) 8 else 16
                    // Reassigns the list on the response object, for example 16 days with
                    // isPremium false becomes the first 8.
                    localResponse.list = localResponse.list.take(n = limit)
                    emit(Resource.Success(localResponse))
                } else {
                    val forecastResource =
                        remoteRepository.get16DayForecast(selectedLocation.lat, selectedLocation.lng)
                    if (forecastResource is Resource.Success) {
                        val forecastResponse = forecastResource.data!!
                        // Storage is called before the trim two lines down, so it receives the
                        // full day list.
                        localRepository.add16DayForecast(forecastResponse, selectedLocation)
                        val limit = if (!localManager.settings.isPremium) 8 else 16
                        forecastResponse.list = forecastResponse.list.take(n = limit)
                        emit(Resource.Success(forecastResponse))
                    } else {
                        emit(Resource.Error(error = forecastResource.error!!))
                    }
                }
            }
        }.flowOn(context = ioDispatcher)
}
