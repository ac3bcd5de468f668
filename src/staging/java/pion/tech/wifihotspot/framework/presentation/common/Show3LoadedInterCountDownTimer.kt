/*
 * Waits out a countdown of millisInFuture, then starts three interstitial preloads and arms a
 * timeout runnable on the main looper. All three preloads use the config name inter, with the
 * space names inter2, inter3 and inter4. The preload callbacks and the timeout runnable share the
 * same Ref.BooleanRef boxes, so a load, show or timeout recorded by one is visible to the others.
 * When the timeout fires, it shows the first ad that has loaded but not yet been shown, in slot
 * order. If none qualifies, it clears the loading state and calls navOrBack.
 */
package pion.tech.wifihotspot.framework.presentation.common

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.libads.AdsController
import pion.tech.libads.utils.DialogLoadAdsUtils

/**
 * The 1000 ms interval only drives onTick, which does nothing, so all the work happens once, in
 * onFinish, after millisInFuture has elapsed.
 */
class Show3LoadedInterCountDownTimer(
    millisInFuture: Long,
    private val timeOut: Long,
    private val inter: String,
    private val inter2: String,
    private val inter3: String,
    private val inter4: String,
    private val fragment: Fragment,
    private val isPreloadAfterShow: Boolean,
    private val onAdsClose: (() -> Unit)?,
    private val navOrBack: () -> Unit
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // The flags are indexed by preload slot, not by space name: slot 1 tracks inter2, slot 2
        // tracks inter3 and slot 3 tracks inter4. Every box starts false and is passed by
        // reference, so the callbacks and the runnable mutate the same values.
        val isInter1LoadDone = Ref.BooleanRef()
        val isInter2LoadDone = Ref.BooleanRef()
        val isInter3LoadDone = Ref.BooleanRef()
        val isInter1Flag = Ref.BooleanRef()
        val isInter2Flag = Ref.BooleanRef()
        val isInter3Flag = Ref.BooleanRef()
        val isInter1Show = Ref.BooleanRef()
        val isInter2Show = Ref.BooleanRef()
        val isInter3Show = Ref.BooleanRef()
        val isTimeOut = Ref.BooleanRef()

        // On timeout, show the first loaded inter that has not been shown yet, otherwise move on
        val doNavOrBackRunnable = Runnable {
            // Set before a branch is chosen, so every callback holding isTimeOut sees that the
            // timeout has already run.
            isTimeOut.element = true

            // Slots are checked in the order 1, 2, 3. For example, if only slots 2 and 3 have
            // loaded and neither was shown, inter3 is shown and inter4 is left unused.
            when {
                isInter1LoadDone.element && !isInter1Show.element -> {
                    fragment.showLoadedInter(
                        spaceNameConfig = inter,
                        spaceName = inter2,
                        isPreloadAfterShow = isPreloadAfterShow,
                        onAdsClose = onAdsClose,
                        navOrBack = navOrBack
                    )
                }

                isInter2LoadDone.element && !isInter2Show.element -> {
                    fragment.showLoadedInter(
                        spaceNameConfig = inter,
                        spaceName = inter3,
                        isPreloadAfterShow = isPreloadAfterShow,
                        onAdsClose = onAdsClose,
                        navOrBack = navOrBack
                    )
                }

                isInter3LoadDone.element && !isInter3Show.element -> {
                    fragment.showLoadedInter(
                        spaceNameConfig = inter,
                        spaceName = inter4,
                        isPreloadAfterShow = isPreloadAfterShow,
                        onAdsClose = onAdsClose,
                        navOrBack = navOrBack
                    )
                }

                else -> {
                    // No slot is ready, so the loading dialog is hidden with no delay and the
                    // showing flag is cleared before navigating.
                    DialogLoadAdsUtils.getInstance().hideDialogLoadingAds(0)
                    AdsController.setInterIsShowing(false)
                    navOrBack.invoke()
                }
            }
        }

        val handler = Handler(Looper.getMainLooper())
        // The timeout counts from the end of the countdown, so the total wait before this fallback
        // is millisInFuture plus timeOut.
        handler.postDelayed(doNavOrBackRunnable, timeOut)

        // Each callback receives the handler and the runnable, plus the load, show and flag boxes
        // for its own slot and the later slots. Callbacks 2 and 3 additionally get the Flag boxes
        // of the earlier slots.
        safePreloadAds(
            inter, inter2,
            Show3LoadedInterPreloadCallback1(
                isInter1LoadDone,
                isTimeOut,
                handler,
                doNavOrBackRunnable,
                isInter1Show,
                fragment,
                inter,
                inter2,
                isPreloadAfterShow,
                onAdsClose,
                navOrBack,
                isInter1Flag,
                isInter2LoadDone,
                isInter2Show,
                inter3,
                isInter2Flag,
                isInter3LoadDone,
                isInter3Show,
                inter4,
                isInter3Flag
            )
        )

        safePreloadAds(
            inter, inter3,
            Show3LoadedInterPreloadCallback2(
                isInter2LoadDone,
                isTimeOut,
                isInter1Flag,
                handler,
                doNavOrBackRunnable,
                isInter2Show,
                fragment,
                inter,
                inter3,
                isPreloadAfterShow,
                onAdsClose,
                navOrBack,
                isInter2Flag,
                isInter3LoadDone,
                isInter3Show,
                inter4,
                isInter3Flag
            )
        )

        safePreloadAds(
            inter, inter4,
            Show3LoadedInterPreloadCallback3(
                isInter3LoadDone,
                isTimeOut,
                isInter1Flag,
                isInter2Flag,
                handler,
                doNavOrBackRunnable,
                isInter3Show,
                fragment,
                inter,
                inter4,
                isPreloadAfterShow,
                onAdsClose,
                navOrBack,
                isInter3Flag
            )
        )

    }
}
