package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base

import android.content.Context
import com.google.accompanist.pager.PagerState
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Shared by every widget preview's top bar; the pager state is not attached to any pager, so the
 * dots indicator it feeds shows no pages.
 */
object SharedComponents {
    fun getContext(): Context = WeatherApplication.instance
    val pagerState = PagerState()
    val scrollScope: CoroutineScope = MainScope()
}
