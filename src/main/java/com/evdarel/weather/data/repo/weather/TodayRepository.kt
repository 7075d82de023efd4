/*
 * Serves today's weather and air pollution for saved locations, using stored results first and
 * otherwise fetching remotely and storing successful responses. Both methods return cold flows run
 * on the injected IO context; getWeather may emit several values over all locations, while
 * getAirPollution emits once for one location picked by position.
 */
package com.evdarel.weather.data.repo.weather

import com.evdarel.weather.data.base.BaseRepository
import com.evdarel.weather.data.local.repository.weather.TodayLocalRepository
import com.evdarel.weather.data.remote.repository.weather.TodayRemoteRepository
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.air.AirPollutionResponse
import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import com.evdarel.weather.domain.usecases.weather.GetTodayAirPollutionUseCase
import com.evdarel.weather.domain.usecases.weather.GetTodayWeatherUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TodayRepository(
    private val remoteRepository: TodayRemoteRepository,
    private val localRepository: TodayLocalRepository,
    private val ioDispatcher: CoroutineContext
) : BaseRepository(), GetTodayWeatherUseCase, GetTodayAirPollutionUseCase {
    override suspend fun getWeather(): Flow<Resource<List<WeatherResponse>>> =
        flow<Resource<List<WeatherResponse>>> {
            // Collects weather in location order; entries whose remote fetch fails are left out.
            val response = mutableListOf<WeatherResponse>()
            localRepository.getLocations().forEach { location ->
                localRepository.getWeather(location.lat, location.lng).let { savedWeather ->
                    if (savedWeather != null) {
                        response.add(savedWeather)
                    } else {
                        remoteRepository.getTodayWeather(location.lat, location.lng)
                            .let { resource ->
                                if (resource is Resource.Success) {
                                    resource.data!!.apply {
                                        // The response is renamed from the saved location before
                                        // storing, so the stored and emitted copies share that
                                        // name.
                                        name = location.getFullName()
                                    }.let { weather ->
                                        localRepository.addWeather(weather, location)
                                        response.add(weather)
                                    }
                                } else {
                                    // An error is emitted mid-loop and the loop goes on, so a
                                    // collector can receive one or more Error values before the
                                    // final Success.
                                    emit(Resource.Error(resource.error!!))
                                }
                            }
                    }
                }
            }
            // Emitted last with whatever was gathered, empty if nothing is saved; three locations
            // with one failed fetch yield Error, then Success with two entries.
            emit(Resource.Success(response.toList()))
        }.flowOn(ioDispatcher)

    override suspend fun getAirPollution(
        index: Int
    ): Flow<Resource<AirPollutionResponse>> =
        flow<Resource<AirPollutionResponse>> {
            val location = localRepository.getLocations()[index]
            val savedAirPollution =
                localRepository.getAirPollution(location.lat, location.lng)
            if (savedAirPollution != null) {
                emit(Resource.Success(savedAirPollution))
            } else {
                // On a miss the remote result is stored before emitting, so the next call for this
                // location is served locally.
                val resource = remoteRepository.getAirPollution(location.lat, location.lng)
                if (resource is Resource.Success) {
                    val response = resource.data!!
                    localRepository.addAirPollution(response, location)
                    emit(Resource.Success(response))
                } else {
                    emit(Resource.Error(resource.error!!))
                }
            }
        }.flowOn(ioDispatcher)
}
