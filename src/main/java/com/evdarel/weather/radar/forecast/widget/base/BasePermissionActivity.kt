/*
 * Asks for the location and notification runtime permissions and reports the outcome through
 * onPermissionGranted with a RequestCode, or through onPermissionRejected, which subclasses
 * override. When the system says a rationale is due, an explanation dialog comes first and its
 * Allow button starts the request. A denied request also shows a dialog whose button opens this
 * app's system settings page.
 */
package com.evdarel.weather.radar.forecast.widget.base

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseViewModel
import com.evdarel.weather.radar.forecast.widget.utils.RequestCode

abstract class BasePermissionActivity<T : BaseViewModel> : BaseViewModelActivity<T>() {

    open fun onPermissionGranted(code: RequestCode) {}
    open fun onPermissionRejected() {}

    /**
     * Launchers are registered as fields so registration happens at construction, before the
     * activity starts.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val grantResults = mutableMapOf<String, Boolean>()
            results.entries.forEach { entry -> if (entry.value) grantResults.put(entry.key, entry.value) }
            // Only granted entries are kept and two permissions are requested, so both must be
            // granted: fine denied with coarse granted leaves one entry and counts as a rejection.
            if (grantResults.count() > 1) onPermissionGranted(RequestCode.LOCATION)
            else {
                onPermissionRejected()
                showPermissionAlert(R.string.perm_location_title, R.string.perm_location_desc) {
                    forwardToAppSettings()
                }
            }
        }

    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) onPermissionGranted(RequestCode.NOTIFICATION)
            else {
                onPermissionRejected()
                showPermissionAlert(R.string.perm_notification_title, R.string.perm_notification_desc) { forwardToAppSettings() }
            }
        }

    protected fun askPermissionForLocation() {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // With no rationale due for either permission, the system prompt is shown directly;
        // otherwise the explanation dialog comes first.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
            && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])
        ) {
            locationPermissionLauncher.launch(permissions)
        } else {
            showPermissionAlert(R.string.perm_location_title, R.string.perm_location_desc) {
                locationPermissionLauncher.launch(permissions)
            }
        }
    }

    protected fun askPermissionForNotification() {
        // Below API 33 the granted check is always true, so the method returns there; from API 33
        // on it always goes on to request.
        if (isNotificationPermGranted() && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) showPermissionAlert(
            R.string.perm_notification_title,
            R.string.perm_notification_desc
        ) {
            notificationPermissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
        else notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Both fine and coarse must be held, which matches the launcher's both-granted rule.
     */
    protected fun isLocationPermGranted(): Boolean =
        isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && isGranted(
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

    /**
     * Before API 33 notifications need no runtime permission, so they count as granted.
     */
    protected fun isNotificationPermGranted() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) isGranted(
        Manifest.permission.POST_NOTIFICATIONS
    ) else true

    protected fun isGranted(perm: String): Boolean =
        ContextCompat.checkSelfPermission(
            this,
            perm
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Only a positive button is set, so dismissing the dialog does nothing.
     */
    private fun showPermissionAlert(titleRes: Int, descRes: Int, onAccept: () -> Unit) {
        AlertDialog.Builder(this).setTitle(getString(titleRes))
            .setMessage(getString(descRes))
            .setPositiveButton(R.string.btn_allow) { _, _ -> onAccept() }
            .setIcon(R.mipmap.ic_launcher).show()
    }

    private fun forwardToAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package URI with this app's name makes the settings screen open this app's details
        // page.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }
}
