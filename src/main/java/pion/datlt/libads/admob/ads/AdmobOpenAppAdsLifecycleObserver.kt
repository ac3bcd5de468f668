package pion.datlt.libads.admob.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Records whether the host is paused, so an open-app ad is not shown over a paused screen. */
class AdmobOpenAppAdsLifecycleObserver(private val openAppAds: AdmobOpenAppAds) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        openAppAds.lifecycleEvent = Lifecycle.Event.ON_PAUSE
    }

    override fun onResume(owner: LifecycleOwner) {
        openAppAds.lifecycleEvent = Lifecycle.Event.ON_RESUME
    }
}
