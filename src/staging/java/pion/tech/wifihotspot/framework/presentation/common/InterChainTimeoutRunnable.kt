/*
 * Packs the chain's shared flags, space names and close or navigation lambdas into a Runnable. It
 * can be posted to a Handler and, when it runs, hands everything to runInterChainTimeout. The
 * Ref.BooleanRef instances must be the same ones given to the three load callbacks, because the
 * callbacks cancel this runnable through handler.removeCallbacks, and both sides coordinate only
 * through those refs.
 */
package pion.tech.wifihotspot.framework.presentation.common

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref

/**
 * Unlike InterTimeoutRunnable and InterTimeoutAltRunnable, this variant also forwards
 * isPreloadAfterShow.
 */
class InterChainTimeoutRunnable(
    private val isInter1LoadDone: Ref.BooleanRef,
    private val isTimeOut: Ref.BooleanRef,
    private val isInter1Show: Ref.BooleanRef,
    private val fragment: Fragment,
    private val spaceNameConfig: String,
    private val spaceNameInter1: String,
    private val isPreloadAfterShow: Boolean,
    private val onAdsClose: (() -> Unit),
    private val navOrBack: (() -> Unit),
    private val isInter2LoadDone: Ref.BooleanRef,
    private val isInter2Show: Ref.BooleanRef,
    private val spaceNameInter2: String,
    private val isInter3LoadDone: Ref.BooleanRef,
    private val isInter3Show: Ref.BooleanRef,
    private val spaceNameInter3: String,
) : Runnable {
    /**
     * The flags are read when run executes, not when the runnable is built, so the values reflect
     * whatever the load callbacks have written by then.
     */
    override fun run() {
        runInterChainTimeout(
            isInter1LoadDone, isTimeOut, isInter1Show, fragment,
            spaceNameConfig, spaceNameInter1, isPreloadAfterShow,
            onAdsClose = onAdsClose, navOrBack,
            isInter2LoadDone, isInter2Show, spaceNameInter2,
            isInter3LoadDone, isInter3Show, spaceNameInter3
        )
    }
}
