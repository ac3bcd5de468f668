package pion.datlt.libads.admob.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd
import adscallback.AdLoadCallback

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
        interstitialLoader.loadError = loadError.message
        interstitialLoader.state = StateLoadAd.LOAD_FAILED
        adLoadCallback?.onError(loadError.message)
        // The timeout is cancelled once a result arrives, so it cannot also fire for this load.
        interstitialLoader.handler.removeCallbacks(interstitialLoader.timeoutRunnable)
        // The holder's callback is told only when this load was started for a show.
        if (isShowing) {
            interstitialLoader.loadCallback?.onError(loadError.message)
        }
    }

    override fun onAdLoaded(interAds: InterstitialAd) {
        super.onAdLoaded(interAds)
        Log.d("TESTERADSEVENT", "load success interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
        interstitialLoader.interstitialAd = interAds
        interstitialLoader.loadTimestamp = java.util.Date().time
        interstitialLoader.state = StateLoadAd.SUCCESS
        adLoadCallback?.onSuccess()
        interstitialLoader.handler.removeCallbacks(interstitialLoader.timeoutRunnable)
        if (isShowing) {
            interstitialLoader.loadCallback?.onSuccess()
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
