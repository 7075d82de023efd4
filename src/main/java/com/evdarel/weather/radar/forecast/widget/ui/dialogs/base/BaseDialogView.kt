/*
 * Shows a selection dialog: a small bar, a title, a radio group of the state's options and a row
 * with a cancel text and an accept button. Both composables read the same BaseDialogState. The
 * radio group writes its choice into the state's position, and the accept button reads it back
 * from there. The chosen position therefore reaches the listeners through the state object, not
 * through parameters. Cancel calls onDeny and passes no data.
 */
package com.evdarel.weather.radar.forecast.widget.ui.dialogs.base

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.components.WeatherRadioView
import com.evdarel.weather.radar.forecast.widget.ui.theme.Geometria
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object BaseDialogView {

  /**
   * The column stacks its children with fixed spacers between them and ends with BottomContent. It
   * passes the same state and listeners down, so the buttons see the selection made in the group
   * above.
   */
  @Composable
  fun Default(state: BaseDialogState, listeners: BaseDialogListeners) {
    // Holds the dialog state's own position state, so selections write through to it
    val selectedIndex by remember { mutableStateOf(state.currentPosition) }

    Column(
      modifier = Modifier.fillMaxWidth().padding(bottom = 25.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Spacer(modifier = Modifier.height(15.dp))
      Box(modifier = Modifier.width(70.dp).height(3.dp).background(WeatherColors.Bg.silver).clip(RoundedCornerShape(4.dp)))
      Spacer(modifier = Modifier.height(15.dp))
      Text(
        text = state.title,
        fontSize = 16.sp,
        style = MaterialTheme.typography.subtitle1
      )
      Spacer(modifier = Modifier.height(20.dp))
      // onChange stores whatever index the group reports, and the state change redraws the group
      // with that index marked.
      WeatherRadioView.Group(
        currPosition = selectedIndex.value,
        options = state.options,
        onChange = { selectedIndex.value = it }
      )
      Spacer(modifier = Modifier.height(20.dp))
      BottomContent(state, listeners)
    }
  }

  @Composable
  fun BottomContent(state: BaseDialogState, listeners: BaseDialogListeners) {
    // SpaceBetween puts cancel at the left edge and accept at the right edge of the area left
    // after the 45 dp side insets.
    Row(
      modifier = Modifier.fillMaxWidth().padding(horizontal = 45.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The modifier order matters here. Size and clickable come before the wrapContent calls, so
      // the whole 110 by 58 dp area responds to taps while the text is centred inside it.
      Text(
        modifier = Modifier
          .size(110.dp, 58.dp)
          .clickable { listeners.onDeny() }
          .wrapContentHeight(align = Alignment.CenterVertically)
          .wrapContentWidth(align = Alignment.CenterHorizontally),
        text = stringResource(id = R.string.btn_cancel),
        color = WeatherColors.Font.gray,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Geometria,
        style = MaterialTheme.typography.h1
      )
      // The value is read when the button is clicked, not when the row is composed. If the user
      // picks index 2 and then taps, onAccept receives state.id and 2.
      Button(
        onClick = { listeners.onAccept(state.id, state.currentPosition.value) },
        modifier = Modifier.size(110.dp, 58.dp),
        shape = RoundedCornerShape(15.dp),
        colors = ButtonDefaults.buttonColors(
          backgroundColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp, 0.dp),
        content = buttonContent
      )
    }
  }

}
