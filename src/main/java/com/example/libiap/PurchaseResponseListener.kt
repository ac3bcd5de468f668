package com.example.libiap

import com.android.billingclient.api.Purchase
import ads.AcknowledgementCallback
import ads.BillingResult

class PurchaseResponseListener(
    @JvmField val purchase: Purchase
) : AcknowledgementCallback {

    /**
     * Listeners are notified only for response code 0, and only when a loaded product matches one
     * of the purchase's IDs.
     */
    override fun onPurchaseAcknowledged(billingResult1: BillingResult) {
        if (billingResult1.responseCode != 0) return
        val product = IapConnector.products.firstOrNull {
            purchase.products.contains(it.productId)
        } ?: return
        IapConnector.purchaseListeners.forEach { it.onProductPurchased(product) }
    }
}
