/*
 * Tracks the result of one of three onboarding ads that load side by side and, on every outcome,
 * reports all three load states at once. Which of the three spaces an instance stands for is fixed
 * by the constructor: the three overloads differ in argument order only, and each one sets mode 0,
 * 1 or 2. onError and onSuccess write only the instance's own ref, then use mode to put the refs
 * back in space order. The handler, the loader runnable and the finished flag pass through
 * untouched.
 */
package ads3

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import adscallback.AdLoadCallback
import kotlin.jvm.internal.Ref
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.datlt.libads.utils.StateLoadAd

/**
 * Result for one of three onboarding ads. On failure and success alike, it records the outcome in
 * its own ref and hands all three refs, the handler and the loader to ScreenHelpers.show3FullScreenNativeByPriority.
 */
class OnBoardAdCallback : AdLoadCallback {
    val requestCode: Int
    val adState3: Ref.ObjectRef<Any?>
    val spaceName1: String
    /**
     * This is passed with loader to the show helper, and this class never posts to it itself.
     */
    val handler: Handler
    /**
     * This instance's own load state, which is the only field either handler writes.
     */
    val adState: Ref.ObjectRef<Any?>
    val fragment: Fragment
    /**
     * Declared as ViewGroup, though each constructor takes a FrameLayout.
     */
    val layout: ViewGroup
    val fallbackContainer: ViewGroup?
    val adState2: Ref.ObjectRef<Any?>
    val onDone: () -> Unit
    val adView: View
    /**
     * Set by the constructor chosen to 0, 1 or 2, it tells both handlers where the own ref belongs
     * among the three spaces.
     */
    val mode: Int
    val spaceName2: String
    /**
     * Kept typed as Runnable and passed on to ScreenHelpers.show3FullScreenNativeByPriority together with the handler.
     */
    val loader: Runnable
    val spaceName3: String
    val preloadEnabled: Boolean
    /**
     * Never changed here; passed through to ScreenHelpers.show3FullScreenNativeByPriority.
     */
    val finishedFlag: Ref.BooleanRef
    val spaceNameConfig: String

    //region --- NHÓM 1 ---
    constructor(
        adState: Ref.ObjectRef<Any?>, finishedFlag: Ref.BooleanRef,
        handler: Handler,
        loader: AdLoadRunnable, fragment: Fragment,
        spaceNameConfig: String, spaceName1: String,
        preloadEnabled: Boolean, requestCode: Int,
        layout: FrameLayout, fallbackContainer: ViewGroup?,
        adView: View, onDone: () -> Unit,
        adState2: Ref.ObjectRef<Any?>, spaceName2: String,
        adState3: Ref.ObjectRef<Any?>, spaceName3: String
    ) {
        // In the mode-0 constructor, handler and loader follow finishedFlag directly and adState2
        // comes near the end, which sets it apart from the other two constructors.
        this.adState = adState
        this.finishedFlag = finishedFlag
        this.handler = handler
        this.loader = loader
        this.fragment = fragment
        this.spaceNameConfig = spaceNameConfig
        this.spaceName1 = spaceName1
        this.preloadEnabled = preloadEnabled
        this.requestCode = requestCode
        this.layout = layout
        this.fallbackContainer = fallbackContainer
        this.adView = adView
        this.onDone = onDone
        this.adState2 = adState2
        this.spaceName2 = spaceName2
        this.adState3 = adState3
        this.spaceName3 = spaceName3
        // In mode 0, adState is space 1's ref, and adState2 and adState3 are the refs of spaces 2
        // and 3.
        mode = 0
    }
    //endregion

    //region --- Các Mode Khác ---
    constructor(
        adState: Ref.ObjectRef<Any?>, finishedFlag: Ref.BooleanRef,
        adState2: Ref.ObjectRef<Any?>, handler: Handler,
        loader: AdLoadRunnable, fragment: Fragment,
        spaceNameConfig: String, spaceName1: String,
        preloadEnabled: Boolean, requestCode: Int,
        layout: FrameLayout, fallbackContainer: ViewGroup?,
        adView: View, onDone: () -> Unit,
        spaceName2: String, adState3: Ref.ObjectRef<Any?>,
        spaceName3: String) {
        this.adState = adState
        this.finishedFlag = finishedFlag
        this.adState2 = adState2
        this.handler = handler
        this.loader = loader
        this.fragment = fragment
        this.spaceNameConfig = spaceNameConfig
        this.spaceName1 = spaceName1
        this.preloadEnabled = preloadEnabled
        this.requestCode = requestCode
        this.layout = layout
        this.fallbackContainer = fallbackContainer
        this.adView = adView
        this.onDone = onDone
        this.spaceName2 = spaceName2
        this.adState3 = adState3
        this.spaceName3 = spaceName3
        // In mode 1, adState is space 2's ref and adState2 must be space 1's, because both handler
        // branches send adState2 first and adState second.
        mode = 1
    }

