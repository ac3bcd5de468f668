/*
 * Abstract base for an ad format whose subclasses supply preloading, showing into a container, a
 * combined load-and-show with optional timeout, and load state; the only concrete logic is an age
 * check on a protected load timestamp.
 */
package pion.tech.libads.admob.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import java.util.Date
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.StateLoadAd

abstract class AdmobAds {
    abstract fun preload(activity: Activity, adsChild: AdsChild, adChoice: Int?)

    abstract fun setPreloadCallback(preloadCallback: PreloadCallback)

    abstract val stateLoadAd: StateLoadAd
    abstract val isReadyToShow: Boolean

    abstract fun show(
        activity: Activity,
        adsChild: AdsChild,
        layoutToAttachAds: ViewGroup,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        adCallback: AdCallback?
    )

    abstract fun loadAndShow(
        activity : Activity,
        adsChild: AdsChild,
        layoutToAttachAds: ViewGroup,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        timeout : Long?,
        adCallback: AdCallback?,
        adChoice : Int?
    )

    /**
     * Epoch milliseconds, starting at 0 and writable only by subclasses.
     */
    protected var timeLoader: Long = 0

    fun wasLoadTimeLessThanNHoursAgo(numHours: Long = 1): Boolean {
        // Compares elapsed milliseconds with hours times 3600000, for example 1,800,000 elapsed
        // against 3,600,000 gives true, while an unset 0 gives false.
        return (Date().time - this.timeLoader) < (3600000L * numHours)
    }
}
