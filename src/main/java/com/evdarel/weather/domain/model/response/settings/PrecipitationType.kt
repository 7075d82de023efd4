/*
 * Lists the three precipitation unit choices that settings can hold.
 */
package com.evdarel.weather.domain.model.response.settings

enum class PrecipitationType {
    MM, Inch, IM2
}
