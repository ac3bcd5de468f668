/*
 * After a successful acknowledgement, passes the first loaded product contained in the purchase to
 * every registered purchase listener.
 */
package com.example.libiap

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

class PurchaseResponseListener(
    @JvmField val purchase: Purchase
) : AcknowledgePurchaseResponseListener {

    override fun onAcknowledgePurchaseResponse(billingResult1: BillingResult) {
        if (billingResult1.responseCode != 0) return
        val product = IapConnector.products.firstOrNull {
            purchase.products.contains(it.productId)
        } ?: return
        IapConnector.purchaseListeners.forEach { it.onProductPurchased(product) }
    }
}
