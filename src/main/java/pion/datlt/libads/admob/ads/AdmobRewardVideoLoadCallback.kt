/*
 * Receives the SDK's result for one rewarded video load and writes it back into the
 * AdmobRewardVideoAds that started it. Either outcome sets state, notifies the per-call listener,
 * removes the pending timeout, and tells the ads' own loadListener only when showWhenLoaded is
 * true. On success it also stores the ad, a timestamp and the ad source fields used in paid-event
 * reports.
 */
package pion.datlt.libads.admob.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import adscallback.AdLoadCallback
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd
import java.util.Date

class AdmobRewardVideoLoadCallback(
    val adsChild: AdsChild,
    val rewardVideoAds: AdmobRewardVideoAds,
    val loadListener: AdLoadCallback?,
    val showWhenLoaded: Boolean
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(loadError: LoadAdError) {
        super.onAdFailedToLoad(loadError)
        Log.d(
            "TESTERADSEVENT",
            "load failed reward video : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ${loadError.message}"
        )
        rewardVideoAds.loadError = loadError.message
        rewardVideoAds.state = StateLoadAd.LOAD_FAILED
        loadListener?.onError(loadError.message)
        rewardVideoAds.handler.removeCallbacks(rewardVideoAds.loadTimeoutRunnable)
        // showWhenLoaded is the isReload flag given to load: showAd passes true and loadAd passes
        // false.
        if (showWhenLoaded) {
            rewardVideoAds.loadListener?.onError(loadError.message)
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        super.onAdLoaded(ad)
        Log.d(
            "TESTERADSEVENT",
            "load success reward video : ads name ${adsChild.spaceName} id ${adsChild.adsId}"
        )
        rewardVideoAds.rewardedAd = ad
        // Epoch milliseconds of this load, kept in the loadTimestamp that AdmobRewardVideoAds
        // inherits from AdsBase.
        rewardVideoAds.loadTimestamp = Date().time
        rewardVideoAds.state = StateLoadAd.SUCCESS
        loadListener?.onSuccess()
        rewardVideoAds.handler.removeCallbacks(rewardVideoAds.loadTimeoutRunnable)
        if (showWhenLoaded) {
            rewardVideoAds.loadListener?.onSuccess()
        }
        rewardVideoAds.rewardedAd?.let {
            val adapterResponses = it.responseInfo.adapterResponses
            // Each adapter response with a non-empty value overwrites the previous one, so the
            // last non-empty id and name win. For example, ids A, then an empty one, then B leave
            // adSourceId as B.
            for (adapterResponse in adapterResponses) {
                if (adapterResponse.adSourceId.isNotEmpty()) {
                    rewardVideoAds.adSourceId = adapterResponse.adSourceId
                }
                if (adapterResponse.adSourceName.isNotEmpty()) {
                    rewardVideoAds.adSourceName = adapterResponse.adSourceName
                }
            }
            rewardVideoAds.adUnitId = it.adUnitId
        }
    }
}
