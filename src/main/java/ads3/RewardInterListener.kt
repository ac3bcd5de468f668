/*
 * Tracks a rewarded interstitial through its stages and keeps the AdsManager flags in step.
 * Showing the ad sets isAdFlowActive. Closing and failing both clear it, set skipResumeAd from the
 * last recorded lifecycle event, unregister the stop tracker, remove the fragment's lifecycle
 * observer, optionally preload the next ad and then report a result. onRewardEarned sets the flag
 * that the close path reports.
 */
package ads3

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.ads.AdsManager
import adscallback.AdCallback
import app.ads.AdsHolder
import kotlin.jvm.internal.Ref
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import admanager.AdManager
import android.util.Log

class RewardInterListener(
    val lifecycleEvent: Ref.ObjectRef<Lifecycle.Event>,
    val stopTracker: ActivityStopTracker,
    val fragment: Fragment,
    val lifecycleObserver: LifecycleObserver,
    val preloadNext: Boolean,
    val spaceNameConfig: String,
    val spaceName1: String,
    val onResult: (Boolean) -> Unit,
    val rewarded: Ref.BooleanRef,
    val onReward: (() -> Unit)?
) : AdCallback {

    override fun onAdClick() {
        AdsManager.skipResumeAd = true
    }

    override fun onAdClose() {
        AdsManager.isAdFlowActive = false
        // skipResumeAd becomes true only when lifecycleEvent last held ON_STOP; any other event,
        // or null, clears it.
        AdsManager.skipResumeAd = lifecycleEvent.element == Lifecycle.Event.ON_STOP
        AdsHolder.getAdsManager().activity.application.unregisterActivityLifecycleCallbacks(stopTracker)
        fragment.lifecycle.removeObserver(lifecycleObserver)
        if (preloadNext) {
            // The follow-up preload passes null for preload, layout and callback.
            ScreenHelpers.safePreloadAds(fragment, spaceNameConfig, spaceName1, null, null, null)
        }
        // This reports true only if onRewardEarned ran before the close.
        onResult(rewarded.element)
    }

    override fun onFailed() {
        // Unlike the close path, failure dismisses the loading screen immediately and always
        // reports false, whatever rewarded holds.
        AdManager.getInstance().dismissLoadingAfter(0L)
        AdsManager.isAdFlowActive = false
        AdsManager.skipResumeAd = lifecycleEvent.element == Lifecycle.Event.ON_STOP
        AdsHolder.getAdsManager().activity.application.unregisterActivityLifecycleCallbacks(stopTracker)
        fragment.lifecycle.removeObserver(lifecycleObserver)
        if (preloadNext) {
            ScreenHelpers.safePreloadAds(fragment, spaceNameConfig, spaceName1, null, null, null)
        }
        onResult(false)
    }

    override fun onRewardEarned() {
        // The reward is granted when it is earned, not when the ad closes, and onReward also runs
        // at this point.
        rewarded.element = true
        onReward?.invoke()
    }

    override fun onAdShow() {
        // On show, the loading screen is dismissed after a 500 ms delay instead of at once.
        AdManager.getInstance().dismissLoadingAfter(500L)
        AdsManager.isAdFlowActive = true
    }

    override fun onPaid(adInfo: Bundle) {
        Log.d("TESTERADSEVENT", "paid reward inter : $adInfo")
    }
}
