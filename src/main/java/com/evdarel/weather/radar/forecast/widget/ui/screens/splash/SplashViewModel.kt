/*
 * Adds nothing to BaseViewModel; the splash activity reads only its inherited baseState.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.splash

import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseViewModel

class SplashViewModel : BaseViewModel() {


}
