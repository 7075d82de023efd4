/*
 * Gson and Room model pairing a coordinate with the readings under the JSON key list, stored as a
 * BaseEntityResponse.
 */
package com.evdarel.weather.domain.model.response.air

import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.evdarel.weather.domain.model.response.base.BaseEntityResponse
import com.evdarel.weather.domain.model.response.coordinate.CoordinateResponse

/**
 * The composite key on lat and lng allows one stored row per coordinate pair.
 */
@Entity(primaryKeys = ["lat", "lng"])
data class AirPollutionResponse(
    @SerializedName("coord")
    var coordinate: CoordinateResponse,

    @SerializedName("list")
    var list: List<AirPollutionItemResponse>
) : BaseEntityResponse()
