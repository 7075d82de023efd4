/*
 * Hosts the app's home screen. It builds the Compose screen over the view model's state and
 * handles the screen's clicks as MainListeners and RateListeners. initialize draws the screen,
 * then sets the state flags that pick which dialog appears. onStart, onResume and onChangeSettings
 * keep the settings, current temperature and premium status in that state in step with
 * localManager. Most navigation clicks go through an interstitial ad first, and the next screen
 * starts only in the callback passed to showInterstitialAds.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.domain.model.response.settings.SettingsResponse
import com.evdarel.weather.radar.forecast.widget.ad.InterstitialManager
import com.evdarel.weather.radar.forecast.widget.ad.NativeAdManager
import com.evdarel.weather.radar.forecast.widget.base.BaseViewModelActivity
import com.evdarel.weather.radar.forecast.widget.notification.service.LockScreenReceiver
import com.evdarel.weather.radar.forecast.widget.ui.dialogs.permission.PermissionDialog
import com.evdarel.weather.radar.forecast.widget.ui.dialogs.rate.RateDialog
import com.evdarel.weather.radar.forecast.widget.ui.dialogs.rate.RateListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.DailyForecastActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.LocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.lock.LockScreenListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.lock.LockScreenState
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components._layout.MainScreenView
import com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.NetworkLogsActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.notification._layout.PopUpNotification
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.PremiumActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.RadarActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.SettingsActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.WeatherActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.WidgetsActivity
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherWidgetAndRadarTheme
import com.evdarel.weather.radar.forecast.widget.utils.ExtrasConstants.Notification.FORECAST_PUSH_CHANNEL_ID
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius
import com.evdarel.weather.radar.forecast.widget.widgets._manager.updateWidgetsAndNotifications
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseViewModelActivity<MainViewModel>(), MainListeners, RateListeners {
    /**
     * Supplied by Koin's viewModel delegate; all screen state read and written here lives in
     * viewModel.state.
     */
    override val viewModel: MainViewModel by viewModel()

    private val premiumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkAndStartUpdate()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clears the notification with id FORECAST_PUSH_CHANNEL_ID whenever the main screen is
        // created; the id must match the one used when that notification is posted.
        notificationManager.cancel(FORECAST_PUSH_CHANNEL_ID)
    }

    /**
     * Runs on each return to the screen, so a unit change made elsewhere is applied to the shown
     * temperature before onResume reloads the weather.
     */
    override fun onStart() {
        super.onStart()
        changeCurrentTemp()
    }

    /**
     * The screen reads mutable state, so flags set after setContent still show their dialog once
     * recomposition runs.
     */
    override fun initialize() {
        setContent {
            WeatherWidgetAndRadarTheme {
                Box(modifier = Modifier.background(WeatherColors.Bg.light)) {
                    MainScreenView.Default(
                        state = viewModel.state,
                        listeners = this@MainActivity,
                        localManager = localManager
                    )
                    // At most one dialog is composed at a time: the forecast pop-up first, then the
                    // rate dialog; the permission dialog waits until both flags are cleared.
                    if (viewModel.state.showPopUpNotification.value) {
                        // Tomorrow's forecast, on the MainState values the view model loads
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            PopUpNotification.Default(
                                state = viewModel.state.run {
                                    LockScreenState(mutableStateOf(false), tomorrowMaxTemp, tomorrowMinTemp,
                                        tomorrowPrecipitation, tomorrowRain, tomorrowGeneral, tomorrowSnow)
                                },
                                localManager = localManager,
                                onDismiss = { viewModel.state.showPopUpNotification.value = false },
                                listeners = object : LockScreenListeners {
                                    override fun onClickWeather() {
                                        viewModel.state.showPopUpNotification.value = false
                                    }
                                }
                            )
                        }
                    } else if (viewModel.state.showRateDialog.value) {
                        RateDialog.Default(this@MainActivity)
                    } else if (viewModel.state.showPermissionDialog.value) {
                        PermissionDialog(
                            onClickCancel = ::onDialogCancel,
                            onClickAllow = {
                                localManager.isFullScreenNotification = true
                                viewModel.state.settings = localManager.settings
                                LockScreenReceiver.create(this@MainActivity)
                                localManager.isPermissionGranted = true
                                onDialogCancel()
                            }
                        )
                    }
                    // Drawn last inside the Box, so the spinner sits above the screen and any
                    // dialog.
                    if (viewModel.baseState.progress.value) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }
        // Settings must be in state before changeCurrentTemp reads localManager.settings, and
        // before the dialogs' flags are raised.
        viewModel.state.settings = localManager.settings

        // The loaded ad is written into state from the callback; onResume clears it again for
        // premium users.
        NativeAdManager(this, localManager).loadAd({
            viewModel.state.nativeAd.value = it
        })
        changeCurrentTemp()
        // Only an intent carrying a true "forecast" extra opens the pop-up; a missing extra counts
        // as false.
        viewModel.state.showPopUpNotification.value = intent.getBooleanExtra("forecast", false)
        checkAndStartUpdate()

        // The rate dialog appears on open counts 2, 5, 10, 15 and so on; counts 3 and 4 show
        // nothing.
        if (localManager.countOpenApp == 2 || localManager.countOpenApp % 5 == 0) {
            viewModel.state.showRateDialog.value = true
        }

        // Only on Android 14 and above, and only when the open count is exactly 1. Because 1 is
        // neither 2 nor a multiple of 5, this never coincides with the rate dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && localManager.countOpenApp == 1) {
            viewModel.state.showPermissionDialog.value = true
        }
    }

    /**
     * Refreshes settings and starts a weather load on every resume. Premium status is read from
     * the stored settings, so a purchase made on another screen removes the native ad here.
     */
    override fun onResume() {
        super.onResume()
        viewModel.state.settings = localManager.settings
        viewModel.getWeather()
        val isPremium = localManager.settings.isPremium
        if (isPremium) {
            viewModel.state.nativeAd.value = null
        }
        viewModel.state.isPremium.value = isPremium
    }

    override fun onClickCancel() {
        viewModel.state.showRateDialog.value = false
    }

    fun onDialogCancel() {
        viewModel.state.showPermissionDialog.value = false
    }

    /**
     * A rating above 3 opens the store page, and 3 or lower opens the mail chooser. Either way the
     * dialog is closed afterwards.
     */
    override fun onClickRate(rate: Int) {
        if (rate > 3) {
            openLink("https://play.google.com/store/apps/details?id=${packageName}")
        } else {
            onClickContactUs()
        }
        viewModel.state.showRateDialog.value = false
    }

    override fun onClickPremium() {
        startActivity(PremiumActivity.Instance.getIntent(this))
    }

    /**
     * showAd decides whether the weather screen waits behind an interstitial; the intent is built
     * first so both branches start the same screen.
     */
    override fun onClickWeather(showAd: Boolean) {
        val intent = Intent(this, WeatherActivity::class.java)
        if (showAd) {
            showInterstitialAds {
                startActivity(intent)
            }
        } else {
            startActivity(intent)
        }
    }

    override fun onClickSixteenDayForecast() {
        showInterstitialAds {
            startActivity(DailyForecastActivity.Instance.getIntent(this, 0))
        }
    }

    override fun onClickRadar() {
        showInterstitialAds {
            startActivity(Intent(this, RadarActivity::class.java))
        }
    }

    override fun onClickWidgets() {
        showInterstitialAds {
            startActivity(Intent(this, WidgetsActivity::class.java))
        }
    }

    override fun onClickMyLocation() {
        showInterstitialAds {
            startActivity(Intent(this, LocationActivity::class.java))
        }
    }

    /**
     * Settings, network logs and premium open directly, with no interstitial.
     */
    override fun onClickNetworkLogs() {
        startActivity(Intent(this, NetworkLogsActivity::class.java))
    }

    /**
     * onDismiss carries the navigation, so each gated screen starts only when InterstitialManager
     * invokes it.
     */
    override fun showInterstitialAds(onDismiss: () -> Unit) {
        InterstitialManager.showInterstitial(this, onDismiss, localManager)
    }

    override fun onClickSettings() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    /**
     * Shares the app's store link as plain text; it is started directly, without a chooser.
     */
    override fun onClickShare() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
        }
        startActivity(sendIntent)
    }

    override fun onClickRateUs() {
        viewModel.state.showRateDialog.value = true
    }

    /**
     * SENDTO with a mailto URI limits the chooser to mail apps; subject and body are prefilled
     * with fixed text.
     */
    override fun onClickContactUs() {
        val emailIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", "support@mail.example", null)
        )
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Body")
        startActivity(Intent.createChooser(emailIntent, getString(R.string.send_mail_with)))
    }

    override fun onClickPrivacyPolicy() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://docs.example/privacy-policy")
            )
        )
    }

    override fun onClickMoreApps() {
        openLink("https://play.google.com/store/apps/developer?id=ExampleDeveloper")
    }

    /**
     * localManager is written first because changeCurrentTemp reads the unit from
     * localManager.settings. The temperature and time-format fields in state are then updated so
     * the screen redraws, and widgets and notifications are rebuilt from the same settings.
     */
    override fun onChangeSettings(settings: SettingsResponse) {
        localManager.settings = settings
        changeCurrentTemp()
        viewModel.state.temperatureSettings.value = settings.temperature
        viewModel.state.timeFormatSettings.value = settings.timeFormat
        updateWidgetsAndNotifications(this, localManager)
    }

    private fun openLink(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link)
        })
    }

    /**
     * Does nothing until a current weather value has loaded. Otherwise it passes its temp, as the
     * Celsius input, through the stored settings to get the shown temperature, so it must run
     * after any settings change.
     */
    private fun changeCurrentTemp() {
        viewModel.state.currentWeather.value?.let {
            viewModel.state.currentTemp.value =
                localManager.settings.getTemperatureByCelsius(
                    it.temp
                )
        }
    }
}
