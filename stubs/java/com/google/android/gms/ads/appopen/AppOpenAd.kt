// Stand-in for Google Mobile Ads (com.google.android.gms.ads.appopen.AppOpenAd).
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.MobileAds

class AppOpenAd(adUnitId: String) : FullScreenAd(adUnitId) {
    abstract class AppOpenAdLoadCallback : com.google.android.gms.ads.AdLoadCallback<AppOpenAd>()

    companion object {
        /**
         * Ignores context and request, and only an empty unit id fails.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            MobileAds.load(adUnitId, { AppOpenAd(adUnitId) }, callback::onAdLoaded, callback::onAdFailedToLoad)
    }
}
