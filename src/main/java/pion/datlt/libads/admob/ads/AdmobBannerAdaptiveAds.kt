/*
 * Loads an anchored adaptive banner into an AdView and later moves that view into a screen's
 * container. loadAd either shows a ready ad at once or starts a load whose AdmobLoadCallback
 * carries the show arguments. showAdInView checks the view, destination and freshness before
 * attaching. listener is replaced on each call, so clicks go to the latest show callback.
 */
package pion.datlt.libads.admob.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import adscallback.AdCallback
import adscallback.AdLoadCallback
import app.ads.AdsManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd
import java.util.Date

/** An anchored adaptive banner as wide as the screen: the collapsible banner without the extras. */
class AdmobBannerAdaptiveAds : AdsBase() {
    /**
     * state moves from NONE to LOADING and then to SUCCESS or LOAD_FAILED. A show leaves it at
     * HAS_BEEN_OPENED or SHOW_FAILED.
     */
    var state: StateLoadAd = StateLoadAd.NONE
    var adView: AdView? = null
    var listener: AdCallback? = null
    var loadListener: AdLoadCallback? = null

    override fun getLoadState() = state

    override fun setListener(listener: AdLoadCallback?) {
        loadListener = listener
    }

    /**
     * showAd only preloads here: it loads without attaching anything and reports the result to the
     * listener given through setListener.
     */
    override fun showAd(activity: Activity, adsChild: AdsChild, overrideAdsId: String?, layoutId: Int?, isReplaceNativeLayout: Boolean?, shimmerLayoutId: Int?) {
        load(activity, adsChild, object : AdLoadCallback {
            override fun onError(error: String) { loadListener?.onError(error) }
            override fun onSuccess() { loadListener?.onSuccess() }
        })
    }

    override fun loadAd(
        activity: Activity, adsChild: AdsChild, placement: Int?, showCallback: AdCallback?, lifecycleOwner: Lifecycle?,
        container: ViewGroup?, view: View?, layoutId: Int?, overrideAdsId: String?, isReplaceNativeLayout: Boolean?,
        shimmerLayoutId: Int?, isReplaceAdBackground: Int?
    ) {
        listener = showCallback
        // A SUCCESS ad is shown straight away. NONE, LOAD_FAILED, SHOW_FAILED and HAS_BEEN_OPENED
        // all start a fresh load. While LOADING, the call does nothing beyond replacing listener.
        if (state == StateLoadAd.SUCCESS) showAdInView(activity, adsChild, placement, showCallback, lifecycleOwner, container, view, isReplaceAdBackground)
        else if (state != StateLoadAd.LOADING) load(activity, adsChild, AdmobLoadCallback(this, activity, adsChild, placement, showCallback, lifecycleOwner, container, view, isReplaceAdBackground, 1))
    }

    fun load(activity: Activity, adsChild: AdsChild, result: AdLoadCallback?) {
        Log.d("TESTERADSEVENT", "start load banner adaptive : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
        state = StateLoadAd.LOADING
        val bannerView = AdView(activity)
        // The size comes from the collapsible banner's helper, so both banner kinds get the same
        // adaptive size.
        bannerView.setAdSize(AdmobBannerCollapsibleAds.createAdSize(activity))
        bannerView.adUnitId = adsChild.adsId
        bannerView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                state = StateLoadAd.LOAD_FAILED
                result?.onError(error.message)
            }

            override fun onAdLoaded() {
                // adView is replaced only on success, so a failed reload keeps the earlier view
                // while state reads LOAD_FAILED.
                adView = bannerView
                loadTimestamp = Date().time
                state = StateLoadAd.SUCCESS
                result?.onSuccess()
            }

            override fun onAdClicked() {
                listener?.onAdClick()
            }
        }
        bannerView.loadAd(AdRequest.Builder().build())
    }

    override fun showAdInView(
        activity: Activity, adsChild: AdsChild, placement: Int?, showCallback: AdCallback?, lifecycleOwner: Lifecycle?,
        container: ViewGroup?, view: View?, isReplaceNativeLayout: Int?
    ) {
        listener = showCallback
        val banner = adView
        // The first failing check wins: a missing banner or container comes first, then a non-null
        // placement that differs from the current destination, then an expired ad. Only the
        // expired case also sets SHOW_FAILED.
        val error = when {
            banner == null || container == null -> "layout null"
            placement != null && placement != AdsManager.currentDestinationId -> "show in wrong destination"
            !isAdFresh(this) -> "ads expired".also { state = StateLoadAd.SHOW_FAILED }
            else -> null
        }
        // Repeating the null tests lets Kotlin treat banner and container as non-null below.
        if (error != null || banner == null || container == null) {
            showCallback?.onFailed()
            Log.d("TESTERADSEVENT", "show failed banner adaptive : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : $error")
            return
        }
        (banner.parent as? ViewGroup)?.removeView(banner)
        container.removeAllViews()
        container.addView(banner)
        state = StateLoadAd.HAS_BEEN_OPENED
        showCallback?.onAdShow()
    }

    override fun destroy() {
        loadListener = null
    }
}
