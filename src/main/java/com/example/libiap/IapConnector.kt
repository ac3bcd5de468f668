package com.example.libiap

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.core.view.i_2
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.ProxyBillingActivity
import com.example.libiap.model.IapIdModel
import com.example.libiap.model.ProductModel
import com.example.libiap.utils.StateCheckIap
import com.google.android.gms.internal.play_billing.zzaa
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zzb
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.MutableStateFlow
import pion.tech.wifihotspot.framework.PremiumPurchaseHandler
import ads.BillingClientImpl
import ads.BillingEvents
import ads.BillingFlowParams
import ads.BillingResultCodes
import ads.BuyIntentCall
import ads.ExtraParamsBuyIntentCall
import ads.ProductDetailsInfo
import ads.ProductDetailsParams
import ads.SubscriptionOffer
import builders.ProductParamsBuilder
import subscriptions.SubscriptionUpdateParams

/**
 * Process-wide billing state: configured IDs, loaded products and details, connection state and
 * listeners. The collections are plain ArrayLists with no synchronization here, so callers must
 * coordinate access to them.
 */
public object IapConnector {
    /**
     * Setup queries these IDs grouped by type, "subs" and "inapp" separately.
     */
    @JvmField
    val iapIds: ArrayList<IapIdModel> = ArrayList()
    @JvmField
    var lifecycleObserver: i_2? = null
    @JvmField
    val products: ArrayList<ProductModel> = ArrayList()
    @JvmField
    val productDetailsList: ArrayList<ProductDetailsInfo> = ArrayList()
    /**
     * Starts at NONE. A failed setup with no retry pending moves it to FAILED.
     */
    @JvmField
    val connectionState: MutableStateFlow<StateCheckIap> = MutableStateFlow(
        StateCheckIap.NONE
    )
    @JvmField
    var billingClient: BillingClientImpl? = null
    /**
     * While this is true, a failed setup leaves connectionState untouched.
     */
    @JvmField
    var retryPending: Boolean = false
    @JvmField
    var timeoutHandler: Handler? = null
    @JvmField
    val retryTask: RetryTask = RetryTask(0)

    /**
     * Each acknowledged purchase with a matching product is sent to every listener, in list order.
     */
    @JvmField
    val purchaseListeners: ArrayList<PremiumPurchaseHandler> = ArrayList()

    @JvmStatic
    fun getProductById(id: String): ProductModel? {
        return products.firstOrNull { it.productId == id }
    }

