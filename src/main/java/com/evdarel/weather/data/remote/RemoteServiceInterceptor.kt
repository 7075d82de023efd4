package com.evdarel.weather.data.remote

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.domain.model.response.log.NetworkLogResponse
import java.util.Calendar
import okhttp3.Interceptor
import okhttp3.Response

class RemoteServiceInterceptor(
    private val localManager: LocalManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().build()
        // The log list is read, appended to and written back whole; assigning it again is what
        // persists the new entry. One request at a time does so, so none overwrites another's.
        synchronized(RemoteServiceInterceptor::class.java) {
            val logs = localManager.networkLogs
            logs.add(
                NetworkLogResponse(
                    (Calendar.getInstance().timeInMillis / 1000).toInt(),
                    request.url().host(),
                    request.url().encodedPath(),
                    request.url().query() ?: ""
                )
            )
            localManager.networkLogs = logs
        }
        return chain.proceed(request)
    }

}
