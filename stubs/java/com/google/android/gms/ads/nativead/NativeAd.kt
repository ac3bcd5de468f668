// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAd): a native ad
// whose assets are the word "Ad".
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.ResponseInfo

class NativeAd {
    val headline: String = "Ad"
    val body: String = "Ad"
    val callToAction: String = "Ad"
    val responseInfo = ResponseInfo()
    fun destroy() {}

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
