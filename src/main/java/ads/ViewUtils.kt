/*
 * Wraps reads and writes of view alpha and visibility flags with one-time fallbacks, and drives ad
 * display from a fragment before it navigates. The alpha methods and setVisibilityFlag share
 * companion flags, so the first failure or field lookup in any instance decides the path for all
 * later calls. showLoadedAd picks the first loaded ad among three priority tiers, marks it opened
 * so a repeat call skips it, and navigates once every tier has failed. navigateWithAd and
 * showInterstitial check ScreenHelpers.checkConditionShowAds, set AdsManager.isAdFlowActive, then
 * hand control to a timer object; the two overloads between them only rename arguments.
 */
package ads

import ads3.ActivityStopTracker
import ads3.AdDelayTimer
import ads3.SplashAdCountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.ads.AdsManager
import app.ads.AdsHolder
import java.lang.reflect.Field
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import admanager.AdManager
import pion.datlt.libads.utils.StateLoadAd

/**
 * Base for the view helpers; every method is open, so a subclass can replace the reflective or
 * transition-alpha path.
 */
abstract class ViewUtils {

    /**
     * Reads transitionAlpha while that property is believed to exist; a NoSuchMethodError clears
     * alphaSupported, so later calls go straight to plain alpha without throwing again.
     */
    open fun getAlpha(view: View): Float {
        if (alphaSupported) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        return view.alpha
    }

