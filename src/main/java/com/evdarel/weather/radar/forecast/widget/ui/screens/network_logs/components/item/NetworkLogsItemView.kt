/*
 * Renders one network log entry as a card: labelled host, path and query lines stacked at the top,
 * then a timestamp pushed to the right edge. Every value arrives as a ready-made string and is
 * only displayed, never parsed or changed.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.components.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object NetworkLogsItemView{
    @Composable
    fun Default(
        host: String,
        path: String,
        query: String,
        time: String
    ) {
        // The 20 dp side and 5 dp top and bottom outer padding keep stacked cards apart when
        // several entries are listed.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 5.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize().padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each labelled line is capped at one line with an ellipsis, so a long value is
                // cut off instead of making the card taller; an empty value still shows its label.
                Text(
                    modifier = Modifier,
                    text = "HOST:  $host",
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Text(
                    modifier = Modifier,
                    text = "PATH:  $path",
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Text(
                    modifier = Modifier,
                    text = "QUERY:  $query",
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // This fixed 15 dp gap separates the request details from the timestamp.
                Spacer(
                    modifier = Modifier.height(15.dp)
                )

                // Align End overrides the column's Start alignment for this child only; with no
                // maxLines set, a long time string may wrap.
                Text(
                    modifier = Modifier.align(alignment = Alignment.End),
                    text = time,
                    fontSize = 12.sp
                )
            }
        }
    }
}
