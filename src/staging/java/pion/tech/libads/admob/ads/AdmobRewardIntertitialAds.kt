/*
 * Loads and shows an AdMob rewarded ad, either on demand through loadAndShow or ahead of time
 * through preload followed by show. load starts the request, and its callback records the result
 * in stateLoadAd and passes it to mLoadCallback, which loadAndShow sets so that success calls
 * show. A main-thread timeout and a lifecycle observer share isTimeOut, eventLifecycle and
 * stateLoadAd: while the screen is not resumed, a timeout, a failure or a ready ad is held back
 * and then reported or shown at the next ON_RESUME. Paid events become a Bundle for the
 * AdCallback, and earning the reward reports the show.
 */
package pion.tech.libads.admob.ads

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.util.Date
import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.CommonUtils
import pion.tech.libads.utils.StateLoadAd

class AdmobRewardIntertitialAds : AdmobAds() {

    private var rewardAds: RewardedAd? = null

    private var mActivity: Activity? = null

    private var mAdsChild: AdsChild? = null

    /**
     * Goes to LOADING in load, then to SUCCESS or FAILED from the load callback, then to
     * HAS_BEEN_OPENED once shown or to FAILED if the show fails.
     */
    override var stateLoadAd = StateLoadAd.NONE
        private set

    /**
     * Set by loadAndShow so a finished load calls show; preload clears it, so a preload-only load
     * reports only to mPreloadCallback.
     */
    private var mLoadCallback: PreloadCallback? = null

    private var mPreloadCallback: PreloadCallback? = null

    private var mAdCallback: AdCallback? = null

    /**
     * True from preload until loadAndShow. While it is true, load sets no timeout and adds no
     * observer, and show adds the observer itself.
     */
    private var isPreload = false

    private var mLifecycle: Lifecycle? = null

    /**
     * Assigned only in show; the observer passes it back into show when it replays a deferred
     * show.
     */
    private lateinit var mLayoutToAttachAds: ViewGroup

    /**
     * Holds the last event the observer saw. It starts as ON_RESUME, so results are delivered at
     * once until the observer reports that the screen has left the resumed state.
     */
    private var eventLifecycle = ON_RESUME

    private var error = ""
    /**
     * Time limit in milliseconds. A non-null timeout argument to loadAndShow replaces it, and the
     * new value stays for later calls.
     */
    private var timeOut: Long = 7000
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by timeOutCallBack when the load is still unfinished; while true, show does not display
     * and the next ON_RESUME reports "TimeOut".
     */
    private var isTimeOut = false

    /**
     * Filled from the last loaded ad's response and copied into the paid-event Bundle.
     */
    var adSourceId = ""
    var adSourceName = ""
    var adUnitId = ""

    /**
     * Sets LOADING and clears isTimeOut before the request so the callbacks and the timeout see
     * this load's state. It observes mLifecycle, which loadAndShow assigned beforehand.
     */
    private fun load(activity: Activity, adsChild: AdsChild) {
        this.mActivity = activity
        this.mAdsChild = adsChild

        stateLoadAd = StateLoadAd.LOADING
        isTimeOut = false

        val unitId =
            if (AdsConstant.isDebug)
                "ca-app-pub-3940256099942544/1033173712"
            else
                adsChild.adsId

        if (!isPreload) {
            mLifecycle?.addObserver(lifecycleObserver)
            // Removing before posting leaves one pending timeout, so a repeated call restarts the
            // count instead of adding a second one.
            handler.removeCallbacks(timeOutCallBack)
            handler.postDelayed(timeOutCallBack, timeOut)
        }

        val adLoadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
            // Cancels the timeout and drops the observer, so the failure is reported only through
            // mLoadCallback, and through mPreloadCallback for a preload.
            override fun onAdFailedToLoad(loadError: LoadAdError) {
                stateLoadAd = StateLoadAd.FAILED
                mLoadCallback?.onLoadFail(loadError.message)
                handler.removeCallbacks(timeOutCallBack)
                mLifecycle?.removeObserver(lifecycleObserver)
                if (isPreload) {
                    mPreloadCallback?.onLoadFail(loadError.message)
                }
            }

            override fun onAdLoaded(rewardAd: RewardedAd) {
                rewardAds = rewardAd
                // A later adapter response with a non-empty value overwrites an earlier one: ids
                // "a", "", "b" leave "b".
                for (item in rewardAd.responseInfo.adapterResponses) {
                    if (item.adSourceId.isNotEmpty()) adSourceId = item.adSourceId
                    if (item.adSourceName.isNotEmpty()) adSourceName = item.adSourceName
                }
                adUnitId = rewardAd.adUnitId

                // Stores the load time in milliseconds in the inherited timeLoader.
                timeLoader = Date().time

                stateLoadAd = StateLoadAd.SUCCESS

                // For a loadAndShow request this calls show at once, while isTimeOut still holds
                // its old value, so a load that finishes after the timeout does not display here.
                mLoadCallback?.onLoadDone()

                handler.removeCallbacks(timeOutCallBack)

                if (isPreload) {
                    mPreloadCallback?.onLoadDone()
                }
                // The show held back by a timeout is past, so a later show of this ad goes ahead.
                isTimeOut = false
            }
        }

