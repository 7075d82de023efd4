// Stand-in for maps-compose's GoogleMap (its renderer needs Google Play services): an empty Box that runs the map
// content; the camera state of the map on screen is kept in MapStandIn, where tests and the launcher read it.
package com.google.maps.android.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.TileProvider

object MapStandIn {
    var camera: CameraPositionState? = null
    var tileProvider: TileProvider? = null
}

@Composable
fun GoogleMap(modifier: Modifier, cameraPositionState: CameraPositionState, properties: MapProperties,
              uiSettings: MapUiSettings, content: @Composable () -> Unit) {
    DisposableEffect(cameraPositionState) { MapStandIn.camera = cameraPositionState; onDispose { MapStandIn.camera = null } }
    Box(modifier) { content() }
}
