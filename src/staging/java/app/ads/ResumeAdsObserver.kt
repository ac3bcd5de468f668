package app.ads

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.p_2
import pion.datlt.libads.utils.StateLoadAd
import ads.AsyncUtils

/**
 * Acts only on ON_START. Each listed ad unit is checked in order, and other lifecycle events are
 * ignored.
 */
class ResumeAdsObserver(
    val adUnitIds: List<String>,
    val adsController: AdsManager,
    val onResumeBlocked: () -> Unit,
    val lifecycle: Lifecycle,
    val onResumeDismissed: () -> Unit,
    val onResumeShown: () -> Unit,
    val onResumeFinished: (Bundle) -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                for (adUnitId in adUnitIds) {
                    Log.d("CHECKRESUMEAPP", "initResumeAds: ${adsController.getAdsState(adUnitId)} ${!AdsManager.isEnabled} ${!AdsManager.isPreloaded} ${!AdsManager.isLoading}")
                    if (adsController.getAdsState(adUnitId) == StateLoadAd.SUCCESS) {
                        // While any of these flags is set, no new show starts. This holds for this
                        // unit and for the rest of the loop.
                        if (AdsManager.isEnabled || AdsManager.isPreloaded || AdsManager.isLoading) {
                            continue
                        }

                        // A visible cached dialog also blocks the show.
                        if (AsyncUtils.cachedDialog?.isShowing == true) continue

                        // Set before showing, so the remaining units in this loop, and later
                        // starts, skip at the flag check above.
                        AdsManager.isLoading = true
                        // Any cached dialog is known not to be showing here. It is dismissed and
                        // dropped before the ad shows.
                        AsyncUtils.cachedDialog?.dismiss()
                        AsyncUtils.cachedDialog = null
                        AsyncUtils.config?.let { config ->
                            AdsManager.preloadSpaces(config.activity, config.adUnitId, config.appIds)
                        }
                        onResumeBlocked()
                        adsController.showAndLoadAd(
                            adUnitId,
                            lifecycle = lifecycle,
                            onCallback =
                                AdEventCallback(
                                    onResumeDismissed = onResumeDismissed,
                                    onResumeShown = onResumeShown,
                                    lifecycle = lifecycle,
                                    adsController = adsController,
                                    adUnitId = adUnitId,
                                    onResumeFinished = onResumeFinished,
                                ),
                        )
                    } else if (adsController.getAdsState(adUnitId) != StateLoadAd.LOADING) {
                        adsController.onLoadError(adUnitId, callback = p_2(1))
                    }
                }
            }

            else -> {}
        }
    }
}
