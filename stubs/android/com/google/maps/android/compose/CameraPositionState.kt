// Stand-in for maps-compose's CameraPositionState and rememberCameraPositionState (the map needs Google Play
// services): the state holds the camera position, and animate moves it to the update's position at once.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position by mutableStateOf(position)

    suspend fun animate(update: CameraUpdate) { position = update.position }
}

@Composable
fun rememberCameraPositionState(): CameraPositionState = remember { CameraPositionState() }
