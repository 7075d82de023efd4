/*
 * Declares a one-way converter that turns a response of type R into a T.
 */
package com.evdarel.weather.radar.forecast.widget.base.mapper

interface BaseDataMapper<in R, out T> {
    fun convertToData(response: R) : T
}
