// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad request and its builder.
package com.google.android.gms.ads

import android.os.Bundle

class AdRequest private constructor(val extras: Map<Class<*>, Bundle>) {
    class Builder {
        private val extras = HashMap<Class<*>, Bundle>()
        fun addNetworkExtrasBundle(adapter: Class<*>, bundle: Bundle): Builder = apply { extras[adapter] = bundle }
        fun build() = AdRequest(extras)
    }
}
