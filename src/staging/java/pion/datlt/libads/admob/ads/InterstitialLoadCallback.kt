package pion.datlt.libads.admob.ads

import android.util.Log
import com.applovin.impl.i9_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd
import qa.AdLoadCallback

/**
 * Passes AdMob interstitial load results to the holder, to the per-load callback, and to the
 * holder's callback while a show is waiting.
 */
class InterstitialLoadCallback (
    val adsChild: AdsChild,
    val interstitialLoader: InterstitialHolder,
    val adLoadCallback: AdLoadCallback?,
    val isShowing: Boolean,
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadError: LoadAdError) {
        super.onAdFailedToLoad(loadError)
        Log.d(
            "TESTERADSEVENT",
            "load failed interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ${loadError.message}"
        )
        interstitialLoader.errorMessage = loadError.message
        interstitialLoader.state = StateLoadAd.LOAD_FAILED
        adLoadCallback?.onLoadFailed(loadError.message)
        // The timeout is cancelled once a result arrives, so it cannot also fire for this load.
        interstitialLoader.handler.removeCallbacks(interstitialLoader.timeoutRunnable)
        // The holder's callback is told only when this load was started for a show.
        if (isShowing) {
            interstitialLoader.loadCallback?.onLoadFailed(loadError.message)
        }
    }

    override fun onAdLoaded(interAds: InterstitialAd) {
        super.onAdLoaded(interAds)
        Log.d("TESTERADSEVENT", "load success interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
        interstitialLoader.interstitialAd = interAds
        interstitialLoader.loadTime = i9_2.d()
        interstitialLoader.state = StateLoadAd.SUCCESS
        adLoadCallback?.onLoadSuccess()
        interstitialLoader.handler.removeCallbacks(interstitialLoader.timeoutRunnable)
        if (isShowing) {
            interstitialLoader.loadCallback?.onLoadSuccess()
        }
        interstitialLoader.interstitialAd?.let { ad ->
            // Keeps the last non-empty mediation source of the response
            for (info in ad.responseInfo.adapterResponses) {
                // Id and name are checked separately, so they can come from different adapter
                // entries.
                if (info.adSourceId.isNotEmpty()) {
                    interstitialLoader.adSourceId = info.adSourceId
                }
                if (info.adSourceName.isNotEmpty()) {
                    interstitialLoader.adSourceName = info.adSourceName
                }
            }
            interstitialLoader.adUnitId = ad.adUnitId
        }
    }
}
