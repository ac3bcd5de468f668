/*
 * Passes the Mobile Ads SDK's reward-earned event on to an optional AdCallback and logs the ad
 * space name and id. Both adFormat branches notify the listener the same way and differ only in
 * the log label.
 */
package pion.datlt.libads.admob.ads

import adscallback.AdCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import android.util.Log
import pion.datlt.libads.model.AdsChild

class RewardEarnedListener(
    val listener: AdCallback?,
    val adsChild: AdsChild,
    val adFormat: Int,
) :
    OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // 0 is a rewarded interstitial, anything else a rewarded video
        when (adFormat) {
            0 -> {
                // When listener is null, the reward is only logged.
                listener?.onRewardEarned()
                Log.d("TESTERADSEVENT", "got reward interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
            }

            else -> {
                listener?.onRewardEarned()
                Log.d("TESTERADSEVENT", "got reward video : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
            }
        }
    }
}
