/*
 * Loads and shows one Pangle app open ad at a time, holding the show back until the host lifecycle
 * is resumed. preload and loadAndShow both go through load, whose listener stores the ad, sets
 * stateLoadAd, cancels the timeout runnable and notifies the load or preload callback;
 * loadAndShow's callback then calls show. show attaches an interaction callback and shows at once
 * only when the last event seen was ON_RESUME and no timeout fired; otherwise lifecycleObserver
 * shows the ad or reports the failure at the next ON_RESUME. The timeout runnable, the observer
 * and the SDK callbacks all share stateLoadAd, isTimeOut, eventLifecycle, error and the stored
 * activity, child, callback and lifecycle.
 */
package pion.tech.libads.pangle.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.State.RESUMED
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionCallback
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest
import com.google.android.gms.ads.AdActivity
import java.util.Date
import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.CommonUtils
import pion.tech.libads.utils.StateLoadAd

class PangleOpenAppAds : PangleAds() {
    var adUnitId: String = ""
    var adSourceId: String = ""
    var adSourceName: String = ""
    /**
     * Milliseconds before timeOutCallBack runs; 7000 until the first load sets it to 10000.
     */
    private var timeOut: Long = 7000L
    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Cleared once the ad is shown, dismissed or fails to show, so each loaded ad is shown at most
     * once.
     */
    private var appOpenAd: PAGAppOpenAd? = null
    /**
     * Moves NONE -> LOADING -> SUCCESS or FAILED, and to HAS_BEEN_OPENED after a show.
     */
    override var stateLoadAd: StateLoadAd = StateLoadAd.NONE
        private set
    private var mAdCallback: AdCallback? = null
    private var mActivity: Activity? = null
    private var mAdsChild: AdsChild? = null
    private var mLifecycle: Lifecycle? = null
    private var mPreloadCallback: PreloadCallback? = null
    /**
     * Set when the timer fires before the load ends; it blocks show and makes the observer report
     * "TimeOut".
     */
    private var isTimeOut = false
    /**
     * Starts as ON_RESUME, so show proceeds at once when no observer has ever reported an event.
     */
    private var eventLifecycle = ON_RESUME
    /**
     * Message of the last show failure, reported by the observer on the next ON_RESUME.
     */
    private var error = ""

    override fun setPreloadCallback(preloadCallback: PreloadCallback?) {
        mPreloadCallback = preloadCallback
    }

    /**
     * Runs only while attached by show; it stays attached through a LOADING state and detaches
     * itself once it has shown the ad or reported the timeout or failure.
     */
    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

