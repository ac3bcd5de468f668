/*
 * Loads a 300x250 AdMob banner into a fresh AdView and attaches it to a caller's container.
 * loadAndShow and preload both go through load, which builds the view and sets up an AdListener.
 * That listener moves stateLoadAd to SUCCESS or FAILED and fires mLoadCallback, plus
 * mCallbackPreload while isPreload is set. mLoadCallback is what links a finished load to show, so
 * whichever call last assigned it decides where the banner lands. Revenue events are reported with
 * the unit and source ids recorded on load.
 */
package pion.tech.libads.admob.ads

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.util.Date
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.CommonUtils
import pion.tech.libads.utils.StateLoadAd

class AdmobBanner300x250Ads : AdmobAds() {

    override var stateLoadAd = StateLoadAd.NONE
        private set

    private var mActivity: Activity? = null

    private var mAdsChild: AdsChild? = null

    private var mLoadCallback: PreloadCallback? = null

    private var mCallbackPreload: PreloadCallback? = null

    /**
     * True from preload until the next loadAndShow; while set, load outcomes are also forwarded to
     * mCallbackPreload.
     */
    private var isPreload = false

    private var mAdCallback: AdCallback? = null

    private var adView: AdView? = null

    /**
     * adUnitId, adSourceId and adSourceName are filled in onAdLoaded and read by the paid-event
     * listener.
     */
    var adUnitId = ""

    var adSourceId = ""

    var adSourceName = ""

