/*
 * Serves as the load callback for one of the three splash ads. It writes the outcome into the
 * state reference it was built for, then lets SplashAdCountDownTimer.showFirstReadyAd decide what
 * to show. Three instances share the same three state references, shown flag, handler and timeout
 * task, so each result is judged against the latest state of all three ads. The other parameters
 * are only carried through to that call.
 */
package ads3

import android.os.Handler
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.datlt.libads.utils.StateLoadAd
import adscallback.AdLoadCallback

/**
 * Records the load result of one of the three ads in [adState] and then tries to show
 * the first ready ad in priority order.
 */
class AdLoadResultHandler(
    private val adState: Ref.ObjectRef<StateLoadAd>,
    private val shownFlag: Ref.BooleanRef,
    private val firstAdState: Ref.ObjectRef<StateLoadAd>,
    private val secondAdState: Ref.ObjectRef<StateLoadAd>,
    private val handler: Handler,
    private val timeoutTask: Runnable,
    private val fragment: Fragment,
    private val screenTag: String,
    private val firstPlacement: String,
    private val timeoutMillis: Long,
    private val allowSkip: Boolean,
    private val containerId: Int?,
    private val onFinished: () -> Unit,
    private val onFailed: (() -> Unit)?,
    private val thirdAdState: Ref.ObjectRef<StateLoadAd>,
    private val secondPlacement: String,
    private val thirdPlacement: String,
) : AdLoadCallback {
    /**
     * The error text is not kept. A failure only moves this ad to LOAD_FAILED, which can make
     * lower-priority ads eligible in showFirstReadyAd.
     */
    override fun onError(error: String) {
        adState.element = StateLoadAd.LOAD_FAILED
        SplashAdCountDownTimer.showFirstReadyAd(
            firstAdState,
            shownFlag,
            handler,
            timeoutTask,
            fragment,
            screenTag,
            firstPlacement,
            timeoutMillis,
            allowSkip,
            containerId,
            onFinished,
            onFailed,
            secondAdState,
            secondPlacement,
            thirdAdState,
            thirdPlacement,
        )
    }

    /**
     * The state must be written before the selection call, because that call reads it to choose an
     * ad.
     */
    override fun onSuccess() {
        adState.element = StateLoadAd.SUCCESS
        SplashAdCountDownTimer.showFirstReadyAd(
            firstAdState,
            shownFlag,
            handler,
            timeoutTask,
            fragment,
            screenTag,
            firstPlacement,
            timeoutMillis,
            allowSkip,
            containerId,
            onFinished,
            onFailed,
            secondAdState,
            secondPlacement,
            thirdAdState,
            thirdPlacement,
        )
    }
}
