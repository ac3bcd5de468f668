/*
 * Waits a fixed delay, then loads three splash ads at once and shows at most one of them. onFinish
 * creates state references shared by three AdLoadResultHandler callbacks and one
 * SplashTimeoutTask, posts the timeout, and starts the three preloads. Each load result goes
 * through showFirstReadyAd, which shows an ad only when priority order allows and then cancels the
 * timeout. If the timeout fires first, it sets the shown flag and decides the outcome alone. The
 * helper is static so the callbacks can reach it without a timer instance.
 */
package ads3

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import ads.ViewUtils
import app.ads.AdsManager
import admanager.AdManager
import kotlin.jvm.internal.Ref
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.datlt.libads.utils.StateLoadAd

/**
 * Apart from millisInFuture, the constructor values are only passed on. timeoutMillis bounds the
 * wait for loads and is also handed to ViewUtils.showInterstitial.
 */
class SplashAdCountDownTimer(
    millisInFuture: Long,
    private val timeoutMillis: Long,
    private val fragment: Fragment,
    private val screenTag: String,
    private val firstPlacement: String,
    private val secondPlacement: String,
    private val thirdPlacement: String,
    private val allowSkip: Boolean,
    private val containerId: Int?,
    private val onFinished: () -> Unit,
    private val onFailed: (() -> Unit)?,
) : CountDownTimer(millisInFuture, millisInFuture) {
    /**
     * The tick interval equals the full duration, so the timer acts as a single delay and nothing
     * is done per tick.
     */
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        val timeout = timeoutMillis
        // Each onFinish builds fresh state, and all three ads start as LOADING. No branch in
        // showFirstReadyAd can pick an ad until results arrive.
        val firstAdState = Ref.ObjectRef<StateLoadAd>().apply { element = StateLoadAd.LOADING }
        val secondAdState = Ref.ObjectRef<StateLoadAd>().apply { element = StateLoadAd.LOADING }
        val thirdAdState = Ref.ObjectRef<StateLoadAd>().apply { element = StateLoadAd.LOADING }
        // Only SplashTimeoutTask sets this to true. Once it is true, showFirstReadyAd ignores
        // every later load result.
        val shownFlag = Ref.BooleanRef().apply { element = false }
        // The handler is on the main looper, so the timeout task runs on the main thread. The same
        // handler cancels that task once an ad is chosen.
        val handler = Handler(Looper.getMainLooper())
        // Fallback when no ad has finished loading within the timeout
        val timeoutTask = SplashTimeoutTask(
            shownFlag = shownFlag,
            firstAdState = firstAdState,
            fragment = fragment,
            screenTag = screenTag,
            firstPlacement = firstPlacement,
            timeoutMillis = timeout,
            allowSkip = allowSkip,
            containerId = containerId,
            onFinished = onFinished,
            onFailed = onFailed,
            secondAdState = secondAdState,
            secondPlacement = secondPlacement,
            thirdAdState = thirdAdState,
            thirdPlacement = thirdPlacement,
        )
        // The timeout is posted before any preload starts, so a load that never reports back still
        // ends the wait after timeout.
        handler.postDelayed(timeoutTask, timeout)

        // All three handlers share the same references and differ only in which state adState
        // points at.
        val adCallbackOne = AdLoadResultHandler(
            adState = firstAdState,
            shownFlag = shownFlag,
            firstAdState = firstAdState,
            secondAdState = secondAdState,
            handler = handler,
            timeoutTask = timeoutTask,
            fragment = fragment,
            screenTag = screenTag,
            firstPlacement = firstPlacement,
            timeoutMillis = timeout,
            allowSkip = allowSkip,
            containerId = containerId,
            onFinished = onFinished,
            onFailed = onFailed,
            thirdAdState = thirdAdState,
            secondPlacement = secondPlacement,
            thirdPlacement = thirdPlacement,
        )
        ScreenHelpers.safePreloadAds(
            fragment,
            screenTag,
            firstPlacement,
            callback = adCallbackOne,
        )

        // This is the same setup as the first handler, but results update the second ad's state.
        val adCallbackTwo = AdLoadResultHandler(
            adState = secondAdState,
            shownFlag = shownFlag,
            firstAdState = firstAdState,
            secondAdState = secondAdState,
            handler = handler,
            timeoutTask = timeoutTask,
            fragment = fragment,
            screenTag = screenTag,
            firstPlacement = firstPlacement,
            timeoutMillis = timeout,
            allowSkip = allowSkip,
            containerId = containerId,
            onFinished = onFinished,
            onFailed = onFailed,
            thirdAdState = thirdAdState,
            secondPlacement = secondPlacement,
            thirdPlacement = thirdPlacement,
        )
        ScreenHelpers.safePreloadAds(
            fragment,
            screenTag,
            secondPlacement,
            callback = adCallbackTwo,
        )

        // This is the same setup again, with results written to the third ad's state.
        val adCallbackThree = AdLoadResultHandler(
            adState = thirdAdState,
            shownFlag = shownFlag,
            firstAdState = firstAdState,
            secondAdState = secondAdState,
            handler = handler,
            timeoutTask = timeoutTask,
            fragment = fragment,
            screenTag = screenTag,
            firstPlacement = firstPlacement,
            timeoutMillis = timeout,
            allowSkip = allowSkip,
            containerId = containerId,
            onFinished = onFinished,
            onFailed = onFailed,
            thirdAdState = thirdAdState,
            secondPlacement = secondPlacement,
            thirdPlacement = thirdPlacement,
        )
        ScreenHelpers.safePreloadAds(
            fragment,
            screenTag,
            thirdPlacement,
            callback = adCallbackThree,
        )
    }

    companion object {
        /**
         * Shows the highest-priority ad that has loaded, once all higher-priority ads have failed.
         * When every ad has failed, finishes without showing anything.
         */
        @JvmStatic
        fun showFirstReadyAd(
            firstAdState: Ref.ObjectRef<StateLoadAd>,
            shownFlag: Ref.BooleanRef,
            handler: Handler,
            timeoutTask: Runnable,
            fragment: Fragment,
            screenTag: String,
            firstPlacement: String,
            timeoutMillis: Long,
            allowSkip: Boolean,
            containerId: Int?,
            onFinished: () -> Unit,
            onFailed: (() -> Unit)?,
            secondAdState: Ref.ObjectRef<StateLoadAd>,
            secondPlacement: String,
            thirdAdState: Ref.ObjectRef<StateLoadAd>,
            thirdPlacement: String,
        ) {
            // After the timeout task has run, it owns the outcome, so load results that arrive
            // later do nothing.
            if (shownFlag.element) return
            // No branch matches while a higher-priority ad is still LOADING or has been opened.
            // For example, if the first ad is LOADING and the second is SUCCESS, nothing happens
            // until the first ad reports or the timeout fires. An opened ad leaves SUCCESS and
            // LOAD_FAILED behind, so a later result for another ad also matches nothing, and at
            // most one ad is shown here.
            when {
                firstAdState.element == StateLoadAd.SUCCESS -> {
                    // Cancelling the timeout keeps SplashTimeoutTask from showing another SUCCESS
                    // ad after this one.
                    handler.removeCallbacks(timeoutTask)
                    // The ad is marked opened before the show call, so any later callback cannot
                    // pick it again.
                    firstAdState.element = StateLoadAd.HAS_BEEN_OPENED
                    ViewUtils.showInterstitial(
                        fragment,
                        screenTag,
                        firstPlacement,
                        timeoutMillis,
                        allowSkip = allowSkip,
                        containerId = containerId,
                        onFinished = onFinished,
                        onFailed = onFailed,
                    )
                }
                firstAdState.element == StateLoadAd.LOAD_FAILED && secondAdState.element == StateLoadAd.SUCCESS -> {
                    handler.removeCallbacks(timeoutTask)
                    secondAdState.element = StateLoadAd.HAS_BEEN_OPENED
                    ViewUtils.showInterstitial(
                        fragment,
                        screenTag,
                        secondPlacement,
                        timeoutMillis,
                        allowSkip = allowSkip,
                        containerId = containerId,
                        onFinished = onFinished,
                        onFailed = onFailed,
                    )
                }
                firstAdState.element == StateLoadAd.LOAD_FAILED && secondAdState.element == StateLoadAd.LOAD_FAILED && thirdAdState.element == StateLoadAd.SUCCESS -> {
                    handler.removeCallbacks(timeoutTask)
                    thirdAdState.element = StateLoadAd.HAS_BEEN_OPENED
                    ViewUtils.showInterstitial(
                        fragment,
                        screenTag,
                        thirdPlacement,
                        timeoutMillis,
                        allowSkip = allowSkip,
                        containerId = containerId,
                        onFinished = onFinished,
                        onFailed = onFailed,
                    )
                }
                // When all three ads have failed, the flow ends without an ad. lastShowTime is
                // reset and isAdFlowActive is cleared before onFinished runs, and onFailed runs
                // last.
                firstAdState.element == StateLoadAd.LOAD_FAILED && secondAdState.element == StateLoadAd.LOAD_FAILED && thirdAdState.element == StateLoadAd.LOAD_FAILED -> {
                    AdManager.getInstance().setLastShowTime(0L)
                    handler.removeCallbacks(timeoutTask)
                    AdsManager.isAdFlowActive = false
                    onFinished.invoke()
                    onFailed?.invoke()
                }
            }
        }
    }
}