        val adRequest: AdRequest = AdRequest.Builder().build()
        RewardedAd.load(activity, unitId, adRequest, adLoadCallback)
    }

    /**
     * Sends the values as strings; a valueMicros of 1500 becomes "1500" under revenue_micros.
     */
    private fun reportPaidEvent(
        adCallback: AdCallback?,
        it: AdmobRewardIntertitialAds,
        adValue: AdValue
    ) {
        val params = Bundle().apply {
            putString("ad_unit_id", it.adUnitId)
            putString("precision_type", adValue.precisionType.toString())
            putString("revenue_micros", adValue.valueMicros.toString())
            putString("ad_source_id", it.adSourceId)
            putString("ad_source_name", it.adSourceName)
        }

        adCallback?.onPaidEvent(
            params
        )
    }

    override val isReadyToShow: Boolean get() {
        // Both checks are needed because showing or dismissing clears rewardAds, so an ad that has
        // been shown is not ready until it is loaded again.
        return rewardAds != null && stateLoadAd == StateLoadAd.SUCCESS
    }

    /**
     * Has three paths. If a preload is still in flight, it attaches the show continuation,
     * observer and timeout to that load without a new request. If a non-preload load is running,
     * it only updates the stored fields. In any other state it starts a new request, even if a
     * preloaded ad already finished loading.
     */
    override fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        layoutToAttachAds: ViewGroup,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        timeout: Long?,
        adCallback: AdCallback?,
        adChoice: Int?
    ) {
        timeout?.let { timeOut = it }
        // A preload still in flight ends through mLoadCallback, so this call's show, observer and
        // timeout are attached to it here.
        if (isPreload && stateLoadAd == StateLoadAd.LOADING) {
            mLoadCallback = object : PreloadCallback {
                override fun onLoadDone() {
                    show(activity, adsChild, layoutToAttachAds, viewAdsInflateFromXml, lifecycle, adCallback)
                }

                override fun onLoadFail(error: String) {
                    adCallback?.onAdFailToLoad(error)
                }
            }
            // Uses the lifecycle parameter, because mLifecycle is only reassigned further down.
            lifecycle?.addObserver(lifecycleObserver)
            handler.removeCallbacks(timeOutCallBack)
            handler.postDelayed(timeOutCallBack, timeOut)
        }
        // Cleared so the load callback skips mPreloadCallback and a later show does not add the
        // observer again.
        isPreload = false

        mActivity = activity

        mAdsChild = adsChild

        mAdCallback = adCallback

        mLifecycle = lifecycle

        if (stateLoadAd != StateLoadAd.LOADING) {
            mLoadCallback = object : PreloadCallback {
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
            }

            load(activity, adsChild)
        }
    }

    /**
     * Clears mLoadCallback so nothing is shown when the load finishes. With isPreload true, load
     * sets no timeout or observer.
     */
    override fun preload(activity: Activity, adsChild: AdsChild, adChoice: Int?) {
        isPreload = true
        mLoadCallback = null

        mActivity = activity

        mAdsChild = adsChild

        load(activity, adsChild)
    }

    override fun setPreloadCallback(preloadCallback: PreloadCallback) {
        mPreloadCallback = preloadCallback
    }

    /**
     * Stores its arguments for the observer's replay and attaches the callbacks to the loaded ad.
     * It displays the ad only if the last event was ON_RESUME and no timeout fired; otherwise the
     * observer calls show again at ON_RESUME. If rewardAds is null, these calls do nothing.
     */
    override fun show(
        activity: Activity,
        adsChild: AdsChild,
        layoutToAttachAds: ViewGroup,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        adCallback: AdCallback?
    ) {
        mAdCallback = adCallback

        mActivity = activity

        mAdsChild = adsChild

        mLifecycle = lifecycle
        mLayoutToAttachAds = layoutToAttachAds

        if (isPreload) {
            lifecycle?.addObserver(lifecycleObserver)
        }

        rewardAds?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                super.onAdClicked()

                adCallback?.onAdClick()
                // If the top activity tracked by AdsController is an AdActivity, it is finished
                // after the click.
                if (AdsController.mTopActivity != null && AdsController.mTopActivity is AdActivity) {
                    AdsController.mTopActivity?.finish()
                }
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()

                rewardAds = null
                adCallback?.onAdClose()
                mLifecycle?.removeObserver(lifecycleObserver)
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()

                // Clearing the ad and setting HAS_BEEN_OPENED makes isReadyToShow false and stops
                // the observer from replaying show.
                rewardAds = null
                stateLoadAd = StateLoadAd.HAS_BEEN_OPENED
                CommonUtils.showToastDebug(
                    activity,
                    "Admob interstitialAd id: ${adsChild.adsId}"
                )

                adCallback?.onRewardShow("google", "reward_video")
                mLifecycle?.removeObserver(lifecycleObserver)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)

                rewardAds = null
                stateLoadAd = StateLoadAd.FAILED
                error = adError.message
                // Reported only while resumed. Otherwise stateLoadAd stays FAILED and the message
                // is kept in error, and the observer reports it at the next ON_RESUME.
                if (eventLifecycle == ON_RESUME) {
                    adCallback?.onAdFailToLoad(adError.message)
                    lifecycle?.removeObserver(lifecycleObserver)
                }

            }

        }

        rewardAds?.onPaidEventListener = OnPaidEventListener { adValue ->
            reportPaidEvent(adCallback, this, adValue)
        }

        // The observer is needed only when the screen is not resumed, so that the show can be
        // deferred.
        if (lifecycle != null && lifecycle.currentState != Lifecycle.State.RESUMED)
            lifecycle.addObserver(lifecycleObserver)

        if (eventLifecycle == ON_RESUME && !isTimeOut) {
            rewardAds?.show(activity, rewardedAdLoadCallback)
        }
    }

    // Reports a deferred result (timeout, load failure or show) once the screen is resumed again
    private val lifecycleObserver = object : LifecycleEventObserver {
        // Records every event. At ON_RESUME a timeout is reported before any load result. SUCCESS
        // replays show, and FAILED reports the stored error. In the other states the observer
        // stays registered for a later resume.
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            eventLifecycle = event
            if (event == ON_RESUME) {
                if (isTimeOut) {
                    mAdCallback?.onAdFailToLoad("TimeOut")
                    mLifecycle?.removeObserver(this)
                } else if (stateLoadAd == StateLoadAd.SUCCESS || stateLoadAd == StateLoadAd.FAILED) {
                    if (stateLoadAd == StateLoadAd.SUCCESS) {
                        if (mActivity != null && mAdsChild != null) {
                            show(mActivity!!, mAdsChild!!, mLayoutToAttachAds, null, mLifecycle, mAdCallback)
                        }
                    } else mAdCallback?.onAdFailToLoad(error)
                    mLifecycle?.removeObserver(this)
                }
            }
        }
    }

    /**
     * Does nothing if the load has already finished. Otherwise it marks the timeout and reports it
     * at once if the screen is resumed, or leaves it for the observer to report.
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

    /**
     * Runs when the user earns the reward. It reports onAdShow, then finishes the top activity if
     * it is an AdActivity.
     */
    private val rewardedAdLoadCallback = OnUserEarnedRewardListener {
        mAdCallback?.onAdShow("google")

        if (AdsController.mTopActivity != null && AdsController.mTopActivity is AdActivity) {
            AdsController.mTopActivity?.finish()
        }
    }
}
