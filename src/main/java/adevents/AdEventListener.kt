package adevents

import ads2.AppFlags
import adscallback.AdCallback
import app.ads.AdConfig
import app.ads.AdsManager

/**
 * Show callback of the after-interstitial native dialog: once the ad shows, its spaces are
 * loaded again when the screen's config asks for preload-after-show.
 */
class AdEventListener(private val config: AdConfig, private val screenName: String) : AdCallback {
    override fun onAdShow() {
        if (AppFlags.configs[screenName]?.isPreloadAfterShow == true) {
            AdsManager.preloadSpaces(config.activity, config.adUnitId, config.appIds)
        }
    }
}
