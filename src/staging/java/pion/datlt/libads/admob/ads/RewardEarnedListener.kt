package pion.datlt.libads.admob.ads

import callback.AdCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.mbridge.msdk.advanced.manager.e_2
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
                // Both branches notify the listener the same way and differ only in the logged
                // text. With a null listener, only the log line is written.
                listener?.onRewardEarned()
                e_2.z(
                    adsChild,
                    StringBuilder("got reward interstitial : ads name "),
                    " id ",
                    "TESTERADSEVENT"
                )
            }

            else -> {
                listener?.onRewardEarned()
                e_2.z(
                    adsChild,
                    StringBuilder("got reward video : ads name "),
                    " id ",
                    "TESTERADSEVENT"
                )
            }
        }
    }
}
