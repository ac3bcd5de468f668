package pion.datlt.libads.admob.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Releases the shown collapsible banner when its screen is destroyed. */
class AdmobBannerCollapsibleAdsLifecycleObserver(private val owner: AdmobBannerCollapsibleAds) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        this.owner.adView?.destroy()
    }
}
