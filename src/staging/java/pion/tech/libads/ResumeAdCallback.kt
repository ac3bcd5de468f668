/*
 * Forwards a resume ad's callbacks to the host and shares its state with AdsController. When the
 * ad shows, it sets the shared isOtherOpenAdsIsShowing flag and runs onShowOpenApp. When the ad
 * closes or fails to load, it runs onCloseOpenApp and clears that flag. It also waits for the next
 * ON_RESUME of the given lifecycle, then preloads the current resume-app space again after 500 ms.
 * Paid events go to the supplied lambda.
 */
package pion.tech.libads

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import pion.tech.libads.callback.AdCallback

class ResumeAdCallback(
    private val controller:  AdsController,
    private val onShowOpenApp: () -> Unit,
    private val onCloseOpenApp: () -> Unit,
    private val lifecycle: Lifecycle,
    private val onPaidEvent: (Bundle)-> Unit,
) : AdCallback {

    override fun onAdClose() {
        onCloseOpenApp.invoke()
        eventListenerOnResume {
            // Reload the resume ad shortly after the app comes back to the foreground
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    controller.preload(controller.currentResumeAppSpaceName)
                }, 500
            )
        }

        // After a close, the flag stays true for 2000 ms. After a load failure, it is cleared at
        // once.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                AdsController.isOtherOpenAdsIsShowing.postValue(false)
            }, 2000
        )
    }

    override fun onAdFailToLoad(messageError: String) {
        onCloseOpenApp.invoke()
        eventListenerOnResume {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    controller.preload(controller.currentResumeAppSpaceName)
                }, 500
            )
        }
        AdsController.isOtherOpenAdsIsShowing.postValue(false)
    }

    override fun onAdOff() {}

    override fun onAdShow(network: String) {
        Log.d("CHECKRESUMEAPP", "onShow ${controller.checkAdsState(controller.currentResumeAppSpaceName)}")
        AdsController.isOtherOpenAdsIsShowing.postValue(true)
        onShowOpenApp.invoke()
    }

    override fun onPaidEvent(params: Bundle) {
        super.onPaidEvent(params)
        onPaidEvent.invoke(params)
    }

    /**
     * Each call adds a one-shot observer. It is removed after its first ON_RESUME, so each close
     * or failure queues only one preload. If the lifecycle is already resumed, addObserver replays
     * events up to ON_RESUME, so the action runs at once.
     */
    private fun eventListenerOnResume(
        action: () -> Unit
    ) {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {

                    action.invoke()

                    lifecycle.removeObserver(this)
                }
            }
        })
    }
}
