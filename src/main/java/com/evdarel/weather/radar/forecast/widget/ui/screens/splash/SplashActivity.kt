/*
 * Shows the splash screen, runs requestUmp from UmpActivity, and then forwards the user to the
 * next screen. initialize draws the Compose UI, with a centred spinner while the base view model's
 * progress flag is true, and then calls requestUmp. umpInitialized is the override that continues
 * the flow: it bumps the app-open counter and, after a 4500 ms delay, either shows an interstitial
 * or navigates directly. openNextActivity picks the destination from the premium setting and
 * clears the task stack.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.splash

import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.evdarel.weather.radar.forecast.widget.ad.InterstitialManager
import com.evdarel.weather.radar.forecast.widget.base.ump.UmpActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.slider.SliderActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.splash.components._layout.SplashScreenView
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherWidgetAndRadarTheme

import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : UmpActivity<SplashViewModel>() {

    override val viewModel: SplashViewModel by viewModel()

    @Composable
    fun SplashScreen() {
        SplashScreenView.Default()
    }

    /**
     * Nothing in this class sets this to false, so umpInitialized always takes the interstitial
     * branch.
     */
    private var hasInterstitial = true

    override fun initialize() {
        setContent {
            WeatherWidgetAndRadarTheme {
                Box(modifier = Modifier.background(WeatherColors.Bg.light)) {
                    SplashScreen()
                    // Reading the state inside setContent makes the spinner appear and disappear
                    // as progress changes.
                    if(viewModel.baseState.progress.value){
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }
        requestUmp()
    }

    override fun umpInitialized() {

        // Incremented before loadInterstitial, which receives the same localManager.
        localManager.countOpenApp = localManager.countOpenApp + 1

        if(hasInterstitial){
            // Loading starts at once, so the ad has the 4500 ms delay to become ready before
            // showInterstitial runs.
            InterstitialManager.loadInterstitial(this, localManager = localManager)
            Handler(Looper.getMainLooper()).postDelayed({
                // Navigation happens only through onAdDismissed, so if it never fires the splash
                // stays open.
                InterstitialManager.showInterstitial(this, onAdDismissed = {
                    openNextActivity()
                }, localManager = localManager)
            },4500)
        }else{
            // Without an ad, the same 4500 ms wait still keeps the splash visible for a fixed
            // time.
            Handler(Looper.getMainLooper()).postDelayed({
                openNextActivity()
            },4500)
        }
    }

    fun openNextActivity() {
        // Non-premium users go to the slider, and premium users go straight to main.
        if (!localManager.settings.isPremium){
            startActivity(Intent(this, SliderActivity::class.java))
            // finishAffinity closes the splash and the activities below it, so pressing back does
            // not return here.
            finishAffinity()
        } else{
            startActivity(Intent(this, MainActivity::class.java))
            finishAffinity()
        }

    }
}
