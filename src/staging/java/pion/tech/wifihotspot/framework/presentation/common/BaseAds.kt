/*
 * Decides whether ads may appear, then preloads and shows interstitial, splash, native and banner
 * ads from a Fragment through AdsController. Each show helper first asks checkConditionShowAds,
 * which combines network state, three premium flags, the remote config in
 * MainActivity.listConfigAds and a shared time gap. When it says no, the caller's navOrBack runs
 * at once or the ad views are hidden. The multi-slot helpers start preloads for several space
 * names together, track each slot in Ref.BooleanRef flags shared by their callbacks and a
 * main-looper timeout Runnable, and pick one ad by fixed priority, falling back in order as slots
 * fail. A shown interstitial stamps MainActivity.lastTimeShowAdsInter, which isOverTimeDelay reads
 * before the next interstitial or open-app ad.
 */
package pion.tech.wifihotspot.framework.presentation.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import java.util.Date
import kotlin.jvm.internal.Ref
import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.DialogLoadAdsUtils
import pion.tech.libads.utils.StateLoadAd
import pion.tech.wifihotspot.R
import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.util.Constant
import pion.tech.wifihotspot.util.PrefUtil
import pion.tech.wifihotspot.util.gone
import pion.tech.wifihotspot.util.haveNetworkConnection

/**
 * Returns true only when a context exists, the device has a network connection, none of the three
 * premium flags is set, the space is switched on and the delay gap has passed.
 */
fun checkConditionShowAds(context: Context?, spaceNameConfig: String): Boolean {
    // A null context, as for a detached fragment, yields false, so every caller takes its
    // navOrBack or hide branch.
    context ?: return false
    // A missing config entry, or one whose isOn is null, counts as on, so spaces absent from the
    // remote map are never blocked by this flag.
    val isOnConfig = MainActivity.listConfigAds[spaceNameConfig]?.isOn ?: true
    // The delay gap is checked last, and only after all the other conditions have passed.
    return (context.haveNetworkConnection()
            && !Constant.isPremium
            && !AdsConstant.isPremium
            && !PrefUtil.isPremium
            && isOnConfig) && isOverTimeDelay(spaceNameConfig)
}

/**
 * Enforces a minimum gap, in seconds from the config, since the last interstitial was shown.
 * Returns true whenever there is no config, the type does not take part, or no delay is set.
 */
private fun isOverTimeDelay(spaceNameConfig: String): Boolean {
    val configAds = MainActivity.listConfigAds[spaceNameConfig] ?: return true
    // Only the types "interstitial" and "open_app" are spaced out; any other type passes at once.
    if (configAds.type != "interstitial" && configAds.type != "open_app") return true
    val timeDelay = configAds.timeDelayShowInter ?: return true
    val timeNow = Date().time
    // The delay is in seconds and the stored time in milliseconds. Example: timeDelayShowInter 30
    // gives 30000 ms; a show 20000 ms ago fails the test, and one 31000 ms ago passes. The
    // timestamp is a single global, so an interstitial in one space also holds back others that
    // set a delay.
    return (timeNow - MainActivity.lastTimeShowAdsInter > timeDelay * 1000)
}

/**
 * Loads a space only when it is not already loaded and reports the outcome through
 * preloadCallback. When the slot is already loaded, onLoadDone runs synchronously inside this
 * call, before it returns; the multi-slot helpers depend on this when a slot is cached.
 */
fun safePreloadAds(spaceNameConfig: String, spaceNameAds: String, preloadCallback: PreloadCallback? = null, adChoice : Int? = null) {
    val isOn = MainActivity.listConfigAds[spaceNameConfig]?.isOn ?: true
    if (AdsController.instance.checkAdsState(spaceNameAds) != StateLoadAd.SUCCESS) {
        if (isOn) {
            AdsController.instance.preload(spaceNameAds, preloadCallback, adChoice)
        } else {
            // A space switched off remotely is reported as a failure, so fallback chains move past
            // it as they would past a real load error.
            preloadCallback?.onLoadFail("remote off")
        }
    } else {
        preloadCallback?.onLoadDone()
    }
}

/**
 * Records the current time as the last interstitial show, but only for a space whose config sets
 * timeDelayShowInter. Date().time in isOverTimeDelay reads the same epoch-millisecond clock.
 */
fun setLastTimeShowInter(spaceNameConfig: String){
    val configAds = MainActivity.listConfigAds[spaceNameConfig]
    if(configAds?.timeDelayShowInter != null) MainActivity.lastTimeShowAdsInter = System.currentTimeMillis()
}

/**
 * Shows one full-screen ad chosen by priority: inter1, then inter2, then the splash slot. All
 * three load in parallel. A slot is shown once it has loaded and every slot ahead of it has
 * failed. When timeOut (default 15000 ms) passes first, showInterAndSplashTimeOut takes over. If
 * the gate fails, navOrBack runs immediately.
 */
