package com.evdarel.weather.data.di

import com.evdarel.weather.data.remote.RemoteServiceGenerator
import com.evdarel.weather.data.remote.repository.forecast.ForecastRemoteRepository
import com.evdarel.weather.data.remote.repository.location.LocationRemoteRepository
import com.evdarel.weather.data.remote.repository.weather.TodayRemoteRepository
import com.evdarel.weather.data.utils.Network
import com.evdarel.weather.data.utils.NetworkConnectivity
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin DI module for the data layer
 *
 * [CoroutineContext] [Dispatchers.IO]
 * [NetworkConnectivity] [Network] impl, requires the Android context and LocalManager dependencies
 * [RemoteServiceGenerator] Requires the Android application and LocalManager dependencies
 * [TodayRemoteRepository] Requires [RemoteServiceGenerator] and [NetworkConnectivity] dependencies
 * [ForecastRemoteRepository] Requires [RemoteServiceGenerator] and [NetworkConnectivity] dependencies
 * [LocationRemoteRepository] Requires [RemoteServiceGenerator] and [NetworkConnectivity] dependencies
 */
val remoteRepoModule = module {
    
    // Every `factory` here builds a new instance on each `get()`, so no two consumers share a
    // repository, service generator or connectivity checker; none of these bindings is a
    // singleton.
    factory<CoroutineContext> { Dispatchers.IO }
    
    // The second argument is resolved by type from another module; if nothing there provides it,
    // Koin fails when this is first requested, not at startup.
    factory<NetworkConnectivity> { Network(androidContext(), get()) }
    
    factory { RemoteServiceGenerator(androidApplication(), get()) }
    
    // Both arguments are resolved by type, so swapping their order in the constructor still
    // compiles only if the types differ.
    factory<TodayRemoteRepository> { TodayRemoteRepository(get(), get()) }
    
    factory<ForecastRemoteRepository> { ForecastRemoteRepository(get(), get()) }
    
    factory<LocationRemoteRepository> { LocationRemoteRepository(get(), get()) }
}
