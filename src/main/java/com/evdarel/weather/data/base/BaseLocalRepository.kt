package com.evdarel.weather.data.base

import com.evdarel.weather.data.utils.factory.DateFactory
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.domain.model.response.location.LocationResponse

/**
 * Base for local repositories; subclasses share the LocalManager passed in, and it is exposed to
 * them as protected.
 */
abstract class BaseLocalRepository(protected val localManager: LocalManager) {
    fun getLocations(): List<LocationResponse> {
        return localManager.locations
    }

    /**
     * Checks whether the given timestamp in seconds falls on the current day.
     *
     * @return True if the timestamp is today, false otherwise
     */
    protected fun isThisToday(timeInSecs: Int): Boolean {
        return DateFactory
            .instance
            .default
            .setTimeInSecs(timeInSecs)
            .isToday()
    }

    /**
     * True when the timestamp in seconds lies within the last five hours, as judged by the date
     * helper.
     */
    protected fun isThisInLastFiveHours(timeInSecs: Int): Boolean {
        return DateFactory
            .instance
            .default
            .setTimeInSecs(timeInSecs)
            .isThisInLastFiveHours()
    }
}
