/*
 * Offers flexible in-app updates through Play Core. checkAndStartUpdate starts the update flow
 * only when an update is available and the flexible type is allowed. The install listener is
 * registered from onResume until onPause, and it calls completeUpdate once the download finishes.
 * onResume also finishes a download that completed while the activity was in the background.
 */
package com.evdarel.weather.radar.forecast.widget.base.updater

import android.app.Activity
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

abstract class BaseUpdaterActivity : ComponentActivity() {

    /**
     * The manager is created lazily, so it is not built from the activity before the activity has
     * a context.
     */
    private val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    /**
     * Result launchers have to be registered during construction, before the activity starts.
     * Registering one later would throw.
     */
    private val appUpdateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                Log.e("RRR", "Update flow failed! Result code: ${result.resultCode}")
            }
        }

    private val listener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            val bytesDownloaded = state.bytesDownloaded()
            val totalBytesToDownload = state.totalBytesToDownload()
        }

        // Finishing the install restarts the app. It fires only on DOWNLOADED, never while the
        // download is still in progress.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            completeUpdate()
        }
    }

    override fun onResume() {
        super.onResume()

        // The listener is paired with the unregistration in onPause, so the install state is
        // watched only while the activity is in the foreground.
        appUpdateManager.registerListener(listener)

        val appUpdateInfo = appUpdateManager.appUpdateInfo
        // This catches a download that finished while the activity was paused, when the listener
        // was not registered.
        appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                completeUpdate()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        appUpdateManager.unregisterListener(listener)
    }

    fun checkAndStartUpdate() {
        val appUpdateInfo = appUpdateManager.appUpdateInfo

        appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                updateApp(info)
            }
        }
    }

    private fun updateApp(appUpdateInfo: AppUpdateInfo) {
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            appUpdateLauncher,
            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE)
                .build()
        )
    }

    /**
     * This installs the downloaded update and restarts the app.
     */
    private fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }
}
