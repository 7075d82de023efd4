/*
 * Lists the five wind speed unit choices that settings can hold.
 */
package com.evdarel.weather.domain.model.response.settings

enum class WindSpeedType {
    KM_H, M_S, NODES, MILES_H, FEET_S
}
