// Stand-in for play-services-location's LocationServices, FusedLocationProviderClient and SettingsClient (the fused
// provider needs Google Play services, absent here): fixes come from the application's LocationManager (the fused
// provider serves the whole app), the settings check asks it whether location is on. Only the members the app calls.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LocationServices {
    @JvmStatic fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
    @JvmStatic fun getSettingsClient(context: Context) = SettingsClient(context)
}

private fun Context.locationManager() = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

class FusedLocationProviderClient(context: Context) {
    private val manager = context.locationManager()
    private val listeners = HashMap<LocationListener, android.location.LocationListener>()

    /**
     * Reads only the GPS provider's last fix, possibly null, where the real fused client blends
     * several sources.
     */
    val lastLocation: Task<Location> get() = Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))

    fun requestLocationUpdates(request: LocationRequest, listener: LocationListener, looper: Looper): Task<Void> {
        val forward = android.location.LocationListener { listener.onLocationChanged(it) }
        listeners[listener] = forward
        // Only the request's interval is passed on; its priority is ignored, unlike the real fused
        // client.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.intervalMillis, 0f, forward, looper)
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(listener: LocationListener): Task<Void> {
        listeners.remove(listener)?.let { manager.removeUpdates(it) }
        return Tasks.forResult(null)
    }
}

class SettingsClient(private val context: Context) {
    /**
     * The request is ignored: success needs only GPS on, with fixed states rather than measured
     * ones.
     */
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val manager = context.locationManager()
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return Tasks.forResult(LocationSettingsResponse(
            LocationSettingsResult(Status.RESULT_SUCCESS, LocationSettingsStates(true, true, false, true, true, false))))
        val settings = PendingIntent.getActivity(context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE)
        return Tasks.forException(ResolvableApiException(Status(CommonStatusCodes.RESOLUTION_REQUIRED, null, settings)))
    }
}
