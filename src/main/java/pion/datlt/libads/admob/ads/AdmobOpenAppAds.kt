/*
 * Loads and shows an AdMob app-open ad for one AdsChild, keeping all of its state in one instance.
 * The overriding loadAd shows an ad that is already loaded, or starts the companion load, whose
 * AdmobOpenAppAdsLoadCallback stores the ad, sets loadState and cancels the timeout task posted on
 * the main handler; AdmobOpenAppAdsLoadListener then calls showAdInView. showAd instead loads with
 * showOnLoad set, so the result goes only to the AdLoadCallback given by setListener. showAdInView
 * attaches the full-screen and paid callbacks first, then shows only if lifecycleEvent is
 * ON_RESUME, skipShow is false, the destination matches and isAdFresh passes.
 */
package pion.datlt.libads.admob.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import adscallback.AdCallback
import adscallback.AdLoadCallback
import app.ads.AdsManager
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd

class AdmobOpenAppAds : AdsBase() {

    var appOpenAd: AppOpenAd? = null
    @JvmField var skipShow = false

    var activity: Activity? = null
    @JvmField var adsChild: AdsChild? = null
    var destination: Int? = null
    var callback: AdLoadCallback? = null
    @JvmField var fullScreenCallback: AdCallback? = null
    @JvmField var lifecycleOwner: Lifecycle? = null

    /**
     * The companion loadAd sets LOADING, and the load callback then sets SUCCESS or LOAD_FAILED;
     * showAdInView sets SHOW_FAILED when isAdFresh returns false.
     */
    @JvmField var loadState = StateLoadAd.NONE

    /**
     * Starts at ON_RESUME, so showAdInView can show before anything else writes this field.
     */
    @JvmField var lifecycleEvent = Lifecycle.Event.ON_RESUME
    var loadError = ""

    /**
     * These three are filled from the load response and read when a paid event fires, not when the
     * listener is attached.
     */
    var adSourceId = ""
    var adSourceName = ""
    var adUnitId = ""

    override fun getLoadState(): StateLoadAd {
        return loadState
    }

    override fun loadAd(
        activity: Activity,
        adsChild: AdsChild,
        destination: Int?,
        callback: AdCallback?,
        lifecycleOwner: Lifecycle?,
        container: ViewGroup?,
        view: View?,
        priority: Int?,
        configValue: String?,
        shouldReloadAfterShow: Boolean?,
        maxAllowedShowCount: Int?,
        timeoutThresholdMs: Int?
    ) {
        this.activity = activity
        this.adsChild = adsChild
        this.destination = destination
        this.fullScreenCallback = callback
        this.lifecycleOwner = lifecycleOwner
        // A call made while a load is in flight starts nothing new; only the fields stored above
        // change.
        if (loadState == StateLoadAd.LOADING) return
        // SUCCESS shows the held ad at once with no delay; any other state reloads with showOnLoad
        // false, and the listener shows the ad after a successful load.
        if (loadState == StateLoadAd.SUCCESS) showAdInView(
            activity,
            adsChild,
            destination,
            callback,
            lifecycleOwner,
            container,
            view,
            0
        )
        else loadAd(
            this,
            activity,
            adsChild,
            false,
            AdmobOpenAppAdsLoadListener(
                this,
                activity,
                adsChild,
                destination,
                callback,
                lifecycleOwner,
                container,
                view
            )
        )
    }

    override fun showAd(
        activity: Activity,
        adsChild: AdsChild,
        destination: String?,
        priority: Int?,
        shouldReloadAfterShow: Boolean?,
        timeoutThresholdMs: Int?
    ) {
        // Loads with showOnLoad true and no listener, so the outcome reaches only the setListener
        // callback; nothing on this path calls show.
        loadAd(this, activity, adsChild, true)
    }

    override fun destroy() {
        // Only the setListener callback is dropped; appOpenAd, any pending timeoutTask and the
        // lifecycle observer are left as they are.
        callback = null
    }

