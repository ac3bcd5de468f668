// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewardedinterstitial).
package com.google.android.gms.ads.rewardedinterstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardedInterstitialAd(adUnitId: String) : FullScreenAd(adUnitId) {
    /**
     * Grants a fixed single "reward" item and closes by itself, needing no user action.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        showFullScreen { listener.onUserEarnedReward(RewardItem(1, "reward")) }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedInterstitialAdLoadCallback) =
            MobileAds.load(adUnitId, { RewardedInterstitialAd(adUnitId) }, callback::onAdLoaded, callback::onAdFailedToLoad)
    }
}

abstract class RewardedInterstitialAdLoadCallback : com.google.android.gms.ads.AdLoadCallback<RewardedInterstitialAd>()
