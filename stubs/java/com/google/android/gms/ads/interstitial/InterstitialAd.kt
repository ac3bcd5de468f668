// Stand-in for Google Mobile Ads (com.google.android.gms.ads.interstitial).
package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.MobileAds

class InterstitialAd(adUnitId: String) : FullScreenAd(adUnitId) {
    companion object {
        /**
         * Ignores context and request, and only an empty unit id fails.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            MobileAds.load(adUnitId, { InterstitialAd(adUnitId) }, callback::onAdLoaded, callback::onAdFailedToLoad)
    }
}

abstract class InterstitialAdLoadCallback : com.google.android.gms.ads.AdLoadCallback<InterstitialAd>()
