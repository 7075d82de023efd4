/*
 * Holds the radar screen's UI state as Compose state holders and builds the map tile provider for
 * the selected overlay. Composables that read these fields see later writes, because each field is
 * a MutableState or a snapshot list. The provider's URL lookup reads tile.value on every call, so
 * it uses whatever layer is selected when the map requests a tile.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.radar.state

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.android.gms.maps.model.UrlTileProvider
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.data.RadarTile
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

/**
 * Fields are state holders, so data-class equality and copy work on the holders themselves, not
 * their current values.
 */
data class RadarState(
    val showLocationDialog: MutableState<Boolean> = mutableStateOf(
        false,
    ),
    val tile: MutableState<RadarTile> = mutableStateOf(RadarTile.Temperature),
    val location: MutableState<Location?> = mutableStateOf(null),
    val showSearch: MutableState<Boolean> = mutableStateOf(false),
    val isLoadingSearchItems: MutableState<Boolean> = mutableStateOf(false),
    val search: MutableState<String> = mutableStateOf(""),
    val searchItems: SnapshotStateList<LocationResponse> = mutableStateListOf(),
) {
    /**
     * Builds a new list on each read, in the order the enum declares its entries.
     */
    val tiles: List<RadarTile>
        get() = listOf(
            RadarTile.Clouds,
            RadarTile.Pressure,
            RadarTile.Temperature,
            RadarTile.WindSpeed,
            RadarTile.Precipitation,
        )

    /**
     * Each read returns a new provider that requests 256 by 256 pixel tiles.
     */
    val tileProvider: UrlTileProvider
        get() = object : UrlTileProvider(256, 256) {
            override fun getTileUrl(x: Int, y: Int, zoom: Int): URL {
                val url = when (tile.value) {
                    RadarTile.Clouds -> cloudsUrl
                    RadarTile.Pressure -> pressureUrl
                    RadarTile.WindSpeed -> windSpeedUrl
                    RadarTile.Temperature -> temperatureUrl
                    RadarTile.Precipitation -> precipitationUrl
                }

                // Format arguments go in as zoom, x, y to match the /{z}/{x}/{y} path; e.g. zoom
                // 3, x 4, y 2 gives .../3/4/2.png, in ASCII digits whatever the device locale.
                val s = String.format(Locale.US, url, zoom, x, y)

                // A malformed URL is rethrown as an AssertionError, which is an Error, not a
                // checked exception.
                return try {
                    URL(s)
                } catch (e: MalformedURLException) {
                    throw AssertionError(e)
                }
            }

            // Returns true only for zoom levels 12 through 16 inclusive; e.g. zoom 11 gives false
            // and 16 gives true. The x and y values play no part.
            private fun checkTileExists(x: Int, y: Int, zoom: Int): Boolean {
                val minimumZoom = 12
                val maximumZoom = 16

                return zoom in minimumZoom..maximumZoom
            }
        }

    private companion object {
        const val appId = "YOUR_OPENWEATHERMAP_APP_ID"
        const val baseUrl = "https://tile.openweathermap.org/map/"

        /**
         * The templates differ only in the layer path segment, and each one sends the key in the
         * appid query parameter.
         */
        const val temperatureUrl = "$baseUrl/temp_new/%d/%d/%d.png?appid=$appId"
        const val windSpeedUrl = "$baseUrl/wind_new/%d/%d/%d.png?appid=$appId"
        const val pressureUrl = "$baseUrl/pressure_new/%d/%d/%d.png?appid=$appId"
        const val cloudsUrl = "$baseUrl/clouds_new/%d/%d/%d.png?appid=$appId"
        const val precipitationUrl = "$baseUrl/precipitation_new/%d/%d/%d.png?appid=$appId"
    }
}
