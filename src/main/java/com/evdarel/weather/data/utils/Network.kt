package com.evdarel.weather.data.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.evdarel.weather.domain.cache.LocalManager

class Network(private val context: Context, private val localManager: LocalManager) : NetworkConnectivity {
    override fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    override fun updateNetworkConnectivity(isConnected: Boolean) = localManager.setHasNetworkConnection(isConnected)
}