fun Fragment.showInterAndSplash(
    spaceNameConfig: String,
    spaceNameInter1: String,
    spaceNameInter2: String,
    spaceNameSplash: String,
    timeOut: Long = 15000L,
    onAdsClose: (() -> Unit)? = null,
    navOrBack: () -> Unit,
) {
    if (checkConditionShowAds(context, spaceNameConfig)) {
        // Each slot has three flags (loaded, failed, shown) plus one shared timeout flag. They are
        // Ref.BooleanRef so that the callbacks and the Runnable, which capture them, all see the
        // same mutable values.
        val isInter1LoadDone = Ref.BooleanRef()
        val isInter2LoadDone = Ref.BooleanRef()
        val isSplashLoadDone = Ref.BooleanRef()
        val isInter1LoadFailed = Ref.BooleanRef()
        val isInter2LoadFailed = Ref.BooleanRef()
        val isSplashLoadFailed = Ref.BooleanRef()
        val isInter1Show = Ref.BooleanRef()
        val isInter2Show = Ref.BooleanRef()
        val isSplashShow = Ref.BooleanRef()
        val isTimeOut = Ref.BooleanRef()
        // The Runnable receives the fragment as this and forwards every flag, so the timeout
        // decision sees the latest slot states.
        val timeOutRunnable = Runnable {
            showInterAndSplashTimeOut(
                isTimeOut,
                isInter1Show,
                isInter1LoadDone,
                this,
                spaceNameConfig,
                spaceNameInter1,
                onAdsClose,
                navOrBack,
                isInter2Show,
                isInter2LoadDone,
                spaceNameInter2,
                isSplashShow,
                isSplashLoadDone,
                spaceNameSplash,
            )
        }
        val handler = Handler(Looper.getMainLooper())
        // The timeout is posted before any preload starts. A slot already cached answers
        // synchronously inside safePreloadAds and can then remove the Runnable at once.
        handler.postDelayed(timeOutRunnable, timeOut)
        // Inter1 has top priority and is shown as soon as it loads, without waiting for the other
        // two. If it was already cached, it is shown inside this call, and the inter2 and splash
        // preloads below still start.
        safePreloadAds(spaceNameConfig, spaceNameInter1, object : PreloadCallback {
            override fun onLoadDone() {
                isInter1LoadDone.element = true
                // Once the timeout has fired, a late load only records its flag; the timeout
                // handler has already made the choice.
                if (!isTimeOut.element) {
                    handler.removeCallbacks(timeOutRunnable)
                    isInter1Show.element = true
                    showLoadedInter(spaceNameConfig, spaceNameInter1, onAdsClose = onAdsClose, navOrBack = navOrBack)
                }
            }

            // When inter1 fails, the next candidate is picked: a loaded inter2, else the splash if
            // inter2 also failed, else navigation if everything failed. While inter2 is still
            // pending, nothing happens here; its own callback decides later.
            override fun onLoadFail(error: String) {
                isInter1LoadFailed.element = true
                if (!isTimeOut.element) {
                    if (isInter2LoadDone.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        isInter2Show.element = true
                        showLoadedInter(spaceNameConfig, spaceNameInter2, onAdsClose = onAdsClose, navOrBack = navOrBack)
                    } else if (isInter2LoadFailed.element && isSplashLoadDone.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        isSplashShow.element = true
                        showLoadedSplash(spaceNameConfig, spaceNameSplash, navOrBack = navOrBack)
                    } else if (isInter2LoadFailed.element && isSplashLoadFailed.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        navOrBack()
                    }
                }
            }
        })
        safePreloadAds(spaceNameConfig, spaceNameInter2, object : PreloadCallback {
            override fun onLoadDone() {
                isInter2LoadDone.element = true
                if (!isTimeOut.element) {
                    // Inter2 is shown only after inter1 has failed. While inter1 is still pending,
                    // inter2 stays loaded and waits for inter1's result or for the timeout.
                    if (isInter1LoadFailed.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        isInter2Show.element = true
                        showLoadedInter(spaceNameConfig, spaceNameInter2, onAdsClose = onAdsClose, navOrBack = navOrBack)
                    }
                }
            }

            // A failing inter2 matters only once inter1 has failed too. Then the splash is shown
            // if loaded, or navigation happens if the splash also failed; a pending splash is left
            // to its own callback.
            override fun onLoadFail(error: String) {
                isInter2LoadFailed.element = true
                if (!isTimeOut.element) {
                    if (isInter1LoadFailed.element && isSplashLoadDone.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        isSplashShow.element = true
                        showLoadedSplash(spaceNameConfig, spaceNameSplash, navOrBack = navOrBack)
                    } else if (isInter1LoadFailed.element && isSplashLoadFailed.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        navOrBack()
                    }
                }
            }
        })
        safePreloadAds(spaceNameConfig, spaceNameSplash, object : PreloadCallback {
            // The splash is the last resort and is shown only when both interstitials have already
            // failed.
            override fun onLoadDone() {
                isSplashLoadDone.element = true
                if (!isTimeOut.element) {
                    if (isInter1LoadFailed.element && isInter2LoadFailed.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        isSplashShow.element = true
                        showLoadedSplash(spaceNameConfig, spaceNameSplash, navOrBack = navOrBack)
                    }
                }
            }

            // Once all three slots have failed before the timeout, the timer is cancelled and
            // navOrBack runs with no ad.
            override fun onLoadFail(error: String) {
                isSplashLoadFailed.element = true
                if (!isTimeOut.element) {
                    if (isInter1LoadFailed.element && isInter2LoadFailed.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        navOrBack()
                    }
                }
            }
        })
    } else {
        // The gate said no, so navigation happens at once with no loading.
        navOrBack()
    }
}

