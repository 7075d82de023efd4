/*
 * Gives activities a view model typed by T that each subclass must provide.
 */
package com.evdarel.weather.radar.forecast.widget.base

import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseViewModel

abstract class BaseViewModelActivity<T : BaseViewModel> : BaseActivity() {

    abstract val viewModel: T
}