    /**
     * Starts the purchase flow for "iapremoveads". If that ID is missing from productDetailsList,
     * the call does nothing. Every other outcome is reported through the client's deliverResult or
     * by launching the billing activity; nothing is returned.
     */
    @JvmStatic
    public fun purchaseRemoveAds(activity: FragmentActivity, ) {
        productDetailsList.firstOrNull { it.productId == "iapremoveads" }?.let { skuDetails ->
            ProductParamsBuilder().apply {
                        productDetails = skuDetails
                        // The one-time offer token is taken first. For a "subs" product it is
                        // replaced below by the first subscription offer's token.
                        val offerToken = skuDetails.oneTimePurchaseOfferDetails()?.offerToken
                        offerToken?.let {
                            this.offerToken = it
                        }
                        if (skuDetails.productType == "subs") {
                            val offerToken =
                                (skuDetails.subscriptionOfferDetails?.get(0) as SubscriptionOffer?)?.offerToken ?: ""
                            // An empty subscription token throws IllegalArgumentException before
                            // any billing call is made.
                            require(!TextUtils.isEmpty(offerToken)) { "offerToken can not be empty" }
                            this.offerToken = offerToken
                        }
                    }.let { productDetailsParamsBuilder ->
                        zzaa.zzc(
                            productDetailsParamsBuilder.productDetails as ProductDetailsInfo?,
                            "ProductDetails is required for constructing ProductDetailsParams."
                        )
                        // This applies to any product carrying subscription offers, not only to
                        // products typed "subs".
                        if ((productDetailsParamsBuilder.productDetails as ProductDetailsInfo).subscriptionOfferDetails != null) {
                            zzaa.zzc(
                                productDetailsParamsBuilder.offerToken as String?,
                                "offerToken is required for constructing ProductDetailsParams for subscriptions."
                            )
                        }
                        listOf(
                            ProductDetailsParams(productDetailsParamsBuilder)
                        )
                    }.let { productDetailsParamsList ->
                        // Validate the product params and assemble the flow params
                        val paramsList = ArrayList(productDetailsParamsList)
                        // This call always builds a single-entry list, so the empty, mixed-type
                        // and package checks below only come into play if more products are added.
                        val hasParams = !paramsList.isEmpty()
                        if (!hasParams) {
                            throw IllegalArgumentException("Details of the products must be provided.")
                        }
                        val firstParams = paramsList[0]
                        for (index in 0 until paramsList.size) {
                            val params: ProductDetailsParams? = paramsList[index]
                            if (params == null) {
                                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                            }
                            if (index != 0) {
                                val details = params.productDetails
                                // The first product sets the type. Later products must match it,
                                // except "play_pass_subs", which may follow any type.
                                if (details.productType != firstParams.productDetails.productType &&
                                    details.productType != "play_pass_subs"
                                ) {
                                    throw IllegalArgumentException("All products should have same ProductType.")
                                }
                            }
                        }
                        val packageName = firstParams.productDetails.json.optString("packageName")
                        for (params in paramsList) {
                            // Package names must agree unless either the first product or the
                            // compared product is "play_pass_subs".
                            if (firstParams.productDetails.productType != "play_pass_subs" &&
                                params.productDetails.productType != "play_pass_subs" &&
                                packageName != params.productDetails.json.optString("packageName")
                            ) {
                                throw IllegalArgumentException("All products must have the same package name.")
                            }
                        }
                        val flowParams = BillingFlowParams()
                        // True only when the first product names a package. It counts as an extra
                        // parameter, so a client without extra-param support rejects the purchase.
                        flowParams.hasPackageName =
                            hasParams && !paramsList[0].productDetails.json.optString("packageName").isEmpty()
                        flowParams.obfuscatedAccountId = null
                        flowParams.obfuscatedProfileId = null
                        val hasOldPurchase = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
                        val hasExternalTransactionId = !TextUtils.isEmpty(null)
                        if (hasOldPurchase != 0 && hasExternalTransactionId) {
                            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                        }
                        // Update params are neutral: no old token, no external ID, and replacement
                        // mode 0, which keeps "prorationMode" out of the bundle.
                        val updateParams = SubscriptionUpdateParams(0)
                        updateParams.oldPurchaseToken = null
                        updateParams.replacementMode = 0
                        updateParams.originalExternalTransactionId = null
                        flowParams.subscriptionUpdateParams = updateParams
                        flowParams.skuDetailsList = ArrayList()
                        flowParams.offerPersonalized = false
                        flowParams.productDetailsParamsList = zzai.zzj(paramsList)

                        // With a null client, nothing is logged or delivered.
                        val client = billingClient
                        if (client != null) {
                            // Without a purchases-updated listener, the request is only logged as
                            // LISTENER_MISSING. No result is delivered.
                            if (client.broadcastManager?.purchasesUpdatedListener != null) {
                                // A client that is not ready gets SERVICE_DISCONNECTED delivered.
                                // No reconnect is attempted here.
                                if (!client.isReady()) {
                                    val result = BillingResultCodes.SERVICE_DISCONNECTED
                                    client.logBillingEvent(BillingEvents.create(2, 2, result))
                                    client.deliverResult(result)
                                } else {
                                    // This copies flowParams.skuDetailsList, which is empty for
                                    // this call, so the bundle is built from detailsParamsList
                                    // instead.
                                    val skuDetailsList = ArrayList<Any?>()
                                    skuDetailsList.addAll(flowParams.skuDetailsList)
                                    val detailsParamsList = flowParams.productDetailsParamsList
                                    com.mbridge.msdk.advanced.manager.e_2.s(zzan.zza(skuDetailsList, null))
                                    val firstDetailsParams = zzan.zza(detailsParamsList, null) as ProductDetailsParams
                                    val firstDetails = firstDetailsParams.productDetails
                                    val productId = firstDetails.productId
                                    val productType = firstDetails.productType
                                    // A "subs" product on a client without subscription support
                                    // fails here, before any bundle is built.
                                    if (productType == "subs" && !client.supportsSubscriptions) {
                                        zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
                                        val result = BillingResultCodes.SUBSCRIPTIONS_NOT_SUPPORTED
                                        client.logBillingEvent(BillingEvents.create(9, 2, result))
                                        client.deliverResult(result)
                                    } else {
                                        // If any extra field is set and the client lacks
                                        // extra-param support, the request fails here. Otherwise
                                        // the plain buy-intent path would drop those fields.
                                        if ((flowParams.obfuscatedAccountId != null ||
                                                    flowParams.obfuscatedProfileId != null ||
                                                    flowParams.subscriptionUpdateParams.originalExternalTransactionId != null ||
                                                    flowParams.subscriptionUpdateParams.replacementMode != 0 ||
                                                    flowParams.hasPackageName ||
                                                    flowParams.offerPersonalized) && !client.supportsExtraParams
                                        ) {
                                            zzb.zzk(
                                                "BillingClient",
                                                "Current client doesn't support extra params for buy intent."
                                            )
                                            val result = BillingResultCodes.EXTRA_PARAMS_NOT_SUPPORTED
                                            client.logBillingEvent(BillingEvents.create(18, 2, result))
                                            client.deliverResult(result)
                                            return
                                        }
                                        // Only skuDetailsList counts toward the multi-item limit.
                                        // Several ProductDetails entries are not checked against
                                        // it.
                                        if (skuDetailsList.size > 1 && !client.supportsMultiItem) {
                                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
                                            val result = BillingResultCodes.MULTI_ITEM_NOT_SUPPORTED
                                            client.logBillingEvent(BillingEvents.create(19, 2, result))
                                            client.deliverResult(result)
                                        } else if (!detailsParamsList.isEmpty() && !client.supportsProductDetails) {
                                            zzb.zzk(
                                                "BillingClient",
                                                "Current client doesn't support purchases with ProductDetails."
                                            )
                                            val result = BillingResultCodes.PRODUCT_DETAILS_NOT_SUPPORTED
                                            client.logBillingEvent(BillingEvents.create(20, 2, result))
                                            client.deliverResult(result)
                                        } else {
                                            val future: Future<*>?
                                            val failureReason: Int
                                            // Clients with extra-param support get the full bundle
                                            // call. Others fall back to the plain buy-intent call,
                                            // which carries no bundle.
                                            if (client.supportsExtraParams) {
                                                val supportsApi9 = client.supportsApi9
                                                val supportsPendingSubs = client.supportsPendingSubs
                                                val pendingParams = client.pendingPurchasesParams
                                                val enableOneTimeProducts = pendingParams.enableOneTimeProducts
                                                val enablePrepaidPlans = pendingParams.enablePrepaidPlans
                                                val alternativeBilling = client.alternativeBillingEnabled
                                                val libraryVersion = client.libraryVersion
                                                val bundle = Bundle()
                                                // The library version is always sent. The optional
                                                // keys below are added only when their value is
                                                // non-empty or enabled, so missing values are left
                                                // out of the bundle rather than sent empty.
                                                bundle.putString("playBillingLibraryVersion", libraryVersion)
                                                val replacementMode = flowParams.subscriptionUpdateParams.replacementMode
                                                if (replacementMode != 0) {
                                                    bundle.putInt("prorationMode", replacementMode)
                                                }
                                                if (!TextUtils.isEmpty(flowParams.obfuscatedAccountId)) {
                                                    bundle.putString("accountId", flowParams.obfuscatedAccountId)
                                                }
                                                if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                                                    bundle.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId)
                                                }
                                                if (flowParams.offerPersonalized) {
                                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putStringArrayList(
                                                        "skusToReplace",
                                                        ArrayList(Arrays.asList<String?>(null))
                                                    )
                                                }
                                                if (!TextUtils.isEmpty(flowParams.subscriptionUpdateParams.oldPurchaseToken as String?)) {
                                                    bundle.putString(
                                                        "oldSkuPurchaseToken",
                                                        flowParams.subscriptionUpdateParams.oldPurchaseToken as String?
                                                    )
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("oldSkuPurchaseId", null)
                                                }
                                                if (!TextUtils.isEmpty(flowParams.subscriptionUpdateParams.originalExternalTransactionId as String?)) {
                                                    bundle.putString(
                                                        "originalExternalTransactionId",
                                                        flowParams.subscriptionUpdateParams.originalExternalTransactionId as String?
                                                    )
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("paymentsPurchaseParams", null)
                                                }
                                                // Pending purchases are flagged only when the client
                                                // is capable of them and its pending-purchase params
                                                // enable them; one without the other is not enough.
                                                if (supportsApi9 && enableOneTimeProducts) {
                                                    bundle.putBoolean("enablePendingPurchases", true)
                                                }
                                                if (supportsPendingSubs && enablePrepaidPlans) {
                                                    bundle.putBoolean("enablePendingPurchaseForSubscriptions", true)
                                                }
                                                if (alternativeBilling) {
                                                    bundle.putBoolean("enableAlternativeBilling", true)
                                                }
                                                if (!skuDetailsList.isEmpty()) {
                                                    val skuDetailsTokens = ArrayList<String>()
                                                    ArrayList<String>()
                                                    ArrayList<String>()
                                                    ArrayList<String>()
                                                    ArrayList<String>()
                                                    val iterator = skuDetailsList.iterator()
                                                    if (iterator.hasNext()) {
                                                        com.mbridge.msdk.advanced.manager.e_2.s(iterator.next())
                                                        throw NullPointerException()
                                                    }
                                                    if (!skuDetailsTokens.isEmpty()) {
                                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                                    }
                                                    if (skuDetailsList.size > 1) {
                                                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                                                        if (1 < skuDetailsList.size) {
                                                            com.mbridge.msdk.advanced.manager.e_2.s(skuDetailsList[1])
                                                            throw NullPointerException()
                                                        }
                                                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                                    }
                                                } else {
                                                    // The first product travels as the main request, so
                                                    // n products give n - 1 additional SKUs; for
                                                    // example, 3 products give 2. The list was checked
                                                    // as non-empty earlier, so the capacity is never
                                                    // negative.
                                                    val additionalSkus = ArrayList<String>(detailsParamsList.size - 1)
                                                    val additionalSkuTypes = ArrayList<String>(detailsParamsList.size - 1)
                                                    val skuDetailsTokens = ArrayList<String>()
                                                    val offerIdTokens = ArrayList<String>()
                                                    val serializedDocids = ArrayList<String>()
                                                    var index = 0
                                                    while (index < detailsParamsList.size) {
                                                        val params = detailsParamsList[index] as ProductDetailsParams
                                                        val details = params.productDetails
                                                        // Empty SKU tokens and empty docids are skipped.
                                                        // Those lists can therefore be shorter than the
                                                        // product list and must not be matched by index.
                                                        if (!details.skuDetailsToken.isEmpty()) {
                                                            skuDetailsTokens.add(details.skuDetailsToken)
                                                        }
                                                        // One offer token is kept per product, in list
                                                        // order, so entry i of SKU_OFFER_ID_TOKEN_LIST
                                                        // belongs to product i.
                                                        offerIdTokens.add(params.offerToken)
                                                        if (!TextUtils.isEmpty(details.serializedDocid)) {
                                                            serializedDocids.add(details.serializedDocid)
                                                        }
                                                        // Every product after the first is sent as an additional SKU
                                                        if (index > 0) {
                                                            additionalSkus.add((detailsParamsList[index] as ProductDetailsParams).productDetails.productId)
                                                            additionalSkuTypes.add((detailsParamsList[index] as ProductDetailsParams).productDetails.productType)
                                                        }
                                                        index++
                                                    }
                                                    // This key is always set on this branch, so a client
                                                    // without offer-token support fails the check below.
                                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                                                    if (!skuDetailsTokens.isEmpty()) {
                                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                                    }
                                                    if (!serializedDocids.isEmpty()) {
                                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids)
                                                    }
                                                    // With a single product, these lists stay empty and
                                                    // their keys are left out.
                                                    if (!additionalSkus.isEmpty()) {
                                                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                                    }
                                                }
                                                // This check runs after the bundle is complete, so
                                                // the capability is judged on what is actually being
                                                // sent.
                                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.supportsOfferIdTokens) {
                                                    val result = BillingResultCodes.OFFER_TOKEN_NOT_SUPPORTED
                                                    client.logBillingEvent(BillingEvents.create(21, 2, result))
                                                    client.deliverResult(result)
                                                    return
                                                }
                                                val hasSkuPackageName: Boolean
                                                // hasSkuPackageName makes API 15 eligible when API
                                                // 17 does not apply.
                                                if (!TextUtils.isEmpty(firstDetailsParams.productDetails.json.optString("packageName"))) {
                                                    bundle.putString(
                                                        "skuPackageName",
                                                        firstDetailsParams.productDetails.json.optString("packageName")
                                                    )
                                                    hasSkuPackageName = true
                                                } else {
                                                    hasSkuPackageName = false
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("accountName", null)
                                                }
                                                val intent = activity.intent
                                                if (intent == null) {
                                                    zzb.zzk("BillingClient", "Activity's intent is null.")
                                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                                                    bundle.putString("proxyPackage", proxyPackage)
                                                    try {
                                                        bundle.putString(
                                                            "proxyPackageVersion",
                                                            client.appContext.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                                        )
                                                    } catch (e: PackageManager.NameNotFoundException) {
                                                        // A proxy package that is not installed is recorded
                                                        // as "package not found" instead of failing the
                                                        // purchase.
                                                        bundle.putString("proxyPackageVersion", "package not found")
                                                    }
                                                }
                                                // Pick the buy intent API version the client supports
                                                val apiVersion = if (client.supportsProductDetails && !detailsParamsList.isEmpty()) {
                                                    17
                                                } else if (client.supportsSkuPackageName && hasSkuPackageName) {
                                                    15
                                                } else if (client.supportsApi9) {
                                                    9
                                                } else {
                                                    6
                                                }
                                                // The call is submitted with a 5000 ms timeout and
                                                // results post to the client's UI handler.
                                                future = client.submitAsync(
                                                    ExtraParamsBuyIntentCall(client, apiVersion, productId, productType, flowParams, bundle),
                                                    5000L,
                                                    null,
                                                    client.uiHandler
                                                )
                                                // failureReason is logged only when a non-zero
                                                // response arrives with no result bundle.
                                                failureReason = 78
                                            } else {
                                                future = client.submitAsync(
                                                    BuyIntentCall(client, productId, productType, 3),
                                                    5000L,
                                                    null,
                                                    client.uiHandler
                                                )
                                                failureReason = 80
                                            }
                                            try {
                                                // A null future means the call was never submitted,
                                                // which is reported as SERVICE_DISCONNECTED.
                                                if (future == null) {
                                                    val result = BillingResultCodes.SERVICE_DISCONNECTED
                                                    client.logBillingEvent(BillingEvents.create(25, 2, result))
                                                    client.deliverResult(result)
                                                    return
                                                }
                                                // This blocks the calling thread for up to 5000 ms.
                                                // A timeout becomes SERVICE_TIMEOUT below.
                                                val resultBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                                val responseCode = zzb.zzb(resultBundle, "BillingClient")
                                                val debugMessage = zzb.zzg(resultBundle, "BillingClient")
                                                // A non-zero code is logged as 23 when a bundle came
                                                // back, and as failureReason when it did not.
                                                if (responseCode != 0) {
                                                    zzb.zzk("BillingClient", "Unable to buy item, Error response code: $responseCode")
                                                    val result = BillingResultCodes.create(responseCode, debugMessage)
                                                    client.logBillingEvent(
                                                        BillingEvents.create(if (resultBundle != null) 23 else failureReason, 2, result)
                                                    )
                                                    client.deliverResult(result)
                                                    return
                                                }
                                                // The PendingIntent is handed to
                                                // ProxyBillingActivity. The outcome of the purchase
                                                // itself is not returned here.
                                                val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
                                                proxyIntent.putExtra(
                                                    "BUY_INTENT",
                                                    resultBundle!!.getParcelable<PendingIntent>("BUY_INTENT")
                                                )
                                                activity.startActivity(proxyIntent)
                                            } catch (e: TimeoutException) {
                                                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                                                val result = BillingResultCodes.SERVICE_TIMEOUT
                                                client.logBillingEvent(BillingEvents.create(4, 2, result))
                                                client.deliverResult(result)
                                                return
                                            } catch (e: CancellationException) {
                                                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                                                val result = BillingResultCodes.SERVICE_TIMEOUT
                                                client.logBillingEvent(BillingEvents.create(4, 2, result))
                                                client.deliverResult(result)
                                                return
                                            } catch (e: Exception) {
                                                zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                                                val result = BillingResultCodes.SERVICE_DISCONNECTED
                                                client.logBillingEvent(BillingEvents.create(5, 2, result))
                                                client.deliverResult(result)
                                                return
                                            }
                                            val launchResult = BillingResultCodes.OK
                                        }
                                    }
                                }
                            } else {
                                client.logBillingEvent(BillingEvents.create(12, 2, BillingResultCodes.LISTENER_MISSING))
                            }
                        }
                    }
        }
    }
}
