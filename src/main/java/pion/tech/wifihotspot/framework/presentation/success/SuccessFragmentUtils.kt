/*
 * Holds the success screen's shared steps: showing its interstitial with a follow-up action, and
 * starting the two counting coroutines whose jobs are stored on the fragment.
 */
package pion.tech.wifihotspot.framework.presentation.success

import co.piontech.wifi.hotspot.wifihotspot.R
import kotlinx.coroutines.CoroutineScope


import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import ads.ViewUtils

object SuccessFragmentUtils {
    fun showInterstitialThenNavigate(
        fragment: SuccessFragment,
        configName: String,
        action: SuccessAction
    ) {
        // The given SuccessAction is handed over as onClosedState. Every call uses the same
        // interstitial ID and the success destination, so only the placement name and the
        // follow-up differ.
        ViewUtils.showInterstitial(
            fragment = fragment,
            screen = configName,
            id = "success-1ID_interstitial",
            destinationId = R.id.successFragment,
            allowBackPressed = true,
            backupdelay = 500L,
            onClosedState = action,
            onLoadingState = null,
        )
    }

    fun startCountData(fragment: SuccessFragment) {
        try {
            // Cancelling the previous job before launching means a second call replaces the
            // counter rather than running two at once.
            fragment.countDataJob?.cancel()
        } catch (e: Exception) {
        }
        fragment.countDataJob = CoroutineScope(Dispatchers.IO).launch(
            block = StartCountDataBlock(
                fragment
            )
        )
    }

    fun startCountTime(fragment: SuccessFragment) {
        try {
            fragment.countTimeJob?.cancel()
        } catch (e: Exception) {
        }
        fragment.countTimeJob = CoroutineScope(Dispatchers.IO).launch(
            block = StartCountTimeBlock(
                fragment
            )
        )
    }
}
