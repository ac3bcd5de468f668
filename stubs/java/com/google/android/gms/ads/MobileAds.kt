// Stand-in for Google Mobile Ads (com.google.android.gms.ads): SDK start-up and the shared
// behaviour of the stand-in ads. A load with a non-empty unit id succeeds on the main looper; an
// empty id fails. A full-screen show reports showed, impression, then dismissed.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(InitializationStatus()) }
    }

    internal fun <T> load(adUnitId: String, make: () -> T, onLoaded: (T) -> Unit, onFailed: (LoadAdError) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            if (adUnitId.isEmpty()) onFailed(LoadAdError(1, "Invalid request: empty ad unit id", "com.google.android.gms.ads"))
            else onLoaded(make())
        }
    }
}

/** What the stand-in interstitial, app-open and rewarded ads share. */
abstract class FullScreenAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: OnPaidEventListener? = null
    val responseInfo = ResponseInfo()

    protected fun showFullScreen(onShown: () -> Unit = {}) {
        Handler(Looper.getMainLooper()).post {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdImpression()
            onShown()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    open fun show(activity: Activity) = showFullScreen()
}
