/*
 * Builds the Room database when constructed and hands out its DAO, and a version change without a
 * migration drops and recreates every cached table.
 */
package com.evdarel.weather.data.local

import android.app.Application
import androidx.room.Room
import com.evdarel.weather.data.local.service.LocalService

class LocalServiceGenerator(private val application: Application) {
    private val db = Room.databaseBuilder(application, LocalDatabase::class.java, "weather-app")
        .fallbackToDestructiveMigration()
        .build()

    fun get(): LocalService {
        return db.localService()
    }
}
