// Stand-in for the weather web service that the app's base URL names (api.openweathermap.org), which these machines
// can't reach: an okhttp MockWebServer on 127.0.0.1 whose dispatcher computes the answers of the six paths the app
// calls from the request (coordinates, current time, cnt/limit), and answers place search from cities.csv beside it.
package standin.weather

import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import kotlin.math.*

object WeatherServer {
    /** Starts on 127.0.0.1 at a free port; use `url("/")` as the base URL and `shutdown()` when done. */
    fun start(): MockWebServer = MockWebServer().apply {
        setDispatcher(WeatherDispatcher())
        start(InetAddress.getByName("127.0.0.1"), 0)
    }
}

data class City(val name: String, val state: String, val country: String, val lat: Double, val lon: Double)

/** Computed weather at one place and time (metric: °C, hPa, m/s, metres, mm per hour). */
class Wx(val temp: Double, val feels: Double, val hum: Int, val pres: Int, val speed: Double, val deg: Int, val gust: Double,
         val clouds: Int, val rain: Double, val snow: Boolean, val pop: Double, val vis: Int)

class BadRequest(message: String) : Exception(message)

class WeatherDispatcher(private val clock: () -> Long = { System.currentTimeMillis() / 1000 }) : Dispatcher() {
    private val gson = Gson()

