/*
 * Runs Retrofit calls through a RemoteService created once in init, and turns each outcome into
 * either a response body or an error marker. processCall checks connectivity first, then runs the
 * call and returns one of these: the body, a parsed BaseErrorResponse, the HTTP status, or a
 * negative Int. Subclasses pass non-body results to processError, which wraps them in
 * Resource.Error.
 */
package com.evdarel.weather.data.base

import android.util.Log
import com.google.gson.Gson
import com.evdarel.weather.data.remote.RemoteServiceGenerator
import com.evdarel.weather.data.remote.service.RemoteService
import com.evdarel.weather.data.utils.NetworkConnectivity
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.base.BaseErrorResponse
import java.io.IOException
import retrofit2.Response

abstract class BaseRemoteRepository(
    private val serviceGenerator: RemoteServiceGenerator,
    private val networkConnectivity: NetworkConnectivity
) {
    protected val remoteService: RemoteService

    init {
        remoteService = serviceGenerator.createService(RemoteService::class.java)
    }

    protected suspend fun processCall(responseCall: suspend () -> Response<*>): Any? {
        // When offline, the method records that state and returns -1 without invoking the call.
        if (!networkConnectivity.isConnected()) {
            networkConnectivity.updateNetworkConnectivity(false)
            return -1
        }
        networkConnectivity.updateNetworkConnectivity(true)
        var response = try {
            responseCall.invoke()
        } catch (exception: IOException) {
            Log.e("RRR", exception.message.toString())
            return -3
        } catch (exception: Exception) {
            Log.e("RRR", exception.message.toString())
            return -2
        }
        try {
            val responseCode: Int = response.code()
            if (response.isSuccessful) {
                return response?.body()
            } else {
                // Get the body as a string and map it to the JSON object
                val errString: String? = response.errorBody()?.string()
                try {
                    return Gson().fromJson(errString, BaseErrorResponse::class.java)
                } catch (e: Exception) {
                    Log.e("RRR", "processCall: " + e)
                    // If the error body cannot be parsed as BaseErrorResponse, the raw status is
                    // returned instead, for example 500.
                    return responseCode
                }
            }
        } catch (exception: IOException) {
            Log.e("RRR", exception.message.toString())
            return -3
        } catch (exception: Exception) {
            Log.e("RRR", exception.message.toString())
            return -2
        }
    }

    /**
     * An Int marker, either a negative code or an HTTP status, becomes BaseErrorResponse(code),
     * and anything else, including null, becomes code 0.
     */
    protected fun <T> processError(response: Any?): Resource<T> {
        return when (response) {
            is BaseErrorResponse -> Resource.Error(response)
            is Int -> Resource.Error(BaseErrorResponse(response))
            else -> Resource.Error(BaseErrorResponse(0))
        }
    }
}
