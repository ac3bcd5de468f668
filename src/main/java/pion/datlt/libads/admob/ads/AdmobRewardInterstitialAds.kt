/*
 * Loads and shows a rewarded interstitial ad from the Google Mobile Ads SDK behind AdsBase. load
 * sets LOADING, posts loadTimeoutRunnable and hands this object to the SDK's load callback, and
 * loadAd branches on state to wait, show or load. showAdInView stores its arguments, wires
 * listeners onto rewardedAd, and shows only when the owner is resumed, nothing is showing, the
 * placement is current and the ad is fresh. While the owner is not resumed, lifecycleObserver
 * holds the show and replays it from the stored fields on onResume.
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
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import adscallback.AdCallback
import adscallback.AdLoadCallback
import app.ads.AdsManager
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd

class AdmobRewardInterstitialAds : AdsBase() {
    var rewardedAd: RewardedInterstitialAd? = null
    @JvmField var isShowing = false
    /**
     * activity, adsChild, placement, showListener and lifecycleOwner hold the last arguments of
     * loadAd or showAdInView. The observer replays from them with !! on activity and adsChild,
     * which showAdInView sets before registering it.
     */
    var activity: Activity? = null
    @JvmField var adsChild: AdsChild? = null
    var placement: Int? = null
    var loadListener: AdLoadCallback? = null
    @JvmField var showListener: AdCallback? = null
    @JvmField var lifecycleOwner: Lifecycle? = null
    /**
     * Read by loadAd and by the observer's onResume. This class writes LOADING in load and
     * SHOW_FAILED for a stale ad.
     */
    @JvmField var state: StateLoadAd = StateLoadAd.NONE
    @JvmField var lastEvent: Lifecycle.Event = Lifecycle.Event.ON_RESUME
    var loadError: String = ""
    /**
     * adSourceId, adSourceName and adUnitId go into every onPaidEvent report and keep their
     * initial value until the load callback writes them.
     */
    var adSourceId: String = ""
    var adSourceName: String = ""
    var adUnitId: String = ""
    /**
     * Bound to the main looper. load posts loadTimeoutRunnable here, and only removeCallbacks on
     * this same handler cancels it.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * timeout is in milliseconds: with the default, loadTimeoutRunnable runs 7000 ms after the
     * post unless removed first. isReload and result only pass through to the load callback.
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
            "start load reward interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId}"
        )
        // A new scope is made per call on Dispatchers.Main, so the state write, the post and the
        // SDK load all run on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            state = StateLoadAd.LOADING
            // Reports a timeout unless the load callback removes this runnable first
            handler.postDelayed(loadTimeoutRunnable, timeout)
            RewardedInterstitialAd.load(
                activity,
                adsChild.adsId,
                AdRequest.Builder().build(),
                RewardedInterstitialLoadCallback(
                    adsChild,
                    this@AdmobRewardInterstitialAds,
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
        // LOADING does nothing, so a repeat call during a load neither restarts it nor queues a
        // second show. SUCCESS shows the ad in hand, and every other state starts a load with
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
                    7
                )
            )
        }
    }

    /**
     * Only starts a load with isReload true and the default timeout. The override and layout
     * arguments are not read.
     */
    override fun showAd(
        activity: Activity,
        adsChild: AdsChild,
        overrideAdsId: String?,
        layoutId: Int?,
        isReplaceNativeLayout: Boolean?,
        shimmerLayoutId: Int?
    ) {
        load(activity, adsChild, true)
    }

    override fun destroy() {
        loadListener = null
    }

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
            AdmobFullScreenCallback(adsChild, this, showCallback, lifecycleOwner, activity, 2)
        // Reports each paid event with revenue in micros as the SDK gives it, plus the source ids
        // stored after the load.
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
        // Then only lifecycleObserver changes lastEvent; this block hands it to a lifecycle
        // owner that is not yet resumed.
        lifecycleOwner?.let {
            if (lifecycleOwner.currentState != Lifecycle.State.RESUMED) {
                lifecycleOwner.removeObserver(lifecycleObserver)
                lifecycleOwner.addObserver(lifecycleObserver)
            }
        }
        // A paused call waits for lifecycleObserver to replay it. A call while isShowing is true
        // ends here with no callback.
        if (lastEvent != Lifecycle.Event.ON_RESUME || isShowing) return
        placement?.let {
            if (it != AdsManager.currentDestinationId) {
                showCallback?.onFailed()
                Log.d(
                    "TESTERADSEVENT",
                    "show failed reward interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : show in wrong destination"
                )
                return
            }
        }

        if (!isAdFresh(this)) {
            // SHOW_FAILED falls into loadAd's else branch, so the next loadAd fetches a new ad
            // instead of showing this one.
            state = StateLoadAd.SHOW_FAILED
            showCallback?.onFailed()
            Log.d(
                "TESTERADSEVENT",
                "show failed reward interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ads expired"
            )
            return
        }

        rewardedAd?.show(activity, RewardEarnedListener(showCallback, adsChild, 0))
        showTimer.start()
    }

    val showTimer = AdsTimeoutTimer(this, 2)
    /**
     * load posts this instance and the load callbacks remove it, so it must stay one object for
     * removeCallbacks to match.
     */
    val loadTimeoutRunnable = LoadTimeoutTask(this, 2)

    /**
     * A single shared observer, so removeObserver in showAdInView drops any earlier registration
     * and the owner holds it at most once.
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
