/*
 * Resolves the WeatherViewModel for an activity through Koin each time it is invoked. It uses the
 * activity's view model store, so lookups for that activity go through the same store.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WeatherActivityViewModelFactory constructor(private val activity: ComponentActivity, private val qualifier: Qualifier?, private val extrasProducer: (Function0<CreationExtras?>)?, private val parameters: Function0<ParametersHolder>?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Extras from the caller take priority. If there is no producer, or it returns null, the
        // activity's default creation extras are used. The qualifier and parameters go unchanged
        // to Koin, which resolves them in the activity's scope.
        return resolveViewModel(WeatherViewModel::class, activity.viewModelStore, null, extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras, qualifier, activity.getKoinScope(), parameters)
    }
}