    override fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        layoutToAttachAds: ViewGroup,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        timeout: Long?,
        adCallback: AdCallback?,
        adChoice: Int?
    ) {
        // A preload still in flight ends through mLoadCallback, so this call's show is attached to
        // it here.
        if (isPreload && stateLoadAd == StateLoadAd.LOADING) {
            mLoadCallback = object : PreloadCallback {
                override fun onLoadDone() {
                    show(activity, adsChild, layoutToAttachAds, viewAdsInflateFromXml, lifecycle, adCallback)
                }

                override fun onLoadFail(error: String) {
                    adCallback?.onAdFailToLoad(error)
                }
            }
        }
        // Cleared before the state check, so a preload still loading no longer reaches
        // mCallbackPreload when it ends.
        isPreload = false
        mActivity = activity
        mAdsChild = adsChild

        mAdCallback = adCallback

        // Kiểm tra nếu đang load thì bỏ qua, nếu không thì load
        if (stateLoadAd == StateLoadAd.LOADING) {
            // Chuỗi đã có 1 hàm đang load, hãy đợi trong giây lát
        } else {
            // Reached for NONE, FAILED and also SUCCESS, so an already loaded banner is dropped
            // and a new request made; while a non-preload load is in flight, the earlier call's
            // mLoadCallback and layout stay in effect.
            mLoadCallback = object : PreloadCallback {
                override fun onLoadDone() {
                    show(
                        activity,
                        adsChild,
                        layoutToAttachAds,
                        viewAdsInflateFromXml,
                        lifecycle,
                        adCallback
                    )
                }

                override fun onLoadFail(error: String) {
                    super.onLoadFail(error)

                    adCallback?.onAdFailToLoad(error)
                }
            }

            load(activity, adsChild)
        }
    }

    override fun preload(activity: Activity, adsChild: AdsChild, adChoice: Int?) {
        isPreload = true
        // Without mLoadCallback, a finished preload reports only to mCallbackPreload and nothing
        // is attached until show is called.
        mLoadCallback = null

        mActivity = activity
        mAdsChild = adsChild

        load(activity, adsChild)
    }

    override fun setPreloadCallback(preloadCallback: PreloadCallback) {
        mCallbackPreload = preloadCallback
    }

    private fun load(activity: Activity, adsChild: AdsChild) {
        // Each call builds a new AdView and replaces the previous reference held in adView.
        stateLoadAd = StateLoadAd.LOADING

        mActivity = activity
        mAdsChild = adsChild

        // In debug builds a fixed ad unit id replaces adsChild.adsId.
        val adsId = if (AdsConstant.isDebug) "ca-app-pub-3940256099942544/6300978111" else adsChild.adsId

        // Built on the application context, so the view does not hold the activity.
        adView = AdView(activity.applicationContext).apply {
            setBackgroundColor(Color.WHITE)
        }

        adView?.adUnitId = adsId

        adView?.setAdSize(AdSize.MEDIUM_RECTANGLE)

        adView?.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                mAdCallback?.onAdClose()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                stateLoadAd = StateLoadAd.FAILED

                mLoadCallback?.onLoadFail(error.message)

                if (isPreload) {
                    mCallbackPreload?.onLoadFail(error.message)
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adView?.let { ad ->
                    ad.responseInfo?.let { response ->
                        response.adapterResponses?.let {
                            // Every adapter response is scanned, and a later non-empty id or name
                            // overwrites an earlier one, so the last one listed wins.
                            for (item in it) {
                                if (item.adSourceId.isNotEmpty()) {
                                    adSourceId = item.adSourceId
                                }
                                if (item.adSourceName.isNotEmpty()) {
                                    adSourceName = item.adSourceName
                                }
                            }
                        }
                    }

                    adUnitId = ad.adUnitId
                }

                stateLoadAd = StateLoadAd.SUCCESS
                // onLoadDone may call show right away, so the banner is attached before timeLoader
                // is updated.
                mLoadCallback?.onLoadDone()

                timeLoader = Date().time

                if (isPreload) {
                    mCallbackPreload?.onLoadDone()
                }
            }

            override fun onAdOpened() {
                super.onAdOpened()

                CommonUtils.showToastDebug(activity, "Admob AdaptiveBanner: ${adsChild.adsId}")

                mAdCallback?.onAdClick()
            }
        }

        // Values are read from the fields when payment is reported, so they reflect the most
        // recent onAdLoaded; revenue is in micros, e.g. 1500 means 0.0015 of the currency.
        adView?.setOnPaidEventListener { adValue ->
            val bundle = Bundle()
            bundle.putString("ad_unit_id", adUnitId)
            bundle.putString("precision_type", adValue.precisionType.toString())
            bundle.putString("revenue_micros", adValue.valueMicros.toString())
            bundle.putString("ad_source_id", adSourceId)
            bundle.putString("ad_source_name", adSourceName)
            mAdCallback?.onPaidEvent(bundle)
        }

        adView?.loadAd(AdRequest.Builder().build())
    }

    /**
     * True only after onAdLoaded on the current adView; NONE, LOADING and FAILED all give false.
     */
    override val isReadyToShow: Boolean get() {
        return adView != null && stateLoadAd == StateLoadAd.SUCCESS
    }

    override fun show(
        activity: Activity,
        adsChild: AdsChild,
        layoutToAttachAds: ViewGroup,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        adCallback: AdCallback?,
    ) {
        mAdCallback = adCallback
        mActivity = activity

        // Set Size for layout
        val adSize = AdSize.MEDIUM_RECTANGLE
        // layoutToAttachAds has a non-null type, so this check always passes and the failure
        // branch below is reached only when adView is null.
        if (layoutToAttachAds != null) {
            val params = layoutToAttachAds.layoutParams
            // Sizes the container to the banner in pixels, e.g. 300x250 dp at density 2.0 gives
            // 600x500 px. The container must already have layout params.
            params.width = adSize.getWidthInPixels(layoutToAttachAds.context)
            params.height = adSize.getHeightInPixels(layoutToAttachAds.context)
            layoutToAttachAds.layoutParams = params
        }

        if (adView != null && layoutToAttachAds != null) {
            // Gắn view banner vào layout
            layoutToAttachAds.apply {
                // Clears the container first, so earlier banners or placeholders are removed.
                removeAllViews()
                // A View may have only one parent and addView throws if it already has one, so the
                // banner is detached from any previous container first.
                adView!!.apply {
                    // Kiểm tra xem view banner này đã có parent hay chưa
                    if (parent != null) {
                        (parent as ViewGroup).removeView(this)
                    }
                }
                addView(adView)
                adCallback?.onAdShow("google")
            }
        } else {
            adCallback?.onAdFailToLoad("layout null")
        }
    }
}
