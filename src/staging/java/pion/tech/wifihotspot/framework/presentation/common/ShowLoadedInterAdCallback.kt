/*
 * Reacts to the lifecycle of a shown interstitial. Navigation happens as soon as the ad shows or
 * fails to load, while closing only records timing, optionally preloads the same slot again and
 * runs onAdsClose.
 */
package pion.tech.wifihotspot.framework.presentation.common

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.utils.DialogLoadAdsUtils

class ShowLoadedInterAdCallback(
    private val navOrBack: () -> Unit,
    private val spaceNameConfig: String,
    private val isPreloadAfterShow: Boolean,
    private val spaceName: String,
    private val onAdsClose: (() -> Unit)?
) : AdCallback {
    override fun onAdOff() {

    }

    override fun onPaidEvent(bundle: Bundle?) {
        super.onPaidEvent(bundle)
    }

    override fun onAdClose() {
        setLastTimeShowInter(spaceNameConfig)
        // The interstitial-showing flag stays set for 2000 ms after close instead of being cleared
        // immediately.
        Handler(Looper.getMainLooper()).postDelayed({
            AdsController.setInterIsShowing(false)
        }, 2000)
        if (isPreloadAfterShow) {
            safePreloadAds(spaceNameConfig, spaceName)
        }
        onAdsClose?.invoke()
    }

    override fun onAdFailToLoad(messageError: String?) {
        // On failure, the dialog is hidden with no delay and the flag is cleared at once before
        // navigating. The preload starts only after navOrBack has returned.
        setLastTimeShowInter(spaceNameConfig)
        DialogLoadAdsUtils.getInstance().hideDialogLoadingAds(0)
        AdsController.setInterIsShowing(false)
        navOrBack.invoke()
        if (isPreloadAfterShow) {
            safePreloadAds(spaceNameConfig, spaceName)
        }
    }

    override fun onAdShow(network: String) {
        // The dialog hides after 500 ms, while navOrBack runs right away.
        DialogLoadAdsUtils.getInstance().hideDialogLoadingAds(500)
        navOrBack.invoke()
    }

    override fun onAdClick() {
        AdsController.setBlockOpenAds(true)
    }

    override fun onRewardShow(message: String?, network: String?) {
        super.onRewardShow(message, network)
    }
}
