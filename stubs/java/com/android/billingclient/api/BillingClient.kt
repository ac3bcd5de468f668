// Stand-in for Google Play Billing's public client API (com.android.billingclient:billing), which
// cannot be had here. Only the members IapConnector calls. It answers unpaid: setup completes OK,
// products come from the small table below, no purchase is owned and a purchase flow ends
// USER_CANCELED. Only test code sets `paid`; the app never does.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val USER_CANCELED = 1
        const val OK = 0
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    class Builder(context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    fun startConnection(listener: BillingClientStateListener) =
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(
            BillingResult(BillingResponseCode.OK),
            params.products.filter { it.productId in PRICES }
                .map { ProductDetails(it.productId, it.productType, PRICES.getValue(it.productId)) }
        )

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(
            BillingResult(BillingResponseCode.OK),
            if (paid) PRICES.keys.take(1).map { Purchase(listOf(it)) } else emptyList()
        )

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (paid) {
            listener?.onPurchasesUpdated(
                BillingResult(BillingResponseCode.OK),
                params.productDetailsParamsList.map { Purchase(listOf(it.productDetails.productId)) }.toMutableList()
            )
        } else {
            listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK))

    companion object {
        /** The stand-in's product table: id to plain price. */
        private val PRICES = linkedMapOf("iapremoveads" to "$4.99", "iapgiagach" to "$9.99")

        /** Set only by tests: purchases then complete and the first product is owned. */
        @JvmField
        var paid = false

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

class BillingResult internal constructor(val responseCode: Int)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
