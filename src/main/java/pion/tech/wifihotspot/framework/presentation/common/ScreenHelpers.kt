package pion.tech.wifihotspot.framework.presentation.common

import ads2.AppFlags
import ads3.AdLoadFallbackCallback
import ads3.AdLoadRunnable
import ads3.AdLoadTask
import ads3.CallbackForwarder
import ads3.OnBoardAdCallback
import adscallback.AdCallback
import adscallback.AdLoadCallback
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.ads.AdsManager
import app.hotspot.actions.DismissOnStopObserver
import co.piontech.wifi.hotspot.wifihotspot.R
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import clicks.DialogAction
import kotlin.jvm.internal.Ref
import pion.datlt.libads.utils.StateLoadAd
import pion.tech.wifihotspot.framework.presentation.config.ConfigClickAction
import pion.tech.wifihotspot.framework.presentation.config.ConfigFragment
import pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit
import pion.tech.wifihotspot.util.ViewHelper

/**
 * The screens' ad, config and permission-dialog helpers.
 */
object ScreenHelpers {
    // --- Ads on the screens ---

    /** Whether an ad of this config may show: a context, the network, no premium, the config not switched off. */
    @JvmStatic
    fun checkConditionShowAds(context: Context?, spaceNameConfig: String): Boolean =
        context != null && AppFlags.isNetworkAvailable && !AppFlags.isPremium && AppFlags.configs[spaceNameConfig]?.isOn != false

    /**
     * Preloads a space. A loaded one reports success at once; with the config switched off
     * nothing is requested and "remote off" is reported; a running load gets the callback.
     */
    @JvmStatic
    fun safePreloadAds(
        fragment: Fragment, spaceNameConfig: String, spaceName: String, isNativeFull: Boolean? = null,
        builderMedia: Int? = null, callback: AdLoadCallback? = null
    ) {
        val manager = AdsManager.instance
        when {
            manager.getAdsState(spaceName) == StateLoadAd.SUCCESS -> callback?.onSuccess()
            AppFlags.configs[spaceNameConfig]?.isOn == false -> callback?.onError("remote off")
            manager.getAdsState(spaceName) == StateLoadAd.LOADING -> manager.preloadAd(spaceName, CallbackForwarder(callback))
            else -> manager.loadAd(spaceName, callbackData = callback)
        }
    }

    /** One native (or collapsible banner) space into parent; hidden with its placeholder when no ad may show. */
    @JvmStatic
    fun showLoadedNative(
        fragment: Fragment, spaceNameConfig: String, spaceName: String, canReload: Boolean = false, ratioView: String? = null,
        adChoice: Int? = null, parent: ViewGroup, shimmer: ViewGroup?, onDone: (() -> Any?)? = null
    ) {
        if (checkConditionShowAds(fragment.context, spaceNameConfig)) showNative(fragment, spaceName, parent, shimmer, null, onDone) else hide(parent, shimmer)
    }

    /** showLoadedNative under the argument names of the language screen. */
    @JvmStatic
    fun showLoadedNative(fragment: Fragment, remoteId: String, idCollapsible: String, banner: ViewGroup, layoutBanner: ViewGroup?, onLoadedOrFailed: (() -> Any?)? = null) =
        showLoadedNative(fragment, remoteId, idCollapsible, parent = banner, shimmer = layoutBanner, onDone = onLoadedOrFailed)

