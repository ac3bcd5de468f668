package adsloader

import pion.datlt.libads.admob.ads.AdmobBanner300x250Ads
import pion.datlt.libads.admob.ads.AdmobBannerAdaptiveAds
import pion.datlt.libads.admob.ads.AdmobBannerCollapsibleAds
import pion.datlt.libads.admob.ads.AdmobBannerLargeAds
import pion.datlt.libads.admob.ads.AdmobOpenAppAds
import pion.datlt.libads.admob.ads.AdmobRewardInterstitialAds
import pion.datlt.libads.admob.ads.AdmobRewardVideoAds
import pion.datlt.libads.admob.ads.AdsBase
import pion.datlt.libads.admob.ads.FullScreenNativeAds
import pion.datlt.libads.admob.ads.InterstitialHolder
import pion.datlt.libads.admob.ads.NativeAds
import pion.datlt.libads.model.AdsChild

/** The ads created so far, by lower-case space name, and the factory that makes them. */
class AdsLoader {
    val adsMap = HashMap<String, AdsBase>()

    companion object {
        /** The ad class for the space's adsType, or null for a type the app does not know. */
        @JvmStatic
        fun createAds(adsChild: AdsChild): AdsBase? = when (adsChild.adsType.lowercase()) {
            "interstitial" -> InterstitialHolder()
            "native" -> NativeAds()
            "native_full_screen" -> FullScreenNativeAds()
            "open_app" -> AdmobOpenAppAds()
            "reward" -> AdmobRewardVideoAds()
            "reward_interstitial" -> AdmobRewardInterstitialAds()
            "banner" -> AdmobBanner300x250Ads()
            "banner_adaptive" -> AdmobBannerAdaptiveAds()
            "banner_collapsible" -> AdmobBannerCollapsibleAds()
            "banner_large" -> AdmobBannerLargeAds()
            else -> null
        }
    }
}
