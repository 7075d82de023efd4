/*
 * Holds the premium screen's PremiumState, which PremiumActivity's billing callbacks fill and its
 * footer reads.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.premium

import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.state.PremiumState

class PremiumViewModel : BaseViewModel() {
    val state = PremiumState()
}
