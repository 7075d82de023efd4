// Stand-in for play-services-maps' CameraUpdateFactory and CameraUpdate (they need the Google Play services map
// renderer): an update carries the camera position it moves to. Only the members the app calls.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class CameraUpdate(val position: CameraPosition)

object CameraUpdateFactory {
    @JvmStatic fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(CameraPosition.fromLatLngZoom(latLng, zoom))
}
