/*
 * Records the outcome of one of three splash ads, two interstitials and one open ad, and then
 * hands all three states to ViewUtils.showLoadedAd. The space names and the tag are fixed fields,
 * so only the refs, the handler, the timeout task and the finish callback come from the caller.
 * Three constructors set mode 0, 1 or 2, and onError and onSuccess use that mode to place this
 * instance's own ref, loadState, in the slot of the right space. The two handlers are otherwise
 * the same; only the value written differs, LOAD_FAILED or SUCCESS.
 */
package ads3

import android.os.Handler
import androidx.fragment.app.Fragment
import ads.ViewUtils
import adscallback.AdLoadCallback
import kotlin.jvm.internal.Ref
import pion.datlt.libads.utils.StateLoadAd

class SplashAdCallback : AdLoadCallback {
    //region --- NHÓM 1 ---
    constructor(
        adState: Ref.ObjectRef<Any?>,
        finishedFlag: Ref.BooleanRef,
        adState2: Ref.ObjectRef<Any?>,
        handler: Handler,
        timeoutTask: SplashInterstitialTask,
        fragment: Fragment,
        layoutToAttach: Int?,
        onComplete: () -> Unit,
        adState3: Ref.ObjectRef<Any?>
    ) {
        this.loadState = adState
        this.finishedFlag = finishedFlag
        this.secondState = adState2
        this.handler = handler
        this.timeoutTask = timeoutTask
        this.fragment = fragment
        this.layoutToAttach = layoutToAttach
        this.onComplete = onComplete
        this.openAdState = adState3
        // This constructor sets mode 1 even though it comes first; adState2 right after
        // finishedFlag is what separates it from the mode-0 constructor.
        mode = 1
    }
    //endregion

    //region --- NHÓM 2 ---
    constructor(
        adState: Ref.ObjectRef<Any?>,
        finishedFlag: Ref.BooleanRef,
        handler: Handler,
        timeoutTask: SplashInterstitialTask,
        fragment: Fragment,
        layoutToAttach: Int?,
        onComplete: () -> Unit,
        adState2: Ref.ObjectRef<Any?>,
        adState3: Ref.ObjectRef<Any?>
    ) {
        this.loadState = adState
        this.finishedFlag = finishedFlag
        this.handler = handler
        this.timeoutTask = timeoutTask
        this.fragment = fragment
        this.layoutToAttach = layoutToAttach
        this.onComplete = onComplete
        this.secondState = adState2
        this.openAdState = adState3
        // In mode 0, loadState sits beside interstitialSpace1, secondState beside
        // interstitialSpace2 and openAdState beside openAdSpace3.
        mode = 0
    }
    //endregion

    //region --- NHÓM 3 ---
    constructor(
        adState: Ref.ObjectRef<Any?>,
        finishedFlag: Ref.BooleanRef,
        adState2: Ref.ObjectRef<Any?>,
        handler: Handler,
        timeoutTask: SplashInterstitialTask,
        fragment: Fragment,
        layoutToAttach: Int?,
        onComplete: () -> Unit,
        adState3: Ref.ObjectRef<Any?>,
        modeMarker: Int
    ) {
        // The parameters match the first constructor plus a trailing Int, and that Int is what
        // selects mode 2.
        this.loadState = adState
        this.finishedFlag = finishedFlag
        this.secondState = adState2
        this.handler = handler
        this.timeoutTask = timeoutTask
        this.fragment = fragment
        this.layoutToAttach = layoutToAttach
        this.onComplete = onComplete
        this.openAdState = adState3
        mode = 2
    }
    //endregion


