/*
 * Lists the seven pressure unit choices that settings can hold.
 */
package com.evdarel.weather.domain.model.response.settings

enum class PressureType {
    Millibar, Kilopascal, Hectopascal, Atmosphere, MMRt, InchRt, Kgc
}
