/*
 * Keeps one Pangle ad object per lowercased space name and routes load, preload and show requests
 * to it. preload reuses the cached object when present and otherwise creates one by ad type.
 * showLoadedAds uses only a cached object: it shows it at once if loaded, waits on its preload
 * callback while loading, and otherwise falls back to loadAndShow. So preload must run for a space
 * before showLoadedAds, or showing reports failure. Unsupported types and missing entries are
 * reported through a debug toast and the caller's callback.
 */
package pion.tech.libads.pangle

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import java.util.Locale
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.pangle.ads.PangleAds
import pion.tech.libads.pangle.ads.PangleOpenAppAds
import pion.tech.libads.utils.CommonUtils
import pion.tech.libads.utils.StateLoadAd

class PangleHolder {
    /**
     * Keys are space names lowercased with the default locale, so "Splash" and "splash" share one
     * entry.
     */
    private val hashMap = HashMap<String, PangleAds>()

    // Only open_app is implemented for Pangle; every other type yields null
    fun getAdsByType(adsChild: AdsChild): PangleAds? {
        when (adsChild.adsType.lowercase(Locale.getDefault())) {

            "open_app" -> {
                return PangleOpenAppAds()
            }

            else -> {
                return null
            }
        }
    }

    fun getStatusPreload(adsChild: AdsChild): StateLoadAd {
        // Reports NULL when nothing has been cached for the space yet.
        return hashMap[adsChild.spaceName.lowercase(Locale.getDefault())]?.stateLoadAd ?: StateLoadAd.NULL
    }

    fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        timeout: Long?,
        adCallback: AdCallback?
    ) {
        val spaceName = adsChild.spaceName.lowercase(Locale.getDefault())
        // Always builds a fresh instance instead of reusing the cached one, then stores it over
        // any earlier entry for the space.
        val ads = getAdsByType(adsChild)
        if (ads == null) {
            CommonUtils.showToastDebug(activity, "not support adType ${adsChild.adsType} check file json")
            adCallback?.onAdFailToLoad("not support adType ${adsChild.adsType} check file json")
        } else {
            ads.loadAndShow(
                activity,
                adsChild,
                layoutToAttachAds,
                viewAdsInflateFromXml,
                lifecycle,
                timeout,
                adCallback
            )
            hashMap[spaceName] = ads
        }
    }

    fun preload(
        activity: Activity,
        adsChild: AdsChild,
        preloadCallback: PreloadCallback? = null
    ) {
        val spaceName = adsChild.spaceName.lowercase(Locale.getDefault())
        // A cached instance takes precedence, so a space keeps its first ad object even if adsType
        // later changes.
        val ads = hashMap[spaceName] ?: getAdsByType(adsChild)
        if (ads == null) {
            CommonUtils.showToastDebug(activity, "not support adType ${adsChild.adsType} check file json")
            preloadCallback?.onLoadFail("not support adType ${adsChild.adsType} check file json")
        } else {
            // SUCCESS reports done without reloading, LOADING only swaps in the new callback, and
            // any other state starts a new preload.
            if (ads.stateLoadAd == StateLoadAd.SUCCESS) {
                preloadCallback?.onLoadDone()
            } else if (ads.stateLoadAd == StateLoadAd.LOADING) {
                ads.preloadCallback = preloadCallback
            } else {
                ads.preload(activity, adsChild)
                ads.preloadCallback = preloadCallback
            }
            hashMap[spaceName] = ads
        }
    }

    fun showLoadedAds(
        activity: Activity,
        adsChild: AdsChild,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        timeout: Long?,
        adCallback: AdCallback?
    ) {
        val spaceName = adsChild.spaceName.lowercase(Locale.getDefault())
        val ads = hashMap[spaceName]
        // A null here means nothing was preloaded or loaded for this space, even though the
        // message speaks of ad type.
        if (ads == null) {
            CommonUtils.showToastDebug(activity, "not support adType ${adsChild.adsType} check file json")
            adCallback?.onAdFailToLoad("not support adType ${adsChild.adsType} check file json")
        } else {
            if (ads.stateLoadAd == StateLoadAd.SUCCESS) {
                ads.show(activity, adsChild, layoutToAttachAds, viewAdsInflateFromXml, lifecycle, adCallback)
            } else if (ads.stateLoadAd == StateLoadAd.LOADING) {
                // Replaces any callback set by an earlier preload, so that caller is no longer
                // notified when loading ends.
                ads.preloadCallback = object : PreloadCallback {
                    override fun onLoadDone() {
                        ads.show(activity, adsChild, layoutToAttachAds, viewAdsInflateFromXml, lifecycle, adCallback)
                    }

                    override fun onLoadFail(error: String) {
                        adCallback?.onAdFailToLoad(error)
                    }
                }
            } else {
                loadAndShow(activity, adsChild, layoutToAttachAds, viewAdsInflateFromXml, lifecycle, timeout, adCallback)
                // loadAndShow has stored its own instance, which the stale one must not replace.
                return
            }
            hashMap[spaceName] = ads
        }
    }
}
