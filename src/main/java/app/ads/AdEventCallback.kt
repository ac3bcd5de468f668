/*
 * Adapts one AdCallback to two ad flows. The constructor that runs sets mode: 0 for a resume ad, 1
 * for a flow tied to a Fragment and an ActivityStopTracker. Both constructors fill the same
 * untyped fields with different kinds of values. Each callback casts them back by mode, so a field
 * is only valid under the mode that set it. State shared with the rest of the ads code passes
 * through the AdsManager flags skipResumeAd, isAdShowing and isAdFlowActive, which the show,
 * close, click and failure paths update.
 */
package app.ads

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import adscallback.AdCallback
import admanager.AdManager
import kotlin.jvm.internal.Ref
import pion.datlt.libads.ResumeCloseCallback
import ads3.ActivityStopTracker

class AdEventCallback : AdCallback {
    /** 0 for the resume-ad constructor, 1 for the activity-stop constructor. */
    val mode: Int
    val onComplete: () -> Unit
    val adUnitId: String
    /**
     * Mode 0 stores onCloseAds here and mode 1 stores the lifecycle-event ref, so a cast to the
     * other mode's type would throw ClassCastException.
     */
    val primary: Any
    val secondary: Any
    val owner: Any
    val callback: Any

    constructor(
        onShowAds: () -> Unit,
        onCloseAds: () -> Unit,
        lifecycle: Lifecycle,
        adsController: AdsManager,
        adUnitId: String,
        onPaidEvent: (Bundle) -> Unit,
    ) {
        mode = 0
        // In mode 0, onComplete runs from onAdShow. primary (onCloseAds) runs on close or on
        // failure.
        onComplete = onShowAds
        primary = onCloseAds
        secondary = lifecycle
        owner = adsController
        this.adUnitId = adUnitId
        callback = onPaidEvent
    }

    constructor(
        lifecycleEvent: Ref.ObjectRef<Lifecycle.Event>,
        activityStopTracker: ActivityStopTracker,
        fragment: Fragment,
        observer: LifecycleEventObserver,
        onFinished: () -> Unit,
        spaceName: String,
    ) {
        mode = 1
        // The ref is read only when the ad closes or fails, so it reflects whatever event was
        // written into it after construction.
        primary = lifecycleEvent
        secondary = activityStopTracker
        owner = fragment
        callback = observer
        onComplete = onFinished
        adUnitId = spaceName
    }

    /**
     * Only mode 0 forwards paid events, to onPaidEvent.
     */
    override fun onPaid(params: Bundle) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (callback as (Bundle) -> Unit).invoke(params)
            }
            else -> {}
        }
    }

    override fun onAdClick() {
        when (mode) {
            // Both modes set the same flag, so a click makes ResumeAdsObserver skip its ON_START
            // shows while the flag stays true.
            0 -> AdsManager.skipResumeAd = true
            else -> AdsManager.skipResumeAd = true
        }
    }

    override fun onFailed() {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (primary as () -> Unit).invoke()
                // Clears the flag ResumeAdsObserver set before the show, so a later ON_START can
                // try again.
                AdsManager.isAdShowing = false
                val lifecycle = secondary as Lifecycle
                // A new ResumeCloseCallback for this ad unit is attached to the same lifecycle
                // after onCloseAds has run.
                lifecycle.addObserver(
                    ResumeCloseCallback(
                        lifecycle,
                        owner as AdsManager,
                        adUnitId,
                    ),
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                AdsManager.skipResumeAd = (primary as Ref.ObjectRef<Lifecycle.Event>).element == Lifecycle.Event.ON_STOP
                // Teardown runs before onComplete, so onFinished sees isLoading already false.
                AdsManager.instance
                    .activity.application
                    .unregisterActivityLifecycleCallbacks(secondary as ActivityStopTracker)
                (owner as Fragment).lifecycle.removeObserver(callback as LifecycleEventObserver)
                AdsManager.isAdShowing = false
                AdsManager.isAdFlowActive = false
                // The "loading ad" dialog, if any, closes with the flow.
                AdManager.dismissLoadingAfter(0L)
                onComplete()
            }
        }
    }

    override fun onAdClose() {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (primary as () -> Unit).invoke()
                val lifecycle = secondary as Lifecycle
                lifecycle.addObserver(
                    ResumeCloseCallback(
                        lifecycle,
                        owner as AdsManager,
                        adUnitId,
                    ),
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                AdsManager.skipResumeAd = (primary as Ref.ObjectRef<Lifecycle.Event>).element == Lifecycle.Event.ON_STOP
                AdsManager.instance
                    .activity.application
                    .unregisterActivityLifecycleCallbacks(secondary as ActivityStopTracker)
                (owner as Fragment).lifecycle.removeObserver(callback as LifecycleEventObserver)
                AdsManager.isAdShowing = false
                AdsManager.isAdFlowActive = false
                // The "loading ad" dialog, if any, closes with the flow.
                AdManager.dismissLoadingAfter(0L)
                onComplete()
                // Only a close records the show time, not a failure, and it does so after
                // onComplete has run.
                AdManager.setLastShowTime(System.currentTimeMillis())
            }
        }
    }

    override fun onAdShow() {
        when (mode) {
            // Mode 0 reports the show to its caller; mode 1 only marks an ad as showing until
            // close or failure clears the flag.
            0 -> onComplete()
            else -> AdsManager.isAdShowing = true
        }
    }
}
