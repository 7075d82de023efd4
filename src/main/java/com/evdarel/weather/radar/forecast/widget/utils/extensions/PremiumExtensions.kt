/*
 * Checks the user's subscription state and loads the store price through the Play Billing client,
 * reporting everything through optional callbacks that fire asynchronously. A call without a
 * client builds one whose purchase listener acknowledges new purchases, hands the client to the
 * caller, and then starts the connection in subscribe. When setup succeeds, subscribe calls
 * checkSubscribe again with that client, which now takes the query branch. The query branch can
 * report the subscription state from the existing purchases and always requests the details and
 * price of the one subscription product.
 */
package com.evdarel.weather.radar.forecast.widget.utils.extensions

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

fun Context.checkSubscribe(
    billingClient: BillingClient? = null,
    checkHistory: Boolean = true,
    onUpdateBillingClient: ((billingClient: BillingClient) -> Unit)? = null,
    onUpdatePrice: ((price: String) -> Unit)? = null,
    onUpdateProductDetails: ((productDetails: ProductDetails) -> Unit)? = null,
    onSubscribeChanged: ((subscribeChanged: Boolean) -> Unit)? = null
) {
    // This branch assumes the client is already connected, as it is when subscribe calls back
    // after a successful setup.
    if (billingClient != null) {
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("subtrialandmonth")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        if (checkHistory)
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            ) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty()) {
                    // A purchase counts only when it is in the PURCHASED state. A list that holds
                    // only pending purchases therefore reports false.
                    var purchasedHistory = false
                    purchases.forEach {
                        if (it.purchaseState == Purchase.PurchaseState.PURCHASED)
                            purchasedHistory = true
                    }
                    onSubscribeChanged?.invoke(purchasedHistory)
                } else
                    onSubscribeChanged?.invoke(false)
            }

        // The response code is ignored. Only a non-empty details list is used, and only its first
        // entry.
        billingClient.queryProductDetailsAsync(params) { _, productDetailsList ->
            if (productDetailsList.isNotEmpty()) {
                onUpdateProductDetails?.invoke(productDetailsList[0])
                // The price comes from the last pricing phase of the first offer. For example, if
                // that offer has two phases, the second phase's formatted price is reported. If
                // there is no offer or no phase, nothing is reported.
                productDetailsList[0].subscriptionOfferDetails
                    ?.firstOrNull()
                    ?.pricingPhases
                    ?.pricingPhaseList
                    ?.lastOrNull()?.let {
                        onUpdatePrice?.invoke(it.formattedPrice)
                    }
            }
        }
    } else {
        // Filled in once built; the listener acknowledges purchases through this client
        var client: BillingClient? = null
        // This runs on purchase updates delivered to this client, such as the result of a billing
        // flow, and not for the queries above.
        val billingClientListener = PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null
            ) {
                for (purchase in purchases) {
                    // Pending purchases are skipped until a later update reports them as
                    // purchased.
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED)
                        continue
                    if (!purchase.isAcknowledged) {
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams
                            .newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        // By the time any update arrives, client holds the built instance. The
                        // acknowledgement result is ignored.
                        client?.acknowledgePurchase(acknowledgePurchaseParams) { _ ->
                        }
                    }
                    // This fires once for each purchased entry, so one update can trigger several
                    // true callbacks.
                    onSubscribeChanged?.invoke(true)
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
                && purchases != null
            ) {
                // An already-owned item is treated as an active subscription, even when the
                // purchase list is empty.
                onSubscribeChanged?.invoke(true)
            }
        }
        client =
            BillingClient
                .newBuilder(this)
                .setListener(billingClientListener)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .build()

        // The caller receives the client before its connection starts. Queries only work once
        // setup finishes.
        onUpdateBillingClient?.invoke(client)

        subscribe(
            client,
            checkHistory,
            onUpdateBillingClient,
            onUpdatePrice,
            onUpdateProductDetails,
            onSubscribeChanged
        )
    }
}

/**
 * Starts the billing connection. Only an OK setup result re-runs checkSubscribe with the
 * now-connected client. Any other result, or a later disconnect, invokes no callback and makes no
 * retry.
 */
private fun Context.subscribe(
    billingClient: BillingClient?,
    checkHistory: Boolean,
    onUpdateBillingClient: ((billingClient: BillingClient) -> Unit)? = null,
    onUpdatePrice: ((price: String) -> Unit)? = null,
    onUpdateProductDetails: ((productDetails: ProductDetails) -> Unit)? = null,
    onSubscribeChanged: ((subscribeChanged: Boolean) -> Unit)? = null
) {
    billingClient?.startConnection(
        object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    checkSubscribe(
                        billingClient,
                        checkHistory,
                        onUpdateBillingClient,
                        onUpdatePrice,
                        onUpdateProductDetails,
                        onSubscribeChanged
                    )
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        }
    )

}
