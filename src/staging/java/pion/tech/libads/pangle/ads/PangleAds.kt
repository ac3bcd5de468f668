/*
 * Defines what every Pangle ad format provides: readiness and load state, preloading with an
 * optional callback, showing a loaded ad, and loading then showing in one call, plus a shared load
 * time for checking how old an ad is.
 */
package pion.tech.libads.pangle.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import java.util.Date
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.StateLoadAd

abstract class PangleAds {
    /**
     * Epoch milliseconds of the last load, written by subclasses; it stays 0 until one happens.
     */
    protected var timeLoader: Long = 0

    abstract fun isReadyToShow(): Boolean

    /**
     * Compares elapsed milliseconds with numHours * 3,600,000; an ad loaded 30 minutes ago gives
     * 1,800,000 < 3,600,000 with the default, so true.
     */
    fun wasLoadTimeLessThanNHoursAgo(numHours: Long = 1): Boolean {
        val dateDifference = Date().time - this.timeLoader
        val numMilliSecondsPerHour = (3600000 * numHours)
        return dateDifference < numMilliSecondsPerHour
    }

    abstract fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        timeout: Long?,
        adCallback: AdCallback?
    )

    abstract fun preload(activity: Activity, adsChild: AdsChild)

    abstract val stateLoadAd: StateLoadAd

    abstract fun setPreloadCallback(preloadCallback: PreloadCallback?)

    abstract fun show(
        activity: Activity,
        adsChild: AdsChild,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        adCallback: AdCallback?
    )
}
