/*
 * Loads and shows an AdMob medium-rectangle (300x250) banner. load builds a new AdView on the main
 * thread and gives it an AdmobBannerListener with variant 0, which writes the load result back
 * into this holder. loadAd adds an AdmobLoadCallback that calls showAdInView as soon as loading
 * succeeds. showAd only loads, and its result goes to secondaryListener. showAdInView moves the
 * loaded AdView into the caller's container after three checks.
 */
package pion.datlt.libads.admob.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import adscallback.AdCallback
import adscallback.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import ads2.AppFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.AdsManager
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd

class AdmobBanner300x250Ads: AdsBase() {
    /**
     * Null until the first load. load sets LOADING, the banner listener sets SUCCESS or
     * LOAD_FAILED, and showAdInView sets SHOW_FAILED or HAS_BEEN_OPENED.
     */
    var state: StateLoadAd? = null
    var adView: AdView? = null
    /**
     * Holds the AdCallback from the latest loadAd or showAdInView call, and the banner listener
     * sends click, close and failure events to it.
     */
    var listener: AdCallback? = null
    var secondaryListener: AdLoadCallback? = null
    /**
     * Written only in AdmobBannerListener.onAdLoaded, and only when an adapter response has a
     * non-empty value. Reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var adSourceId: String
    lateinit var adSourceName: String
    lateinit var adUnitId: String
    override fun getLoadState() = state
    override fun setListener(loadCallback: AdLoadCallback?) {
        secondaryListener = loadCallback
    }
    override fun showAd(activity: Activity, adsChild: AdsChild, gNativeType: String?, padding: Int?, autoReload: Boolean?, version: Int?) {
        // The banner is not placed anywhere here. With notifySecondary true the outcome reaches
        // only secondaryListener, so a later showAdInView call has to put the view on screen.
        load(activity, adsChild, true, null)
    }
    override fun loadAd(activity: Activity, adsChild: AdsChild, placement: Int?, callback: AdCallback?, lifecycleOwner: Lifecycle?, container: ViewGroup?, adView: View?, padding: Int?, gNativeType: String?, autoReload: Boolean?, maxSize: Int?, version: Int?) {
        // Replaced even while a load is running, so that running load's click and failure events
        // then go to this newest callback.
        listener = callback
        // While LOADING, no second request starts and this call's AdmobLoadCallback is never
        // built, so this call's container gets no banner.
        if (state != StateLoadAd.LOADING) {
            load(activity, adsChild, false, AdmobLoadCallback(this, activity, adsChild, placement, callback, lifecycleOwner, container, adView, version, 0))
        }
    }
    override fun showAdInView(activity: Activity, adsChild: AdsChild, placement: Int?, callback: AdCallback?, lifecycleOwner: Lifecycle?, container: ViewGroup?, adView: View?, padding: Int?) {
        listener = callback
        // adView is null before any load and after destroy. Both this exit and the placement exit
        // below leave state unchanged.
        if (this.adView == null || container == null) {
            callback?.onFailed()
            Log.d("TESTERADSEVENT", "show failed banner 300x250 : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : layout null")
            return
        }
        // A null placement skips the check. Otherwise it must equal AdsManager.currentDestinationId at
        // show time.
        if (placement != null && placement != AdsManager.currentDestinationId) {
            callback?.onFailed()
            Log.d("TESTERADSEVENT", "show failed banner 300x250 : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : show in wrong destination")
            return
        }
        // Only this check marks the ad SHOW_FAILED. Freshness is decided by isAdFresh on this
        // holder.
        if (!isAdFresh(this)) {
            state = StateLoadAd.SHOW_FAILED
            callback?.onFailed()
            Log.d("TESTERADSEVENT", "show failed banner 300x250 : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ads expired")
            return
        }
        container.removeAllViews()
        // An Android view can have only one parent, and addView throws if it already has one. So
        // the banner is first detached from wherever it was last shown.
        if (this.adView!!.parent != null) {
            (this.adView!!.parent as ViewGroup).removeView(this.adView)
        }
        container.addView(this.adView)
        state = StateLoadAd.HAS_BEEN_OPENED
        val msg = "Admob banner 300:250 id: " + adsChild.adsId
        if (AppFlags.isDebug || AppFlags.isTestMode) {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
        }
        listener?.onAdShow()
        Log.d("TESTERADSEVENT", "show success banner 300x250 : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
    }
    /**
     * secondaryListener is cleared and adView released. listener is kept.
     */
    override fun destroy() {
        secondaryListener = null
        adView?.destroy()
        adView = null
    }
    fun load(activity: Activity, adsChild: AdsChild, notifySecondary: Boolean, loadCallback: AdLoadCallback?) {
        Log.d("TESTERADSEVENT", "start load banner 300x250 : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
        // Set before the coroutine starts. A loadAd call that arrives before the main-thread block
        // runs then already sees LOADING and starts no second load.
        state = StateLoadAd.LOADING
        CoroutineScope(Dispatchers.IO).launch {
            // the banner view has to be built and requested on the main thread
            withContext(Dispatchers.Main) {
                val bannerView = AdView(activity)
                bannerView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                bannerView.adUnitId = adsChild.adsId
                bannerView.adListener = AdmobBannerListener(activity, adsChild, this@AdmobBanner300x250Ads, loadCallback, notifySecondary, 0)
                // Each load builds a fresh AdView and destroys the previous one, so a banner
                // currently shown in a container is destroyed and replaced here.
                adView?.destroy()
                adView = bannerView
                bannerView.loadAd(AdRequest.Builder().build())
            }
        }
    }
}
