/*
 * Handles load results for the second interstitial slot, which is shown only after slot 1 is known
 * to have failed. It shares the done, failed, shown and timeout refs with the other two callbacks
 * and the timeout runnable. Whichever callback arrives when the deciding state is complete does
 * the show or the fallback navigation.
 */
package pion.tech.wifihotspot.framework.presentation.common

import android.os.Handler
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.libads.AdsController
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.utils.DialogLoadAdsUtils

class Inter2LoadCallback(
    private val isInter2LoadDone: Ref.BooleanRef,
    private val isTimeOut: Ref.BooleanRef,
    private val isInter1LoadFailed: Ref.BooleanRef,
    private val handler: Handler,
    private val timeOutRunnable: Runnable,
    private val isInter2Show: Ref.BooleanRef,
    private val fragment: Fragment,
    private val spaceNameConfig: String,
    private val spaceNameInter2: String,
    private val isPreloadAfterShow: Boolean,
    private val onAdsClose: (() -> Unit),
    private val navOrBack: (() -> Unit),
    private val isInter2LoadFailed: Ref.BooleanRef,
    private val isInter3LoadDone: Ref.BooleanRef,
    private val isInter3Show: Ref.BooleanRef,
    private val spaceNameInter3: String,
    private val isInter3LoadFailed: Ref.BooleanRef,
) : PreloadCallback {

    /**
     * If slot 1 is still pending when slot 2 loads, only the done flag is set here.
     * Inter1LoadCallback.onLoadFail later reads isInter2LoadDone and shows slot 2, and a
     * successful slot 1 takes priority.
     */
    override fun onLoadDone() {
        isInter2LoadDone.element = true
        if (!isTimeOut.element) {
            if (isInter1LoadFailed.element) {
                handler.removeCallbacks(timeOutRunnable)
                isInter2Show.element = true
                fragment.showLoadedInter(
                    spaceNameConfig, spaceNameInter2,
                    isPreloadAfterShow = isPreloadAfterShow, onAdsClose = onAdsClose, navOrBack = navOrBack
                )
            }
        }
    }

    /**
     * Slot 3 is used only when slot 1 has also failed. If slot 1 is still pending, its own failure
     * callback later picks the fallback from these flags. When all three have failed, the dialog
     * is hidden and navigation continues.
     */
    override fun onLoadFail(error: String) {
        isInter2LoadFailed.element = true
        if (!isTimeOut.element) {
            if (isInter1LoadFailed.element && isInter3LoadDone.element) {
                handler.removeCallbacks(timeOutRunnable)
                isInter3Show.element = true
                fragment.showLoadedInter(
                    spaceNameConfig, spaceNameInter3,
                    isPreloadAfterShow = isPreloadAfterShow, onAdsClose = onAdsClose, navOrBack = navOrBack
                )
            } else if (isInter1LoadFailed.element && isInter3LoadFailed.element) {
                handler.removeCallbacks(timeOutRunnable)
                // No slot can still deliver an ad, so the loading dialog closes and the ad-showing
                // state is reset before navOrBack.
                DialogLoadAdsUtils.getInstance().hideDialogLoadingAds(0)
                AdsController.setInterIsShowing(false)
                navOrBack()
            }
        }
    }
}
