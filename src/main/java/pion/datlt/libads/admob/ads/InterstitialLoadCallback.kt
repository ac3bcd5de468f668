/*
 * Writes the outcome of an interstitial load into an InterstitialHolder: either the ad, the load
 * time and SUCCESS, or the error message and LOAD_FAILED. Both outcomes remove the holder's
 * pending timeoutRunnable from its handler once a result arrives.
 */
package pion.datlt.libads.admob.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd
import adscallback.AdLoadCallback
import java.util.Date

/**
 * Passes AdMob interstitial load results to the holder, to the per-load callback, and, when
 * notifySecondary is set, to the holder's loadCallback.
 */
class InterstitialLoadCallback (
    val adsChild: AdsChild,
    val holder: InterstitialHolder,
    val adLoadCallback: AdLoadCallback?,
    val notifySecondary: Boolean,
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadError: LoadAdError) {
        super.onAdFailedToLoad(loadError)
        Log.d(
            "TESTERADSEVENT",
            "load failed interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ${loadError.message}"
        )
        // The message and the LOAD_FAILED state are stored before any callback runs, so a callback
        // that reads the holder already sees the failure.
        holder.loadError = loadError.message
        holder.state = StateLoadAd.LOAD_FAILED
        adLoadCallback?.onError(loadError.message)
        holder.handler.removeCallbacks(holder.timeoutRunnable)
        // The holder's loadCallback is told only when notifySecondary is set (the showAd preload).
        if (notifySecondary) {
            holder.loadCallback?.onError(loadError.message)
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        Log.d("TESTERADSEVENT", "load success interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
        // The ad, timestamp and SUCCESS are stored before the callbacks, so a callback that reads
        // the holder finds the ad ready.
        holder.interstitialAd = interstitialAd
        holder.loadTimestamp = Date().time
        holder.state = StateLoadAd.SUCCESS
        adLoadCallback?.onSuccess()
        holder.handler.removeCallbacks(holder.timeoutRunnable)
        if (notifySecondary) {
            holder.loadCallback?.onSuccess()
        }
        holder.interstitialAd?.let { ad ->
            // Keeps the last non-empty mediation source of the response
            for (info in ad.responseInfo.adapterResponses) {
                // The id and the name are updated independently. For example, a response with id x
                // and no name, followed by one with no id and name n, leaves id x and name n, each
                // taken from a different response.
                if (info.adSourceId.isNotEmpty()) {
                    holder.adSourceId = info.adSourceId
                }
                if (info.adSourceName.isNotEmpty()) {
                    holder.adSourceName = info.adSourceName
                }
            }
            holder.adUnitId = ad.adUnitId
        }
    }
}
