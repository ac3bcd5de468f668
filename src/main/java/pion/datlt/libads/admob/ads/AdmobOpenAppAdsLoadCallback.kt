/*
 * Receives the AdMob result for one load started by AdmobOpenAppAds.loadAd and writes it into the
 * owner. On success it stores the ad, its load time in epoch milliseconds, SUCCESS and the
 * response details; on failure it stores the message and LOAD_FAILED. Either way it notifies the
 * per-load listener and removes the pending timeoutTask, and when showOnLoad is set it also
 * notifies the owner's setListener callback.
 */
package pion.datlt.libads.admob.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import adscallback.AdLoadCallback
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd
import java.util.Date

internal class AdmobOpenAppAdsLoadCallback(
    private val adsChild: AdsChild,
    private val owner: AdmobOpenAppAds,
    private val listener: AdLoadCallback?,
    private val showOnLoad: Boolean,
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        Log.d(
            "TESTERADSEVENT",
            "load failed open app : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ${error.message}"
        )
        owner.apply { this.loadError = error.message
            loadState = StateLoadAd.LOAD_FAILED
            listener?.onError(error.message)
            handler.removeCallbacks(timeoutTask)
            // Inside apply, callback is the owner's AdLoadCallback, so with showOnLoad false only
            // listener hears the error.
            if (showOnLoad) callback?.onError(error.message)
        }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        Log.d(
            "TESTERADSEVENT",
            "load success open app : ads name ${adsChild.spaceName} id ${adsChild.adsId}"
        )
        owner.apply { appOpenAd = ad
            loadTimestamp = Date().time
            loadState = StateLoadAd.SUCCESS
            listener?.onSuccess()
            handler.removeCallbacks(timeoutTask)
            if (showOnLoad) callback?.onSuccess()
            // Later adapter responses overwrite earlier ones, so the last non-empty id and name
            // win: with ids "a", "" and "b", adSourceId ends as "b".
            appOpenAd?.let { loadedAd ->
                loadedAd.responseInfo.adapterResponses.forEach {
                    if (it.adSourceId.isNotEmpty()) adSourceId = it.adSourceId
                    if (it.adSourceName.isNotEmpty()) adSourceName = it.adSourceName
                }
                adUnitId = loadedAd.adUnitId
            }
        }
    }
}
