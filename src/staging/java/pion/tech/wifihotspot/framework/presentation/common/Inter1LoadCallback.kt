/*
 * Handles load results for the first of three interstitial ad slots and decides, together with the
 * slot 2 and slot 3 callbacks, which loaded ad to show or whether to give up and navigate on. The
 * callbacks share Ref.BooleanRef flags for done, failed, shown and timed out, and each one reads
 * the others' flags to know the state of the chain. Slot 1 has top priority: it is shown as soon
 * as it loads. On failure the code falls back to slot 2, then slot 3. Every path that shows an ad
 * or navigates first removes the pending timeout runnable from the handler.
 */
package pion.tech.wifihotspot.framework.presentation.common

import android.os.Handler
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.libads.AdsController
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.utils.DialogLoadAdsUtils

/**
 * Every flag argument has to be the same Ref instance that the other two callbacks and the timeout
 * runnable hold, because they talk to each other only through these refs.
 */
class Inter1LoadCallback(
    private val isInter1LoadDone: Ref.BooleanRef,
    private val isTimeOut: Ref.BooleanRef,
    private val handler: Handler,
    private val timeOutRunnable: Runnable,
    private val isInter1Show: Ref.BooleanRef,
    private val fragment: Fragment,
    private val spaceNameConfig: String,
    private val spaceNameInter1: String,
    private val isPreloadAfterShow: Boolean,
    private val onAdsClose: (() -> Unit),
    private val navOrBack: (() -> Unit),
    private val isInter1LoadFailed: Ref.BooleanRef,
    private val isInter2LoadDone: Ref.BooleanRef,
    private val isInter2Show: Ref.BooleanRef,
    private val spaceNameInter2: String,
    private val isInter2LoadFailed: Ref.BooleanRef,
    private val isInter3LoadDone: Ref.BooleanRef,
    private val isInter3Show: Ref.BooleanRef,
    private val spaceNameInter3: String,
    private val isInter3LoadFailed: Ref.BooleanRef
) : PreloadCallback {

    override fun onLoadDone() {
        // The done flag is set even after the timeout has fired, so the shared state stays
        // accurate. Only the display is skipped in that case.
        isInter1LoadDone.element = true
        if (!isTimeOut.element) {
            // Removing the timeout runnable stops it from acting on the same flags after this ad
            // has started to show.
            handler.removeCallbacks(timeOutRunnable)
            isInter1Show.element = true
            fragment.showLoadedInter(
                spaceNameConfig, spaceNameInter1,
                isPreloadAfterShow = isPreloadAfterShow, onAdsClose = onAdsClose, navOrBack = navOrBack
            )
        }
    }

    /**
     * On failure, slot 2 is shown if it has already loaded. If slot 2 failed, slot 3 is shown if
     * it has loaded. If both failed, the chain ends. If slot 2 or 3 is still loading, nothing
     * happens here. For example, if slot 1 fails while slot 2 is still pending, this does nothing,
     * and Inter2LoadCallback.onLoadDone later sees isInter1LoadFailed and shows slot 2.
     */
    override fun onLoadFail(error: String) {
        isInter1LoadFailed.element = true
        if (!isTimeOut.element) {
            if (isInter2LoadDone.element) {
                handler.removeCallbacks(timeOutRunnable)
                isInter2Show.element = true
                fragment.showLoadedInter(
                    spaceNameConfig, spaceNameInter2,
                    isPreloadAfterShow = isPreloadAfterShow, onAdsClose = onAdsClose, navOrBack = navOrBack
                )
            } else if (isInter2LoadFailed.element && isInter3LoadDone.element) {
                handler.removeCallbacks(timeOutRunnable)
                isInter3Show.element = true
                fragment.showLoadedInter(
                    spaceNameConfig, spaceNameInter3,
                    isPreloadAfterShow = isPreloadAfterShow, onAdsClose = onAdsClose, navOrBack = navOrBack
                )
            } else if (isInter2LoadFailed.element && isInter3LoadFailed.element) {
                // All three slots have failed, so no ad will show: the loading dialog is hidden
                // and the ad-showing state is cleared before navOrBack continues the flow.
                DialogLoadAdsUtils.getInstance().hideDialogLoadingAds(0)
                handler.removeCallbacks(timeOutRunnable)
                AdsController.setInterIsShowing(false)
                navOrBack()
            }
        }
    }
}
