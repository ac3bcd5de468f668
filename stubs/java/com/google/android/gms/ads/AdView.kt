// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView): a banner that, once loaded,
// is a plain view with the word "Ad".
package com.google.android.gms.ads

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdView(context: Context) : FrameLayout(context) {
    private var size: AdSize? = null
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var responseInfo: ResponseInfo? = null
    private var paidListener: OnPaidEventListener? = null

    fun setAdSize(adSize: AdSize) { size = adSize }

    fun getAdSize(): AdSize? = size

    fun setOnPaidEventListener(listener: OnPaidEventListener?) { paidListener = listener }

    /**
     * Ignores the request, reports an impression straight after loading and never calls the paid
     * listener.
     */
    fun loadAd(request: AdRequest) {
        MobileAds.load(adUnitId, { this }, {
            removeAllViews()
            addView(TextView(context).apply { text = "Ad"; gravity = Gravity.CENTER })
            responseInfo = ResponseInfo()
            adListener?.onAdLoaded()
            adListener?.onAdImpression()
        }, { adListener?.onAdFailedToLoad(it) })
    }

    fun destroy() = removeAllViews()
}
