/*
 * Reacts to ad lifecycle events for one space: it logs the initialization bundle, sets a flag on
 * AdsManager when an ad finishes, and preloads the same space right after a show when that space's
 * config asks for it.
 */
package ads3

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ads.AdsManager
import ads2.AppFlags
import adcallback.AdCallback
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.datlt.libads.model.ConfigAds
import tracking.AdEventLogger

class AdEventListener(
    val spaceNameConfig: String,
    val fragment: Fragment,
    val spaceName: String,
    val preloadEnabled: Boolean,
    val requestCode: Int,
    val onFinished: (() -> Unit)?
) : AdCallback {
    override fun onAdClose() {}
    override fun onAdFinished() {
        // The flag is set before onFinished runs, so the callback already sees it as true.
        AdsManager.skipResumeAd = true
        onFinished?.invoke()
    }

    override fun onAdImpression() {}
    override fun onAdInitialized(status: Bundle?) {
        AdEventLogger.log(status)
    }

    override fun onAdLoadStart() {

    }

    override fun onAdReady() {

    }

    override fun onAdShow() {
        // A missing key yields null, and the preload is then skipped.
        val config = AppFlags.adConfigs[spaceNameConfig] as ConfigAds?
        if (config != null && config.isPreloadAfterShow()) {
            ScreenHelpers.safePreloadAds(this.fragment, this.spaceNameConfig, this.spaceName, this.preloadEnabled, this.requestCode, null)
        }
    }
}
