/*
 * Handles the result of connecting the billing client. On success it sends at most two product
 * detail queries: one for the configured subscription IDs and one for the in-app IDs. It then
 * publishes the loaded products into IapConnector's shared lists. Once the in-app query answers,
 * it starts the check of owned purchases. On failure it marks the connection state FAILED unless a
 * retry is pending.
 */
package com.example.libiap

import com.example.libiap.model.ProductModel
import com.example.libiap.utils.StateCheckIap
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams

class BillingSetupListener : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // 0 is the OK response code; any other code goes to the failure branch below.
        if (billingResult.responseCode == 0) {
            val iapIds = IapConnector.iapIds
            // A query is built only when at least one configured ID has that exact type. Otherwise
            // its params stay null and that query is skipped.
            val isHasSub = iapIds.firstOrNull { it.type == "subs" } != null
            val queryParamsSubscription =
                if (isHasSub) {
                    QueryProductDetailsParams.newBuilder().apply {
                            setProductList(
                                iapIds
                                    .filter { it.type == "subs" }
                                    .map {
                                        val builder = QueryProductDetailsParams.Product.newBuilder()
                                        builder.setProductId(it.idProduct)
                                        builder.setProductType(it.type)
                                        builder.build()
                                    }
                            )
                        }.build()
                } else {
                    null
                }

            // With initIap's configuration both IDs are "inapp", so the subscription params stay
            // null and a single query carries both products.
            val isHasIapInapp = iapIds.firstOrNull { it.type == "inapp" } != null
            val queryParamsInApp =
                if (isHasIapInapp) {
                    QueryProductDetailsParams.newBuilder().apply {
                            setProductList(
                                iapIds
                                    .filter { it.type == "inapp" }
                                    .map {
                                        val builder = QueryProductDetailsParams.Product.newBuilder()
                                        builder.setProductId(it.idProduct)
                                        builder.setProductType(it.type)
                                        builder.build()
                                    }
                            )
                        }.build()
                } else {
                    null
                }

            // Every successful setup fills fresh lists and then replaces the connector's, so a
            // repeated setup does not append to the lists of an earlier one.
            val products = ArrayList<ProductModel>()
            val productDetails = ArrayList<ProductDetails>()
            // Loads the details of the queried products; once the in-app ones are known, owned
            // purchases are checked
            for (queryParams in listOfNotNull(queryParamsSubscription, queryParamsInApp)) {
                // Both query callbacks add to the same two local lists, so whichever answers
                // second replaces the connector's lists with the union of both results. With a
                // null client no query is sent and no purchase check follows.
                IapConnector.billingClient?.queryProductDetailsAsync(queryParams) { result, list ->
                    if (result.responseCode == 0) {
                        productDetails.addAll(list)
                        // The price comes only from the one-time offer; a product without one gets
                        // a null price.
                        list.mapTo(products) { ProductModel(it.productId, it.oneTimePurchaseOfferDetails?.formattedPrice) }
                        IapConnector.productDetailsList.apply { clear(); addAll(productDetails) }
                        IapConnector.products.apply { clear(); addAll(products) }
                    }
                    // Runs after the in-app query answers even when that query failed, so owned
                    // purchases are still checked; with no in-app IDs the check is never started
                    // from here.
                    if (queryParams === queryParamsInApp) IapConnector.checkIapPurchase()
                }
            }
        } else if (!IapConnector.retryPending) {
            // While a retry is pending, a failed setup leaves the state as it is.
            IapConnector.connectionState.value = StateCheckIap.FAILED
        }
    }

    override fun onBillingServiceDisconnected() {}
}
