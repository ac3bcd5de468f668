/*
 * Loads and shows an AdMob adaptive banner that asks for collapsible behaviour through the
 * "collapsible" network extra. loadAd works out an adaptive size from the container or screen
 * width and hands off to the static loadBanner. loadBanner builds an AdView on the main thread
 * and, when AdMob reports success, stores it with a load timestamp and state SUCCESS. showAdInView
 * later moves that stored AdView into a container, but only when
 * AdsManager.showingCollapsibleBanner holds no value and the ad is still fresh, and then registers
 * lifecycleObserver. state is the shared flag that keeps loadAd from starting a second load while
 * one is LOADING.
 */
package pion.datlt.libads.admob.ads

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads.AdsManager
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd
import adscallback.AdCallback
import adscallback.AdLoadCallback
import ads2.AppFlags
import java.util.Date

class AdmobBannerCollapsibleAds : AdsBase() {
    var variant: String = ""
    /**
     * Set only in onAdLoaded, so it stays null until the first load succeeds, and showAdInView
     * reports onFailed while it is null.
     */
    var adView: AdView? = null
    var spaceName: String = ""
    var adsId: String = ""
    var unitId: String = ""
    var container: ViewGroup? = null
    /**
     * Read by loadBanner when its coroutine runs; when it is null no size is set on the AdView.
     * Only loadAd assigns it.
     */
    var adSize: AdSize? = null
    var collapsibleListener: AdLoadCallback? = null
    /**
     * Goes to LOADING when loadBanner starts, then to SUCCESS or LOAD_FAILED from the AdView
     * listener, and to HAS_BEEN_OPENED or SHOW_FAILED from showAdInView.
     */
    var state: StateLoadAd = StateLoadAd.NONE
    val isShowing = MutableLiveData(false)
    var listener: AdCallback? = null
    var lifecycleOwner: Lifecycle? = null

