/*
 * Lists the two temperature unit choices that settings can hold.
 */
package com.evdarel.weather.domain.model.response.settings

enum class TemperatureType {
    Fahrenheit, Celsius
}
