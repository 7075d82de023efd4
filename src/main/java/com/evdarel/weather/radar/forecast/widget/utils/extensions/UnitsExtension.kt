/*
 * Turns raw metric weather values into display strings in the units chosen in SettingsResponse.
 * Each function expects its input in the unit named in the function, converts it, and appends the
 * unit label. String.format uses the default locale, so the decimal separator can be a comma.
 */
package com.evdarel.weather.radar.forecast.widget.utils.extensions

import com.evdarel.weather.domain.model.response.settings.PrecipitationType
import com.evdarel.weather.domain.model.response.settings.PressureType
import com.evdarel.weather.domain.model.response.settings.SettingsResponse
import com.evdarel.weather.domain.model.response.settings.TemperatureType
import com.evdarel.weather.domain.model.response.settings.VisibilityType
import com.evdarel.weather.domain.model.response.settings.WindSpeedType

/**
 * A null value gives "--". Fahrenheit uses integer math that truncates: 21 becomes 21*9/5 = 37,
 * plus 32, giving "69°".
 */
fun SettingsResponse.getTemperatureByCelsius(value: Int?): String = value
    ?.let {
        when (temperature) {
            TemperatureType.Celsius -> String.format("%d°", it)
            TemperatureType.Fahrenheit -> String.format("%d°", (it * 9 / 5) + 32)
        }
    } ?: "--"

/**
 * For example, 10 m/s in KM_H gives "36.00 km/h".
 */
fun SettingsResponse.getWindSpeedByMS(value: Float): String = value.let {
    when (windSpeed) {
        WindSpeedType.M_S -> String.format("%.2f m/s", it)
        WindSpeedType.KM_H -> String.format("%.2f km/h", it * 3.6f)
        WindSpeedType.MILES_H -> String.format("%.2f miles/h", it * 2.237)
        WindSpeedType.FEET_S -> String.format("%.2f feet/s", it * 3.28084)
        WindSpeedType.NODES -> String.format("%.2f Knot", it * 1.944f)
    }
}

/**
 * Millibar shows the same number as hPa. The %f cases print six decimals, so 1013 in Kilopascal
 * gives "101.300000 kPa". Any type not listed falls back to hPa.
 */
fun SettingsResponse.getPressureByHPa(value: Int): String = value.let {
    when (pressure) {
        PressureType.Millibar -> String.format("%d mbar", it)
        PressureType.Kilopascal -> String.format("%f kPa", it * 0.1)
        PressureType.Atmosphere -> String.format("%f atm", it * 0.0009869233)
        PressureType.InchRt -> String.format("%f InchRt", it * 0.029529983071445)
        PressureType.MMRt -> String.format("%f mmHg", it * 0.75006157584566)
        PressureType.Kgc -> String.format("%f kgf/cm²", it * 0.00102)
        else -> String.format("%d hPa", it)
    }
}

/**
 * l/m² is numerically equal to mm, and 25.4 mm gives "1.00 inch".
 */
fun SettingsResponse.getPrecipitationByMM(value: Float): String = value.let {
    when (precipitation) {
        PrecipitationType.Inch -> String.format("%.2f inch", it / 25.4f)
        PrecipitationType.IM2 -> String.format("%.2f l/m²", it)
        else -> String.format("%.2f mm", it)
    }
}

fun SettingsResponse.getVisibilityByKm(value: Float): String = value.let {
    when (visibility) {
        VisibilityType.Miles -> String.format("%.2f miles", it / 1.609f)
        // The meters and feet cases truncate toward zero, so 1.2345 km gives "1234 m".
        VisibilityType.Meters -> String.format("%d m", (it * 1000).toInt())
        VisibilityType.Feet -> String.format("%d feet", (it * 3281).toInt())
        VisibilityType.NauticalMiles -> String.format("%.2f nm", it / 1.852)
        else -> String.format("%.2f km", it)
    }
}
