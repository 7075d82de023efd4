/*
 * Gets one current location fix and passes its coordinates to the view model.
 * requestCurrentLocation checks permission, then checkGPS checks the device location settings, and
 * only then do high-accuracy updates start with this activity as listener. The first fix stops the
 * updates. If a settings failure can be resolved, the system dialog is shown, and an OK result
 * restarts the whole flow. The view model's updated location list is observed and passed to
 * onLocationsListChanged for subclasses.
 */
package com.evdarel.weather.radar.forecast.widget.base

import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.os.Looper
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseLocationViewModel

abstract class BaseLocationActivity<T : BaseLocationViewModel> : BasePermissionActivity<T>(), LocationListener {

    /**
     * Assigned only in requestCurrentLocation once permission is held, so it stays uninitialized
     * until then.
     */
    lateinit var fusedLocation: FusedLocationProviderClient
    /**
     * Compose state, so composables that read it recompose when it changes; starts as null.
     */
    val lastLocation: MutableState<Location?> = mutableStateOf(null)

    open fun onLocationsListChanged(list: List<LocationResponse>) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.afterLocationsUpdatedLiveData.observe(
            this,
            Observer { list -> onLocationsListChanged(list) }
        )
    }

    /**
     * A request still waiting for its fix ends with the screen, so a late fix adds nothing.
     */
    override fun onDestroy() {
        // The check is needed because the client is never created if no location was requested.
        if (::fusedLocation.isInitialized) fusedLocation.removeLocationUpdates(this)
        super.onDestroy()
    }

    fun requestCurrentLocation() {
        // Without permission this only asks and returns; a subclass must call it again, for
        // example from onPermissionGranted, to get a fix.
        if (!isLocationPermGranted()) {
            askPermissionForLocation()
            return
        }
        // Updates come every 10 s at high accuracy, no faster than every 1 s, and are batched for
        // at most 10 s; an early low-accuracy fix may be held back.
        val locationRequest: LocationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            10000L
        ).setWaitForAccurateLocation(true)
            .setMinUpdateIntervalMillis(1000)
            .setMaxUpdateDelayMillis(10000)
            .build()
        fusedLocation = LocationServices.getFusedLocationProviderClient(this)
        checkGPS {
            fusedLocation
                .requestLocationUpdates(
                    locationRequest, this, Looper.getMainLooper()
                )
        }
    }

    override fun onLocationChanged(location: Location) {
        // Removing updates on the first fix makes the request one-shot; a later fix needs a new
        // requestCurrentLocation call.
        fusedLocation.removeLocationUpdates(this)
        viewModel.addLocation(location.latitude, location.longitude)
    }

    /**
     * Location updates start only if the device settings already allow high accuracy. If they
     * don't and the problem can be resolved, the system dialog is shown instead. Any other failure
     * counts as a rejection.
     */
    private fun checkGPS(onComplete: () -> Unit) {
        val locationRequest = LocationRequest.create()
        locationRequest.priority = Priority.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val task =
            LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
        task.addOnCompleteListener {
            try {
                // getResult throws ApiException when the settings don't meet the request, which
                // sends control to the catch below.
                val response = it.getResult(ApiException::class.java)
                onComplete()
            } catch (exception: ApiException) {
                when (exception.statusCode) {
                    CommonStatusCodes.RESOLUTION_REQUIRED ->
                        try {
                            val resolvable = exception as ResolvableApiException
                            val request = IntentSenderRequest.Builder(resolvable.resolution).build()
                            resolutionForResult.launch(request)
                        } catch (e: IntentSender.SendIntentException) {
                            // Ignore the error.
                        } catch (e: ClassCastException) {
                            // Ignore.
                        }
                    else -> onPermissionRejected()
                }
            }
        }
    }

    /**
     * Registered in a property initializer so registration happens during construction, before the
     * activity starts, as the result API requires.
     */
    private val resolutionForResult =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                // The settings are now fixed, so the flow restarts from the permission check.
                RESULT_OK -> requestCurrentLocation()
                else -> onPermissionRejected()
            }
        }

    /**
     * Returns the client's last known location; call it only after requestCurrentLocation has
     * assigned fusedLocation.
     */
    fun lastLocationTask(): Task<Location> = fusedLocation.lastLocation
}
