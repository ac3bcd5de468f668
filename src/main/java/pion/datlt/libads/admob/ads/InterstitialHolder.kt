/*
 * Loads and shows one AdMob interstitial, routing each loadAd call by the current load state. It
 * waits while a load is running, shows at once when an ad is ready, and otherwise starts a load
 * whose AdmobLoadCallback carries the show arguments. load queues a LoadTimeoutTask on the main
 * looper. If the load has not settled when that task runs, it sets isShowing and reports failure
 * to showListener. Before showing, showAdInView attaches the full-screen and paid-event callbacks,
 * tracks pause and resume through lifecycleObserver, and checks destination, freshness and
 * cooldown. The @JvmField fields are read and written directly by that Java timeout task.
 */
package pion.datlt.libads.admob.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import admanager.AdManager
import adscallback.AdCallback
import adscallback.AdLoadCallback
import app.ads.AdsManager
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd

/**
 * One AdMob interstitial space, with the same flow as AdmobRewardVideoAds. It is not shown inside
 * the cooldown after the last interstitial (AdManager.isOverDelay).
 */
class InterstitialHolder : AdsBase() {
    /**
     * The loaded interstitial. showAdInView attaches its callbacks and shows it, and each call on
     * it is skipped while it is null.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Set to true by LoadTimeoutTask when a load outlives its timeout. While it is true,
     * showAdInView returns without showing and without reporting.
     */
    @JvmField var isShowing = false
    var activity: Activity? = null
    @JvmField var adsChild: AdsChild? = null
    var placement: Int? = null
    var loadCallback: AdLoadCallback? = null
    @JvmField var showListener: AdCallback? = null
    @JvmField var lifecycleOwner: Lifecycle? = null
    /**
     * Moves to LOADING in load and to SHOW_FAILED when showAdInView finds the ad expired. Both the
     * branch in loadAd and LoadTimeoutTask's early exit read it.
     */
    @JvmField var state: StateLoadAd = StateLoadAd.NONE
    @JvmField var lastEvent: Lifecycle.Event = Lifecycle.Event.ON_RESUME
    /**
     * Appended to LoadTimeoutTask's failure log line when it reports a timeout for this holder.
     */
    @JvmField var loadError: String = ""
    var adSourceId: String = ""
    var adSourceName: String = ""
    var adUnitId: String = ""
    /**
     * Built on the main looper, so the timeout task runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    fun load(activity: Activity, adsChild: AdsChild, isReload: Boolean, timeout: Long = 7000L, result: AdLoadCallback? = null) {
        Log.d("TESTERADSEVENT", "start load interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
        state = StateLoadAd.LOADING
        // Queues the timeout before the SDK call; if state is still neither SUCCESS, LOAD_FAILED
        // nor SHOW_FAILED after timeout ms (7000 by default), the task reports failure. The post
        // stays queued after the load settles, and the task's state check then makes it do
        // nothing.
        handler.postDelayed(timeoutRunnable, timeout)
        InterstitialAd.load(activity, adsChild.adsId, AdRequest.Builder().build(), InterstitialLoadCallback(adsChild, this, result, isReload))
    }

    override fun getLoadState(): StateLoadAd = state

    override fun loadAd(
        activity: Activity, adsChild: AdsChild, placement: Int?, showCallback: AdCallback?, lifecycleOwner: Lifecycle?,
        container: ViewGroup?, view: View?, layoutId: Int?, overrideAdsId: String?, isReplaceNativeLayout: Boolean?,
        shimmerLayoutId: Int?, isReplaceAdBackground: Int?
    ) {
        this.activity = activity
        this.adsChild = adsChild
        this.placement = placement
        this.showListener = showCallback
        this.lifecycleOwner = lifecycleOwner
        // LOADING does nothing more, but the fields just stored make the timeout task report to
        // this showCallback. SUCCESS shows now. Any other state starts a fresh load with isReload
        // false.
        when (state) {
            StateLoadAd.LOADING -> {}
            StateLoadAd.SUCCESS -> showAdInView(activity, adsChild, placement, showCallback, lifecycleOwner, container, view, isReplaceAdBackground)
            else -> load(activity, adsChild, false, result = AdmobLoadCallback(this, activity, adsChild, placement, showCallback, lifecycleOwner, container, view, isReplaceAdBackground, 4))
        }
    }

    /** Preload only; the listener given to setListener hears the result. */
    override fun showAd(activity: Activity, adsChild: AdsChild, overrideAdsId: String?, layoutId: Int?, isReplaceNativeLayout: Boolean?, shimmerLayoutId: Int?) {
        load(activity, adsChild, true)
    }

