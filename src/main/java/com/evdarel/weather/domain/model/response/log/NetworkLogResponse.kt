/*
 * Carries one logged network request as date, host, path and query.
 */
package com.evdarel.weather.domain.model.response.log

data class NetworkLogResponse(
    val date: Int,
    val host: String,
    val path: String,
    val query: String
)
