/*
 * Drives the premium screen and the widgets gallery through their Compose UI under Robolectric.
 * AppDriver starts activities, lets them settle and reports the activity in front. Most tests
 * start from the gallery, where each of six designs has a pager plus an info and an install
 * button. They check which taps open premium, show a toast or pin a widget. Billing state is set
 * in one of two ways: storing isPremium in the local settings, or replacing the application's
 * billingClient with PaidBilling before a premium screen starts.
 */
package com.evdarel.weather.radar.forecast.widget

import android.app.Activity
import androidx.compose.ui.test.onAllNodesWithText
import com.android.billingclient.api.*
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.DailyForecastActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.PremiumActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.splash.SplashActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.WidgetsActivity
import com.evdarel.weather.radar.forecast.widget.widgets.large.FirstLargeWeatherWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The premium screen and the widgets gallery, driven as a user would; billing has no store here and answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PremiumAndWidgetsTest {
    /**
     * The tests call start, settle, texts, compose and sent on this rule, and check the result of
     * settle as the activity then in front.
     */
    @get:Rule val app = AppDriver()
    /**
     * A getter, so each access reads WeatherApplication.instance as it is at that moment rather
     * than holding a value captured early.
     */
    private val local get() = WeatherApplication.instance.localManager
    /**
     * Matches nodes whose semantics Role is Button, so the query leaves out other clickable nodes.
     */
    private val isButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    /** The info (even) and install (odd) buttons of the shown page of each design, in order. */
    private fun buttons() = app.compose.onAllNodes(isButton)
    /**
     * Saves exactly one location. With it, install goes straight to the pin dialog; without it,
     * the gallery asks "Where are you?".
     */
    private fun place() { local.locations = arrayListOf(LocationResponse(51.5074, -0.1278, "GB", "London", "England")) }
    /**
     * Starts the gallery and waits for a quiet second so its pagers and buttons exist before the
     * test queries them.
     */
    private fun widgets(): WidgetsActivity = app.start(WidgetsActivity::class.java).also { app.settle(quietMs = 1000) }

    /**
     * With no purchase, the crown opens premium. The trial line has nothing between "then" and
     * "per" because no store returns a price to fill in.
     */
    @Test
    fun premiumOpensFromTheWidgetsCrownWithItsPiecesAndNoPrice() {
        widgets()
        app.compose.onNodeWithContentDescription("Crown Image").performClick()
        assertTrue(app.settle(quietMs = 1000) is PremiumActivity)
        val texts = app.texts()
        // The failure message names the missing text and lists every text found, so a failure
        // shows what the screen held.
        listOf("Restore", "Get Premium", "No ads", "All widget designs", "Continue", "Free trial, then  per month")
            .forEach { assertTrue("$it in $texts", it in texts) }
    }

    /**
     * Scrolling the first two designs to their second page leaves design 0's info button as the
     * only button without a "Lock" description. Design 1 is a locked design, the other four
     * designs stay on their first page, and every install button (odd index) carries the lock.
     */
    @Test
    fun theInfoButtonShowsTheLockOnTheFirstPageOrALockedDesignAndTheInstallButtonAlways() {
        widgets()
        val pagers = app.compose.onAllNodes(hasScrollToIndexAction())
        pagers[0].performScrollToIndex(1); pagers[1].performScrollToIndex(1)
        app.compose.waitForIdle()
        val all = buttons().fetchSemanticsNodes()
        // Six designs with one info and one install button each give 12.
        assertEquals(12, all.size)
        all.forEachIndexed { i, node ->
            val lock = node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.contains("Lock")
            assertEquals("button $i", i != 0, lock)
        }
    }

    /**
     * Design 0 has four pages. Scrolling its pager to each page and tapping its info button
     * (always index 0) must show that page's description as the latest toast.
     */
    @Test
    fun sixDesignsOfFourPagesEachAndTheirInfo() {
        widgets()
        val pagers = app.compose.onAllNodes(hasScrollToIndexAction())
        assertEquals(6, pagers.fetchSemanticsNodes().size)
        listOf("Current weather, hourly and daily forecast", "Current weather and hourly forecast", "Current weather", "Current temperature")
            .forEachIndexed { page, info ->
                pagers[0].performScrollToIndex(page)
                app.compose.waitForIdle()
                buttons()[0].performClick()
                assertEquals(info, ShadowToast.getTextOfLatestToast())
            }
    }

    /**
     * Without a place, install asks for one. With a place and pinning supported, Cancel pins
     * nothing and Add pins one large widget. Installing the locked second design opens premium
     * instead.
     */
    @Test
    fun installAsksForAPlaceThenPinsTheWidgetOrOpensPremium() {
        // Built directly with Robolectric and destroyed by hand once checked, so the next part
        // starts a fresh gallery after the place is saved.
        val first = Robolectric.buildActivity(WidgetsActivity::class.java).setup()
        // Index 1 is the install button of design 0.
        buttons()[1].performClick()
        app.compose.onNodeWithText("Where are you?").assertExists()
        first.pause().stop().destroy()

        place()
        // Turns on pin support in Robolectric's AppWidgetManager shadow before the gallery starts,
        // so the install path can reach the pin dialog.
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).setRequestPinAppWidgetSupported(true)
        widgets()
        buttons()[1].performClick()
        app.compose.waitForIdle()
        // Cancel closes the dialog. The id count below is exactly one, so this round added no
        // widget.
        app.compose.onNodeWithText("Cancel").performClick()
        app.compose.waitForIdle()
        buttons()[1].performClick()
        app.compose.waitForIdle()
        app.compose.onNodeWithText("Add").performClick()
        app.compose.waitForIdle()
        // Only the round that tapped Add pinned the first large widget, so exactly one id exists
        // for it.
        val ids = AppWidgetManager.getInstance(app.current).getAppWidgetIds(ComponentName(app.current, FirstLargeWeatherWidget::class.java))
        assertEquals(1, ids.size)

        // Index 3 is the install button of design 1, which is locked while unpaid.
        buttons()[3].performClick()
        assertTrue(app.settle(quietMs = 1000) is PremiumActivity)
    }

    /**
     * Premium here is set only in the stored settings. The splash leads straight to the main
     * screen without the upsell line, the locked design offers "Add widget", and the daily
     * forecast drops its 16-day offer.
     */
    @Test
    fun premiumStoredByTestCodeSkipsTheSliderAndUnlocksEverything() {
        local.settings = local.settings.apply { isPremium = true }
        app.start(SplashActivity::class.java)
        // The screen after the splash is MainActivity, not the slider.
        assertTrue(app.settle() is MainActivity)
        assertFalse("No ads, all widgets and 16-day forecast" in app.texts())
        place()
        widgets()
        // With premium stored, the locked design's install opens the add dialog instead of
        // PremiumActivity.
        buttons()[3].performClick()
        app.compose.waitForIdle()
        app.compose.onNodeWithText("Add widget").assertIsDisplayed()
        app.start(DailyForecastActivity::class.java)
        app.settle(quietMs = 1000)
        assertFalse("Get 16-day forecast" in app.texts())
    }

    /**
     * Restore overwrites the stored flag with what the store reports. With no store, a stored true
     * becomes false; with PaidBilling holding a purchase, it becomes true. Each outcome has its
     * own toast.
     */
    @Test
    fun restoreSaysWhetherAPurchaseIsFoundAndStoresIt() {
        local.settings = local.settings.apply { isPremium = true }
        app.start(PremiumActivity::class.java)
        app.compose.onNodeWithText("Restore").performClick()
        app.settle(quietMs = 1000)
        assertEquals("No purchase found", ShadowToast.getTextOfLatestToast())
        assertFalse(local.settings.isPremium)

        // Replaced before the next premium screen starts, so that screen's queries reach the fake.
        WeatherApplication.instance.billingClient = PaidBilling(owned = true)
        app.start(PremiumActivity::class.java)
        // The price shown is the fake product's formattedPrice.
        assertTrue("Free trial, then $1.99 per month" in app.texts())
        // The first premium screen is still open, so two Restore nodes match and the tap goes to
        // the second.
        app.compose.onAllNodesWithText("Restore")[1].performClick()
        app.settle(quietMs = 1000)
        assertEquals("Your purchase has been restored", ShadowToast.getTextOfLatestToast())
        assertTrue(local.settings.isPremium)
    }

    /** Real text measures (native graphics) let the tap land on the underlined span. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun closeFromTheSliderGoesToMainAndCancelOpensTheSubscriptions() {
        // The is_slider extra marks the screen as opened from the slider, which makes closing it
        // lead to MainActivity.
        val premium = app.start(PremiumActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PremiumActivity::class.java).putExtra("is_slider", true))
        val cancel = app.compose.onNodeWithText("Cancel anytime", substring = true)
        // The text node's GetTextLayoutResult action adds its layout to the list, which is the
        // source of the glyph positions used next.
        val layout = mutableListOf<TextLayoutResult>().also { cancel.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(it) }[0]
        // The center of the box around the first character of "anytime", in the text node's own
        // coordinates, which is where click expects them.
        val at = layout.getBoundingBox(layout.layoutInput.text.indexOf("anytime")).center
        cancel.performTouchInput { click(at) }
        // The close control is found as a clickable node with a blank content description.
        app.compose.onNode(hasClickAction() and hasContentDescription("")).performClick()
        assertTrue(premium.isFinishing)
        assertTrue(app.settle() is MainActivity)
        // The Cancel tap must have sent a VIEW intent for the store's subscriptions page, carrying
        // sku subtrialandmonth and this app's package.
        val page = "https://play.google.com/store/account/subscriptions?sku=subtrialandmonth&package=${premium.packageName}"
        assertTrue("${app.sent}", app.sent.any { it.action == Intent.ACTION_VIEW && it.data.toString() == page })
    }

    /**
     * Continue stores nothing when no store answers. With PaidBilling it launches the billing
     * flow, but the fake never reports a completed purchase, so isPremium stays false.
     */
    @Test
    fun buyLaunchesThePurchaseOnlyWhereAStoreAnswers() {
        app.start(PremiumActivity::class.java)
        app.compose.onNodeWithText("Continue").performClick()
        app.settle(quietMs = 1000)
        assertFalse(local.settings.isPremium)

        val store = PaidBilling(owned = false).also { WeatherApplication.instance.billingClient = it }
        app.start(PremiumActivity::class.java)
        // As with Restore, the earlier premium screen is still open, so the second Continue is
        // tapped.
        app.compose.onAllNodesWithText("Continue")[1].performClick()
        assertTrue(store.launched)
        assertFalse(local.settings.isPremium)
    }
}