    // Places come only from the cities.csv resource, so geocoding and the reported city names
    // cover just its rows, not the real service's worldwide place database.
    val cities: List<City> = WeatherServer::class.java.getResourceAsStream("cities.csv")!!.bufferedReader().readLines()
        .drop(1).filter { it.isNotBlank() }.map { it.split(",") }
        .map { c -> City(c[0].trim(), c[1].trim(), c[2].trim(), c[3].trim().toDouble(), c[4].trim().toDouble()) }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        return try {
            // Only the path, coordinates, cnt, limit and q are read: units, lang and appid are
            // ignored, so answers are always metric and a missing key still gets 200, whereas the
            // real service needs appid (401 without it) and gives Kelvin unless units=metric.
            reply(200, when (url.encodedPath().trimEnd('/')) {
                "/data/2.5/weather" -> current(lat(url), lon(url))
                "/data/2.5/air_pollution" -> air(lat(url), lon(url))
                "/data/2.5/forecast" -> forecast(lat(url), lon(url), int(url, "cnt", 40, 40))
                "/data/2.5/forecast/daily" -> daily(lat(url), lon(url), int(url, "cnt", 7, 16))
                "/geo/1.0/direct" -> direct(url.queryParameter("q")?.takeIf { it.isNotBlank() }
                    ?: throw BadRequest("Nothing to geocode"), int(url, "limit", 5, 5))
                "/geo/1.0/reverse" -> nearest(lat(url), lon(url)).take(int(url, "limit", 1, 5)).map(::place)
                else -> return reply(404, mapOf("cod" to "404", "message" to "Internal error"))
            })
        } catch (e: BadRequest) {
            reply(400, mapOf("cod" to "400", "message" to e.message))
        }
    }

    private fun reply(code: Int, body: Any) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    private fun coordinate(url: HttpUrl, key: String, max: Double, word: String): Double {
        val s = url.queryParameter(key) ?: throw BadRequest("Nothing to geocode")
        return s.toDoubleOrNull()?.takeIf { abs(it) <= max } ?: throw BadRequest("wrong $word")
    }

    private fun lat(url: HttpUrl) = coordinate(url, "lat", 90.0, "latitude")
    private fun lon(url: HttpUrl) = coordinate(url, "lon", 180.0, "longitude")
    private fun int(url: HttpUrl, key: String, default: Int, max: Int) =
        url.queryParameter(key)?.toIntOrNull()?.coerceIn(1, max) ?: default

    private fun Double.r(places: Int = 2) = 10.0.pow(places).let { (this * it).roundToLong() / it }
    private fun coord(lat: Double, lon: Double) = mapOf("lon" to lon.r(4), "lat" to lat.r(4))

    /** Time-zone offset in seconds, from the longitude. */
    fun tz(lon: Double) = (lon / 15).roundToInt() * 3600
    // Local time here comes from the longitude rounded to whole hours (tz), so timezone, sunrise,
    // sunset and day boundaries can differ from the real service, which uses the place's actual
    // time zone.
    private fun midnight(t: Long, lon: Double) = Math.floorDiv(t + tz(lon), 86400L) * 86400 - tz(lon)

    /** Sunrise and sunset (epoch s) of the local day holding [t]; polar day spans the day, polar night gives none. */
    fun sun(lat: Double, lon: Double, t: Long): Pair<Long, Long> {
        val noon = midnight(t, lon) + 43200 + tz(lon) - (lon * 240).toLong()
        val decl = Math.toRadians(-23.44 * cos(2 * PI * ((t / 86400.0) % 365.25 + 10) / 365.25))
        val half = (acos((-tan(Math.toRadians(lat)) * tan(decl)).coerceIn(-1.0, 1.0)) * 43200 / PI).toLong()
        return noon - half to noon + half
    }

    private fun isDay(lat: Double, lon: Double, t: Long) = sun(lat, lon, t).let { t >= it.first && t < it.second }

    /** The weather model: season and hour of day from latitude/longitude, slow weather waves phased by the place. */
    fun wx(lat: Double, lon: Double, t: Long): Wx {
        // Every value comes from this formula of place and time, so the same request at the same
        // hour gives the same answer, unlike the real service's observed and forecast data.
        val days = t / 86400.0
        val hour = ((t / 3600.0 + lon / 15) % 24 + 24) % 24
        val season = cos(2 * PI * (days % 365.25 - 200) / 365.25) * sign(lat)
        val p1 = lat * 0.37 + lon * 0.11
        val p2 = lat * 0.05 + lon * 0.29
        val clouds = (50 + 55 * (0.6 * sin(2 * PI * days / 3.1 + p1) + 0.4 * sin(2 * PI * days / 1.3 + p2)))
            .roundToInt().coerceIn(0, 100)
        val temp = (29 - 0.42 * abs(lat) + 0.2 * abs(lat) * season + 5 * cos(2 * PI * (hour - 15) / 24) * (1 - clouds / 200.0)
                + 3 * sin(2 * PI * days / 4.7 + p2)).r()
        val rain = if (clouds > 75) ((clouds - 75) / 25.0 * 3 * (0.6 + 0.4 * sin(days * 7 + p1))).r() else 0.0
        val hum = (40 + 0.5 * clouds + 10 * cos(2 * PI * (hour - 4) / 24)).roundToInt().coerceIn(5, 100)
        val speed = (1 + 5 * (0.5 + 0.5 * sin(2 * PI * days / 2.2 + p2 + 1)) + clouds / 50.0).r()
        val feels = (temp + (if (temp > 20) (hum - 40) * 0.05 else 0.0) - (if (temp < 15) speed * 0.7 else 0.0)).r()
        return Wx(temp, feels, hum, (1013 + 14 * sin(2 * PI * days / 5.3 + p1) - (clouds - 50) / 6.0).roundToInt(),
            speed, (((lat * 7 + lon * 3 + days * 40) % 360 + 360) % 360).toInt(), (speed * (1.3 + clouds / 200.0)).r(),
            clouds, rain, temp <= 0, ((clouds - 45) / 40.0).coerceIn(0.0, 1.0).r(),
            if (rain > 0) (10000 - rain * 2500).toInt().coerceAtLeast(1000) else if (hum > 95) 6000 else 10000)
    }

    /** Condition id/main/description/icon from clouds (%) and precipitation (mm/h). */
    fun condition(clouds: Int, rain: Double, snow: Boolean, day: Boolean): Map<String, Any> {
        fun c(id: Int, main: String, desc: String, icon: String) =
            mapOf("id" to id, "main" to main, "description" to desc, "icon" to icon + if (day) "d" else "n")
        return when {
            rain > 0 && snow -> if (rain < 1) c(600, "Snow", "light snow", "13") else c(601, "Snow", "snow", "13")
            rain > 0 && rain < 2.5 -> c(500, "Rain", "light rain", "10")
            rain > 0 && rain < 7.6 -> c(501, "Rain", "moderate rain", "10")
            rain > 0 -> c(502, "Rain", "heavy intensity rain", "10")
            clouds <= 10 -> c(800, "Clear", "clear sky", "01")
            clouds <= 25 -> c(801, "Clouds", "few clouds", "02")
            clouds <= 50 -> c(802, "Clouds", "scattered clouds", "03")
            clouds <= 84 -> c(803, "Clouds", "broken clouds", "04")
            else -> c(804, "Clouds", "overcast clouds", "04")
        }
    }

    private fun main(lat: Double, lon: Double, t: Long, w: Wx): Map<String, Any> {
        val around = (-1..1).map { wx(lat, lon, t + it * 3600L).temp }
        return mapOf("temp" to w.temp, "feels_like" to w.feels, "temp_min" to around.min(), "temp_max" to around.max(),
            "pressure" to w.pres, "humidity" to w.hum)
    }

    private fun wind(w: Wx) = mapOf("speed" to w.speed, "deg" to w.deg, "gust" to w.gust)
    private fun precip(w: Wx, key: String, hours: Double): Map<String, Any> =
        if (w.rain > 0) mapOf((if (w.snow) "snow" else "rain") to mapOf(key to (w.rain * hours).r())) else emptyMap()

    fun current(lat: Double, lon: Double): Map<String, Any> {
        // The reported dt is the current time cut to the whole hour, rather than the time the real
        // service computed its data.
        val t = clock() / 3600 * 3600
        val w = wx(lat, lon, t)
        val (rise, set) = sun(lat, lon, t)
        val city = nearest(lat, lon).first()
        return linkedMapOf("coord" to coord(lat, lon), "weather" to listOf(condition(w.clouds, w.rain, w.snow, t in rise until set)),
            "base" to "stations", "main" to main(lat, lon, t, w), "visibility" to w.vis, "wind" to wind(w)) + precip(w, "1h", 1.0) +
            mapOf("clouds" to mapOf("all" to w.clouds), "dt" to t, "sys" to mapOf("sunrise" to rise, "sunset" to set),
                "timezone" to tz(lon), "name" to city.name)
    }

    fun air(lat: Double, lon: Double): Map<String, Any> {
        val t = clock() / 3600 * 3600
        val hour = ((t / 3600.0 + lon / 15) % 24 + 24) % 24
        val near = distance(lat, lon, nearest(lat, lon).first())
        val k = (0.5 + 0.5 * sin(2 * PI * t / 86400.0 / 2.7 + lat * 0.21 + lon * 0.13)) *
                (1.4 - wx(lat, lon, t).speed / 10).coerceAtLeast(0.2) / (1 + near / 200)
        val pm25 = (2 + 60 * k).r()
        val c = mapOf("co" to (200 + 700 * k).r(), "no" to (0.1 + 15 * k * k).r(), "no2" to (4 + 60 * k).r(),
            "o3" to (30 + 80 * (0.5 + 0.5 * cos(2 * PI * (hour - 15) / 24))).r(), "so2" to (1 + 25 * k).r(),
            "pm2_5" to pm25, "pm10" to (pm25 * 1.5 + 2).r(), "nh3" to (0.5 + 8 * k).r())
        fun grade(key: String, vararg limits: Int) = limits.count { c.getValue(key) >= it }
        val aqi = 1 + maxOf(grade("so2", 20, 80, 250, 350), grade("no2", 40, 70, 150, 200), grade("pm10", 20, 50, 100, 200),
            grade("pm2_5", 10, 25, 50, 75), grade("o3", 60, 100, 140, 180), grade("co", 4400, 9400, 12400, 15400))
        return mapOf("coord" to coord(lat, lon), "list" to listOf(mapOf("main" to mapOf("aqi" to aqi), "components" to c, "dt" to t)))
    }

    private fun city(lat: Double, lon: Double): Map<String, Any> =
        nearest(lat, lon).first().let { mapOf("name" to it.name, "country" to it.country) }

    fun forecast(lat: Double, lon: Double, cnt: Int): Map<String, Any> {
        val now = clock()
        val first = (now + 10799) / 10800 * 10800
        val list = (0 until cnt).map { i ->
            val t = first + i * 10800L
            val w = wx(lat, lon, t)
            val day = isDay(lat, lon, t)
            linkedMapOf("dt" to t, "main" to main(lat, lon, t, w), "weather" to listOf(condition(w.clouds, w.rain, w.snow, day)),
                "clouds" to mapOf("all" to w.clouds), "wind" to wind(w), "visibility" to w.vis, "pop" to w.pop) +
                precip(w, "3h", 3.0) + mapOf("sys" to mapOf("pod" to if (day) "d" else "n"))
        }
        return mapOf("list" to list, "city" to city(lat, lon))
    }

    fun daily(lat: Double, lon: Double, cnt: Int): Map<String, Any> {
        val now = clock()
        val list = (0 until cnt).map { i ->
            val noon = midnight(now, lon) + 43200 + i * 86400L
            val (rise, set) = sun(lat, lon, noon)
            val s = (-4..3).map { wx(lat, lon, noon + it * 10800L) } // local 00:00 .. 21:00 every 3 h
            val w = s[4]
            val wet = s.maxBy { it.rain }
            val clouds = s.sumOf { it.clouds } / s.size
            val fall = (s.sumOf { it.rain } * 3).r()
            linkedMapOf("dt" to noon, "sunrise" to rise, "sunset" to set,
                "temp" to mapOf("day" to w.temp, "min" to s.minOf { it.temp }, "max" to s.maxOf { it.temp }),
                "feels_like" to mapOf("day" to w.feels),
                "pressure" to w.pres, "humidity" to w.hum, "weather" to listOf(condition(clouds, wet.rain, wet.snow, true)),
                "speed" to w.speed, "deg" to w.deg, "clouds" to clouds, "pop" to s.maxOf { it.pop }) +
                (if (fall > 0) mapOf((if (wet.snow) "snow" else "rain") to fall) else emptyMap())
        }
        return mapOf("city" to city(lat, lon), "list" to list)
    }

    /** Great-circle distance in km. */
    fun distance(lat: Double, lon: Double, c: City): Double {
        val (a, b) = Math.toRadians(lat) to Math.toRadians(c.lat)
        return 6371 * acos((sin(a) * sin(b) + cos(a) * cos(b) * cos(Math.toRadians(lon - c.lon))).coerceIn(-1.0, 1.0))
    }

    fun nearest(lat: Double, lon: Double) = cities.sortedBy { distance(lat, lon, it) }

    /** Geocoding by name: "name[,state][,country]", names starting with the text first, then names containing it. */
    fun direct(q: String, limit: Int): List<Map<String, Any>> {
        val parts = q.split(",").map { it.trim().lowercase() }
        val name = parts[0]
        val rest = parts.drop(1).filter { it.isNotEmpty() }
        return cities.filter { c -> c.name.lowercase().contains(name) && rest.all { it == c.country.lowercase() || it == c.state.lowercase() } }
            .sortedBy { if (it.name.lowercase().startsWith(name)) 0 else 1 }.take(limit).map(::place)
    }

    private fun place(c: City): Map<String, Any> = linkedMapOf<String, Any>("name" to c.name, "lat" to c.lat, "lon" to c.lon,
        "country" to c.country) + (if (c.state.isNotEmpty()) mapOf("state" to c.state) else emptyMap())
}