// When the wait runs out, shows the first loaded ad that has not been shown yet
private fun showInterAndSplashTimeOut(
    isTimeOut: Ref.BooleanRef,
    isInter1Show: Ref.BooleanRef,
    isInter1LoadDone: Ref.BooleanRef,
    fragment: Fragment,
    spaceNameConfig: String,
    spaceNameInter1: String,
    onAdsClose: (() -> Unit)?,
    navOrBack: () -> Unit,
    isInter2Show: Ref.BooleanRef,
    isInter2LoadDone: Ref.BooleanRef,
    spaceNameInter2: String,
    isSplashShow: Ref.BooleanRef,
    isSplashLoadDone: Ref.BooleanRef,
    spaceNameSplash: String,
) {
    // The flag is set first so that any preload callback arriving later stops acting.
    isTimeOut.element = true
    // Picks the first loaded slot not yet shown, in priority order. Example: inter2 loaded at 3 s
    // while inter1 is still loading at 15 s; no callback showed inter2 because inter1 had not
    // failed, so inter2 is shown here.
    if (!isInter1Show.element && isInter1LoadDone.element) {
        fragment.showLoadedInter(spaceNameConfig, spaceNameInter1, onAdsClose = onAdsClose, navOrBack = navOrBack)
    } else if (!isInter2Show.element && isInter2LoadDone.element) {
        fragment.showLoadedInter(spaceNameConfig, spaceNameInter2, onAdsClose = onAdsClose, navOrBack = navOrBack)
    } else if (!isSplashShow.element && isSplashLoadDone.element) {
        fragment.showLoadedSplash(spaceNameConfig, spaceNameSplash, navOrBack = navOrBack)
    } else {
        // Nothing has loaded by the deadline, so navigation proceeds. Slots that finish later stay
        // cached, but this call does not show them.
        navOrBack()
    }
}

/**
 * Same priority scheme as showInterAndSplash, with three interstitial spaces and a 7000 ms default
 * timeout. A loading dialog covers the wait. Every exit that shows no ad hides the dialog and
 * clears AdsController.interIsShowing before navigating.
 */
fun Fragment.show3Inter(
    spaceNameConfig: String,
    spaceNameInter1: String,
    spaceNameInter2: String,
    spaceNameInter3: String,
    timeOut: Long = 7000L,
    onAdsClose: (() -> Unit)? = null,
    navOrBack: () -> Unit,
) {
    if (checkConditionShowAds(context, spaceNameConfig)) {
        // The flag and the dialog are raised before any preload, because a cached slot can reach
        // showLoadedInter synchronously during the first safePreloadAds call.
        AdsController.interIsShowing = true
        DialogLoadAdsUtils.instance.showDialogLoadingAds(activity)
        val isInter1LoadDone = Ref.BooleanRef()
        val isInter2LoadDone = Ref.BooleanRef()
        val isInter3LoadDone = Ref.BooleanRef()
        val isInter1LoadFailed = Ref.BooleanRef()
        val isInter2LoadFailed = Ref.BooleanRef()
        val isInter3LoadFailed = Ref.BooleanRef()
        val isInter1Show = Ref.BooleanRef()
        val isInter2Show = Ref.BooleanRef()
        val isInter3Show = Ref.BooleanRef()
        val isTimeOut = Ref.BooleanRef()
        // The timeout Runnable forwards all the flags and names to show3InterTimeOut.
        val timeOutRunnable = Runnable {
            show3InterTimeOut(
                isTimeOut,
                isInter1LoadDone,
                isInter1Show,
                this,
                spaceNameConfig,
                spaceNameInter1,
                onAdsClose,
                navOrBack,
                isInter2LoadDone,
                isInter2Show,
                spaceNameInter2,
                isInter3LoadDone,
                isInter3Show,
                spaceNameInter3,
            )
        }
        val handler = Handler(Looper.getMainLooper())
        // The timeout is posted before the preloads so that a synchronous load result can cancel
        // it.
        handler.postDelayed(timeOutRunnable, timeOut)
        // The first space wins as soon as it loads, unless the timeout has already fired.
        safePreloadAds(spaceNameConfig, spaceNameInter1, object : PreloadCallback {
            override fun onLoadDone() {
                isInter1LoadDone.element = true
                if (!isTimeOut.element) {
                    handler.removeCallbacks(timeOutRunnable)
                    isInter1Show.element = true
                    Log.d("SHOW3INTER", "onLoadDone: 1")
                    showLoadedInter(spaceNameConfig, spaceNameInter1, onAdsClose = onAdsClose, navOrBack = navOrBack)
                }
            }

            // When inter1 fails, inter2 is shown if loaded, then inter3 if inter2 also failed.
            // Only when all three have failed is the dialog closed and navigation done; a
            // still-pending slot defers the decision to its own callback.
            override fun onLoadFail(error: String) {
                isInter1LoadFailed.element = true
                if (!isTimeOut.element) {
                    if (isInter2LoadDone.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        isInter2Show.element = true
                        Log.d("SHOW3INTER", "onLoadDone: 2")
                        showLoadedInter(spaceNameConfig, spaceNameInter2, onAdsClose = onAdsClose, navOrBack = navOrBack)
                    } else if (isInter2LoadFailed.element && isInter3LoadDone.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        isInter3Show.element = true
                        Log.d("SHOW3INTER", "onLoadDone: 3")
                        showLoadedInter(spaceNameConfig, spaceNameInter3, onAdsClose = onAdsClose, navOrBack = navOrBack)
                    } else if (isInter2LoadFailed.element && isInter3LoadFailed.element) {
                        // The dialog is hidden with zero delay before navOrBack, so it does not
                        // stay over the next screen.
                        DialogLoadAdsUtils.instance.hideDialogLoadingAds(0L)
                        handler.removeCallbacks(timeOutRunnable)
                        AdsController.interIsShowing = false
                        navOrBack()
                    }
                }
            }
        })
        safePreloadAds(spaceNameConfig, spaceNameInter2, object : PreloadCallback {
            override fun onLoadDone() {
                isInter2LoadDone.element = true
                // Inter2 shows only after inter1 has failed; otherwise it waits loaded.
                if (!isTimeOut.element && isInter1LoadFailed.element) {
                    handler.removeCallbacks(timeOutRunnable)
                    isInter2Show.element = true
                    Log.d("SHOW3INTER", "onLoadDone: 4")
                    showLoadedInter(spaceNameConfig, spaceNameInter2, onAdsClose = onAdsClose, navOrBack = navOrBack)
                }
            }

            // Inter2's failure moves the choice to inter3, but only once inter1 has also failed.
            override fun onLoadFail(error: String) {
                isInter2LoadFailed.element = true
                if (!isTimeOut.element) {
                    if (isInter1LoadFailed.element && isInter3LoadDone.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        isInter3Show.element = true
                        Log.d("SHOW3INTER", "onLoadDone: 5")
                        showLoadedInter(spaceNameConfig, spaceNameInter3, onAdsClose = onAdsClose, navOrBack = navOrBack)
                    } else if (isInter1LoadFailed.element && isInter3LoadFailed.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        DialogLoadAdsUtils.instance.hideDialogLoadingAds(0L)
                        AdsController.interIsShowing = false
                        navOrBack()
                    }
                }
            }
        })
        safePreloadAds(spaceNameConfig, spaceNameInter3, object : PreloadCallback {
            override fun onLoadDone() {
                isInter3LoadDone.element = true
                // Inter3 shows only when both higher-priority spaces have failed.
                if (!isTimeOut.element && isInter1LoadFailed.element && isInter2LoadFailed.element) {
                    handler.removeCallbacks(timeOutRunnable)
                    isInter3Show.element = true
                    Log.d("SHOW3INTER", "onLoadDone: 6")
                    showLoadedInter(spaceNameConfig, spaceNameInter3, onAdsClose = onAdsClose, navOrBack = navOrBack)
                }
            }

            override fun onLoadFail(error: String) {
                isInter3LoadFailed.element = true
                // The last failure among the three closes the dialog, resets the showing flag and
                // navigates.
                if (!isTimeOut.element && isInter1LoadFailed.element && isInter2LoadFailed.element) {
                    handler.removeCallbacks(timeOutRunnable)
                    DialogLoadAdsUtils.instance.hideDialogLoadingAds(0L)
                    AdsController.interIsShowing = false
                    navOrBack()
                }
            }
        })
    } else {
        // The gate said no, so neither the dialog nor the flag was raised and navigation happens
        // directly.
        navOrBack()
    }
}

