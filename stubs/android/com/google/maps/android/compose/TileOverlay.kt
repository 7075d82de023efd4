// Stand-in for maps-compose's TileOverlay (the map needs Google Play services): keeps the overlay's tile provider
// in MapStandIn while it is on the map.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.google.android.gms.maps.model.TileProvider

@Composable
fun TileOverlay(tileProvider: TileProvider) {
    DisposableEffect(tileProvider) { MapStandIn.tileProvider = tileProvider; onDispose { MapStandIn.tileProvider = null } }
}
