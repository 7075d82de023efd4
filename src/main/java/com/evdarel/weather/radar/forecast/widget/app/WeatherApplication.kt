/*
 * Sets up process-wide state at launch: it starts Koin dependency injection, records the device
 * language once, schedules a widget refresh, publishes itself as a static instance, syncs
 * notification features with saved settings, subscribes to billing, and then initialises ads. It
 * watches both the process lifecycle and each activity. Activity starts record the foreground
 * activity, except the splash screen. When the process returns to the foreground, an app-open ad
 * is shown on that activity if canShowOpenAd allows. The injected fields are lazy Koin lookups, so
 * they work only after initKoin has run.
 */
package com.evdarel.weather.radar.forecast.widget.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.evdarel.weather.data.base.app.BaseWeatherApplication
import com.evdarel.weather.data.di.localRepoModule
import com.evdarel.weather.data.di.remoteRepoModule
import com.evdarel.weather.data.di.repoModule
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.domain.usecases.forecast.GetHourlyForecastUseCase
import com.evdarel.weather.domain.usecases.forecast.GetSixteenDayForecastUseCase
import com.evdarel.weather.domain.usecases.location.SearchLocationByLatLngUseCase
import com.evdarel.weather.domain.usecases.weather.GetTodayWeatherUseCase
import com.evdarel.weather.radar.forecast.widget.ad.AppOpenAdManager
import com.evdarel.weather.radar.forecast.widget.ad.InterstitialManager
import com.evdarel.weather.radar.forecast.widget.di.viewModelsModule
import com.evdarel.weather.radar.forecast.widget.notification.providers.ForecastNotificationProvider
import com.evdarel.weather.radar.forecast.widget.notification.providers.WidgetNotificationProvider
import com.evdarel.weather.radar.forecast.widget.notification.service.LockScreenReceiver
import com.evdarel.weather.radar.forecast.widget.ui.screens.splash.SplashActivity
import com.evdarel.weather.radar.forecast.widget.utils.extensions.checkSubscribe
import com.evdarel.weather.radar.forecast.widget.widgets._manager.updateAllAvailableWidgets30MinutesLater
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class WeatherApplication : BaseWeatherApplication(), Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    /**
     * Lateinit and set only in initADS; onStart reads it, so an access before initADS throws.
     */
    lateinit var appOpenAdManager: AppOpenAdManager
    /**
     * Starts null; checkSubscribe gets the current value and replaces it through onBillingUpdate.
     */
    var billingClient: BillingClient? = null

    /**
     * The last started activity that is not the splash screen; it is null while the splash is
     * started, which blocks the open ad there.
     */
    private var currentActivity: Activity? = null
    /**
     * Gate checked in onStart; nothing in this class sets it, so outside code decides when open
     * ads may show.
     */
    var canShowOpenAd: Boolean = false

    /**
     * Lazy Koin injection; the first read must come after startKoin, which is why initKoin runs
     * before fetchCurrentLanguage.
     */
    val localManager: LocalManager by inject()

    val getTodayWeatherUseCase: GetTodayWeatherUseCase by inject()
    val getHourlyForecastUseCase: GetHourlyForecastUseCase by inject()
    val getDailyForecastUseCase: GetSixteenDayForecastUseCase by inject()

    val searchLocationByLatLngUseCase: SearchLocationByLatLngUseCase by inject()

    companion object {
        // Assigned in onCreate; a read before that throws UninitializedPropertyAccessException.
        lateinit var instance: WeatherApplication
    }

    override fun onCreate() {
        super<BaseWeatherApplication>.onCreate()
        // Adds this as an observer so onStart fires each time the app as a whole comes to the
        // foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        initKoin()
        fetchCurrentLanguage()
        updateAllAvailableWidgets30MinutesLater(this)
        instance = this
        checkAndStartServices()
        // The premium callback mutates the settings object and assigns it back, so the
        // localManager.settings setter runs and stores the change.
        checkSubscribe(billingClient, onUpdateBillingClient = {
                billingClient = it
            }, onSubscribeChanged = {
                localManager.settings = localManager.settings.also { settings ->
                    settings.isPremium = it
                }
            })
        initADS()
    }

    private fun initADS(){
        // Activity tracking starts here, so currentActivity is filled only once ad setup begins.
        registerActivityLifecycleCallbacks(this)
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder()
            .setTestDeviceIds(
                listOf(
                    "F9D124252850F760E95BD1482A1BC6BE",
                )
            ).build())
        MobileAds.initialize(this)

        appOpenAdManager = AppOpenAdManager.getInstance(this, localManager)
        InterstitialManager.loadInterstitial(this, localManager)
    }

    private fun initKoin() {
        startKoin {
            androidLogger()
            androidContext(this@WeatherApplication)
            modules(
                localRepoModule + remoteRepoModule + repoModule + viewModelsModule
            )
        }
    }

    private fun fetchCurrentLanguage(){
        // Runs only while nothing is stored; later launches keep the first value even if the
        // system language changes.
        if (localManager.systemLanguage == null){
            localManager.systemLanguage = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    // Locales [fr-FR, en-US] store "fr"; an empty list stores "en".
                    if (!resources.configuration.locales.isEmpty) {
                        resources.configuration.locales.get(0).language
                    } else "en"
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    resources.configuration.locales.get(0).language
                }
                else -> {
                    // Before API 24 only the single configuration locale exists.
                    resources.configuration.locale.language
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Nothing is shown when currentActivity is null, for example while only the splash screen
        // is started.
        if (canShowOpenAd)
            currentActivity?.let { appOpenAdManager.showOpenAd(it) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Excluding the splash screen keeps an open ad from covering it.
        currentActivity = if (activity is SplashActivity)
            null
        else
            activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    /**
     * Each feature is switched on only when at least one location is saved and its setting is on;
     * otherwise its channel is deleted. Because the method is public, it can be run again after
     * settings change.
     */
    fun checkAndStartServices(){
        if (localManager.locations.isNotEmpty() && localManager.settings.showWidgetInThePushPanel) {
            WidgetNotificationProvider.create(this, true)
        } else {
            WidgetNotificationProvider.deleteChannel(this)
        }
        if (localManager.locations.isNotEmpty() && localManager.settings.showForecastInPushPanel) {
            ForecastNotificationProvider.create(this)
        } else {
            ForecastNotificationProvider.deleteChannel(this)
        }
        // From API 34 the isFullScreenNotification flag decides instead of
        // notificationOnDesktopScreen; both off paths cancel the alarm and notification id 5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (localManager.locations.isNotEmpty() && localManager.isFullScreenNotification){
                LockScreenReceiver.create(this)
            } else LockScreenReceiver.cancel(this)
        } else {
            if (localManager.locations.isNotEmpty() && localManager.settings.notificationOnDesktopScreen) {
                LockScreenReceiver.create(this)
            } else LockScreenReceiver.cancel(this)
        }
    }
}