            eventLifecycle = event
            if (event == ON_RESUME) {
                if (isTimeOut) {
                    mAdCallback?.onAdFailToLoad("TimeOut")
                    mLifecycle?.removeObserver(this)
                } else if (stateLoadAd == StateLoadAd.SUCCESS || stateLoadAd == StateLoadAd.FAILED) {
                    if (stateLoadAd == StateLoadAd.SUCCESS) {
                        if (mActivity != null && mAdsChild != null) {
                            // ON_RESUME is dispatched with the lifecycle in RESUMED, so this show
                            // does not re-add the observer and shows at once.
                            show(
                                mActivity!!,
                                mAdsChild!!,
                                null,
                                null,
                                mLifecycle,
                                mAdCallback
                            )
                        }
                    } else {
                        mAdCallback?.onAdFailToLoad(error)
                    }
                    mLifecycle?.removeObserver(this)
                }
            }
        }
    }

    /**
     * Does nothing if the load already finished; otherwise it reports now when in the foreground,
     * or leaves the report to the observer's next ON_RESUME.
     */
    private val timeOutCallBack = Runnable {
        if (stateLoadAd != StateLoadAd.SUCCESS && stateLoadAd != StateLoadAd.FAILED) {
            isTimeOut = true
            if (eventLifecycle == ON_RESUME) {
                mAdCallback?.onAdFailToLoad("TimeOut")
                mLifecycle?.removeObserver(lifecycleObserver)
            }
        }
    }

    override fun isReadyToShow(): Boolean {
        return appOpenAd != null && stateLoadAd == StateLoadAd.SUCCESS
    }

    fun load(
        activity: Activity,
        adsChild: AdsChild,
        isPreload: Boolean,
        loadCallback: PreloadCallback? = null,
    ) {
        mActivity = activity
        mAdsChild = adsChild
        stateLoadAd = StateLoadAd.LOADING
        isTimeOut = false
        // Debug builds request a fixed test id instead of the child's id.
        val adsId: String = if (AdsConstant.isDebug()) "890000078" else adsChild.adsId
        // Preloads run without a timer; removing first keeps at most one timer pending.
        if (!isPreload) {
            handler.removeCallbacks(timeOutCallBack)
            handler.postDelayed(timeOutCallBack, timeOut)
        }

        val adLoadListener = object : PAGAppOpenAdLoadListener {
            override fun onAdLoaded(ad: PAGAppOpenAd) {
                appOpenAd = ad
                // Recorded for wasLoadTimeLessThanNHoursAgo.
                timeLoader = Date().time
                stateLoadAd = StateLoadAd.SUCCESS
                loadCallback?.onLoadDone()
                handler.removeCallbacks(timeOutCallBack)
                if (isPreload) {
                    mPreloadCallback?.onLoadDone()
                }
                // The show held back by a timeout is past, so a later show of this ad goes ahead.
                isTimeOut = false
            }

            // Cancels the timer, so a failure reported here is never followed by a "TimeOut"
            // report.
            override fun onError(code: Int, message: String) {
                stateLoadAd = StateLoadAd.FAILED
                loadCallback?.onLoadFail("error code: $code $message")
                handler.removeCallbacks(timeOutCallBack)
                if (isPreload) {
                    mPreloadCallback?.onLoadFail("error code: $code $message")
                }
            }
        }
        // Create an app open ad request.
        val request = PAGAppOpenRequest()

        // Set after the timer above is posted, so only the first non-preload load waits 7000 ms
        // and later timers wait 10000 ms.
        timeOut = 10000L
        PAGAppOpenAd.loadAd(adsId, request, adLoadListener)
    }

    override fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        timeout: Long?,
        adCallback: AdCallback?,
    ) {
        mActivity = activity
        mAdsChild = adsChild
        mAdCallback = adCallback
        mLifecycle = lifecycle
        // A preload still in flight ends through mPreloadCallback, so this call's show and timeout
        // are attached to it here.
        if (stateLoadAd == StateLoadAd.LOADING) {
            // This replaces any callback set through setPreloadCallback, so that one is no longer
            // told about this preload.
            mPreloadCallback = object : PreloadCallback {
                override fun onLoadDone() {
                    show(activity, adsChild, layoutToAttachAds, viewAdsInflateFromXml, lifecycle, adCallback)
                }

                override fun onLoadFail(error: String) {
                    adCallback?.onAdFailToLoad(error)
                }
            }
            // The new timer counts from this call, not from when the preload began.
            handler.removeCallbacks(timeOutCallBack)
            handler.postDelayed(timeOutCallBack, timeOut)
        }
        // While a load is in flight, no second request starts; the stored activity, child,
        // callback and lifecycle are replaced.
        if (stateLoadAd != StateLoadAd.LOADING) {
            // Any state but LOADING starts a fresh request, including SUCCESS from an earlier
            // preload; its result replaces appOpenAd.
            load(activity, adsChild, false, object : PreloadCallback {
                override fun onLoadDone() {
                    show(
                        activity,
                        adsChild,
                        layoutToAttachAds,
                        viewAdsInflateFromXml,
                        lifecycle,
                        adCallback
                    )
                }

                override fun onLoadFail(error: String) {
                    super.onLoadFail(error)
                    adCallback?.onAdFailToLoad(error)
                }
            })
        }
    }

    /**
     * Passes isPreload = true, so no timer is armed and the result goes only to mPreloadCallback.
     */
    override fun preload(activity: Activity, adsChild: AdsChild) {
        mActivity = activity
        mAdsChild = adsChild
        load(activity, adsChild, true)
    }

    override fun show(
        activity: Activity,
        adsChild: AdsChild,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        adCallback: AdCallback?,
    ) {
        mAdCallback = adCallback
        mActivity = activity
        mAdsChild = adsChild
        mLifecycle = lifecycle

        // With no loaded ad, nothing is attached and nothing is shown below, though the observer
        // may still be added.
        appOpenAd?.setAdInteractionCallback(object : PAGAppOpenAdInteractionCallback() {
            override fun onAdShowed() {
                super.onAdShowed()
                // Clearing the ad and marking HAS_BEEN_OPENED makes isReadyToShow false and makes
                // the next loadAndShow request a new ad.
                appOpenAd = null
                stateLoadAd = StateLoadAd.HAS_BEEN_OPENED

                CommonUtils.showToastDebug(activity, "Pangle Open Ads id: ${adsChild.adsId}")

                adCallback?.onAdShow("google")

                mLifecycle?.removeObserver(lifecycleObserver)
            }

            override fun onAdClicked() {
                super.onAdClicked()
                adCallback?.onAdClick()
                // If the top activity is the Google Mobile Ads AdActivity, it is finished after
                // the click is reported.
                if (AdsController.mTopActivity is AdActivity) {
                    AdsController.mTopActivity?.finish()
                }
            }

            override fun onAdDismissed() {
                super.onAdDismissed()
                appOpenAd = null
                adCallback?.onAdClose()

                mLifecycle?.removeObserver(lifecycleObserver)
            }

            // In the background, the failure is kept in error and state FAILED; the observer then
            // reports it on the next ON_RESUME.
            override fun onAdShowFailed(pagErrorModel: PAGErrorModel) {
                super.onAdShowFailed(pagErrorModel)
                appOpenAd = null
                stateLoadAd = StateLoadAd.FAILED
                error = pagErrorModel.errorMessage
                if (eventLifecycle == ON_RESUME) {
                    adCallback?.onAdFailToLoad(pagErrorModel.errorMessage)
                    lifecycle?.removeObserver(lifecycleObserver)
                }
            }
        })
        // Adding an observer replays events up to the current state, so a lifecycle in STARTED
        // sets eventLifecycle to ON_START and the show below waits for ON_RESUME; with a null
        // lifecycle, nothing is observed.
        if (lifecycle?.currentState != RESUMED) {
            lifecycle?.addObserver(lifecycleObserver)
        }
        // A timed-out request is never shown from here, even if its ad arrives later.
        if (eventLifecycle == ON_RESUME && !isTimeOut) {
            appOpenAd?.show(activity)
        }
    }
}
