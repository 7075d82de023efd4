package com.evdarel.weather.domain.model.response.base

import com.evdarel.weather.domain.model.response.location.LocationResponse

/**
 * Stored rows are keyed by the saved location's lat/lng (each entity's primary key), and createdAt
 * (epoch seconds) tells their age.
 */
open class BaseEntityResponse {
    var createdAt: Int = 0
    var lat: Double = 0.0
    var lng: Double = 0.0

    fun initialize(location: LocationResponse) {
        lat = location.lat
        lng = location.lng
        createdAt = (System.currentTimeMillis() / 1000).toInt()
    }
}
