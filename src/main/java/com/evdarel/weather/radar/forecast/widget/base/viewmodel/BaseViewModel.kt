/*
 * Base for view models that share a progress flag. setProgress goes through the open baseState
 * getter, so it updates a subclass's overriding state.
 */
package com.evdarel.weather.radar.forecast.widget.base.viewmodel

import androidx.lifecycle.ViewModel
import com.evdarel.weather.radar.forecast.widget.base.state.BaseState

abstract class BaseViewModel: ViewModel() {
    open val baseState = BaseState()

    fun setProgress(progress: Boolean) {
        baseState.progress.value = progress
    }
}