    companion object {
        @JvmStatic
        fun loadBanner(
            admobBannerCollapsibleAds: AdmobBannerCollapsibleAds,
            activity: Activity,
            adsChild: AdsChild,
            spaceId: String?,
            isCollapsibleTop: Boolean?,
            isShow: Boolean,
            loadCallback: AdmobLoadCallback? = null
        ) {
            Log.d("TESTERADSEVENT", "start load banner collapsible : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
            admobBannerCollapsibleAds.state = StateLoadAd.LOADING
            // The AdView is created and loaded inside a main-thread coroutine, so loadBanner
            // returns before the load begins. state is already LOADING by then, which makes a
            // second loadAd call return early.
            CoroutineScope(Dispatchers.Main).launch {
                val adView = AdView(activity)
                adView.adUnitId = adsChild.adsId
                // Both null and false give "bottom"; only true gives "top".
                val position = isCollapsibleTop?.let { if (it) "top" else "bottom" } ?: "bottom"
                val adRequest = AdRequest.Builder()
                val extras = Bundle()
                extras.putString("collapsible", position)
                adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                admobBannerCollapsibleAds.adSize?.let { adView.setAdSize(it) }
                adView.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        admobBannerCollapsibleAds.state = StateLoadAd.LOAD_FAILED
                        admobBannerCollapsibleAds.collapsibleListener?.onError(loadAdError.message)
                        loadCallback?.onError(loadAdError.message)
                        Log.d("TESTERADSEVENT", "load failed banner collapsible : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ${loadAdError.message}")
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        admobBannerCollapsibleAds.state = StateLoadAd.SUCCESS
                        admobBannerCollapsibleAds.loadTimestamp = Date().time
                        // The AdView becomes the instance's adView only on success, so a failed
                        // load leaves any earlier loaded AdView in place.
                        admobBannerCollapsibleAds.adView = adView
                        admobBannerCollapsibleAds.collapsibleListener?.onSuccess()
                        loadCallback?.onSuccess()
                        Log.d("TESTERADSEVENT", "load success banner collapsible : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
                    }
                }
                
                adView.loadAd(adRequest.build())
            }
        }

        @JvmStatic
        fun createAdSize(activity: Activity): AdSize {
            // Converts the screen width from pixels to density-independent units and truncates the
            // result. For example, 1080 px at density 2.75 gives 392.7, so 392 is passed to the
            // adaptive size.
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels
            val density = outMetrics.density
            val adWidth = (widthPixels.toFloat() / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }
    }

    override fun setListener(adLoadCallback: AdLoadCallback?) {
        this.collapsibleListener = adLoadCallback
    }

    override fun getLoadState(): StateLoadAd {
        return state
    }

    override fun loadAd(
        activity: Activity,
        adsChild: AdsChild,
        placement: Int?,
        listener: AdCallback?,
        lifecycleOwner: Lifecycle?,
        adContainer: ViewGroup?,
        customView: View?,
        placeHolderTint: Int?,
        spaceId: String?,
        isCollapsibleTop: Boolean?,
        customButtonColor: Int?,
        themeNative: Int?
    ) {
        this.listener = listener
        // A null container leaves adSize null. A container that has not been laid out yet reports
        // width 0, so the screen width is used instead. For example, 1080 px at density 3.0 gives
        // a banner width of 360.
        adSize = adContainer?.let {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val entryWidth =   if (it.width.toFloat() == 0f){
                outMetrics.widthPixels.toFloat()
            }else{
                it.width.toFloat()
            }
            val adWidth = (entryWidth / density).toInt()
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }
        // The listener and adSize are assigned before this check, so a call made while LOADING
        // still replaces them but starts no new load.
        if (state == StateLoadAd.LOADING) return
        loadBanner(
            this,
            activity,
            adsChild,
            spaceId,
            isCollapsibleTop,
            false,
            AdmobLoadCallback(this, activity, adsChild, placement, listener, lifecycleOwner, adContainer, customView, themeNative, 2)
        )
    }

    override fun destroy() {
        collapsibleListener = null
    }

    override fun showAd(
        activity: Activity,
        adsChild: AdsChild,
        spaceId: String?,
        variantKey: Int?,
        isCollapsibleTop: Boolean?,
        themeNative: Int?
    ) {
        loadBanner(this, activity, adsChild, spaceId, isCollapsibleTop, true, null)
    }

    override fun showAdInView(
        activity: Activity,
        adsChild: AdsChild,
        destination: Int?,
        listener: AdCallback?,
        lifecycleOwner: Lifecycle?,
        adContainer: ViewGroup?,
        customView: View?,
        placeHolderTint: Int?
    ) {
        this.lifecycleOwner = lifecycleOwner
        this.listener = listener
        // Removing the observer first means it cannot be registered twice when showAdInView runs
        // again with the same lifecycle. It is added back only after a successful attach.
        lifecycleOwner?.removeObserver(lifecycleObserver)
        this.container = adContainer
        // The container is sized from the screen width through createAdSize, not from the adSize
        // computed in loadAd. This resize happens even when the show fails afterwards.
        val adSize: AdSize = createAdSize(activity)
        adContainer?.let {
            val params: ViewGroup.LayoutParams = it.layoutParams
            // The container takes the width and height of the adaptive banner
            params.width = adSize.getWidthInPixels(it.context)
            params.height = adSize.getHeightInPixels(it.context)

            // Update the layout params
            it.layoutParams = params
        }
        val showingBanner = AdsManager.showingCollapsibleBanner
        // While AdsManager reports another collapsible banner showing, the method returns without
        // calling onFailed, so the listener is not notified at all.
        if (showingBanner.value != null) {
            Log.d("TESTERADSEVENT", "show failed banner collapsible : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : other banner collapsible showing")
            return
        }
        try {
            if (adView == null || adContainer == null) {
                this.listener?.onFailed()
                Log.d("TESTERADSEVENT", "show failed banner collapsible : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : layout null")
                return
            }
            if (!isAdFresh(this)) {
                state = StateLoadAd.SHOW_FAILED
                listener?.onFailed()
                Log.d("TESTERADSEVENT", "show failed banner collapsible : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ads expired")
                return
            }
            // An AdView can have only one parent, so it is detached from any earlier container
            // before it is added here.
            val parentView = adView?.parent
            if (parentView != null) (parentView as ViewGroup).removeView(adView)
            adContainer.removeAllViews()
            adContainer.addView(adView)
            this.lifecycleOwner?.addObserver(lifecycleObserver)
            state = StateLoadAd.HAS_BEEN_OPENED
            this.listener?.onAdShow()
            val toastContent = "Admob banner collapsible id: ${adsChild.adsId}"
            if (AppFlags.isDebug || AppFlags.isTestMode) {
                Toast.makeText(activity, toastContent, Toast.LENGTH_LONG).show()
            }
            Log.d("TESTERADSEVENT", "show success banner collapsible : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
        } catch (e: Exception) {
            this.listener?.let {
                it.onFailed()
            }
        }
    }

    val lifecycleObserver: AdmobBannerCollapsibleAdsLifecycleObserver =
        AdmobBannerCollapsibleAdsLifecycleObserver(this)

}
