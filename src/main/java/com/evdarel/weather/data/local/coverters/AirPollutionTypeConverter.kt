/*
 * Stores the air pollution item list as a JSON text column with Gson and reads it back.
 */
package com.evdarel.weather.data.local.coverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdarel.weather.domain.model.response.air.AirPollutionItemResponse

class AirPollutionTypeConverter {
    @TypeConverter
    fun fromAirPollutionItems(source: List<AirPollutionItemResponse>?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toAirPollutionItems(source: String): List<AirPollutionItemResponse>? {
        // The anonymous TypeToken subclass keeps the element type past erasure, so Gson builds
        // AirPollutionItemResponse objects rather than generic maps.
        val type = object : TypeToken<List<AirPollutionItemResponse>>() {}.type
        return Gson().fromJson(source, type)
    }
}
