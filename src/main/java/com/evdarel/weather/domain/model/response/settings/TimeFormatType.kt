/*
 * Lists the two time format choices, Half and Full, for settings.
 */
package com.evdarel.weather.domain.model.response.settings

enum class TimeFormatType {
    Half, Full
}