// When the wait runs out, shows the first loaded ad that has not been shown yet
private fun show3InterTimeOut(
    isTimeOut: Ref.BooleanRef,
    isInter1LoadDone: Ref.BooleanRef,
    isInter1Show: Ref.BooleanRef,
    fragment: Fragment,
    spaceNameConfig: String,
    spaceNameInter1: String,
    onAdsClose: (() -> Unit)?,
    navOrBack: () -> Unit,
    isInter2LoadDone: Ref.BooleanRef,
    isInter2Show: Ref.BooleanRef,
    spaceNameInter2: String,
    isInter3LoadDone: Ref.BooleanRef,
    isInter3Show: Ref.BooleanRef,
    spaceNameInter3: String,
) {
    // The flag is set before choosing, so later preload callbacks do nothing.
    isTimeOut.element = true
    // Shows the highest-priority space that has loaded but has not been shown. A space already
    // shown from a callback would have removed this Runnable, so in practice the choice falls on a
    // loaded space still waiting behind a pending one.
    if (isInter1LoadDone.element && !isInter1Show.element) {
        fragment.showLoadedInter(spaceNameConfig, spaceNameInter1, onAdsClose = onAdsClose, navOrBack = navOrBack)
    } else if (isInter2LoadDone.element && !isInter2Show.element) {
        fragment.showLoadedInter(spaceNameConfig, spaceNameInter2, onAdsClose = onAdsClose, navOrBack = navOrBack)
    } else if (isInter3LoadDone.element && !isInter3Show.element) {
        fragment.showLoadedInter(spaceNameConfig, spaceNameInter3, onAdsClose = onAdsClose, navOrBack = navOrBack)
    } else {
        // No space loaded in time. The dialog and showing flag raised in show3Inter are undone
        // here, because no ad callback will do it.
        DialogLoadAdsUtils.instance.hideDialogLoadingAds(0L)
        AdsController.interIsShowing = false
        navOrBack()
    }
}

/**
 * Shows an interstitial that should already be loaded, optionally after a short loading dialog,
 * and calls navOrBack on close, failure or when the ad is off. The gate is checked again here, so
 * a show reached from the multi-slot helpers is re-tested at the moment of display.
 */
