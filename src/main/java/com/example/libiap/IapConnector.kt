/*
 * Holds the billing state shared across the library in one object: the configured product IDs, the
 * loaded product details and price models, the connection state and the registered purchase
 * listeners. initIap must run first, because it creates the client and starts the connection whose
 * setup listener fills the product lists. purchaseRemoveAds and getProductById only see data after
 * that load. Purchases from the client's update listener and from the owned-purchase check go
 * through handlePurchases, which acknowledges them before any listener hears of them.
 */
package com.example.libiap

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.example.libiap.model.IapIdModel
import com.example.libiap.model.ProductModel
import com.example.libiap.utils.StateCheckIap
import java.util.ArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import pion.tech.wifihotspot.framework.PremiumPurchaseHandler
import pion.tech.wifihotspot.util.Constant
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams

public object IapConnector {
    @JvmField
    val iapIds: ArrayList<IapIdModel> = ArrayList()
    @JvmField
    val products: ArrayList<ProductModel> = ArrayList()
    @JvmField
    val productDetailsList: ArrayList<ProductDetails> = ArrayList()
    @JvmField
    val connectionState: MutableStateFlow<StateCheckIap> = MutableStateFlow(
        StateCheckIap.NONE
    )
    @JvmField
    var billingClient: BillingClient? = null
    @JvmField
    var retryPending: Boolean = false
    @JvmField
    var timeoutHandler: Handler? = null

    @JvmField
    val purchaseListeners: ArrayList<PremiumPurchaseHandler> = ArrayList()

    /**
     * Connects to billing with the app's two one-time products. Setup (BillingSetupListener) then
     * loads their details and checks what the user already owns.
     */
    @JvmStatic
    fun initIap(context: Context) {
        // Clearing first keeps a repeated init from adding the two IDs twice.
        iapIds.clear()
        iapIds.add(IapIdModel(Constant.idIap, "inapp"))
        iapIds.add(IapIdModel(Constant.idIapGiaGach, "inapp"))
        billingClient = BillingClient.newBuilder(context)
            .setListener { result, purchases -> if (result.responseCode == 0) handlePurchases(purchases.orEmpty()) }
            .enablePendingPurchases()
            .build()
        billingClient?.startConnection(BillingSetupListener())
    }

    /** Owned one-time purchases are handled like new ones, so a restored purchase reaches the listeners. */
    @JvmStatic
    fun checkIapPurchase() {
        // Only one-time products are queried, and the response code is not checked before the list
        // is handled.
        billingClient?.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build()) { _, purchases ->
            handlePurchases(purchases)
        }
    }

    /** Each completed purchase is acknowledged; PurchaseResponseListener then tells the listeners. */
    private fun handlePurchases(purchases: List<Purchase>) {
        // Pending purchases are skipped; each PURCHASED one is acknowledged with its own listener
        // holding that purchase.
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach {
            billingClient?.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build(),
                PurchaseResponseListener(it)
            )
        }
    }

    @JvmStatic
    fun getProductById(id: String): ProductModel? {
        // Returns null until the products have loaded, or when no product has this ID.
        return products.firstOrNull { it.productId == id }
    }

    /**
     * Starts the purchase flow for "iapremoveads". If that ID is missing from productDetailsList,
     * the call does nothing. Every other outcome is reported to the client's purchases listener;
     * nothing is returned.
     */
    @JvmStatic
    public fun purchaseRemoveAds(activity: FragmentActivity, ) {
        productDetailsList.firstOrNull { it.productId == "iapremoveads" }?.let { skuDetails ->
            BillingFlowParams.ProductDetailsParams.newBuilder().apply {
                        setProductDetails(skuDetails)
                        val offerToken = skuDetails.oneTimePurchaseOfferDetails?.offerToken
                        offerToken?.let {
                            setOfferToken(it)
                        }
                        // A subscription product uses the token of its first subscription offer
                        // instead, replacing any one-time token. require throws
                        // IllegalArgumentException when there is no offer or its token is empty.
                        if (skuDetails.productType == "subs") {
                            val offerToken =
                                skuDetails.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
                            require(!TextUtils.isEmpty(offerToken)) { "offerToken can not be empty" }
                            setOfferToken(offerToken)
                        }
                    }.let { productDetailsParamsBuilder ->
                        listOf(
                            productDetailsParamsBuilder.build()
                        )
                    }.let { productDetailsParamsList ->
                        val flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList).build()

                        // With a null client, nothing is launched.
                        val client = billingClient
                        if (client != null) {
                            client.launchBillingFlow(activity, flowParams)
                        }
                    }
        }
    }
}
