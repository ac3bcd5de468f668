/*
 * Forwards a purchase query result to the in-app handler or the subscription handler, chosen by
 * jobType. The two Ref flags are passed as the same mutable objects, so a change a handler makes
 * is visible to every other holder.
 */
package com.example.libiap

import kotlin.jvm.internal.Ref
import ads.BillingResult
import ads.QueryResultCallback

class PurchaseQueryCallback(
    @JvmField val hasInApps: Ref.BooleanRef,
    @JvmField val purchases: List<*>,
    @JvmField val hasSubs: Ref.BooleanRef,
    @JvmField val jobType: Int,
) : QueryResultCallback {

    /**
     * The result code and the possibly null list are passed on unchecked.
     */
    override fun onQueryResult(billingResult: BillingResult, list: List<*>?) {
        // Job type 0 handles in-app purchases, anything else subscriptions
        when (jobType) {
            0 -> `IAPConnector$checkIapPurchase$1$jobInApps$1`.onInAppPurchasesResult(
                hasInApps,
                purchases,
                hasSubs,
                billingResult,
                list
            )
            else -> `IAPConnector$checkIapPurchase$1$jobSubs$1`.onSubsPurchasesResult(
                hasInApps,
                purchases,
                hasSubs,
                billingResult,
                list
            )
        }
    }
}
