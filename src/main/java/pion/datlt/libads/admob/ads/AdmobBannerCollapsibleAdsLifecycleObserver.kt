package pion.datlt.libads.admob.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Releases the shown collapsible banner when its screen is destroyed. */
class AdmobBannerCollapsibleAdsLifecycleObserver(private val bannerAds: AdmobBannerCollapsibleAds) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        bannerAds.adView?.destroy()
    }
}