fun Fragment.showLoadedInter(
    spaceNameConfig: String,
    spaceName: String,
    isShowLoadingView: Boolean = false,
    timeShowLoadingView: Long = 2000L,
    timeOut: Long = 7000L,
    isPreloadAfterShow: Boolean = false,
    onAdsClose: (() -> Unit)? = null,
    navOrBack: () -> Unit,
) {
    if (checkConditionShowAds(context, spaceNameConfig)) {
        // The flag is raised before the show and lowered in each of the three terminal callbacks
        // below.
        AdsController.interIsShowing = true
        // Used only for its onFinish; the empty 1000 ms ticks are ignored. With the default 2000
        // ms, the ad is requested about two seconds after the dialog appears.
        val countDownShowLoadedAds = object : CountDownTimer(timeShowLoadingView, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // The fragment's lifecycle is passed to the library with maxTimeOut, which
                // defaults to 7000 ms.
                AdsController.instance.showLoadedAds(
                    spaceName,
                    lifecycle = this@showLoadedInter.lifecycle,
                    maxTimeOut = timeOut,
                    callback = object : AdCallback {
                        override fun onAdClick() {
                            // A click sets AdsController.blockOpenAds; nothing in this file resets
                            // it.
                            AdsController.blockOpenAds = true
                        }

                        override fun onAdShow(network: String) {
                            // Stamping the time on show feeds the gap check in isOverTimeDelay for
                            // the next interstitial.
                            setLastTimeShowInter(spaceNameConfig)
                        }

                        // Order on close: hide the dialog, clear the flag, run onAdsClose, then
                        // navigate. The optional reload of the same space starts only after
                        // navigation.
                        override fun onAdClose() {
                            DialogLoadAdsUtils.instance.hideDialogLoadingAds(0L)
                            AdsController.interIsShowing = false
                            onAdsClose?.invoke()
                            navOrBack()
                            if (isPreloadAfterShow) {
                                safePreloadAds(spaceNameConfig, spaceName)
                            }
                        }

                        // A load failure at show time skips onAdsClose and goes straight to
                        // navigation.
                        override fun onAdFailToLoad(messageError: String) {
                            DialogLoadAdsUtils.instance.hideDialogLoadingAds(0L)
                            AdsController.interIsShowing = false
                            navOrBack()
                        }

                        // A switched-off ad is handled like a failure: the dialog and flag are
                        // cleared and navOrBack runs without onAdsClose.
                        override fun onAdOff() {
                            DialogLoadAdsUtils.instance.hideDialogLoadingAds(0L)
                            AdsController.interIsShowing = false
                            navOrBack()
                        }
                    }
                )
            }
        }
        // With a loading view, the dialog shows and the timer delays the request. Without one,
        // onFinish is called directly, so the show starts synchronously and the timer never runs.
        if (isShowLoadingView) {
            DialogLoadAdsUtils.instance.showDialogLoadingAds(this.activity)
            countDownShowLoadedAds.start()
        } else {
            countDownShowLoadedAds.onFinish()
        }
    } else {
        navOrBack()
    }
}

/**
 * Shows whichever of three interstitial spaces is already loaded, without loading anything first.
 * The wait before showing is only for the optional dialog, 500 ms by default.
 */
fun Fragment.show3LoadedInter(
    spaceNameConfig: String,
    spaceNameInter1: String,
    spaceNameInter2: String,
    spaceNameInter3: String,
    isShowLoadingView: Boolean = false,
    timeShowLoadingView: Long = 500L,
    isPreloadAfterShow: Boolean = false,
    timeOut: Long = 7000L,
    onAdsClose: (() -> Unit)? = null,
    navOrBack: () -> Unit,
) {
    if (checkConditionShowAds(context, spaceNameConfig)) {
        AdsController.interIsShowing = true
        // As in showLoadedInter, only onFinish matters; at 500 ms the timer finishes before any
        // 1000 ms tick would be needed.
        val countDownTime = object : CountDownTimer(timeShowLoadingView, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                val instance = AdsController.instance
                // Shows the first of the three ads that is already loaded
                val spaceName = when {
                    // Checks run in order, inter1 then inter2. If neither reports SUCCESS, the
                    // third name is used whatever its state, and showLoadedAds decides the
                    // outcome.
                    instance.checkAdsState(spaceNameInter1) == StateLoadAd.SUCCESS -> spaceNameInter1
                    instance.checkAdsState(spaceNameInter2) == StateLoadAd.SUCCESS -> spaceNameInter2
                    else -> spaceNameInter3
                }
                instance.showLoadedAds(
                    spaceName,
                    lifecycle = this@show3LoadedInter.lifecycle,
                    maxTimeOut = timeOut,
                    callback = object : AdCallback {
                        override fun onAdClick() {
                            AdsController.blockOpenAds = true
                        }

                        override fun onAdShow(network: String) {
                            setLastTimeShowInter(spaceNameConfig)
                        }

                        override fun onAdClose() {
                            DialogLoadAdsUtils.instance.hideDialogLoadingAds(0L)
                            AdsController.interIsShowing = false
                            onAdsClose?.invoke()
                            navOrBack()
                            if (isPreloadAfterShow) {
                                // The reload targets the space that was actually shown, because
                                // spaceName holds the choice made above.
                                safePreloadAds(spaceNameConfig, spaceName)
                            }
                        }

                        override fun onAdFailToLoad(messageError: String) {
                            DialogLoadAdsUtils.instance.hideDialogLoadingAds(0L)
                            AdsController.interIsShowing = false
                            navOrBack()
                        }

                        override fun onAdOff() {
                            DialogLoadAdsUtils.instance.hideDialogLoadingAds(0L)
                            AdsController.interIsShowing = false
                            navOrBack()
                        }
                    }
                )
            }
        }
        // Without a loading view, onFinish runs synchronously and the choice among the three uses
        // their states at call time.
        if (isShowLoadingView) {
            DialogLoadAdsUtils.instance.showDialogLoadingAds(this.activity)
            countDownTime.start()
        } else {
            countDownTime.onFinish()
        }
    } else {
        navOrBack()
    }
}

/**
 * Shows a loaded splash or open-app style ad and navigates when it ends. While it is up,
 * AdsController.isOtherOpenAdsIsShowing is held true.
 */
