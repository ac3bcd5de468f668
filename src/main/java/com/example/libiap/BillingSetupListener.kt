package com.example.libiap

import com.example.libiap.model.ProductModel
import com.example.libiap.utils.StateCheckIap
import ads.AsyncUtils
import ads.BillingResult
import ads.SetupFinishedCallback
import ads.IapProductBuilder
import ads.IapProductQueryParams
import ads.ProductDetailsInfo
import queries.IapProductQueryBuilder

/**
 * Runs when billing setup reports back. On success it builds the product queries; on failure it
 * may mark the connection FAILED.
 */
class BillingSetupListener : SetupFinishedCallback {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            val iapIds = IapConnector.iapIds
            // A query is built only when at least one configured ID has that exact type. Otherwise
            // its params stay null, and null is what the loader receives.
            val isHasSub = iapIds.firstOrNull { it.type == "subs" } != null
            val queryParamsSubscription =
                if (isHasSub) {
                    IapProductQueryParams(
                        IapProductQueryBuilder(null as Any?).apply {
                            setProductList(
                                iapIds
                                    .filter { it.type == "subs" }
                                    .map {
                                        val builder = IapProductBuilder()
                                        builder.productId = it.idProduct
                                        builder.productType = it.type
                                        builder.build()
                                    }
                            )
                        }
                    )
                } else {
                    null
                }

            // IDs whose type is neither "subs" nor "inapp" fall into neither query and are never
            // loaded.
            val isHasIapInapp = iapIds.firstOrNull { it.type == "inapp" } != null
            val queryParamsInApp =
                if (isHasIapInapp) {
                    IapProductQueryParams(
                        IapProductQueryBuilder(null as Any?).apply {
                            setProductList(
                                iapIds
                                    .filter { it.type == "inapp" }
                                    .map {
                                        val builder = IapProductBuilder()
                                        builder.productId = it.idProduct
                                        builder.productType = it.type
                                        builder.build()
                                    }
                            )
                        }
                    )
                } else {
                    null
                }

            // Every successful setup hands fresh lists to the coroutine, so a repeated setup does
            // not append to the lists of an earlier one.
            val products = ArrayList<ProductModel>()
            val productDetails = ArrayList<ProductDetailsInfo>()
            val otherProducts = ArrayList<ProductModel>()
            val otherProductDetails = ArrayList<ProductDetailsInfo>()
            // Loads the details of the queried products in a coroutine
            AsyncUtils.runSuspend(
                `IAPConnector$getAllInfo$1`(
                    products,
                    otherProducts,
                    productDetails,
                    otherProductDetails,
                    queryParamsSubscription,
                    queryParamsInApp,
                    null
                )
            )
        } else if (!IapConnector.retryPending) {
            // A failed setup changes the state to FAILED only while no retry is pending. With a
            // retry pending, the state is left as it is.
            IapConnector.timeoutHandler?.removeCallbacks(IapRunnable(IapConnector.retryTask, 3))
            IapConnector.connectionState.value = StateCheckIap.FAILED
        }
    }
}