/** Test code alone makes billing paid: a store that sells the subscription and, when [owned], holds a purchase of it. */
class PaidBilling(private val owned: Boolean) : BillingClient() {
    /**
     * Set by launchBillingFlow and read by the buy test.
     */
    var launched = false
    /**
     * One OK result shared by every answer the fake gives.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    /**
     * ProductDetails is built through its String constructor, made accessible here. The JSON
     * describes one subscription with one base plan and one monthly phase priced "$1.99"; 1990000
     * micros is 1.99 × 1,000,000.
     */
    private val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
        """{"productId":"subtrialandmonth","type":"subs","title":"t","name":"n","description":"d","subscriptionOfferDetails":[{"basePlanId":"b","offerIdToken":"o","offerTags":[],"pricingPhases":[{"formattedPrice":"$1.99","priceAmountMicros":1990000,"priceCurrencyCode":"USD","billingPeriod":"P1M","billingCycleCount":0,"recurrenceMode":1}]}]}""")
    /**
     * Answers before returning, on the caller's thread, and ignores the params. When owned, it
     * returns one acknowledged purchase of subtrialandmonth; otherwise an empty list.
     */
    override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) =
        l.onQueryPurchasesResponse(ok, if (owned) listOf(Purchase("""{"productId":"subtrialandmonth","purchaseState":1,"purchaseToken":"t","acknowledged":true}""", "")) else emptyList())
    /**
     * Returns the one product whatever was asked for, also before returning.
     */
    override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = l.onProductDetailsResponse(ok, listOf(details))
    /**
     * Only records the call and reports OK; no purchase update follows.
     */
    override fun launchBillingFlow(a: Activity, p: BillingFlowParams): BillingResult = ok.also { launched = true }
    /**
     * Reports ready and connected at all times.
     */
    override fun isReady() = true
    override fun getConnectionState() = BillingClient.ConnectionState.CONNECTED
    override fun isFeatureSupported(f: String): BillingResult = TODO()
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener): BillingResult = TODO()
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener): BillingResult = TODO()
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener): BillingResult = TODO()
    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = TODO()
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = TODO()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = TODO()
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = TODO()
    override fun endConnection() {}
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = TODO()
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = TODO()
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = TODO()
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = TODO()
    override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = TODO()
    override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = TODO()
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = TODO()
    /**
     * Setup finishes with OK inside the call itself, so callbacks that wait on the connection run
     * at once.
     */
    override fun startConnection(l: BillingClientStateListener) = l.onBillingSetupFinished(ok)
}
