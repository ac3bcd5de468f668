package ads

import adconfig.AdFlags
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
import holder.AdsHolder
import java.lang.reflect.Field
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.e0_2
import manager.AdManager
import pion.datlt.libads.utils.StateLoadAd
import viewapi.ViewAlphaCompat

abstract class ViewUtils {

    /**
     * alphaSupported lives in the companion, so the first NoSuchMethodError switches every
     * instance to plain View.alpha for the rest of the process.
     */
    open fun getAlpha(view: View): Float {
        if (alphaSupported) {
            try {
                return ViewAlphaCompat.getTransitionAlpha(view)
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        return view.alpha
    }

    open fun setAlpha(view: View, value: Float) {
        if (alphaSupported) {
            try {
                ViewAlphaCompat.setTransitionAlpha(view, value)
                return
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        view.alpha = value
    }

    /**
     * The reflective lookup of mViewFlags runs only once. If the field is missing, later calls do
     * nothing.
     */
    open fun setVisibilityFlag(view: View, visibilityMask: Int) {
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
                // The GONE and INVISIBLE bits are cleared before the mask is applied, so only the
                // visibility bits change. For example, old flags GONE (8) with mask View.VISIBLE
                // (0) gives 0.
                val newFlags = visibilityMask or (oldFlags and (View.GONE or View.INVISIBLE).inv())
                viewFlagsField!!.setInt(view, newFlags)
            } catch (e: IllegalAccessException) {
                // Flags stay unchanged
            }
        }
    }

    companion object {

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFetched = false

        @JvmField
        var alphaSupported = true

        /**
         * Tiers are tried in order: high, then default, then low. A lower tier is used only when
         * every higher tier reports LOAD_FAILED. If any tier is in another state, no branch
         * matches, nothing happens and runnableAd stays posted.
         */
        @JvmStatic
        fun showLoadedAd(
            adsNativeFullStateLoad: Ref.ObjectRef<StateLoadAd?>,
            navigated: Ref.BooleanRef,
            handlerAd: Handler,
            runnableAd: Runnable,
            fragment: Fragment,
            spaceNameConfig: String,
            spaceNameHigh: String,
            layoutRes: Int?,
            checkAndNavigate: () -> Unit,
            nativeFullStateLoadDefault: Ref.ObjectRef<StateLoadAd?>,
            spaceNameDefault: String,
            nativeFullStateLoadLow: Ref.ObjectRef<StateLoadAd?>,
            spaceNameLow: String
        ) {
            // Once navigation has happened, no ad is shown.
            if (navigated.element) return
            when {
                adsNativeFullStateLoad.element == StateLoadAd.SUCCESS -> {
                    // The state moves to HAS_BEEN_OPENED before the ad is shown, so a repeated
                    // call cannot show the same ad twice.
                    adsNativeFullStateLoad.element = StateLoadAd.HAS_BEEN_OPENED
                    handlerAd.removeCallbacks(runnableAd)
                    fragment.showInterstitial(
                        spaceNameConfig,
                        spaceNameHigh,
                        7000L,
                        containerId = layoutRes,
                        navOrBack = checkAndNavigate
                    )
                }
                adsNativeFullStateLoad.element == StateLoadAd.LOAD_FAILED && nativeFullStateLoadDefault.element == StateLoadAd.SUCCESS -> {
                    nativeFullStateLoadDefault.element = StateLoadAd.HAS_BEEN_OPENED
                    handlerAd.removeCallbacks(runnableAd)
                    fragment.showInterstitial(
                        spaceNameConfig,
                        spaceNameDefault,
                        7000L,
                        containerId = layoutRes,
                        navOrBack = checkAndNavigate
                    )
                }
                adsNativeFullStateLoad.element == StateLoadAd.LOAD_FAILED
                        && nativeFullStateLoadDefault.element == StateLoadAd.LOAD_FAILED
                        && nativeFullStateLoadLow.element == StateLoadAd.SUCCESS -> {
                    nativeFullStateLoadLow.element = StateLoadAd.HAS_BEEN_OPENED
                    handlerAd.removeCallbacks(runnableAd)
                    e0_2.I0(fragment, spaceNameConfig, spaceNameLow, layoutRes, checkAndNavigate)
                }
                // All three tiers failed, so navigation goes ahead without any ad.
                adsNativeFullStateLoad.element == StateLoadAd.LOAD_FAILED
                        && nativeFullStateLoadDefault.element == StateLoadAd.LOAD_FAILED
                        && nativeFullStateLoadLow.element == StateLoadAd.LOAD_FAILED -> {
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
            // ViewModelLazy takes the factory producer before the extras producer, which is the
            // reverse of this function's parameter order.
            return ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        }

        /**
         * If the check on spaceNameConfig fails, navOrBack runs first, then onFailed, and no timer
         * is created.
         */
        @JvmStatic
        fun Fragment.navigateWithAd(
            spaceNameConfig: String,
            spaceName1: String,
            spaceName2: String,
            spaceName3: String,
            totalTime: Long = 7000L,
            allowSkipLoad: Boolean = false,
            containerId: Int? = null,
            showLoading: Boolean = false,
            interval: Long = 1000L,
            loadingDialogFlag: Boolean = true,
            navOrBack: () -> Unit,
            onFailed: (() -> Unit)? = null
        ) {
            if (e0_2.A(context, spaceNameConfig)) {
                AdFlags.isPreloaded = true
                val countDownTimer = SplashAdCountDownTimer(
                    interval,
                    totalTime,
                    this,
                    spaceNameConfig,
                    spaceName1,
                    spaceName2,
                    spaceName3,
                    allowSkipLoad,
                    containerId,
                    navOrBack,
                    onFailed
                )
                // Calling onFinish directly runs the timer's end logic at once and skips both the
                // countdown and the loading dialog.
                if (showLoading) {
                    AdManager.instance().showLoading(loadingDialogFlag, activity)
                    countDownTimer.start()
                } else {
                    countDownTimer.onFinish()
                }
            } else {
                navOrBack()
                onFailed?.invoke()
            }
        }

        @JvmStatic
        fun Fragment.showInterstitial(
            spaceNameConfig: String,
            spaceName: String,
            totalTime: Long = 7000L,
            allowSkipLoad: Boolean = false,
            containerId: Int? = null,
            showLoading: Boolean = false,
            interval : Long = 1000L,
            loadingDialogFlag: Boolean = true,
            navOrBack: () -> Unit,
            onFailed: (() -> Unit)? = null
        ) {
            if (e0_2.A(context, spaceNameConfig)) {
                AdFlags.isPreloaded = true

                // ON_ANY marks that no lifecycle event has been recorded yet. The observer below
                // overwrites it with the latest event.
                val isDistClosed = Ref.ObjectRef<Lifecycle.Event>().apply { element = Lifecycle.Event.ON_ANY }
                val stopTracker = ActivityStopTracker(0, isDistClosed)

                // The tracker is registered on the application, so it sees every activity. The
                // same tracker object is handed to AdDelayTimer.
                AdsHolder.instance().activity.application.registerActivityLifecycleCallbacks(stopTracker)

                // Records the latest lifecycle event of the screen showing the ad
                val showLoadedAdCallback = object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        isDistClosed.element = event
                    }
                }

                val countDownTimer = AdDelayTimer(
                    interval,
                    spaceName,
                    containerId,
                    this,
                    totalTime,
                    spaceNameConfig,
                    navOrBack,
                    isDistClosed,
                    stopTracker,
                    showLoadedAdCallback,
                    allowSkipLoad,
                    onFailed
                )
                if (showLoading) {
                    AdManager.instance().showLoading(loadingDialogFlag, activity)
                    countDownTimer.start()
                } else {
                    countDownTimer.onFinish()
                }
            } else {
                navOrBack()
                onFailed?.invoke()
            }
        }
    }
}
