package pion.datlt.libads.admob.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import adscallback.AdCallback
import adscallback.AdLoadCallback
import pion.datlt.libads.model.AdsChild

/**
 * Connects a load started by loadAd to the show step. A failure reaches fullScreenCallback as
 * onFailed. A success shows the ad unless skipShow is set.
 */
internal class AdmobOpenAppAdsLoadListener(
    private val owner: AdmobOpenAppAds,
    private val activity: Activity,
    private val adsChild: AdsChild,
    private val destination: Int?,
    private val fullScreenCallback: AdCallback?,
    private val lifecycleOwner: Lifecycle?,
    private val container: ViewGroup?,
    private val view: View?,
) : AdLoadCallback {
    override fun onError(error: String) {
        fullScreenCallback?.onFailed()
    }

    override fun onSuccess() {
        // skipShow holds back one show after a successful load and is cleared here.
        if (owner.skipShow) owner.skipShow = false
        else owner.showAdInView(activity, adsChild, destination, fullScreenCallback, lifecycleOwner, container, view, 0)
    }
}
