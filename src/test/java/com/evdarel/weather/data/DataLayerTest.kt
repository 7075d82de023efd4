/*
 * Runs the data layer's use cases against the MockWebServer that WeatherServer starts, with
 * repositories from the localRepoModule, remoteRepoModule and repoModule Koin modules. setUp
 * points the base URL at the server, starts Koin and saves London at index 0 and Paris at index 1.
 * tearDown shuts both down. The tests check request counts, paths and logs, premium-dependent list
 * lengths, saving on reverse search, and error codes.
 */
package com.evdarel.weather.data

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.evdarel.weather.data.di.localRepoModule
import com.evdarel.weather.data.di.remoteRepoModule
import com.evdarel.weather.data.di.repoModule
import com.evdarel.weather.data.local.service.LocalService
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.domain.usecases.forecast.GetHourlyForecastUseCase
import com.evdarel.weather.domain.usecases.forecast.GetSixteenDayForecastUseCase
import com.evdarel.weather.domain.usecases.location.SearchLocationByLatLngUseCase
import com.evdarel.weather.domain.usecases.location.SearchLocationByQueryUseCase
import com.evdarel.weather.domain.usecases.weather.GetTodayAirPollutionUseCase
import com.evdarel.weather.domain.usecases.weather.GetTodayWeatherUseCase
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.weather.WeatherServer

/** The data layer's jobs, through the repositories as Koin joins them, against the weather stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var server: MockWebServer
    private val app: Application = ApplicationProvider.getApplicationContext()
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()
    private val localManager get() = get<LocalManager>()

    /**
     * Sets the system property to the server's root URL. Tests that repoint it expect later calls
     * to go to the new server.
     */
    private fun pointAt(server: MockWebServer) = System.setProperty("weather.base.url", server.url("/").toString())

    @Before
    fun setUp() {
        server = WeatherServer.start().also { pointAt(it) }
        // The check avoids starting a second context if one is still running; tearDown stops it
        // after each test.
        if (GlobalContext.getOrNull() == null) {
            startKoin { androidContext(app); modules(localRepoModule, remoteRepoModule, repoModule) }
        }
        localManager.locations = arrayListOf(
            LocationResponse(51.5085, -0.1257, "GB", "London", "England"),
            LocationResponse(48.8534, 2.3488, "FR", "Paris", null),
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun todayWeatherComesFromTheServiceThenFromRoom() = runBlocking {
        val first = get<GetTodayWeatherUseCase>().getWeather().last()
        // The expected names join city and region when a region exists, so Paris, saved without a
        // region, is just its city.
        assertEquals(listOf("London, England", "Paris"), first.data!!.map { it.name })
        val calls = server.requestCount
        val second = get<GetTodayWeatherUseCase>().getWeather().last()
        assertEquals(first.data!!.map { it.main.temp }, second.data!!.map { it.main.temp })
        // An unchanged request count shows the second call was answered without touching the
        // server, and its temperatures must match the first call's.
        assertEquals(calls, server.requestCount)
        assertSame(get<LocalService>(), get<LocalService>())
    }

    @Test
    fun airQualityForAPlace() = runBlocking {
        val air = get<GetTodayAirPollutionUseCase>().getAirPollution(1).last()
        assertTrue(air.data!!.list.first().main.index in 1..5)
        // Index 1 selects Paris, so the request must carry Paris's coordinates.
        assertTrue(server.takeRequest().path!!.startsWith("/data/2.5/air_pollution?lat=48.8534&lon=2.3488"))
    }

    @Test
    fun hourlyForecastAndDailyForEightOrSixteenDays() = runBlocking {
        // The hourly list holds 40 entries. The daily call gives 8 days without premium and 16
        // once isPremium is set. Emptying the places then makes index 0 fail with code -3.
        assertEquals(40, get<GetHourlyForecastUseCase>().getHourlyForecast(0).last().data!!.list.size)
        assertEquals(8, get<GetSixteenDayForecastUseCase>().get16DayForecast(0).last().data!!.list.size)
        localManager.settings = localManager.settings.apply { isPremium = true }
        assertEquals(16, get<GetSixteenDayForecastUseCase>().get16DayForecast(0).last().data!!.list.size)
        localManager.locations = arrayListOf()
        assertEquals(-3, get<GetHourlyForecastUseCase>().getHourlyForecast(0).last().error!!.code)
    }

    @Test
    fun placeSearchByTextAndReverseSearchThatSaves() = runBlocking {
        val found = get<SearchLocationByQueryUseCase>().search("toky").last()
        assertEquals("Tokyo", found.data!!.first().city)
        // With save set to true, the place found for these coordinates is appended, so the two
        // saved places become three.
        get<SearchLocationByLatLngUseCase>().search(40.42, -3.70, true).last()
        assertEquals("Madrid", localManager.locations.last().city)
        assertEquals(3, localManager.locations.size)
        val sea = MockWebServer().apply { enqueue(MockResponse().setBody("[]")) }
        pointAt(sea)
        // An empty array from the second server gives empty data, and the count check after it
        // shows nothing was saved.
        assertEquals(emptyList<LocationResponse>(), get<SearchLocationByLatLngUseCase>().search(0.0, -30.0, true).last().data)
        sea.shutdown()
        assertEquals(3, localManager.locations.size)
    }

    @Test
    fun everyRequestIsLogged() = runBlocking {
        get<GetTodayWeatherUseCase>().getWeather().last()
        val logs = localManager.networkLogs
        // One weather request is logged per saved place, two here. Each log entry has the test
        // server's host and a lat parameter.
        assertEquals(listOf("/data/2.5/weather", "/data/2.5/weather"), logs.map { it.path })
        assertTrue(logs.all { it.host == server.url("/").host() && it.query.contains("lat=") })
    }

    @Test
    fun withNoConnectionTheCallEndsInErrorMinusOne() = runBlocking {
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val results = get<GetTodayWeatherUseCase>().getWeather().toList()
        // With no active network, every emission but the last carries code -1, two of them here,
        // and no request reaches the server.
        assertEquals(listOf(-1, -1), results.dropLast(1).map { it.error!!.code })
        assertEquals(0, server.requestCount)
    }

    @Test
    fun serviceErrorBodiesAreParsedAndUnreadableOnesGiveTheStatus() = runBlocking {
        val byQuery = get<SearchLocationByQueryUseCase>()
        // A parsed error body yields the service's own status, 400 for an empty query. An
        // unreadable body such as "Bad gateway" yields the HTTP status, 502.
        assertEquals(400, byQuery.search("").last().error!!.code)
        val broken = MockWebServer().apply { enqueue(MockResponse().setResponseCode(502).setBody("Bad gateway")) }
        pointAt(broken)
        assertEquals(502, get<SearchLocationByQueryUseCase>().search("Paris").last().error!!.code)
        broken.shutdown()
        // The base URL still points at the shut-down server, so the last emission must be an
        // error.
        assertTrue(get<GetHourlyForecastUseCase>().getHourlyForecast(0).toList().last() is Resource.Error)
    }
}
