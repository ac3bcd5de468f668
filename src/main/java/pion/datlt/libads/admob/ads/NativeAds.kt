/*
 * Loads one AdMob native ad through AdLoader and fills its texts into a view placed in a
 * container. loadAd waits while LOADING, shows at once on SUCCESS, and otherwise loads with an
 * AdmobLoadCallback that holds the show arguments. showAd only preloads, for the setListener
 * listener. A load failure sets LOAD_FAILED and a loaded ad arrives through handleNativeAdLoaded.
 * A successful show moves the state to HAS_BEEN_OPENED, after which the next loadAd loads again.
 * Clicks go to whichever showListener is stored when they happen.
 */
package pion.datlt.libads.admob.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import co.piontech.wifi.hotspot.wifihotspot.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import adscallback.AdCallback
import adscallback.AdLoadCallback
import app.ads.AdsManager
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd
import java.util.Date

/**
 * One AdMob native space. Once loaded, the ad's texts are put into the given layout (views
 * ad_headline, ad_body, ad_call_to_action), which is placed in the container; with no layout, a
 * plain text view is used.
 */
open class NativeAds : AdsBase() {
    /** NativeAdLoadedListener kind and AdmobLoadCallback variant: 0/5 native, 1/6 full screen. */
    protected open val kind = 0
    var nativeAd: NativeAd? = null
    var state: StateLoadAd = StateLoadAd.NONE
    var loadListener: AdLoadCallback? = null
    var showListener: AdCallback? = null
    var adUnitId: String = ""

    fun load(activity: Activity, adsChild: AdsChild, result: AdLoadCallback?) {
        Log.d("TESTERADSEVENT", "start load native : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
        state = StateLoadAd.LOADING
        // No timeout is queued here; the state stays LOADING until the SDK reports loaded or
        // failed.
        AdLoader.Builder(activity, adsChild.adsId)
            .forNativeAd(NativeAdLoadedListener(this, result, adsChild.adsId, kind))
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // The SDK's error message goes to this call's result only; showListener hears
                    // nothing of a load failure.
                    state = StateLoadAd.LOAD_FAILED
                    result?.onError(error.message)
                }

                override fun onAdClicked() {
                    showListener?.onAdClick()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Stores the ad and its unit id and stamps the load time in milliseconds. It sets SUCCESS
     * before onSuccess, so code run from the callback already sees the ad as loaded.
     */
    fun handleNativeAdLoaded(callback: AdLoadCallback?, adUnit: String, ad: NativeAd) {
        nativeAd = ad
        adUnitId = adUnit
        loadTimestamp = Date().time
        state = StateLoadAd.SUCCESS
        callback?.onSuccess()
    }

    override fun getLoadState(): StateLoadAd = state

    override fun loadAd(
        activity: Activity, adsChild: AdsChild, placement: Int?, showCallback: AdCallback?, lifecycleOwner: Lifecycle?,
        container: ViewGroup?, view: View?, layoutId: Int?, overrideAdsId: String?, isReplaceNativeLayout: Boolean?,
        shimmerLayoutId: Int?, isReplaceAdBackground: Int?
    ) {
        showListener = showCallback
        // Any state other than LOADING and SUCCESS starts a new load, including HAS_BEEN_OPENED
        // after a show. Adding kind to 5 lets FullScreenNativeAds pick its own variant without
        // overriding this method.
        when (state) {
            StateLoadAd.LOADING -> {}
            StateLoadAd.SUCCESS -> showAdInView(activity, adsChild, placement, showCallback, lifecycleOwner, container, view, isReplaceAdBackground)
            else -> load(activity, adsChild, AdmobLoadCallback(this, activity, adsChild, placement, showCallback, lifecycleOwner, container, view, isReplaceAdBackground, 5 + kind))
        }
    }

    /** Preload only; the listener given to setListener hears the result. */
    override fun showAd(activity: Activity, adsChild: AdsChild, overrideAdsId: String?, layoutId: Int?, isReplaceNativeLayout: Boolean?, shimmerLayoutId: Int?) {
        // The wrapper reads loadListener only when the result arrives. A listener set after this
        // call therefore hears it, and one cleared to null does not.
        load(activity, adsChild, object : AdLoadCallback {
            override fun onError(error: String) { loadListener?.onError(error) }
            override fun onSuccess() { loadListener?.onSuccess() }
        })
    }

    override fun setListener(listener: AdLoadCallback?) {
        loadListener = listener
    }

    override fun destroy() {
        // State is not reset. After destroy, a SUCCESS state sends loadAd to showAdInView, which
        // then fails with "layout null".
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun showAdInView(
        activity: Activity, adsChild: AdsChild, placement: Int?, showCallback: AdCallback?, lifecycleOwner: Lifecycle?,
        container: ViewGroup?, view: View?, isReplaceNativeLayout: Int?
    ) {
        showListener = showCallback
        val ad = nativeAd
        // The first match wins. Only an expired ad changes state, to SHOW_FAILED, so the next
        // loadAd reloads.
        val error = when {
            ad == null || container == null -> "layout null"
            placement != null && placement != AdsManager.currentDestinationId -> "show in wrong destination"
            !isAdFresh(this) -> "ads expired".also { state = StateLoadAd.SHOW_FAILED }
            else -> null
        }
        // Repeating the null checks lets Kotlin treat ad and container as non-null below.
        if (error != null || ad == null || container == null) {
            showCallback?.onFailed()
            Log.d("TESTERADSEVENT", "show failed native : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : $error")
            return
        }
        // With no view given, a bare TextView shows the headline. It has none of the three ids, so
        // the lookups below find nothing in it.
        val adView = view ?: TextView(activity).apply { text = ad.headline }
        adView.findViewById<TextView>(R.id.ad_headline)?.text = ad.headline
        adView.findViewById<TextView>(R.id.ad_body)?.text = ad.body
        adView.findViewById<TextView>(R.id.ad_call_to_action)?.text = ad.callToAction
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        // Marks the ad as used, so a later loadAd loads a new one instead of showing this one
        // again.
        state = StateLoadAd.HAS_BEEN_OPENED
        // Both callbacks fire together, as soon as the view is placed.
        showCallback?.onAdShow()
        showCallback?.onAdImpression()
        Log.d("TESTERADSEVENT", "show success native : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
    }
}
