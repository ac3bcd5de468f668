/*
 * Handles events from a native ad shown inside container. It reads the AppFlags config for
 * spaceNameConfig to decide whether to preload again after a show and whether to hide the ad on
 * click or on collapse. A missing config entry counts as every option being off, because each
 * check compares with true.
 */
package ads3

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ads2.AppFlags
import app.ads.AdsManager
import callback.AdCallback
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.datlt.libads.admob.ads.NativeAds
import tracking.PaidEventLogger

class AdEventListener2(
    val spaceNameConfig: String,
    val fragment: Fragment,
    val spaceName1: String,
    val preload: Boolean,
    val resId: Int?,
    val container: ViewGroup,
    val fallbackView: ViewGroup?,
    val onComplete: (() -> Unit)?
) : AdCallback {

    override fun onAdShow() {
        val cfg = AppFlags.configs[spaceNameConfig]
        if (cfg?.isPreloadAfterShow == true) {
            ScreenHelpers.safePreloadAds(fragment, spaceNameConfig, spaceName1, preload, resId, null)
        }
    }

    override fun onAdClick() {
        AdsManager.skipResumeAd = true
        val cfg = AppFlags.configs[spaceNameConfig]
        // Closing on click also removes the ad views and sets NativeAds.closedByClick, whereas a
        // collapse only hides the views.
        if (cfg?.isCloseWhenClick == true) {
            NativeAds.closedByClick = true
            container.removeAllViews()
            container.visibility = View.GONE
            fallbackView?.visibility = View.GONE
        }
        // onComplete runs on every click, whether or not the container was closed.
        onComplete?.invoke()
    }

    override fun onAdCollapsed() {
        val cfg = AppFlags.configs[spaceNameConfig]
        if (cfg?.isCloseWhenClickCollapsible == true) {
            container.visibility = View.GONE
            fallbackView?.visibility = View.GONE
        }
    }

    override fun onAdClose() {
    }

    override fun onAdImpression() {
    }

    override fun onAdOpened() {
    }

    override fun onPaid(adInfo: Bundle) {
        // Passes the paid-event bundle straight to PaidEventLogger without reading it.
        PaidEventLogger.log(adInfo)
    }
}
