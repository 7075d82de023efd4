/*
 * Hosts the onboarding slider in Compose and decides which screen comes next when the slider asks
 * to continue. The screen reads SliderViewModel's state and calls back into this activity through
 * SliderListeners. openMain then chooses between the main and premium screens using three inputs:
 * mainViewModel's popup flag, the local open counter and the premium setting.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.slider

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evdarel.weather.radar.forecast.widget.base.BaseViewModelActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.PremiumActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.slider.components._layout.SliderScreenView
import com.evdarel.weather.radar.forecast.widget.ui.screens.slider.listeners.SliderListeners
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherWidgetAndRadarTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class SliderActivity : BaseViewModelActivity<SliderViewModel>(), SliderListeners {

    /**
     * SliderViewModel comes from the AndroidX viewModels() delegate, while MainViewModel is
     * resolved through Koin. handleMain needs MainViewModel only to read its popup flag.
     */
    override val viewModel: SliderViewModel by viewModels()
    val mainViewModel: MainViewModel by viewModel()

    override fun initialize(){
        setContent {
            WeatherWidgetAndRadarTheme {
                Box(
                    modifier = Modifier.background(WeatherColors.Bg.light),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The activity passes itself as the listeners, so the slider's continue action
                    // arrives in openMain.
                    SliderScreenView.Default(
                        state = viewModel.state,
                        listeners = this@SliderActivity,
                    )
                    // The spinner is drawn after the slider inside the Box, so it sits centered on
                    // top of the slider while the base progress flag is true.
                    if (viewModel.baseState.progress.value){
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }

        // Only the first counted launch (countOpenApp == 1) marks the slider as first-time.
        viewModel.state.isFirstTime.value = localManager.countOpenApp == 1
    }

    override fun openMain() {
        handleMain()
    }


    // Non-premium users see the premium screen on the first launch and every third launch
    private fun handleMain() {
        val intentMain = Intent(this, MainActivity::class.java)
        val intentPremium = Intent(this, PremiumActivity::class.java)
        intentPremium.putExtra("is_slider", true)

        // A pending notification popup takes priority over the premium rule, so the user goes
        // straight to main whatever their premium status or launch count.
        if (!mainViewModel.state.showPopUpNotification.value) {
            if (!localManager.settings.isPremium) {
                // For example, a countOpenApp of 1, 3 or 6 opens premium, while 2, 4 or 5 opens
                // main.
                if (localManager.countOpenApp == 1 || localManager.countOpenApp % 3 == 0) {
                    startActivity(intentPremium)
                    // finishAffinity closes this activity and the activities below it in the task,
                    // so pressing back on the next screen does not return to the slider.
                    finishAffinity()
                } else {
                    startActivity(intentMain)
                    finishAffinity()
                }
            } else {
                startActivity(intentMain)
                finishAffinity()
            }
        } else {
            startActivity(intentMain)
            finishAffinity()
        }
    }
}
