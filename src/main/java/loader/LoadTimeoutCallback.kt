/*
 * Turns the end of an ad load into a show or a failure. Success calls showAdInView on the given
 * AdsBase with the arguments captured here, and error calls onFailed on showCallback.
 */
package loader

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Ref
import adscallback.AdCallback
import adscallback.AdLoadCallback
import pion.datlt.libads.admob.ads.AdsBase
import pion.datlt.libads.model.AdsChild

class LoadTimeoutCallback(
    val timeoutFlag: Ref.BooleanRef,
    val handler: Handler,
    val timeoutRunnable: Runnable,
    val ads: AdsBase,
    val activity: Activity,
    val adsChild: AdsChild,
    val placement: Int?,
    val showCallback: AdCallback?,
    val lifecycleOwner: Lifecycle?,
    val container: ViewGroup?,
    val view: View?,
    val layoutId: Int?
) : AdLoadCallback {
    override fun onError(error: String) {
        // The timeout runnable is removed only while timeoutFlag is false. Each branch then goes
        // on whatever the flag holds.
        if (!timeoutFlag.element) {
            handler.removeCallbacks(timeoutRunnable)
        }
        showCallback?.onFailed()
    }

    override fun onSuccess() {
        if (!timeoutFlag.element) {
            handler.removeCallbacks(timeoutRunnable)
        }
        ads.showAdInView(
            activity, adsChild, placement, showCallback, lifecycleOwner, container, view, layoutId
        )
    }
}
