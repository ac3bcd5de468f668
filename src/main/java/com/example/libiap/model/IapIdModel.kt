package com.example.libiap.model

/** A product id to load, with its billing type ("inapp" or "subs"). */
data class IapIdModel(val idProduct: String, val type: String)
