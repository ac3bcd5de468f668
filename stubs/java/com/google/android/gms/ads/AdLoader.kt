// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoader): loads one native ad.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val adUnitId: String,
    private val onLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val listener: AdListener?
) {
    /**
     * The request is ignored, and any non-empty unit id loads a blank native ad, unlike the
     * networked SDK.
     */
    fun loadAd(request: AdRequest) = MobileAds.load(adUnitId, { NativeAd() }, {
        onLoaded?.onNativeAdLoaded(it)
        listener?.onAdLoaded()
    }, { listener?.onAdFailedToLoad(it) })

    class Builder(context: Context, private val adUnitId: String) {
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null
        fun forNativeAd(l: NativeAd.OnNativeAdLoadedListener) = apply { onLoaded = l }
        fun withAdListener(l: AdListener) = apply { listener = l }
        fun build() = AdLoader(adUnitId, onLoaded, listener)
    }
}
