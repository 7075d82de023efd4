package com.evdarel.weather.domain.model.response.base

import com.google.gson.annotations.SerializedName

/**
 * The service's error body; local failures carry only a code (-1 no connection, -2 failure, -3 I/O).
 */
data class BaseErrorResponse(
    @SerializedName("cod")
    val code: Int,

    @SerializedName("message")
    val message: String? = null
)