fun Fragment.showLoadedSplash(
    spaceNameConfig: String,
    spaceName: String,
    timeOut: Long = 7000L,
    navOrBack: () -> Unit,
) {

    if (checkConditionShowAds(context, spaceNameConfig)) {
        // postValue sets the value asynchronously, so observers may see true only after the show
        // has started.
        AdsController.isOtherOpenAdsIsShowing.postValue(true)
        AdsController.instance.showLoadedAds(
            spaceName,
            lifecycle = lifecycle,
            maxTimeOut = timeOut,
            callback = object : AdCallback {
                override fun onAdClick() {
                    AdsController.blockOpenAds = true
                }

                // Unlike the interstitial helpers, a splash show does not stamp
                // lastTimeShowAdsInter.
                override fun onAdShow(network: String) {
                }

                override fun onAdClose() {
                    // After a close, the flag stays true for another 2000 ms while navOrBack runs
                    // at once. On failure or when the ad is off, it is cleared immediately.
                    Handler(Looper.getMainLooper()).postDelayed({
                        AdsController.isOtherOpenAdsIsShowing.postValue(false)
                    }, 2000)
                    navOrBack()
                }

                override fun onAdFailToLoad(messageError: String) {
                    AdsController.isOtherOpenAdsIsShowing.postValue(false)
                    navOrBack()
                }

                override fun onAdOff() {
                    AdsController.isOtherOpenAdsIsShowing.postValue(false)
                    navOrBack()

                }
            }
        )
    } else {
        navOrBack()
    }
}

/**
 * Styles an inflated native layout from the remote config colours, applies an optional aspect
 * ratio to the container, then attaches an already loaded native ad. If the gate fails, both
 * layouts are hidden instead.
 */
fun Fragment.showLoadedNative(
    spaceNameConfig: String,
    spaceName: String,
    ratioView: String? = null,
    adChoice: Int? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null,
    viewAdsInflateFromXml: View,
) {
    if (checkConditionShowAds(context, spaceNameConfig)) {
        val configAds = MainActivity.listConfigAds[spaceNameConfig]
        // Colours are applied only when a config exists for the space; otherwise the XML styling
        // stays.
        configAds?.let {
            // Each colour group sits in its own runCatching. A malformed colour string, which
            // makes Color.parseColor throw, or a missing view only skips the rest of that group.
            // In this first group, a bad CTA background also skips the CTA text colour.
            runCatching {
                val colorStateList = ColorStateList.valueOf(Color.parseColor(it.ctaColor))
                viewAdsInflateFromXml.findViewById<TextView>(R.id.ad_call_to_action).apply {
                    backgroundTintList = colorStateList
                    setTextColor(Color.parseColor(it.textCTAColor))
                }
            }
            runCatching {
                viewAdsInflateFromXml.findViewById<ConstraintLayout>(R.id.mView).setBackgroundColor(Color.parseColor(it.backGroundColor))
            }
            // Headline and body share textContentColor; a failure on the headline leaves the body
            // unstyled too.
            runCatching {
                viewAdsInflateFromXml.findViewById<TextView>(R.id.ad_headline).setTextColor(Color.parseColor(it.textContentColor))
                viewAdsInflateFromXml.findViewById<TextView>(R.id.ad_body).setTextColor(Color.parseColor(it.textContentColor))
            }
        }
        ratioView?.let {
            // layoutContainAds must use ConstraintLayout.LayoutParams; any other type makes the
            // cast throw. A null container makes params null, and the ratio step then does
            // nothing.
            val params = layoutContainAds?.layoutParams as ConstraintLayout.LayoutParams?
            params?.dimensionRatio = ratioView
            layoutContainAds?.layoutParams = params
        }
        // The only reaction to the ad is the click flag; close, failure and off leave the views as
        // they are.
        AdsController.instance.showLoadedAds(
            spaceName,
            layoutToAttachAds,
            viewAdsInflateFromXml,
            lifecycle = lifecycle,
            callback = object : AdCallback {
                override fun onAdClick() {
                    AdsController.blockOpenAds = true
                }

                override fun onAdShow(network: String) {
                }

                override fun onAdClose() {
                }

                override fun onAdFailToLoad(messageError: String) {
                }

                override fun onAdOff() {
                }
            },
            positionAdsChoice = adChoice
        )
    } else {
        // With no ad allowed, both the container and the attach layout are hidden, so no empty
        // space remains.
        layoutContainAds?.gone()
        layoutToAttachAds.gone()
    }
}

/**
 * Loads and shows a banner in one call, sizing the container by the optional ratio first. Unlike
 * the native helpers, nothing needs to be preloaded.
 */
fun Fragment.showBannerCollapsible(
    spaceNameConfig: String,
    spaceName: String,
    ratioView: String? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null,
) {
    if (checkConditionShowAds(context, spaceNameConfig)) {
        ratioView?.let {
            // Same precondition as the native path: the container's params must be
            // ConstraintLayout.LayoutParams.
            val params = layoutContainAds?.layoutParams as ConstraintLayout.LayoutParams?
            params?.dimensionRatio = ratioView
            layoutContainAds?.layoutParams = params
        }
        AdsController.instance.loadAndShow(spaceName, flBanner = layoutToAttachAds,
            lifecycle = lifecycle,
            callback = object : AdCallback {
                override fun onAdClick() {
                    AdsController.blockOpenAds = true
                }

                override fun onAdClose() {
                }

                override fun onAdFailToLoad(messageError: String) {
                }

                override fun onAdOff() {
                }

                override fun onAdShow(network: String) {
                }
            })
    } else {
        layoutContainAds?.gone()
        layoutToAttachAds.gone()
    }
}

