/*
 * Receives the Mobile Ads SDK's load result for a rewarded interstitial and writes it into the
 * shared AdmobRewardInterstitialAds slot: the ad or error message, the state, the load time and
 * the timeout cancellation. The slot's state is set before any callback fires, so callbacks see
 * the new state. The direct callback is notified before the slot's loadListener, and loadListener
 * is notified only when notifySecondary is set. On success it also records the mediation source
 * and ad unit id.
 */
package pion.datlt.libads.admob.ads

import android.util.Log
import adscallback.AdLoadCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd
import java.util.Date

class RewardedInterstitialLoadCallback(
    val adsChild: AdsChild,
    val adSlot: AdmobRewardInterstitialAds,
    val callback: AdLoadCallback?,
    val notifySecondary: Boolean
) : RewardedInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        Log.d(
            "TESTERADSEVENT",
            "load failed reward interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ${error.message}"
        )
        adSlot.loadError = error.message
        adSlot.state = StateLoadAd.LOAD_FAILED
        callback?.onError(error.message)
        // Cancels the pending load timeout so it cannot fire after this result.
        adSlot.handler.removeCallbacks(adSlot.loadTimeoutRunnable)
        if (notifySecondary) {
            adSlot.loadListener?.onError(error.message)
        }
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        super.onAdLoaded(ad)
        Log.d("TESTERADSEVENT", "load success reward interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
        adSlot.rewardedAd = ad
        // Epoch milliseconds of this load, kept on the slot next to the ad.
        adSlot.loadTimestamp = Date().time
        adSlot.state = StateLoadAd.SUCCESS
        callback?.onSuccess()
        adSlot.handler.removeCallbacks(adSlot.loadTimeoutRunnable)
        if (notifySecondary) {
            adSlot.loadListener?.onSuccess()
        }
        // remember the mediation source that served the ad
        adSlot.rewardedAd?.let { loadedAd ->
            for (adapterResponseInfo in loadedAd.responseInfo.adapterResponses) {
                if (adapterResponseInfo.adSourceId.isNotEmpty()) {
                    adSlot.adSourceId = adapterResponseInfo.adSourceId
                }
                if (adapterResponseInfo.adSourceName.isNotEmpty()) {
                    adSlot.adSourceName = adapterResponseInfo.adSourceName
                }
            }
            adSlot.adUnitId = loadedAd.adUnitId
        }
    }
}
