/*
 * Declares a converter that builds one T from any number of untyped, nullable inputs.
 */
package com.evdarel.weather.radar.forecast.widget.base.mapper

interface  BaseMixDataMapper<out T> {
    fun convertToData(vararg response: Any?) : T
}
