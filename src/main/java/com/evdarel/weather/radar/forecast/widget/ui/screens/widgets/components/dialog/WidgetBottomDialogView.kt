/*
 * Builds, with Jetpack Compose, the content of a bottom dialog: a title, a centered gray subtitle,
 * a card that shows a view chosen for the given widget type, and a row with cancel and add
 * actions. It holds no state of its own. The preview's inputs all come from the arguments, and
 * user input leaves only through the two callbacks on the listeners object, so the caller decides
 * what cancelling or adding does.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.components.buttons.PrimaryButtonView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.WidgetTypeHelper
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.listeners.WidgetDialogListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.type.WidgetTypes
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object WidgetBottomDialogView {

    /**
     * Stacks the sections top to bottom, separated by fixed spacers that add 126 dp of vertical
     * gap in total (30+21+30+20+25). Each recomposition works only from its arguments, so passing
     * a different widgetType swaps the preview with nothing cached here.
     */
    @Composable
    fun Default(
        listeners: WidgetDialogListeners,
        widgetType: WidgetTypes,
        localManager: LocalManager,
        backgroundImage: Int?
    ) {

        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(30.dp))

            Text(text = stringResource(R.string.widget_dialog_title), fontSize = 16.sp, style = MaterialTheme.typography.subtitle1)
            Spacer(modifier = Modifier.height(21.dp))

            Text(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp, vertical = 0.dp),
                text = stringResource(R.string.widget_dialog_subtitle),
                color = WeatherColors.Font.gray,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1)
            Spacer(modifier = Modifier.height(30.dp))
            // The horizontal padding sits outside the card, so the dark background is inset 20 dp
            // from each side rather than spanning the full width.
            Card(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
                backgroundColor = WeatherColors.Bg.darkGray) {
                // Choosing the preview by type is delegated entirely, and localManager and
                // backgroundImage are passed through unchanged.
                WidgetTypeHelper.GetWidgetViewByType(widgetType, localManager, backgroundImage)
            }

            Spacer(modifier = Modifier.height(20.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceEvenly) {
                // clip comes before clickable, so the press ripple is bounded by the medium shape
                // instead of the full rectangle.
                Box(contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .size(110.dp,58.dp)
                        .clip(MaterialTheme.shapes.medium)
                        .clickable { listeners.onCancel() }) {
                    Text(text = stringResource(R.string.btn_cancel), color = WeatherColors.Font.gray, fontSize = 18.sp, style = MaterialTheme.typography.body1)
                }
                // Given the same 110 by 58 dp size as the cancel box, so SpaceEvenly spreads two
                // equal-width targets with equal gaps.
                PrimaryButtonView.Default(
                    modifier = Modifier.size(110.dp,58.dp),
                    content = stringResource(R.string.btn_add)) { listeners.onAdd() }
            }
            Spacer(modifier = Modifier.height(25.dp))
        }
    }
}
