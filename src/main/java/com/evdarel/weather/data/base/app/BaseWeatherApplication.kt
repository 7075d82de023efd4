/*
 * An open Application subclass that adds no behavior of its own.
 */
package com.evdarel.weather.data.base.app

import android.app.Application

open class BaseWeatherApplication : Application()
