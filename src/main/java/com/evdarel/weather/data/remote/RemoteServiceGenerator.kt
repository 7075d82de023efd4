/*
 * Builds the Retrofit instance that creates HTTP service interfaces. The init block wires a Gson
 * converter, an RxJava2 call adapter, a base URL and an OkHttp client. That client records each
 * request through LocalManager and caches responses on disk, and services come from createService.
 */
package com.evdarel.weather.data.remote

import android.app.Application
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evdarel.weather.domain.cache.LocalManager
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RemoteServiceGenerator(private val app: Application, private val localManager: LocalManager) {

    private val retrofit: Retrofit
    /**
     * Declared before the init block so it is already set when init calls provideOkHttpClient,
     * because property initializers and init blocks run in source order.
     */
    private val okHttpBuilder = OkHttpClient.Builder()

    private fun provideOkHttpClient(): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // Level NONE keeps this interceptor in the chain but makes it log nothing.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        // Interceptors run in the order added, so the request log entry is recorded before the
        // logging interceptor sees the call.
        okHttpBuilder.addInterceptor(RemoteServiceInterceptor(localManager))
        okHttpBuilder.addInterceptor(httpLoggingInterceptor)
        okHttpBuilder.cache(provideCache())
        okHttpBuilder.writeTimeout(5, TimeUnit.MINUTES)
        okHttpBuilder.readTimeout(5, TimeUnit.MINUTES)
        okHttpBuilder.connectTimeout(5, TimeUnit.MINUTES)
        return okHttpBuilder.build()
    }

    private fun provideCache(): Cache {
        // 1024 * 1024 * 10 = 10,485,760 bytes, a 10 MiB cache.
        val cacheSize: Long = 1024 * 1024 * 10

        return Cache(app.cacheDir, cacheSize)
    }

    private fun provideGson(): Gson {
        val gsonBuilder = GsonBuilder()
        // Maps camelCase fields to snake_case JSON keys; for example, a createdAt field reads and
        // writes created_at.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        return gsonBuilder.create()
    }

    /**
     * Each call returns a proxy for the interface that shares this client and converter.
     */
    fun <S : Any> createService(serviceClass: Class<S>): S = retrofit.create(serviceClass)

    init {
        val gson = provideGson()
        // The base URL comes from the weather.base.url system property when set, and otherwise
        // from the default.
        retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(System.getProperty("weather.base.url", "https://api.openweathermap.org/"))
            .client(provideOkHttpClient())
            .build()
    }
}
