/*
 * Receives AdMob banner events and writes them back into the holder that started the load, for
 * both the 300x250 and the large banner. The variant given at construction decides which class
 * adHolder is cast to, and the two branches otherwise do the same work. A failed load goes in
 * order to the holder's state, the holder's listener, the constructor's listener (an
 * AdmobLoadCallback on the loadAd path) and, when notifySecondary is set, the holder's
 * secondaryListener. A successful load skips the holder's listener.
 */
package pion.datlt.libads.admob.ads

import android.app.Activity
import android.util.Log
import android.widget.Toast
import adscallback.AdLoadCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ads2.AppFlags
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd
import java.util.Date

// variant 0 serves the 300x250 banner, any other value the large banner
class AdmobBannerListener(
    private val activity: Activity?,
    private val adsChild: AdsChild,
    private val adHolder: AdsBase,
    private val listener: AdLoadCallback?,
    private val notifySecondary: Boolean,
    private val variant: Int
) : AdListener() {
    override fun onAdClicked() {
        // adHolder must match variant. A holder of the other class makes the cast throw
        // ClassCastException when the event arrives.
        when (variant) {
            0 -> {
                super.onAdClicked()
                val holder = adHolder as AdmobBanner300x250Ads
                holder.listener?.onAdClick()
                Log.d("TESTERADSEVENT", "click banner 300x250 : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
            }
            else -> {
                super.onAdClicked()
                val holder = adHolder as AdmobBannerLargeAds
                holder.listener?.onAdClick()
                Log.d("TESTERADSEVENT", "click banner large : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
            }
        }
    }
    override fun onAdClosed() {
        when (variant) {
            0 -> {
                super.onAdClosed()
                val holder = adHolder as AdmobBanner300x250Ads
                // Goes to whichever AdCallback the holder stored last, which need not be the one
                // from the load that created this listener.
                holder.listener?.onAdClose()
            }
            else -> {
                super.onAdClosed()
                val holder = adHolder as AdmobBannerLargeAds
                holder.listener?.onAdClose()
            }
        }
    }
    override fun onAdFailedToLoad(error: LoadAdError) {
        when (variant) {
            0 -> {
                super.onAdFailedToLoad(error)
                Log.d("TESTERADSEVENT", "load failed banner 300x250 : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : $error")
                val holder = adHolder as AdmobBanner300x250Ads
                // The state is set to LOAD_FAILED before any callback runs. A callback that reads
                // getLoadState or calls loadAd again therefore sees the failure rather than
                // LOADING, and can start a new load.
                holder.state = StateLoadAd.LOAD_FAILED
                holder.listener?.onFailed()
                listener?.onError(error.message)
                // Set only on the showAd path. The result then reaches the listener registered
                // through setListener, secondaryListener on both banner types.
                if (notifySecondary) {
                    holder.secondaryListener?.onError(error.message)
                }
            }
            else -> {
                super.onAdFailedToLoad(error)
                Log.d("TESTERADSEVENT", "load failed banner large : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : $error")
                // Same steps as the 300x250 branch, applied to the AdmobBannerLargeAds fields.
                val holder = adHolder as AdmobBannerLargeAds
                holder.state = StateLoadAd.LOAD_FAILED
                holder.listener?.onFailed()
                listener?.onError(error.message)
                if (notifySecondary) {
                    holder.secondaryListener?.onError(error.message)
                }
            }
        }
    }
    override fun onAdLoaded() {
        when (variant) {
            0 -> {
                super.onAdLoaded()
                Log.d("TESTERADSEVENT", "load success banner 300x250 : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
                val holder = adHolder as AdmobBanner300x250Ads
                // The timestamp, source fields and state are all written before
                // listener.onSuccess. On the loadAd path that call runs showAdInView at once, and
                // showAdInView checks isAdFresh on this holder.
                holder.loadTimestamp = Date().time
                holder.adView?.let { ad ->
                    ad.responseInfo?.adapterResponses?.let { adapters ->
                        for (adapter in adapters) {
                            if (adapter.adSourceId.isNotEmpty()) {
                                holder.adSourceId = adapter.adSourceId
                            }
                            if (adapter.adSourceName.isNotEmpty()) {
                                holder.adSourceName = adapter.adSourceName
                            }
                        }
                    }
                    holder.adUnitId = ad.adUnitId
                }
                holder.state = StateLoadAd.SUCCESS
                // The AdCallback hears of success only indirectly: on the loadAd path,
                // showAdInView calls its onAdShow.
                listener?.onSuccess()
                if (notifySecondary) {
                    holder.secondaryListener?.onSuccess()
                }
            }
            else -> {
                super.onAdLoaded()
                Log.d("TESTERADSEVENT", "load success banner large : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
                val holder = adHolder as AdmobBannerLargeAds
                holder.loadTimestamp = Date().time
                holder.adView?.let { ad ->
                    ad.responseInfo?.adapterResponses?.let { adapters ->
                        for (adapter in adapters) {
                            if (adapter.adSourceId.isNotEmpty()) {
                                holder.adSourceId = adapter.adSourceId
                            }
                            if (adapter.adSourceName.isNotEmpty()) {
                                holder.adSourceName = adapter.adSourceName
                            }
                        }
                    }
                    holder.adUnitId = ad.adUnitId
                }
                holder.state = StateLoadAd.SUCCESS
                listener?.onSuccess()
                if (notifySecondary) {
                    holder.secondaryListener?.onSuccess()
                }
            }
        }
    }
    override fun onAdOpened() {
        when (variant) {
            0 -> {
                super.onAdOpened()
                val msg = "Admob banner 300:250: " + adsChild.adsId
                // The toast needs a non-null activity and appears only in debug or test mode.
                // Nothing is forwarded to any callback when the ad opens.
                if (activity != null) {
                    if (AppFlags.isDebug || AppFlags.isTestMode) {
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                    }
                }
            }
            else -> {
                super.onAdOpened()
                val msg = "Admob banner 300:250: " + adsChild.adsId
                if (activity != null) {
                    if (AppFlags.isDebug || AppFlags.isTestMode) {
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
