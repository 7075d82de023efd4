/*
 * Lists the five visibility unit choices that settings can hold.
 */
package com.evdarel.weather.domain.model.response.settings

enum class VisibilityType {
    Kilometers, Meters, Miles, NauticalMiles, Feet
}