    override fun destroy() {
        // Only drops the load listener. The loaded ad, the state and any queued timeout are left
        // as they are.
        loadCallback = null
    }

    override fun setListener(listener: AdLoadCallback?) {
        loadCallback = listener
    }

    override fun showAdInView(
        activity: Activity, adsChild: AdsChild, placement: Int?, showCallback: AdCallback?, lifecycleOwner: Lifecycle?,
        container: ViewGroup?, view: View?, isReplaceNativeLayout: Int?
    ) {
        this.activity = activity
        this.adsChild = adsChild
        this.placement = placement
        this.showListener = showCallback
        this.lifecycleOwner = lifecycleOwner
        // Reattached on each show, so the callbacks report to this call's showCallback and
        // adsChild.
        interstitialAd?.fullScreenContentCallback = AdmobFullScreenCallback(this, showCallback, lifecycleOwner, adsChild, activity)
        interstitialAd?.onPaidEventListener = OnPaidEventListener { adValue ->
            showCallback?.onPaidEvent(adSourceId, adSourceName, adValue.valueMicros, adValue.currencyCode, adValue.precisionType, adUnitId, this::class.java.simpleName, "INTERSTITIAL", "")
        }
        // The observer is attached only while the owner is not yet resumed, and removing before
        // adding keeps one registration across repeated calls. When the owner is already resumed,
        // lastEvent keeps its current value, which starts as ON_RESUME.
        lifecycleOwner?.let {
            if (it.currentState != Lifecycle.State.RESUMED) {
                it.removeObserver(lifecycleObserver)
                it.addObserver(lifecycleObserver)
            }
        }
        // Returns without onFailed: while paused, or while isShowing is set, the show is dropped
        // silently.
        if (lastEvent != Lifecycle.Event.ON_RESUME || isShowing) return
        // The first failing check wins, in this order. For example, an expired ad at the wrong
        // destination reports "show in wrong destination" and keeps its state. The same ad at the
        // right destination becomes SHOW_FAILED, so the next loadAd reloads.
        val error = when {
            placement != null && placement != AdsManager.currentDestinationId -> "show in wrong destination"
            !isAdFresh(this) -> "ads expired".also { state = StateLoadAd.SHOW_FAILED }
            // A cooldown failure leaves state at SUCCESS, so a later call can still show the same
            // ad.
            !AdManager.isOverDelay() -> "in cooldown"
            else -> null
        }
        if (error != null) {
            showCallback?.onFailed()
            Log.d("TESTERADSEVENT", "show failed interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : $error")
            return
        }
        interstitialAd?.show(activity)
        // Started right after the show is requested, with this holder and kind 0.
        showTimer.start()
    }

    val showTimer = AdsTimeoutTimer(this, 0)
    val timeoutRunnable = LoadTimeoutTask(this, 0)

    /**
     * Records only pause and resume. lastEvent gates both showAdInView and the timeout task's
     * failure report.
     */
    @JvmField
    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            lastEvent = Lifecycle.Event.ON_PAUSE
        }

        override fun onResume(owner: LifecycleOwner) {
            lastEvent = Lifecycle.Event.ON_RESUME
        }
    }
}