    /**
     * Only the place of adState3 differs from the mode-1 constructor: here it comes before
     * spaceName2, and that is what picks mode 2 at the call site.
     */
    constructor(
        adState: Ref.ObjectRef<Any?>, finishedFlag: Ref.BooleanRef,
        adState2: Ref.ObjectRef<Any?>, handler: Handler,
        loader: AdLoadRunnable, fragment: Fragment,
        spaceNameConfig: String, spaceName1: String,
        preloadEnabled: Boolean, requestCode: Int,
        layout: FrameLayout, fallbackContainer: ViewGroup?,
        adView: View, onDone: () -> Unit,
        adState3: Ref.ObjectRef<Any?>, spaceName2: String,
        spaceName3: String
    ) {
        this.adState = adState
        this.finishedFlag = finishedFlag
        this.adState2 = adState2
        this.handler = handler
        this.loader = loader
        this.fragment = fragment
        this.spaceNameConfig = spaceNameConfig
        this.spaceName1 = spaceName1
        this.preloadEnabled = preloadEnabled
        this.requestCode = requestCode
        this.layout = layout
        this.fallbackContainer = fallbackContainer
        this.adView = adView
        this.onDone = onDone
        this.adState3 = adState3
        this.spaceName2 = spaceName2
        this.spaceName3 = spaceName3
        // In mode 2, adState is space 3's ref, adState2 is space 1's and adState3 is space 2's.
        mode = 2
    }
    //endregion

    //region --- Hành động ---
    override fun onError(error: String) {
        // Each branch reorders the refs so ScreenHelpers.show3FullScreenNativeByPriority always gets them in space order 1, 2, 3, beside
        // spaceName1, spaceName2 and spaceName3.
        when (mode) {
            0 -> {
                // The state is written before the helper runs, so the call already sees
                // LOAD_FAILED for this ad alongside whatever the other two refs hold.
                this.adState.element = StateLoadAd.LOAD_FAILED
                ScreenHelpers.show3FullScreenNativeByPriority(
                    this.adState,
                    this.finishedFlag, this.handler, this.loader,
                    this.fragment, this.spaceNameConfig,this.spaceName1, this.preloadEnabled,
                    this.requestCode, this.layout, this.fallbackContainer, this.adView,
                    this.onDone,this.adState2,
                    this.spaceName2, this.adState3, this.spaceName3
                )
            }
            1 -> {
                this.adState.element = StateLoadAd.LOAD_FAILED
                // Mode 1 example with refs A (space 1), B (space 2, own) and C (space 3): the
                // callback stores adState B, adState2 A and adState3 C, so this call passes A, B,
                // C.
                ScreenHelpers.show3FullScreenNativeByPriority(this.adState2,
                    this.finishedFlag, this.handler, this.loader,
                    this.fragment, this.spaceNameConfig, this.spaceName1, this.preloadEnabled, this.requestCode,
                    this.layout, this.fallbackContainer, this.adView,
                    this.onDone, this.adState,this.spaceName2,
                    this.adState3, this.spaceName3)
            }
            else -> {
                this.adState.element = StateLoadAd.LOAD_FAILED
                // Mode 2 with own ref C: the callback stores adState C, adState2 A and adState3 B,
                // so the call passes A, B, C.
                ScreenHelpers.show3FullScreenNativeByPriority(this.adState2,
                    this.finishedFlag, this.handler, this.loader,
                    this.fragment, this.spaceNameConfig, this.spaceName1, this.preloadEnabled, this.requestCode,
                    this.layout, this.fallbackContainer, this.adView,
                    this.onDone, this.adState3, this.spaceName2,
                    this.adState, this.spaceName3)
            }
        }
    }

    /**
     * Mirrors onError branch for branch. Only SUCCESS replaces LOAD_FAILED.
     */
    override fun onSuccess() {
        // This runs once per load result, and mode alone decides the argument order, so building
        // the callback with the wrong constructor would hand the helper the spaces in the wrong
        // slots.
        when (mode) {
            0 -> {
                // The ref object comes from whoever built this callback, so the new state is
                // visible outside it as well.
                this.adState.element = StateLoadAd.SUCCESS
                ScreenHelpers.show3FullScreenNativeByPriority(
                    this.adState,
                    this.finishedFlag, this.handler, this.loader,
                    this.fragment, this.spaceNameConfig, this.spaceName1,
                    this.preloadEnabled, this.requestCode, this.layout, this.fallbackContainer,
                    this.adView, this.onDone, this.adState2,
                    this.spaceName2, this.adState3, this.spaceName3
                )
            }
            1 -> {
                this.adState.element = StateLoadAd.SUCCESS
                // This uses the same order as the mode-1 error branch: adState2, adState,
                // adState3.
                ScreenHelpers.show3FullScreenNativeByPriority(
                    this.adState2,
                    this.finishedFlag, this.handler, this.loader,
                    this.fragment, this.spaceNameConfig, this.spaceName1,
                    this.preloadEnabled, this.requestCode, this.layout, this.fallbackContainer,
                    this.adView, this.onDone, this.adState, this.spaceName2,
                    this.adState3, this.spaceName3
                )
            }

            else -> {
                this.adState.element = StateLoadAd.SUCCESS
                // This uses the same order as the mode-2 error branch: adState2, adState3,
                // adState.
                ScreenHelpers.show3FullScreenNativeByPriority(
                    this.adState2,
                    this.finishedFlag, this.handler, this.loader,
                    this.fragment, this.spaceNameConfig, this.spaceName1,
                    this.preloadEnabled, this.requestCode, this.layout, this.fallbackContainer,
                    this.adView, this.onDone, this.adState3, this.spaceName2, this.adState,
                    this.spaceName3
                )
            }
        }
    }
    //endregion
}
