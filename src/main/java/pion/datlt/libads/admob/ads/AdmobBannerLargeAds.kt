/*
 * Loads and shows an AdMob banner of the fixed MEDIUM_RECTANGLE size. Both loadAd and showAd go
 * through loadBanner, which sets state to LOADING and builds a new AdView in a main-thread
 * coroutine. On success, loadBanner destroys the previously held AdView, takes the new one in its
 * place and records the load time. showAdInView attaches the held AdView to a container after
 * checking the destination and freshness. When showAd started the load, a successful load calls
 * showAdInView itself, using the last stored container and listener.
 */
package pion.datlt.libads.admob.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.ads.AdsManager
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd
import adscallback.AdCallback
import adscallback.AdLoadCallback
import ads2.AppFlags
import java.util.Date

class AdmobBannerLargeAds : AdsBase() {
    var variant: String? = null
    var spaceName: String? = null
    var adView: AdView? = null
    var adsId: String? = null
    var listener: AdCallback? = null
    /**
     * Set through setListener and told about every load result, in addition to the per-load
     * callback. destroy clears it.
     */
    var secondaryListener: AdLoadCallback? = null
    var adSourceId = ""
    var adSourceName = ""
    var adUnitId = ""
    /** The container of the last show, where a banner loaded by showAd is attached. */
    var container: ViewGroup? = null
    /**
     * State stays null until the first load starts.
     */
    var state: StateLoadAd? = null

    override fun setListener(adLoadCallback: AdLoadCallback?) {
        this.secondaryListener = adLoadCallback
    }

    override fun getLoadState(): StateLoadAd? {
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
        // The listener is replaced before this check, so a call made while LOADING changes who is
        // notified on show but starts no second load.
        if (state == StateLoadAd.LOADING) return

        loadBanner(
            activity,
            adsChild,
            false,
            AdmobLoadCallback(
                this,
                activity,
                adsChild,
                placement,
                listener,
                lifecycleOwner,
                adContainer,
                customView,
                themeNative,
                3
            )
        )
    }

    override fun destroy() {
        secondaryListener = null
        // The AdView is destroyed and the container cleared. If a load with isShow true is still
        // running, its automatic show will then get a null container and report onFailed.
        adView?.destroy()
        adView = null
        container = null
    }

    override fun showAd(
        activity: Activity,
        adsChild: AdsChild,
        spaceId: String?,
        variantKey: Int?,
        isCollapsibleTop: Boolean?,
        themeNative: Int?
    ) {
        // This call only loads. The show happens from onAdLoaded because isShow is true, and it
        // needs a non-null listener and a container stored by an earlier showAdInView.
        loadBanner(activity, adsChild, true, null)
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
        this.listener = listener
        // The container is stored before any check, so even a failed show leaves it in place for a
        // later showAd load to use.
        this.container = adContainer
        if (adView == null || adContainer == null) {
            listener?.onFailed()
            Log.d(
                "TESTERADSEVENT",
                "show failed banner large : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : layout null"
            )
            return
        }
        // A null destination skips this check. Otherwise it must equal AdsManager.currentDestinationId.
        if (destination != null && destination != AdsManager.currentDestinationId) {
            listener?.onFailed()
            Log.d(
                "TESTERADSEVENT",
                "show failed banner large : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : show in wrong destination"
            )
            return
        }
        if (!isAdFresh(this)) {
            state = StateLoadAd.SHOW_FAILED
            listener?.onFailed()
            Log.d(
                "TESTERADSEVENT",
                "show failed banner large : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ads expired"
            )
            return
        }
        // Clearing the container first also detaches the AdView when it was already inside it. The
        // parent check then handles an AdView that is still held by a different container.
        adContainer.removeAllViews()
        if (adView!!.parent != null) {
            (adView!!.parent as ViewGroup).removeView(adView)
        }
        adContainer.addView(adView)
        state = StateLoadAd.HAS_BEEN_OPENED
        val toastContent = "Admob banner 300:250 id: ${adsChild.adsId}"
        if (AppFlags.isDebug || AppFlags.isTestMode) {
            Toast.makeText(
                activity,
                toastContent,
                Toast.LENGTH_LONG
            ).show()
        }
        this.listener?.onAdShow()
        Log.d(
            "TESTERADSEVENT",
            "show success banner large : ads name ${adsChild.spaceName} id ${adsChild.adsId}"
        )
    }

    fun loadBanner(
        activity: Activity,
        adsChild: AdsChild,
        isShow: Boolean = false,
        loadCallback: AdLoadCallback? = null
    ) {
        Log.d(
            "TESTERADSEVENT",
            "start load banner large : ads name ${adsChild.spaceName} id ${adsChild.adsId}"
        )
        // state is set before the coroutine starts, so a loadAd that arrives before the AdView
        // exists already sees LOADING.
        state = StateLoadAd.LOADING
        CoroutineScope(Dispatchers.Main).launch {
            val adView = AdView(activity)
            adView.adUnitId = adsChild.adsId
            val adRequest = AdRequest.Builder()
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    state = StateLoadAd.LOAD_FAILED
                    secondaryListener?.onError(loadAdError.message)
                    loadCallback?.onError(loadAdError.message)
                    Log.d(
                        "TESTERADSEVENT",
                        "load failed banner large : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ${loadAdError.message}"
                    )
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    state = StateLoadAd.SUCCESS
                    loadTimestamp = Date().time
                    // The previously held AdView is destroyed before the new one takes its place,
                    // so the instance keeps a single loaded AdView.
                    this@AdmobBannerLargeAds.adView?.destroy()
                    this@AdmobBannerLargeAds.adView = adView
                    secondaryListener?.onSuccess()
                    loadCallback?.onSuccess()
                    Log.d(
                        "TESTERADSEVENT",
                        "load success banner large : ads name ${adsChild.spaceName} id ${adsChild.adsId}"
                    )
                    if (isShow) {
                        listener?.let {
                            // destination is passed as null, so the destination check is skipped
                            // for this automatic show.
                            showAdInView(
                                activity, adsChild, null, it, null, container, null, null
                            )
                        }
                    }
                }
            }
            adView.loadAd(adRequest.build())
        }
    }
}