    /**
     * Same fallback as getAlpha: the write goes to transitionAlpha, and only after that method
     * proves missing does it land on alpha, which later calls then use directly.
     */
    open fun setAlpha(view: View, value: Float) {
        if (alphaSupported) {
            try {
                view.transitionAlpha = value
                return
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        view.alpha = value
    }

    open fun setVisibilityFlag(view: View, visibilityMask: Int) {
        // The private field lookup runs once; viewFlagsFetched is set even when the field is
        // absent, so a missing field is not searched for again and the method then changes
        // nothing.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }

        val field = viewFlagsField
        if (field != null) {
            try {
                val oldFlags = field.getInt(view)
                // Clears the GONE and INVISIBLE bits and ORs in the new mask, keeping all other
                // flags; for example old flags 0x18 with mask INVISIBLE (4) give 0x18 and ~0xC =
                // 0x10, then 0x14.
                val newFlags = visibilityMask or (oldFlags and (View.GONE or View.INVISIBLE).inv())
                field.setInt(view, newFlags)
            } catch (e: IllegalAccessException) {
                // Flags stay unchanged
            }
        }
    }

    companion object {

        /**
         * Cached reflective handle to View.mViewFlags, shared by all instances; stays null if the
         * lookup failed.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFetched = false

        /**
         * Starts true; the alpha methods set it false on the first NoSuchMethodError, and the
         * value is shared by every instance.
         */
        @JvmField
        var alphaSupported = true

        @JvmStatic
        fun showLoadedAd(
            nativeFullStateLoadHigh: Ref.ObjectRef<Any?>,
            navigated: Ref.BooleanRef,
            handlerAd: Handler,
            runnableAd: Runnable,
            fragment: Fragment,
            spaceNameConfig: String,
            spaceNameHigh: String,
            layoutRes: Int?,
            checkAndNavigate: () -> Unit,
            nativeFullStateLoadDefault: Ref.ObjectRef<Any?>,
            spaceNameDefault: String,
            nativeFullStateLoadLow: Ref.ObjectRef<Any?>,
            spaceNameLow: String
        ) {
            // Once navigation has happened, no ad is shown on this path.
            if (navigated.element) return
            // Tiers are tried in the order high, default, low, and a lower tier is used only when
            // every higher tier reports LOAD_FAILED. If a tier that matters is in any other state,
            // no branch matches and the call does nothing, leaving runnableAd scheduled on
            // handlerAd.
            when {
                nativeFullStateLoadHigh.element == StateLoadAd.SUCCESS -> {
                    // Marking HAS_BEEN_OPENED before showing keeps a repeated call from opening
                    // the same ad twice, and removing runnableAd cancels the pending callback for
                    // this wait.
                    nativeFullStateLoadHigh.element = StateLoadAd.HAS_BEEN_OPENED
                    handlerAd.removeCallbacks(runnableAd)
                    showInterstitial(
                        fragment,
                        spaceNameConfig,
                        spaceNameHigh,
                        7000L,
                        containerId = layoutRes,
                        onFinished = checkAndNavigate
                    )
                }
                nativeFullStateLoadHigh.element == StateLoadAd.LOAD_FAILED && nativeFullStateLoadDefault.element == StateLoadAd.SUCCESS -> {
                    nativeFullStateLoadDefault.element = StateLoadAd.HAS_BEEN_OPENED
                    handlerAd.removeCallbacks(runnableAd)
                    showInterstitial(
                        fragment,
                        spaceNameConfig,
                        spaceNameDefault,
                        7000L,
                        containerId = layoutRes,
                        onFinished = checkAndNavigate
                    )
                }
                nativeFullStateLoadHigh.element == StateLoadAd.LOAD_FAILED
                        && nativeFullStateLoadDefault.element == StateLoadAd.LOAD_FAILED
                        && nativeFullStateLoadLow.element == StateLoadAd.SUCCESS -> {
                    nativeFullStateLoadLow.element = StateLoadAd.HAS_BEEN_OPENED
                    handlerAd.removeCallbacks(runnableAd)
                    // The low tier goes through ScreenHelpers.showLoadedSplash instead of
                    // showInterstitial.
                    ScreenHelpers.showLoadedSplash(fragment, spaceNameConfig, spaceNameLow, layoutRes, checkAndNavigate)
                }
                nativeFullStateLoadHigh.element == StateLoadAd.LOAD_FAILED
                        && nativeFullStateLoadDefault.element == StateLoadAd.LOAD_FAILED
                        && nativeFullStateLoadLow.element == StateLoadAd.LOAD_FAILED -> {
                    // All three tiers failed, so navigation proceeds without an ad.
                    handlerAd.removeCallbacks(runnableAd)
                    checkAndNavigate()
                }
            }
        }

        @JvmStatic
        fun <VM : ViewModel> Fragment.createViewModelLazy(
            viewModelClass: KClass<VM>,
            storeProducer: () -> ViewModelStore,
            extrasProducer: () -> CreationExtras,
            factoryProducer: () -> ViewModelProvider.Factory
        ): ViewModelLazy<VM> {
            // ViewModelLazy takes the factory producer before the extras producer, so the
            // arguments are reordered here.
            return ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        }

        /**
         * If the check on spaceNameConfig fails, onFinished runs first, then onFailed, and no timer
         * is created.
         */
        @JvmStatic
        fun navigateWithAd(
            fragment: Fragment,
            spaceNameConfig: String,
            spaceName1: String,
            spaceName2: String,
            spaceName3: String,
            totalTime: Long = 7000L,
            allowSkip: Boolean = false,
            containerId: Int? = null,
            showLoading: Boolean = false,
            interval: Long = 1000L,
            onFinished: () -> Unit,
            onFailed: (() -> Unit)? = null,
            mask: Int = 0
        ) {
            if (ScreenHelpers.checkConditionShowAds(fragment.context, spaceNameConfig)) {
                AdsManager.isAdFlowActive = true
                // The timer receives both callbacks and all three space names, so what it shows
                // and when onFinished or onFailed fire is decided inside SplashAdCountDownTimer.
                val countDownTimer = SplashAdCountDownTimer(
                    interval,
                    totalTime,
                    fragment,
                    spaceNameConfig,
                    spaceName1,
                    spaceName2,
                    spaceName3,
                    allowSkip,
                    containerId,
                    onFinished,
                    onFailed
                )
                // With showLoading the loading overlay appears and the timer runs its ticks;
                // without it onFinish is called at once and the countdown is skipped.
                if (showLoading) {
                    AdManager.instance().showLoading(true, fragment.activity)
                    countDownTimer.start()
                } else {
                    countDownTimer.onFinish()
                }
            } else {
                onFinished()
                onFailed?.invoke()
            }
        }

        /** navigateWithAd as the onboarding purchase page calls it. */
        @JvmStatic
        fun withAds(
            fragment: Fragment, spaceNameConfig: String, spaceName1: String, spaceName2: String, spaceName3: String, allowSkip: Boolean,
            containerId: Int?, showLoading: Boolean, onFinished: () -> Any?, onFailed: (() -> Any?)?, mask: Int
        ) = navigateWithAd(fragment, spaceNameConfig, spaceName1, spaceName2, spaceName3, allowSkip = allowSkip, containerId = containerId,
            showLoading = showLoading, onFinished = { onFinished() }, onFailed = onFailed?.let { { it() } })

        /** showInterstitial under the argument names of the success screen. */
        @JvmStatic
        fun showInterstitial(
            fragment: Fragment, screen: String, id: String, destinationId: Int?, allowBackPressed: Boolean, backupdelay: Long,
            onClosedState: () -> Any?, onLoadingState: (() -> Any?)?
        ) = showInterstitial(fragment, screen, id, containerId = destinationId, showLoading = allowBackPressed, interval = backupdelay,
            onFinished = { onClosedState() }, onFailed = onLoadingState?.let { { it() } })

        /**
         * Single-ad counterpart of navigateWithAd: besides the timer, it sets up lifecycle
         * tracking that it passes to AdDelayTimer.
         */
        @JvmStatic
        fun showInterstitial(
            fragment: Fragment,
            spaceNameConfig: String,
            spaceName: String,
            totalTime: Long = 7000L,
            allowSkip: Boolean = false,
            containerId: Int? = null,
            showLoading: Boolean = false,
            interval : Long = 1000L,
            onFinished: () -> Unit,
            onFailed: (() -> Unit)? = null,
            mask: Int = 0
        ) {
            if (ScreenHelpers.checkConditionShowAds(fragment.context, spaceNameConfig)) {
                AdsManager.isAdFlowActive = true

                // Starts at ON_ANY until a real event arrives; the same reference is shared with
                // stopTracker, the observer below and the timer.
                val lifecycleEvent = Ref.ObjectRef<Lifecycle.Event>().apply { element = Lifecycle.Event.ON_ANY }
                val stopTracker = ActivityStopTracker(lifecycleEvent)

                // Registered on the application of the activity held by AdsHolder's manager, so
                // the tracker receives callbacks for every activity, not only this fragment's.
                AdsHolder.getAdsManager().activity.application.registerActivityLifecycleCallbacks(stopTracker)

                // Records the latest lifecycle event of the screen showing the ad
                val lifecycleObserver = object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        lifecycleEvent.element = event
                    }
                }

                val countDownTimer = AdDelayTimer(
                    interval,
                    spaceName,
                    containerId,
                    fragment,
                    totalTime,
                    spaceNameConfig,
                    onFinished,
                    lifecycleEvent,
                    stopTracker,
                    lifecycleObserver,
                    allowSkip,
                    onFailed
                )
                // As in navigateWithAd, the false branch calls onFinish directly without starting
                // the countdown.
                if (showLoading) {
                    AdManager.instance().showLoading(true, fragment.activity)
                    countDownTimer.start()
                } else {
                    countDownTimer.onFinish()
                }
            } else {
                // Ads are not allowed here: onFinished runs first, then onFailed if given, and no
                // tracker or observer is created.
                onFinished()
                onFailed?.invoke()
            }
        }
    }
}