    /**
     * The first of three natives by priority: a lower space shows only once every higher one has
     * failed. If none has shown after 4 s, AdLoadTask loads them again and the first loaded shows.
     */
    @JvmStatic
    fun show3NativeUsePriorityScript(
        fragment: Fragment, spaceNameConfig: String, spaceName1: String, spaceName2: String, spaceName3: String,
        canReload: Boolean = false, parent: FrameLayout, shimmer: ViewGroup?, onDone: (() -> Any?)? = null
    ) {
        if (!checkConditionShowAds(fragment.context, spaceNameConfig)) return hide(parent, shimmer)
        val onComplete: () -> Unit = { onDone?.invoke() }
        val (state1, state2, state3) = List(3) { Ref.ObjectRef<Any?>().apply { element = StateLoadAd.LOADING } }
        val layoutRes = Ref.ObjectRef<Any?>()
        val adView = Ref.ObjectRef<Any?>()
        val isTimeOut = Ref.BooleanRef()
        val handler = Handler(Looper.getMainLooper())
        val retry = AdLoadTask(state2, isTimeOut, fragment, spaceNameConfig, spaceName1, canReload, state1, state3, parent, shimmer, onComplete, layoutRes, spaceName2, adView, spaceName3)
        handler.postDelayed(retry, 4000L)
        safePreloadAds(fragment, spaceNameConfig, spaceName1, canReload, null, AdLoadFallbackCallback(state1, isTimeOut, handler, retry, fragment, spaceNameConfig, spaceName1, canReload, layoutRes, adView, parent, shimmer, onComplete, state2, spaceName2, state3, spaceName3))
        safePreloadAds(fragment, spaceNameConfig, spaceName2, canReload, null, AdLoadFallbackCallback(state2, isTimeOut, state1, handler, retry, fragment, spaceNameConfig, spaceName1, canReload, layoutRes, adView, parent, shimmer, onComplete, spaceName2, state3, spaceName3))
        safePreloadAds(fragment, spaceNameConfig, spaceName3, canReload, null, AdLoadFallbackCallback(state3, isTimeOut, state1, handler, retry, fragment, spaceNameConfig, spaceName1, canReload, layoutRes, adView, parent, shimmer, onComplete, state2, spaceName2, spaceName3))
    }

    /** show3NativeUsePriorityScript under the argument names of the language screen. */
    @JvmStatic
    fun show3NativeUsePriorityScript(
        fragment: Fragment, remoteId: String, idNativeHigh: String, idNativeNormal: String, idNativeBanner: String,
        banner: FrameLayout, layoutBanner: ViewGroup?, onDone: (() -> Any?)? = null
    ) = show3NativeUsePriorityScript(fragment, remoteId, idNativeHigh, idNativeNormal, idNativeBanner, parent = banner, shimmer = layoutBanner, onDone = onDone)