    override fun setListener(listener: AdLoadCallback?) {
        this.callback = listener
    }

    override fun showAdInView(
        activity: Activity,
        adsChild: AdsChild,
        destination: Int?,
        callback: AdCallback?,
        lifecycleOwner: Lifecycle?,
        container: ViewGroup?,
        view: View?,
        delayTimeMs: Int?
    ) {
        this.activity = activity
        this.adsChild = adsChild
        this.destination = destination
        this.fullScreenCallback = callback
        this.lifecycleOwner = lifecycleOwner
        // The callbacks are attached before the checks below, so they are set even when this call
        // returns without showing.
        appOpenAd?.fullScreenContentCallback = AdmobFullScreenCallback(adsChild, this, callback, lifecycleOwner, activity, 1)
        appOpenAd?.onPaidEventListener = OnPaidEventListener {
            callback?.onPaidEvent(
                adSourceId = adSourceId,
                adSourceName = adSourceName,
                revenue = it.valueMicros,
                currency = it.currencyCode,
                precision = it.precisionType,
                adUnitId = adUnitId,
                mediationName = this::class.java.simpleName,
                adType = "OPEN_APP",
                clientData = ""
            )
        }
        // Removing before adding keeps a single registration when this runs repeatedly; an owner
        // that is already RESUMED gets no observer.
        if (lifecycleOwner?.currentState != Lifecycle.State.RESUMED) {
            lifecycleOwner?.apply {
                removeObserver(lifecycleObserver)
                addObserver(lifecycleObserver)
            }
        }
        // Returns with no callback and leaves loadState unchanged.
        if (lifecycleEvent != Lifecycle.Event.ON_RESUME || skipShow) return
        // A non-null destination must equal AdsManager.currentDestinationId. A null destination skips
        // this check.
        if (destination != null && destination != AdsManager.currentDestinationId) {
            callback?.onFailed()
            Log.d(
                "TESTERADSEVENT",
                "show failed open app : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : show in wrong destination"
            )
            return
        }

        // Unlike the destination check, an expired ad also sets SHOW_FAILED, so the next
        // overriding loadAd reloads instead of showing it.
        if (!isAdFresh(this)) {
            loadState = StateLoadAd.SHOW_FAILED
            callback?.onFailed()
            Log.d(
                "TESTERADSEVENT",
                "show failed open app : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ads expired"
            )
            return
        }

        appOpenAd?.show(activity)
        // The timer starts only after show has been called.
        timeoutTimer.start()
    }

    val handler = Handler(Looper.getMainLooper())
    val timeoutTimer = AdsTimeoutTimer(this, 1)
    val timeoutTask = LoadTimeoutTask(this, 1)

    @JvmField val lifecycleObserver = AdmobOpenAppAdsLifecycleObserver(this)

    companion object {
        fun loadAd(
            owner: AdmobOpenAppAds,
            activity: Activity,
            adsChild: AdsChild,
            showOnLoad: Boolean,
            listener: AdLoadCallback? = null,
            timeout: Long = 7000
        ) {
            Log.d(
                "TESTERADSEVENT",
                "start load open app : ads name ${adsChild.spaceName} id ${adsChild.adsId}"
            )
            // This is set before the coroutine runs, so the overriding loadAd returns early even
            // before the launch body executes.
            owner.loadState = StateLoadAd.LOADING
            CoroutineScope(Dispatchers.Main).launch {
                // Posted before the request, so with the default 7000 ms timeoutTask runs 7 s
                // later unless a load result removes it first.
                owner.handler.postDelayed(owner.timeoutTask, timeout)
                AppOpenAd.load(
                    activity,
                    adsChild.adsId,
                    AdRequest.Builder().build(),
                    AdmobOpenAppAdsLoadCallback(adsChild, owner, listener, showOnLoad)
                )
            }
        }
    }
}