/**
 * Preloads two native spaces at once and shows whichever reports a load first, into the same
 * views. There is no priority and no timeout.
 */
fun Fragment.show2Native(
    spaceNameConfig: String,
    spaceName1: String,
    spaceName2: String,
    adChoice: Int? = null,
    ratioView: String? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null,
    viewAdsInflateFromXml: View,
) {
    if (checkConditionShowAds(context, spaceNameConfig)) {
        // One shared flag ensures the second load to finish does not replace the first ad in the
        // same layout.
        val isAnyNativeShow = Ref.BooleanRef()
        // A space already cached reports synchronously here, so a cached spaceName1 wins before
        // spaceName2 is even requested.
        safePreloadAds(spaceNameConfig, spaceName1, object : PreloadCallback {
            override fun onLoadDone() {
                if (!isAnyNativeShow.element) {
                    isAnyNativeShow.element = true
                    showLoadedNative(spaceNameConfig, spaceName1, ratioView, adChoice, layoutToAttachAds, layoutContainAds, viewAdsInflateFromXml)
                }
            }
        }, adChoice)
        safePreloadAds(spaceNameConfig, spaceName2, object : PreloadCallback {
            override fun onLoadDone() {
                if (!isAnyNativeShow.element) {
                    isAnyNativeShow.element = true
                    showLoadedNative(spaceNameConfig, spaceName2, ratioView, adChoice, layoutToAttachAds, layoutContainAds, viewAdsInflateFromXml)
                }
            }
        }, adChoice)
    } else {
        layoutContainAds?.gone()
        layoutToAttachAds.gone()
    }
}

/**
 * Three-space version of show2Native: the first load wins. When several spaces are already cached,
 * the call order makes spaceName1 win, then 2, then 3.
 */
fun Fragment.show3Native(
    spaceNameConfig: String,
    spaceName1: String,
    spaceName2: String,
    spaceName3: String,
    ratioView: String? = null,
    adChoice: Int? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null,
    viewAdsInflateFromXml: View,
) {
    if (checkConditionShowAds(context, spaceNameConfig)) {
        // The flag is checked and set in each callback, so only the first onLoadDone attaches an
        // ad.
        val isAnyNativeShow = Ref.BooleanRef()
        safePreloadAds(spaceNameConfig, spaceName1, object : PreloadCallback {
            override fun onLoadDone() {
                if (!isAnyNativeShow.element) {
                    isAnyNativeShow.element = true
                    showLoadedNative(spaceNameConfig, spaceName1, ratioView, adChoice, layoutToAttachAds, layoutContainAds, viewAdsInflateFromXml)
                }
            }
        }, adChoice)
        safePreloadAds(spaceNameConfig, spaceName2, object : PreloadCallback {
            override fun onLoadDone() {
                if (!isAnyNativeShow.element) {
                    isAnyNativeShow.element = true
                    showLoadedNative(spaceNameConfig, spaceName2, ratioView, adChoice, layoutToAttachAds, layoutContainAds, viewAdsInflateFromXml)
                }
            }
        }, adChoice)
        safePreloadAds(spaceNameConfig, spaceName3, object : PreloadCallback {
            override fun onLoadDone() {
                if (!isAnyNativeShow.element) {
                    isAnyNativeShow.element = true
                    showLoadedNative(spaceNameConfig, spaceName3, ratioView, adChoice, layoutToAttachAds, layoutContainAds, viewAdsInflateFromXml)
                }
            }
        }, adChoice)
    } else {
        layoutContainAds?.gone()
        layoutToAttachAds.gone()
    }
}

/**
 * Shows natives by priority 1, 2, 3 until timeOut (default 4000 ms). A space is shown when it
 * loads and every space ahead of it has failed. When the deadline passes with nothing shown, the
 * choice is handed to show3Native, where the first to load wins.
 */
