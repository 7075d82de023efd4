/*
 * Contract for checking connectivity now and for recording a known connection state.
 */
package com.evdarel.weather.data.utils

interface NetworkConnectivity {
    fun isConnected(): Boolean
    fun updateNetworkConnectivity(isConnected: Boolean)
}
