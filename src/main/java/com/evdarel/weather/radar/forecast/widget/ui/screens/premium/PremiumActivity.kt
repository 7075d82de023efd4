/*
 * Sells and restores the premium subscription. On start it asks the application's billing client
 * for the product, puts the price into the view model's state for the footer and keeps the product
 * details in a field. The Buy button can launch the purchase flow only after those details have
 * arrived. Restore rechecks the subscription and writes the result into the saved settings.
 * Closing, by button or by back, reopens MainActivity when the screen was started from the slider.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.premium

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.base.BaseViewModelActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.components.content.PremiumContentView
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.components.footer.PremiumFooterView
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.components.toolbar.PremiumToolbarView
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.listeners.PremiumListeners
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherIcons
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherWidgetAndRadarTheme
import com.evdarel.weather.radar.forecast.widget.utils.extensions.checkSubscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class PremiumActivity : BaseViewModelActivity<PremiumViewModel>(), PremiumListeners {

    override val viewModel: PremiumViewModel by viewModel()

    /**
     * The subscription the Buy button purchases; null until billing has answered.
     */
    private var productDetails: ProductDetails? = null

    /**
     * The companion is named Instance, so callers write PremiumActivity.Instance.getIntent.
     */
    companion object Instance {
        fun getIntent(context: Context): Intent = Intent(context, PremiumActivity::class.java)
    }

    override fun initialize() {
        setContent {
            WeatherWidgetAndRadarTheme(false) {
                Box(Modifier.fillMaxSize()) {
                    Image(painterResource(WeatherIcons.Bg.Premium), "", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    Column(Modifier.fillMaxSize()) {
                        PremiumToolbarView.Default(this@PremiumActivity)
                        Spacer(Modifier.weight(1f))
                        PremiumContentView.Default()
                        Spacer(Modifier.weight(1f))
                        PremiumFooterView.Default(viewModel.state, this@PremiumActivity)
                    }
                }
            }
        }
        // The application's client is used, so a purchase reaches its listener, which stores it
        checkSubscribe(
            billingClient = WeatherApplication.instance.billingClient,
            checkHistory = false,
            onUpdatePrice = { viewModel.state.formattedPrice.value = it },
            onUpdateProductDetails = { productDetails = it }
        )
    }

    override fun onClickRestore() {
        // Reads settings, sets isPremium on that object and assigns it back, so the settings
        // setter receives the changed value. The Toast goes through runOnUiThread because this
        // code does not fix the thread the callback runs on.
        checkSubscribe(billingClient = WeatherApplication.instance.billingClient, onSubscribeChanged = { isPremium ->
            localManager.settings = localManager.settings.also { it.isPremium = isPremium }
            runOnUiThread {
                Toast.makeText(this, if (isPremium) R.string.u_have_purchase else R.string.u_dont_have_purchase, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onClickClose() {
        // Opened by the slider, nothing is left below this screen
        if (intent.getBooleanExtra("is_slider", false)) startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Overrides the deprecated back callback so back behaves exactly like the close button,
     * including the MainActivity relaunch.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onClickClose()
    }

    override fun onClickBuy() {
        // A tap before billing has returned the details does nothing and shows no message.
        val details = productDetails ?: return
        // Only the first subscription offer is bought. A product whose offer list is null or empty
        // also ends the tap silently.
        val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return
        val params = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offerToken)
            .build()
        // If the application's billingClient is null, the safe call skips the flow entirely.
        WeatherApplication.instance.billingClient?.launchBillingFlow(
            this, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
        )
    }

    override fun onClickCancelAnyTime() {
        // Opens the Play Store subscription page for this package in whichever app handles the
        // view intent; startActivity throws ActivityNotFoundException if none does.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku=subtrialandmonth&package=$packageName")))
    }
}
