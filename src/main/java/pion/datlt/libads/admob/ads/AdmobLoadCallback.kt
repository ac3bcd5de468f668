/*
 * Turns a finished load into an immediate show. As in AdmobBanner300x250Ads.loadAd, it is built
 * with the show arguments of that call, waits for the load result, then calls the holder's
 * showAdInView with the same arguments. variant picks which holder class ad is cast to: banners,
 * native, full-screen native, interstitial or reward formats. A failure reaches only the caller's
 * callback.
 */
package pion.datlt.libads.admob.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import adscallback.AdCallback
import adscallback.AdLoadCallback
import pion.datlt.libads.model.AdsChild

// variant picks the ad type whose showAdInView runs once loading succeeds
class AdmobLoadCallback(
    private val ad: AdsBase,
    private val activity: Activity,
    private val adsChild: AdsChild,
    private val placement: Int?,
    private val callback: AdCallback?,
    private val lifecycleOwner: Lifecycle?,
    private val container: ViewGroup?,
    private val adView: View?,
    private val padding: Int?,
    private val variant: Int
) : AdLoadCallback {
    /**
     * The error text is dropped. Every variant reports failure only as callback.onFailed().
     */
    override fun onError(error: String) {
        // Both branches are identical, so variant does not change what happens on error.
        when (variant) {
            0, 1, 2, 3, 5, 6 -> {
                callback?.onFailed()
            }
            else -> {
                callback?.onFailed()
            }
        }
    }
    override fun onSuccess() {
        // A variant that does not match the class of ad makes the cast throw ClassCastException.
        // The else branch takes every value outside 0 to 7.
        when (variant) {
            0 -> {
                val holder = ad as AdmobBanner300x250Ads
                // placement here is the value captured when loadAd ran. The destination check in
                // showAdInView therefore compares it with the destination that is current when
                // loading finishes.
                holder.showAdInView(activity, adsChild, placement, callback, lifecycleOwner, container, adView, padding)
            }
            1 -> {
                val holder = ad as AdmobBannerAdaptiveAds
                holder.showAdInView(activity, adsChild, placement, callback, lifecycleOwner, container, adView, padding)
            }
            2 -> {
                val holder = ad as AdmobBannerCollapsibleAds
                holder.showAdInView(activity, adsChild, placement, callback, lifecycleOwner, container, adView, padding)
            }
            3 -> {
                val holder = ad as AdmobBannerLargeAds
                holder.showAdInView(activity, adsChild, placement, callback, lifecycleOwner, container, adView, padding)
            }
            4 -> {
                val holder = ad as InterstitialHolder
                // For the full-screen formats, isShowing consumes this success: the flag is reset
                // to false and nothing is shown. callback then receives neither a show nor a
                // failure from this load.
                if (holder.isShowing) {
                    holder.isShowing = false
                } else {
                    holder.showAdInView(activity, adsChild, placement, callback, lifecycleOwner, container, adView, padding)
                }
            }
            5 -> {
                val holder = ad as NativeAds
                holder.showAdInView(activity, adsChild, placement, callback, lifecycleOwner, container, adView, padding)
            }
            6 -> {
                val holder = ad as FullScreenNativeAds
                holder.showAdInView(activity, adsChild, placement, callback, lifecycleOwner, container, adView, padding)
            }
            7 -> {
                val holder = ad as AdmobRewardInterstitialAds
                // Same consume-once rule as variant 4.
                if (holder.isShowing) {
                    holder.isShowing = false
                } else {
                    holder.showAdInView(activity, adsChild, placement, callback, lifecycleOwner, container, adView, padding)
                }
            }
            else -> {
                val holder = ad as AdmobRewardVideoAds
                if (holder.isShowing) {
                    holder.isShowing = false
                } else {
                    holder.showAdInView(activity, adsChild, placement, callback, lifecycleOwner, container, adView, padding)
                }
            }
        }
    }
}
