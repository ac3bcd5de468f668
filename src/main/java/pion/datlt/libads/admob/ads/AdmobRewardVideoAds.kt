/*
 * Loads and shows a rewarded video ad from the Google Mobile Ads SDK through the AdsBase
 * interface. A load posts a timeout on handler and hands this object to
 * AdmobRewardVideoLoadCallback, which writes the ad, state and source ids back into these fields.
 * loadAd reads state to wait, show or reload. showAdInView shows only when the lifecycle owner is
 * resumed, no ad is showing, the placement matches the current destination and the ad is still
 * fresh; otherwise it reports failure or defers to lifecycleObserver.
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
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import adscallback.AdCallback
import adscallback.AdLoadCallback
import app.ads.AdsManager
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd

class AdmobRewardVideoAds : AdsBase() {
    /**
     * Assigned in AdmobRewardVideoLoadCallback.onAdLoaded. Each use here goes through ?., so
     * before a successful load the listener setup and show are skipped.
     */
    var rewardedAd: RewardedAd? = null
    @JvmField var isShowing = false
    var activity: Activity? = null
    @JvmField var adsChild: AdsChild? = null
    var placement: Int? = null
    var loadListener: AdLoadCallback? = null
    @JvmField var showListener: AdCallback? = null
    @JvmField var lifecycleOwner: Lifecycle? = null
    /**
     * Set to LOADING in load, SUCCESS or LOAD_FAILED by AdmobRewardVideoLoadCallback, and
     * SHOW_FAILED in showAdInView. loadAd and the observer's onResume branch on it.
     */
    @JvmField var state: StateLoadAd = StateLoadAd.NONE
    @JvmField var lastEvent: Lifecycle.Event = Lifecycle.Event.ON_RESUME
    var loadError: String = ""
    /**
     * These three are overwritten by the adapter-response loop in onAdLoaded and then read by the
     * paid-event listener.
     */
    var adSourceId: String = ""
    var adSourceName: String = ""
    var adUnitId: String = ""
    /**
     * Shared with AdmobRewardVideoLoadCallback, which calls removeCallbacks on this same handler
     * to cancel the pending timeout.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * isReload becomes the callback's showWhenLoaded, deciding whether loadListener is also told
     * of the result. result gets told in every case.
     */
    fun load(
        activity: Activity,
        adsChild: AdsChild,
        isReload: Boolean,
        timeout: Long = 7000L,
        result: AdmobLoadCallback? = null
    ) {
        Log.d(
            "TESTERADSEVENT",
            "start load reward video : ads name ${adsChild.spaceName} id ${adsChild.adsId}"
        )
        // Running on the main dispatcher keeps the state change, the timeout post and the SDK call
        // on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            state = StateLoadAd.LOADING
            // Reports a timeout unless the load callback removes this runnable first
            handler.postDelayed(loadTimeoutRunnable, timeout)
            // The callback gets this instance so it can fill rewardedAd, state and the source
            // fields, and remove loadTimeoutRunnable.
            RewardedAd.load(
                activity,
                adsChild.adsId,
                AdRequest.Builder().build(),
                AdmobRewardVideoLoadCallback(
                    adsChild,
                    this@AdmobRewardVideoAds,
                    result,
                    isReload
                )
            )
        }
    }

    override fun getLoadState(): StateLoadAd {
        return state
    }

    override fun loadAd(
        activity: Activity,
        adsChild: AdsChild,
        placement: Int?,
        showCallback: AdCallback?,
        lifecycleOwner: Lifecycle?,
        container: ViewGroup?,
        view: View?,
        layoutId: Int?,
        overrideAdsId: String?,
        isReplaceNativeLayout: Boolean?,
        shimmerLayoutId: Int?,
        isReplaceAdBackground: Int?
    ) {
        this.activity = activity
        this.adsChild = adsChild
        this.placement = placement
        this.showListener = showCallback
        this.lifecycleOwner = lifecycleOwner
        // A call made while loading is dropped rather than queued. A loaded ad is shown at once,
        // and NONE, LOAD_FAILED, SHOW_FAILED or any other state triggers a fresh load with
        // isReload false.
        when (state) {
            StateLoadAd.LOADING -> {}
            StateLoadAd.SUCCESS -> showAdInView(
                activity,
                adsChild,
                placement,
                showCallback,
                lifecycleOwner,
                container,
                view,
                isReplaceAdBackground
            )
            else -> load(
                activity,
                adsChild,
                false,
                result = AdmobLoadCallback(
                    this,
                    activity,
                    adsChild,
                    placement,
                    showCallback,
                    lifecycleOwner,
                    container,
                    view,
                    isReplaceAdBackground,
                    8
                )
            )
        }
    }

    override fun showAd(
        activity: Activity,
        adsChild: AdsChild,
        overrideAdsId: String?,
        layoutId: Int?,
        isReplaceNativeLayout: Boolean?,
        shimmerLayoutId: Int?
    ) {
        // Loads with isReload true, so the load callback also notifies the listener set through
        // setListener.
        load(activity, adsChild, true)
    }

    override fun destroy() {
        loadListener = null
    }

    /**
     * AdmobRewardVideoLoadCallback calls this listener only for loads started with isReload true,
     * which in this class means showAd.
     */
    override fun setListener(listener: AdLoadCallback?) {
        loadListener = listener
    }

    override fun showAdInView(
        activity: Activity,
        adsChild: AdsChild,
        placement: Int?,
        showCallback: AdCallback?,
        lifecycleOwner: Lifecycle?,
        container: ViewGroup?,
        view: View?,
        isReplaceNativeLayout: Int?
    ) {
        this.activity = activity
        this.adsChild = adsChild
        this.placement = placement
        this.showListener = showCallback
        this.lifecycleOwner = lifecycleOwner
        rewardedAd?.fullScreenContentCallback =
            AdmobFullScreenCallback(adsChild, this, showCallback, lifecycleOwner, activity, 3)
        rewardedAd?.onPaidEventListener = OnPaidEventListener { adValue ->
            showCallback?.onPaidEvent(
                adSourceId = adSourceId,
                adSourceName = adSourceName,
                revenue = adValue.valueMicros,
                currency = adValue.currencyCode,
                precision = adValue.precisionType,
                adUnitId = adUnitId,
                mediationName = this::class.java.simpleName,
                adType = "REWARD",
                clientData = ""
            )
        }
        // An owner that is not resumed counts as paused until lifecycleObserver hears it resume.
        val resumed = lifecycleOwner == null || lifecycleOwner.currentState == Lifecycle.State.RESUMED
        lastEvent = if (resumed) Lifecycle.Event.ON_RESUME else Lifecycle.Event.ON_PAUSE
        // Registers the observer only while the owner is not resumed. Removing first keeps a
        // repeat call from adding the same observer twice.
        lifecycleOwner?.let {
            if (lifecycleOwner.currentState != Lifecycle.State.RESUMED) {
                lifecycleOwner.removeObserver(lifecycleObserver)
                lifecycleOwner.addObserver(lifecycleObserver)
            }
        }
        // A call made while paused stops here and relies on the observer's onResume. One made
        // while isShowing is true is dropped without any callback.
        if (lastEvent != Lifecycle.Event.ON_RESUME || isShowing) return
        placement?.let {
            if (it != AdsManager.currentDestinationId) {
                showCallback?.onFailed()
                Log.d(
                    "TESTERADSEVENT",
                    "show failed reward video : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : show in wrong destination"
                )
                return
            }
        }

        if (!isAdFresh(this)) {
            // Marking SHOW_FAILED makes the next loadAd take its else branch and load a
            // replacement ad.
            state = StateLoadAd.SHOW_FAILED
            showCallback?.onFailed()
            Log.d(
                "TESTERADSEVENT",
                "show failed reward video : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ads expired"
            )
            return
        }

        rewardedAd?.show(activity, RewardEarnedListener(showCallback, adsChild, 1))
        showTimer.start()
    }

    val showTimer = AdsTimeoutTimer(this, 3)
    val loadTimeoutRunnable = LoadTimeoutTask(this, 3)

    /**
     * onResume removes this observer before replaying, so a later resume does not show the ad
     * again unless showAdInView registers it anew.
     */
    @JvmField val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            lastEvent = Lifecycle.Event.ON_PAUSE
        }

        override fun onResume(owner: LifecycleOwner) {
            lastEvent = Lifecycle.Event.ON_RESUME
            // The show that waited for this resume goes on now, once.
            owner.lifecycle.removeObserver(this)
            if (state == StateLoadAd.SUCCESS) showAdInView(activity!!, adsChild!!, placement, showListener, lifecycleOwner, null, null, null)
        }
    }
}
