/*
 * Maps an overall air-quality index and named pollutant readings to a condition string, a
 * percentage and colours. The overall index sets the condition text, the percentage and the
 * condition colour directly. Each pollutant reading is first placed into one of four closed bands
 * picked by its key, and that band number then selects its colour from the same colorFromIndex
 * palette.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.air

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.evdarel.weather.radar.forecast.widget.R

data class WeatherAirQualityData(
    val index: Int,
    val items: Map<String, Float>
) {

    @StringRes
    fun getConditionRes(): Int {
        // Any index other than 1 to 4, including 0, negatives and values above 5, falls through to
        // the air_index_5 string.
        return when (index) {
            1 -> R.string.air_index_1
            2 -> R.string.air_index_2
            3 -> R.string.air_index_3
            4 -> R.string.air_index_4
            else -> R.string.air_index_5
        }
    }

    @Suppress("MagicNumber")
    fun getPercentage(): Int {
        // Scales against a maximum of 5 with no clamping, so index 3 gives 60 and index 6 gives
        // 120; toInt truncates after the float multiply.
        return ((index.toFloat() / 5) * 100).toInt()
    }

    fun getConditionColor(): Color {
        // Unlike getConditionRes, an index outside 1 to 5 gets the fallback colour here, not the
        // level-5 one.
        return colorFromIndex(index)
    }

    fun getItemColor(key: String, value: Float): Color {
        // Keys must match exactly, including case; an unknown key passes 0 and so gets the
        // fallback colour.
        return when (key) {
            "PM2.5" -> colorFromInterval(
                value,
                0f..30f,
                30f..60f,
                60f..90f,
                90f..120f
            )

            "PM10" -> colorFromInterval(
                value,
                0f..50f,
                50f..100f,
                100f..250f,
                250f..350f
            )

            "SO2" -> colorFromInterval(
                value,
                0f..40f,
                40f..80f,
                80f..380f,
                380f..800f
            )

            "NO2" -> colorFromInterval(
                value,
                0f..40f,
                40f..80f,
                80f..180f,
                180f..280f
            )

            "O3" -> colorFromInterval(
                value,
                0f..50f,
                50f..100f,
                100f..168f,
                168f..208f
            )

            "CO" -> colorFromInterval(
                value,
                0f..1f,
                1f..2f,
                2f..10f,
                10f..17f
            )

            "NH3" -> colorFromInterval(
                value,
                0f..200f,
                200f..400f,
                400f..800f,
                800f..1280f
            )

            else -> colorFromIndex(0)
        }
    }

    private fun colorFromInterval(
        value: Float,
        range1: ClosedFloatingPointRange<Float>,
        range2: ClosedFloatingPointRange<Float>,
        range3: ClosedFloatingPointRange<Float>,
        range4: ClosedFloatingPointRange<Float>
    ): Color {
        // Adjacent ranges share endpoints and are tested in order, so a boundary value takes the
        // lower band: PM2.5 at 30 gives band 1. Negatives, values above range4 and NaN fail every
        // test and reach band 5.
        return when {
            range1.contains(value) -> colorFromIndex(1)
            range2.contains(value) -> colorFromIndex(2)
            range3.contains(value) -> colorFromIndex(3)
            range4.contains(value) -> colorFromIndex(4)
            else -> colorFromIndex(5)
        }
    }

    private fun colorFromIndex(index: Int): Color {
        return when (index) {
            1 -> Color(0xFF80FD22)
            2 -> Color(0xFFB6F010)
            3 -> Color(0xFFF0E710)
            4 -> Color(0xFFFC720F)
            5 -> Color(0xFFF40C0C)
            else -> Color(0xFFFFFFFF)
        }
    }
}