fun Fragment.show3NativeUsePriorityScript(
    spaceNameConfig: String,
    spaceName1: String,
    spaceName2: String,
    spaceName3: String,
    timeOut: Long = 4000L,
    adChoice: Int? = null,
    ratioView: String? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null,
    viewAdsInflateFromXml: View,
) {
    if (checkConditionShowAds(context, spaceNameConfig)) {
        val isNative1LoadDone = Ref.BooleanRef()
        val isNative2LoadDone = Ref.BooleanRef()
        val isNative3LoadDone = Ref.BooleanRef()
        val isNative1LoadFailed = Ref.BooleanRef()
        val isNative2LoadFailed = Ref.BooleanRef()
        val isNative3LoadFailed = Ref.BooleanRef()
        val isNative1Show = Ref.BooleanRef()
        val isNative2Show = Ref.BooleanRef()
        val isNative3Show = Ref.BooleanRef()
        val isTimeOut = Ref.BooleanRef()
        // The Runnable receives only the shown flags; load results are not needed because
        // show3Native asks the library for each space's state again.
        val timeOutRunnable = Runnable {
            show3NativeUsePriorityScriptTimeOut(
                isTimeOut,
                isNative1Show,
                isNative2Show,
                isNative3Show,
                this,
                spaceNameConfig,
                spaceName1,
                spaceName2,
                spaceName3,
                ratioView,
                adChoice,
                layoutToAttachAds,
                layoutContainAds,
                viewAdsInflateFromXml,
            )
        }
        val handler = Handler(Looper.getMainLooper())
        // The timeout is posted before the preloads so that a cached space 1 can cancel it
        // synchronously.
        handler.postDelayed(timeOutRunnable, timeOut)
        // Space 1 has top priority and is attached as soon as it loads before the deadline.
        safePreloadAds(spaceNameConfig, spaceName1, object : PreloadCallback {
            override fun onLoadDone() {
                Log.d("CHECKNATIVE", "onLoadDone: $spaceName1")
                isNative1LoadDone.element = true
                if (!isTimeOut.element) {
                    handler.removeCallbacks(timeOutRunnable)
                    isNative1Show.element = true
                    showLoadedNative(spaceNameConfig, spaceName1, ratioView, adChoice, layoutToAttachAds, layoutContainAds, viewAdsInflateFromXml)
                }
            }

            // On a space 1 failure, a loaded space 2 is shown, or space 3 if space 2 also failed.
            // A still-pending space is left to its own callback.
            override fun onLoadFail(error: String) {
                Log.d("CHECKNATIVE", "onLoadFail: $spaceName1")
                isNative1LoadFailed.element = true
                if (!isTimeOut.element) {
                    if (isNative2LoadDone.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        isNative2Show.element = true
                        showLoadedNative(
                            spaceNameConfig,
                            spaceName2,
                            ratioView,
                            adChoice,
                            layoutToAttachAds = layoutToAttachAds,
                            layoutContainAds = layoutContainAds,
                            viewAdsInflateFromXml = viewAdsInflateFromXml,
                        )
                    } else if (isNative2LoadFailed.element && isNative3LoadDone.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        isNative3Show.element = true
                        showLoadedNative(
                            spaceNameConfig,
                            spaceName3,
                            ratioView,
                            adChoice,
                            layoutToAttachAds = layoutToAttachAds,
                            layoutContainAds = layoutContainAds,
                            viewAdsInflateFromXml = viewAdsInflateFromXml,
                        )
                    }
                }
            }
        }, adChoice)
        safePreloadAds(spaceNameConfig, spaceName2, object : PreloadCallback {
            override fun onLoadDone() {
                Log.d("CHECKNATIVE", "onLoadDone: $spaceName2")
                isNative2LoadDone.element = true
                if (!isTimeOut.element) {
                    // Space 2 shows only after space 1 has failed; otherwise it waits loaded.
                    if (isNative1LoadFailed.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        isNative2Show.element = true
                        showLoadedNative(spaceNameConfig, spaceName2, ratioView, adChoice, layoutToAttachAds, layoutContainAds, viewAdsInflateFromXml)
                    }
                }
            }

            override fun onLoadFail(error: String) {
                Log.d("CHECKNATIVE", "onLoadFail: $spaceName2")
                isNative2LoadFailed.element = true
                if (!isTimeOut.element) {
                    // Space 2's failure passes the choice to a loaded space 3, but only once space
                    // 1 has failed too.
                    if (isNative1LoadFailed.element && isNative3LoadDone.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        isNative3Show.element = true
                        showLoadedNative(
                            spaceNameConfig,
                            spaceName3,
                            ratioView,
                            adChoice,
                            layoutToAttachAds = layoutToAttachAds,
                            layoutContainAds = layoutContainAds,
                            viewAdsInflateFromXml = viewAdsInflateFromXml,
                        )
                    }
                }
            }
        }, adChoice)
        safePreloadAds(spaceNameConfig, spaceName3, object : PreloadCallback {
            override fun onLoadDone() {
                Log.d("CHECKNATIVE", "onLoadDone: $spaceName3")
                isNative3LoadDone.element = true
                if (!isTimeOut.element) {
                    // Space 3 shows only when both higher-priority spaces have failed before the
                    // deadline.
                    if (isNative1LoadFailed.element && isNative2LoadFailed.element) {
                        handler.removeCallbacks(timeOutRunnable)
                        isNative3Show.element = true
                        showLoadedNative(spaceNameConfig, spaceName3, ratioView, adChoice, layoutToAttachAds, layoutContainAds, viewAdsInflateFromXml)
                    }
                }
            }

            override fun onLoadFail(error: String) {
                Log.d("CHECKNATIVE", "onLoadFail: $spaceName3")
                // The failure is only recorded here; no view is hidden on this path.
                isNative3LoadFailed.element = true
            }
        }, adChoice)
    } else {
        layoutContainAds?.gone()
        layoutToAttachAds.gone()
    }
}

// When the wait runs out with nothing shown, falls back to showing whichever native loads first
private fun show3NativeUsePriorityScriptTimeOut(
    isTimeOut: Ref.BooleanRef,
    isNative1Show: Ref.BooleanRef,
    isNative2Show: Ref.BooleanRef,
    isNative3Show: Ref.BooleanRef,
    fragment: Fragment,
    spaceNameConfig: String,
    spaceName1: String,
    spaceName2: String,
    spaceName3: String,
    ratioView: String?,
    adChoice: Int?,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup?,
    viewAdsInflateFromXml: View,
) {
    // The flag is set first so the priority callbacks stop attaching ads.
    isTimeOut.element = true
    if (!isNative1Show.element && !isNative2Show.element && !isNative3Show.element) {
        // Example: at 4000 ms space 1 is still loading and space 2 has loaded but waits behind it.
        // show3Native requests space 1 again, then finds space 2 already in SUCCESS. Space 2's
        // onLoadDone then fires synchronously, and space 2 is attached.
        fragment.show3Native(spaceNameConfig, spaceName1, spaceName2, spaceName3, ratioView, adChoice, layoutToAttachAds, layoutContainAds, viewAdsInflateFromXml)
    }
}