    /** show3NativeUsePriorityScript for the full-screen natives of onboarding, through AdLoadRunnable and OnBoardAdCallback. */
    @JvmStatic
    fun show3FullScreenNativeUsePriorityScript(
        fragment: Fragment, spaceNameConfig: String, spaceName1: String, spaceName2: String, spaceName3: String,
        parent: FrameLayout, shimmer: FrameLayout?, onDone: (() -> Any?)? = null
    ) {
        if (!checkConditionShowAds(fragment.context, spaceNameConfig)) return hide(parent, shimmer)
        val onComplete: () -> Unit = { onDone?.invoke() }
        val adView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.layout_native_inter_full_screen, parent, false)
        val (state1, state2, state3) = List(3) { Ref.ObjectRef<Any?>().apply { element = StateLoadAd.LOADING } }
        val isTimeOut = Ref.BooleanRef()
        val handler = Handler(Looper.getMainLooper())
        val retry = AdLoadRunnable(state1, isTimeOut, fragment, spaceNameConfig, spaceName1, true, 0, parent, shimmer, adView, onComplete, state2, spaceName2, state3, spaceName3)
        handler.postDelayed(retry, 4000L)
        safePreloadAds(fragment, spaceNameConfig, spaceName1, true, 0, OnBoardAdCallback(state1, isTimeOut, handler, retry, fragment, spaceNameConfig, spaceName1, true, 0, parent, shimmer, adView, onComplete, state2, spaceName2, state3, spaceName3))
        safePreloadAds(fragment, spaceNameConfig, spaceName2, true, 0, OnBoardAdCallback(state2, isTimeOut, state1, handler, retry, fragment, spaceNameConfig, spaceName1, true, 0, parent, shimmer, adView, onComplete, spaceName2, state3, spaceName3))
        safePreloadAds(fragment, spaceNameConfig, spaceName3, true, 0, OnBoardAdCallback(state3, isTimeOut, state1, handler, retry, fragment, spaceNameConfig, spaceName1, true, 0, parent, shimmer, adView, onComplete, state2, spaceName2, spaceName3))
    }

    /** Shows a loaded open-app space, then runs onFinished (at once when it cannot show). */
    @JvmStatic
    fun showLoadedSplash(fragment: Fragment, spaceNameConfig: String, spaceName: String, containerId: Int?, onFinished: () -> Unit) {
        if (!checkConditionShowAds(fragment.context, spaceNameConfig)) return onFinished()
        AdsManager.instance.showAdInSpace(spaceName, isshowAppOpen = true, type = containerId, lifecycleOwner = fragment.lifecycle,
            callbackData = object : AdCallback {
                override fun onAdClose() = onFinished()
                override fun onFailed() = onFinished()
            })
    }

    /** AdLoadTask's step (after show3NativeUsePriorityScript's timeout): the first of the three to load shows. */
    @JvmStatic
    fun show3NativeUsePriorityScriptTimeOut(
        state1: Ref.ObjectRef<Any?>, shown: Ref.BooleanRef, fragment: Fragment, spaceNameConfig: String, spaceName1: String, preload: Boolean,
        layoutRes: Ref.ObjectRef<Any?>, adView: Ref.ObjectRef<Any?>, container: ViewGroup?, placeholder: ViewGroup?, onComplete: () -> Unit,
        state2: Ref.ObjectRef<Any?>, spaceName2: String, state3: Ref.ObjectRef<Any?>, spaceName3: String
    ) {
        showFirstLoaded(listOf(state1, state2, state3), shown, fragment, listOf(spaceName1, spaceName2, spaceName3), container ?: return, placeholder, adView.element as View?, onComplete)
    }

    /** AdLoadRunnable's step (after show3FullScreenNativeUsePriorityScript's timeout): the first of the three to load shows. */
    @JvmStatic
    fun show3FullScreenNativeTimeOut(
        state1: Ref.ObjectRef<Any?>, shown: Ref.BooleanRef, fragment: Fragment, spaceNameConfig: String, spaceName1: String, preload: Boolean,
        requestCode: Int, container: ViewGroup, placeholder: ViewGroup?, adView: View, onComplete: () -> Unit,
        state2: Ref.ObjectRef<Any?>, spaceName2: String, state3: Ref.ObjectRef<Any?>, spaceName3: String
    ) = showFirstLoaded(listOf(state1, state2, state3), shown, fragment, listOf(spaceName1, spaceName2, spaceName3), container, placeholder, adView, onComplete)

    /** show3FullScreenNativeUsePriorityScript's priority step: see showByPriority. */
    @JvmStatic
    fun show3FullScreenNativeByPriority(
        state1: Ref.ObjectRef<Any?>, isTimeOut: Ref.BooleanRef, handler: Handler, retry: Runnable, fragment: Fragment, spaceNameConfig: String,
        spaceName1: String, preload: Boolean, requestCode: Int, container: ViewGroup, placeholder: ViewGroup?, adView: View, onComplete: () -> Unit,
        state2: Ref.ObjectRef<Any?>, spaceName2: String, state3: Ref.ObjectRef<Any?>, spaceName3: String
    ) = showByPriority(listOf(state1, state2, state3), isTimeOut, handler, retry, fragment, listOf(spaceName1, spaceName2, spaceName3), container, placeholder, adView, onComplete)

    /** show3NativeUsePriorityScript's priority step: see showByPriority. */
    @JvmStatic
    fun show3NativeByPriority(
        state1: Ref.ObjectRef<Any?>, isTimeOut: Ref.BooleanRef, handler: Handler, retry: Runnable, fragment: Fragment, spaceNameConfig: String,
        spaceName1: String, preload: Boolean, layoutRes: Ref.ObjectRef<Any?>, adView: Ref.ObjectRef<Any?>, container: ViewGroup, placeholder: ViewGroup?,
        onComplete: () -> Unit, state2: Ref.ObjectRef<Any?>, spaceName2: String, state3: Ref.ObjectRef<Any?>, spaceName3: String
    ) = showByPriority(listOf(state1, state2, state3), isTimeOut, handler, retry, fragment, listOf(spaceName1, spaceName2, spaceName3), container, placeholder, adView.element as View?, onComplete)

    /**
     * Before the timeout: shows the first space that loaded while every space before it failed,
     * and cancels the timeout. While a higher space is still loading nothing happens.
     */
    private fun showByPriority(
        states: List<Ref.ObjectRef<Any?>>, isTimeOut: Ref.BooleanRef, handler: Handler, retry: Runnable, fragment: Fragment,
        spaces: List<String>, container: ViewGroup, placeholder: ViewGroup?, adView: View?, onComplete: () -> Unit
    ) {
        if (isTimeOut.element) return
        for ((i, state) in states.withIndex()) {
            if (state.element == StateLoadAd.SUCCESS) {
                handler.removeCallbacks(retry)
                state.element = StateLoadAd.HAS_BEEN_OPENED
                return showNative(fragment, spaces[i], container, placeholder, adView, onComplete)
            }
            if (state.element != StateLoadAd.LOAD_FAILED) return
        }
    }

    private fun showFirstLoaded(
        states: List<Ref.ObjectRef<Any?>>, shown: Ref.BooleanRef, fragment: Fragment, spaces: List<String>,
        container: ViewGroup, placeholder: ViewGroup?, adView: View?, onComplete: () -> Unit
    ) {
        val i = states.indexOfFirst { it.element == StateLoadAd.SUCCESS }
        if (shown.element || i < 0) return
        shown.element = true
        states[i].element = StateLoadAd.HAS_BEEN_OPENED
        showNative(fragment, spaces[i], container, placeholder, adView, onComplete)
    }

    /** Shows a space in container (loading it first if needed); if it fails, container and placeholder are hidden. */
    private fun showNative(fragment: Fragment, spaceName: String, container: ViewGroup, placeholder: ViewGroup?, adView: View?, onDone: (() -> Any?)?) {
        AdsManager.instance.showAdInSpace(spaceName, lifecycleOwner = fragment.lifecycle, includeView = container, frAdsNative = adView,
            callbackData = object : AdCallback {
                override fun onAdShow() { onDone?.invoke() }
                override fun onFailed() { hide(container, placeholder); onDone?.invoke() }
            })
    }

    private fun hide(container: ViewGroup, placeholder: ViewGroup?) {
        container.visibility = View.GONE
        placeholder?.visibility = View.GONE
    }

    // Config screen
    /** Back on the config screen: asks whether to apply the choices (code 6) or leave without them (code 26). */
    @JvmStatic
    fun showDialogBackSetup(fragment: ConfigFragment) {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.config_back_message)
            .setPositiveButton(R.string.config_apply) { _, _ -> ConfigClickAction(fragment, 6).invoke() }
            .setNegativeButton(R.string.config_leave) { _, _ -> ConfigClickAction(fragment, 26).invoke() }
            .show()
    }

    /** Selects a time limit: the field feeds Apply and the binding shows the selection. */
    @JvmStatic
    fun updateViewAfterSelectTimeLimit(fragment: ConfigFragment, option: OptionTimeLimit) {
        fragment.timeLimit = option
        fragment.binding.currentTimeLimit = option
    }

    @JvmStatic
    fun updateViewAfterSelectDataLimit(fragment: ConfigFragment, option: OptionDataLimit) {
        fragment.dataLimit = option
        fragment.binding.currentDataLimit = option
    }

    @JvmStatic
    fun updateViewAfterSelectBatteryLimit(fragment: ConfigFragment, option: OptionBatteryLimit) {
        fragment.batteryLimit = option
        fragment.binding.currentBatteryLimit = option
    }

    // Permission dialog
    /**
     * Shows the permission dialog: its notification row runs [onNotification], its write-settings
     * row runs [onWriteSetting]; it closes with its button and when [lifecycle] stops.
     */
    @JvmStatic
    fun showDialogPermission(context: Context, lifecycle: Lifecycle, onNotification: () -> Any?, onWriteSetting: () -> Any?) {
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lifecycle.addObserver(DismissOnStopObserver(dialog, 7))
        ViewHelper.setPreventDoubleClick(view.findViewById<View>(R.id.btnPostNotification)) { onNotification() }
        ViewHelper.setPreventDoubleClick(view.findViewById<View>(R.id.btnWriteSetting)) { onWriteSetting() }
        ViewHelper.setPreventDoubleClick(view.findViewById<View>(R.id.btnClose), DialogAction(dialog, {}, 7))
        dialog.show()
    }
}
