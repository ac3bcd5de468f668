/*
 * On each ON_START of the observed lifecycle, walks the given ad unit ids in order and either
 * shows a loaded resume ad or starts loading one. A loaded unit is shown only if skipResumeAd,
 * isAdFlowActive and isAdShowing are all false and no cached dialog is showing. The show goes
 * through a mode-0 AdEventCallback, which later reports show, close, failure and paid events back
 * to the lambdas passed in here. Every other event is ignored.
 */
package app.ads

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import pion.datlt.libads.utils.StateLoadAd
import ads.AsyncUtils

class ResumeAdsObserver(
    val adsIdList: List<String>,
    val adsManager: AdsManager,
    val onStartToShowAds: () -> Unit,
    val lifecycle: Lifecycle,
    val onShowAds: () -> Unit,
    val onCloseAds: () -> Unit,
    val onPaidEvent: (Bundle) -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                for (adUnitId in adsIdList) {
                    Log.d("CHECKRESUMEAPP", "initResumeAds: ${adsManager.getAdsState(adUnitId)} ${!AdsManager.skipResumeAd} ${!AdsManager.isAdFlowActive} ${!AdsManager.isAdShowing}")
                    if (adsManager.getAdsState(adUnitId) == StateLoadAd.SUCCESS) {
                        if (AdsManager.skipResumeAd || AdsManager.isAdFlowActive || AdsManager.isAdShowing) {
                            continue
                        }

                        if (AsyncUtils.cachedDialog?.isShowing == true) continue

                        // Set before the show, so later loaded ids in this loop are skipped,
                        // unless a failure callback has already cleared the flag.
                        AdsManager.isAdShowing = true
                        // Reaching this point means the cached dialog is null or not showing; it
                        // is still dismissed and its reference dropped.
                        AsyncUtils.cachedDialog?.dismiss()
                        AsyncUtils.cachedDialog = null
                        AsyncUtils.config?.let { config ->
                            AdsManager.preloadSpaces(config.activity, config.adUnitId, config.appIds)
                        }
                        onStartToShowAds()
                        adsManager.showAdInSpace(
                            adUnitId,
                            lifecycleOwner = lifecycle,
                            callbackData =
                                AdEventCallback(
                                    onShowAds = onShowAds,
                                    onCloseAds = onCloseAds,
                                    lifecycle = lifecycle,
                                    adsController = adsManager,
                                    adUnitId = adUnitId,
                                    onPaidEvent = onPaidEvent,
                                ),
                        )
                    } else if (adsManager.getAdsState(adUnitId) != StateLoadAd.LOADING) {
                        // Any state other than SUCCESS or LOADING starts a load, whatever the
                        // flags say, so the unit can be ready on a later ON_START.
                        adsManager.loadAd(adUnitId)
                    }
                }
            }

            else -> {}
        }
    }
}
