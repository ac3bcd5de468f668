// Stand-in for Google Play Billing's public product, purchase and parameter classes
// (com.android.billingclient:billing). Only the members IapConnector and its listeners use; the
// values come from BillingClient's stand-in table.
package com.android.billingclient.api

/**
 * ProductDetails holds only the id, the type and a price; a one-time offer exists only for the
 * inapp type, with a token made from the product id, and subscriptionOfferDetails is always null,
 * unlike Play Billing, where subscription products carry their offer list.
 */
class ProductDetails internal constructor(val productId: String, val productType: String, price: String) {
    class OneTimePurchaseOfferDetails internal constructor(val formattedPrice: String, val offerToken: String)
    class SubscriptionOfferDetails internal constructor(val offerToken: String)

    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? =
        if (productType == BillingClient.ProductType.INAPP) OneTimePurchaseOfferDetails(price, "offer-$productId") else null
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? = null
}

class Purchase internal constructor(val products: List<String>) {
    object PurchaseState {
        const val PURCHASED = 1
    }

    /**
     * Every purchase is PURCHASED here, while Play Billing can also report a pending one.
     */
    val purchaseState = PurchaseState.PURCHASED
    val purchaseToken = "token-" + products.joinToString()
}

class QueryProductDetailsParams private constructor(internal val products: List<Product>) {
    class Product private constructor(internal val productId: String, internal val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var products = listOf<Product>()
        fun setProductList(productList: List<Product>) = apply { products = productList }
        fun build() = QueryProductDetailsParams(products)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor() {
    class Builder internal constructor() {
        fun setProductType(productType: String) = this
        fun build() = QueryPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor() {
    class Builder internal constructor() {
        fun setPurchaseToken(purchaseToken: String) = this
        fun build() = AcknowledgePurchaseParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(internal val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(internal val productDetails: ProductDetails) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = this
            fun build() = ProductDetailsParams(requireNotNull(productDetails) { "ProductDetails is required" })
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list = listOf<ProductDetailsParams>()
        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>) =
            apply { list = productDetailsParamsList }
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
