package pion.datlt.libads

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdsManager

/**
 * After a resume ad closed or failed: on the next ON_RESUME (at once if already resumed), once,
 * the resume space is loaded again 500 ms later and a new resume ad may start.
 */
class ResumeCloseCallback(
    private val lifecycle: Lifecycle,
    private val adsManager: AdsManager,
    private val adUnitId: String,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        lifecycle.removeObserver(this)
        AdsManager.isAdShowing = false
        Handler(Looper.getMainLooper()).postDelayed({ adsManager.loadAd(adUnitId) }, 500)
    }
}
