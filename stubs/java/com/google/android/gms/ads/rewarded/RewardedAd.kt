// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded): the reward is earned
// while the ad is on screen.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardItem(val amount: Int, val type: String)

class RewardedAd(adUnitId: String) : FullScreenAd(adUnitId) {
    /**
     * Always grants one "reward" item and then dismisses itself, with no user action.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        showFullScreen { listener.onUserEarnedReward(RewardItem(1, "reward")) }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            MobileAds.load(adUnitId, { RewardedAd(adUnitId) }, callback::onAdLoaded, callback::onAdFailedToLoad)
    }
}

abstract class RewardedAdLoadCallback : com.google.android.gms.ads.AdLoadCallback<RewardedAd>()