    //region --- Behavior overrides ---
    override fun onError(error: String) {
        // The ref is read once into a local, and the three branches differ only in which ref goes
        // into which slot.
        val adState = this.loadState
        when (this.mode) {
            0 -> {
                adState.element = StateLoadAd.LOAD_FAILED
                ViewUtils.showLoadedAd(
                    adState, this.finishedFlag, this.handler, this.timeoutTask, this.fragment,
                    this.splashTag, this.interstitialSpace1, this.layoutToAttach, this.onComplete,
                    this.secondState, this.interstitialSpace2, this.openAdState, this.openAdSpace3
                )
            }

            1 -> {
                // Mode 1 example with own ref X: showLoadedAd gets secondState beside
                // interstitialSpace1, X beside interstitialSpace2 and openAdState beside
                // openAdSpace3.
                adState.element = StateLoadAd.LOAD_FAILED
                ViewUtils.showLoadedAd(
                    this.secondState, this.finishedFlag, this.handler, this.timeoutTask, this.fragment,
                    this.splashTag, this.interstitialSpace1, this.layoutToAttach, this.onComplete,
                    adState, this.interstitialSpace2, this.openAdState, this.openAdSpace3
                )
            }

            else -> {
                // In mode 2, secondState goes beside interstitialSpace1, openAdState beside
                // interstitialSpace2 and the own ref beside openAdSpace3, so here the field named
                // openAdState is passed for an interstitial space.
                adState.element = StateLoadAd.LOAD_FAILED
                ViewUtils.showLoadedAd(
                    this.secondState, this.finishedFlag, this.handler, this.timeoutTask, this.fragment,
                    this.splashTag, this.interstitialSpace1, this.layoutToAttach, this.onComplete,
                    this.openAdState, this.interstitialSpace2, adState, this.openAdSpace3
                )
            }
        }
    }

    /**
     * Same reordering as onError. Only the stored state differs.
     */
    override fun onSuccess() {
        val adState = this.loadState
        when (this.mode) {
            0 -> {
                // The state is written before the call, so showLoadedAd already reads SUCCESS in
                // this ad's slot.
                adState.element = StateLoadAd.SUCCESS
                ViewUtils.showLoadedAd(
                    adState, this.finishedFlag, this.handler, this.timeoutTask, this.fragment,
                    this.splashTag, this.interstitialSpace1, this.layoutToAttach, this.onComplete,
                    this.secondState,this.interstitialSpace2, this.openAdState, this.openAdSpace3
                )
            }

            1 -> {
                adState.element = StateLoadAd.SUCCESS
                ViewUtils.showLoadedAd(
                    this.secondState, this.finishedFlag, this.handler, this.timeoutTask, this.fragment,
                    this.splashTag, this.interstitialSpace1, this.layoutToAttach, this.onComplete,
                    adState, this.interstitialSpace2, this.openAdState, this.openAdSpace3
                )
            }

            else -> {
                adState.element = StateLoadAd.SUCCESS
                ViewUtils.showLoadedAd(
                    this.secondState, this.finishedFlag, this.handler, this.timeoutTask, this.fragment,
                    this.splashTag, this.interstitialSpace1, this.layoutToAttach, this.onComplete,
                    this.openAdState, this.interstitialSpace2, adState, this.openAdSpace3
                )
            }
        }
    }
    //endregion

    //region --- Fields ---
    val onComplete: () -> Unit
    val fragment: Fragment
    val secondState: Ref.ObjectRef<Any?>
    /**
     * This is passed as the tag argument of every showLoadedAd call.
     */
    val splashTag: String = "Splash"
    val mode: Int
    val layoutToAttach: Int?
    val loadState: Ref.ObjectRef<Any?>
    /**
     * This is forwarded to showLoadedAd unchanged, and this class never writes it.
     */
    val finishedFlag: Ref.BooleanRef
    val handler: Handler
    /**
     * Declared as Runnable, while each constructor takes a SplashInterstitialTask; it is only
     * forwarded, together with handler.
     */
    val timeoutTask: Runnable
    /**
     * These are fixed space names, and both handlers pass them in the same order, space 1, space 2
     * and then openAdSpace3, whatever the mode.
     */
    val interstitialSpace1: String = "splash_intertitial1"

    val interstitialSpace2: String = "splash_intertitial2"

    val openAdState: Ref.ObjectRef<Any?>
    val openAdSpace3: String = "splash_openad3"
    //endregion
}
