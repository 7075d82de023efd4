/*
 * Renders the network log screen: a toolbar over a scrollable list of logged requests, grouped
 * under day headers. The composable walks state.items in order and turns each entry's timestamp
 * into a localized month-and-day label and an hour-and-minute time. It writes a header only when
 * an entry's label differs from the one before it, so grouping relies on the items already being
 * ordered by date. The listener reaches only the toolbar.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.components._layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarView
import com.evdarel.weather.data.utils.factory.DateCalendarFactory
import com.evdarel.weather.data.utils.factory.DateFactory
import com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.components.item.NetworkLogsItemView
import com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.listeners.NetworkLogsListener
import com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.state.NetworkLogsState
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

import java.util.Locale

object NetworkLogsScreenView {

  @Composable
  fun Default(
    state: NetworkLogsState,
    listeners: NetworkLogsListener,
    localManager: LocalManager,
  ) {
    // Last date header shown, so each day gets one header
    var date = ""
    Scaffold(
      topBar = {
        ToolbarView.NetworkLogsScreen(
          stringResource(id = R.string.network_logs_screen_title),
          listeners
        )
      },
      content = {
        Box(
          modifier = Modifier
            .fillMaxSize()
            .background(WeatherColors.Bg.lightGray),
          contentAlignment = Alignment.BottomCenter
        ) {
          // One value sets both the top spacer height and the header's horizontal inset, both in
          // dp.
          val padding = 20f
          Column(
            modifier = Modifier
              .fillMaxSize()
              .verticalScroll(rememberScrollState())
              .padding(bottom = 15.dp)
          ) {
            Spacer(Modifier.height(padding.dp))
            // Every item is composed at once inside the scrolling Column, not lazily, and in list
            // order, grouped afresh on each pass of this content.
            date = ""
            state.items.forEach { data ->
              val dateFactory: DateCalendarFactory = DateFactory.instance.default.setTimeInSecs(data.date)
              // The Locale comes from the stored language code, so the month name follows the
              // app's language.
              val currentDate = dateFactory.getMMMAndDay(Locale(localManager.languageCode))
              val currentTime = dateFactory.getHourAndMinutes(localManager)
              // For example, two entries on the same day share a label and get one header, and a
              // third on the next day adds a 10dp gap and a new header.
              if (date != currentDate) {
                Spacer(Modifier.height(10.dp))
                Text(
                  modifier = Modifier.padding(horizontal = padding.dp),
                  style = MaterialTheme.typography.body1,
                  text = currentDate
                )
                // This is a plain local, reset on every recomposition, so grouping is rebuilt from
                // scratch each time.
                date = currentDate
              }
              // A row shows only the time, because its day is carried by the header above it.
              NetworkLogsItemView.Default(
                data.host,
                data.path,
                data.query,
                currentTime,
              )
            }
          }
        }
      }
    )
  }
}
