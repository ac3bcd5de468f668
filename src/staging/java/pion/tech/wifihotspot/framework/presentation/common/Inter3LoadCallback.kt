/*
 * Handles load results for the third, lowest-priority interstitial slot. It acts only when slots 1
 * and 2 have both already failed. The flags it writes are read by the other two callbacks, so they
 * can fall back to this slot or end the chain.
 */
package pion.tech.wifihotspot.framework.presentation.common

import android.os.Handler
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.libads.AdsController
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.utils.DialogLoadAdsUtils

class Inter3LoadCallback(
    private val isInter3LoadDone: Ref.BooleanRef,
    private val isTimeOut: Ref.BooleanRef,
    private val isInter1LoadFailed: Ref.BooleanRef,
    private val isInter2LoadFailed: Ref.BooleanRef,
    private val handler: Handler,
    private val timeOutRunnable: Runnable,
    private val isInter3Show: Ref.BooleanRef,
    private val fragment: Fragment,
    private val spaceNameConfig: String,
    private val spaceNameInter3: String,
    private val isPreloadAfterShow: Boolean,
    private val onAdsClose: (() -> Unit),
    private val navOrBack: (() -> Unit),
    private val isInter3LoadFailed: Ref.BooleanRef,
) : PreloadCallback {

    /**
     * Example: if slot 3 loads first while slots 1 and 2 are pending, only isInter3LoadDone is
     * set. If both later fail, the last one to fail sees that flag and shows slot 3.
     */
    override fun onLoadDone() {
        isInter3LoadDone.element = true
        if (!isTimeOut.element) {
            if (isInter1LoadFailed.element && isInter2LoadFailed.element) {
                handler.removeCallbacks(timeOutRunnable)
                isInter3Show.element = true
                fragment.showLoadedInter(
                    spaceNameConfig, spaceNameInter3,
                    isPreloadAfterShow = isPreloadAfterShow, onAdsClose = onAdsClose, navOrBack = navOrBack
                )
            }
        }
    }

    /**
     * When this is the last of three failures, no ad remains, so the dialog is closed, the
     * ad-showing state is cleared and navOrBack runs. If slot 1 or 2 is still pending, its own
     * failure callback finishes the chain.
     */
    override fun onLoadFail(error: String) {
        isInter3LoadFailed.element = true
        if (!isTimeOut.element) {
            if (isInter1LoadFailed.element && isInter2LoadFailed.element) {
                handler.removeCallbacks(timeOutRunnable)
                DialogLoadAdsUtils.getInstance().hideDialogLoadingAds(0)
                AdsController.setInterIsShowing(false)
                navOrBack()
            }
        }
    }
}
