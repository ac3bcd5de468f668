package com.example.libiap.model

/** A loaded product: its id and the price shown to the user (null when the store gives none). */
data class ProductModel(val productId: String, val formattedPrice: String?)
