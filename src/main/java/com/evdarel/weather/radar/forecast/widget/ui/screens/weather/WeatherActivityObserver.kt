/*
 * Wraps a Kotlin function as a lifecycle Observer and passes each changed value to it. Equality
 * and hash code follow the wrapped function, so two adapters around the same function count as the
 * same observer.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class WeatherActivityObserver constructor(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
