/*
 * Implements NetworkConnectivity by asking the system connectivity service for the state and
 * storing it in LocalManager, whose setter also resets or raises the network warning state.
 */
package com.evdarel.weather.data.utils

import android.content.Context
import android.net.ConnectivityManager
import com.evdarel.weather.domain.cache.LocalManager

class Network(private val context: Context, private val localManager: LocalManager) : NetworkConnectivity {
    /**
     * Connected while the system has an active (default) network.
     */
    override fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null capabilities mean not connected, and that includes the case where activeNetwork is
        // null.
        return manager.getNetworkCapabilities(manager.activeNetwork) != null
    }

    override fun updateNetworkConnectivity(isConnected: Boolean) = localManager.setHasNetworkConnection(isConnected)
}
