/*
 * Shows the stored network log entries on a Compose screen and lets the user clear them. The
 * activity reads the logs from localManager and passes them to NetworkLogsViewModel.
 * NetworkLogsScreenView reads the view model's state and calls back into this activity through
 * NetworkLogsListener for delete, back and premium actions.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs

import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evdarel.weather.radar.forecast.widget.base.BaseViewModelActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.components._layout.NetworkLogsScreenView
import com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.listeners.NetworkLogsListener
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherWidgetAndRadarTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkLogsActivity : BaseViewModelActivity<NetworkLogsViewModel>(), NetworkLogsListener {
    override val viewModel: NetworkLogsViewModel by viewModel()

    override fun initialize() {
        setContent {
            WeatherWidgetAndRadarTheme(false) {
                Box(
                    Modifier.background(WeatherColors.Bg.light), contentAlignment = Alignment.TopStart
                ) {
                    NetworkLogsScreenView.Default(viewModel.state, this@NetworkLogsActivity, localManager)
                    // This comes after the list in the Box, so it is drawn over it, centered, and
                    // only while baseState.progress holds true.
                    if (viewModel.baseState.progress.value) CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
        // Runs once, after setContent, so the list starts with the logs already stored.
        viewModel.refreshNetworkLogs(localManager.getNetworkLogs())

        Log.e("RRR", "initialize: ${localManager.getNetworkLogs()}", )
    }

    override fun deleteNetworkLogs() {
        // Storage is cleared first and then read again, so the list shows what is really left in
        // storage.
        localManager.clearNetworkLogs()
        viewModel.refreshNetworkLogs(localManager.getNetworkLogs())
    }

    override fun onClickTitle() {
    }

    override fun onClickBack() {
        finish()
    }

    override fun onClickPremium() {
        openPremiumActivity()
    }
}
