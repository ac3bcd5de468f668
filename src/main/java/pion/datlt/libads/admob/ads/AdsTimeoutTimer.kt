package pion.datlt.libads.admob.ads

import android.os.CountDownTimer
import pion.datlt.libads.utils.StateLoadAd

/**
 * Started when a full-screen ad is asked to show and cancelled by its first show or failure
 * callback. If neither comes within 7 s, the show counts as failed. kind picks the owner type as
 * in LoadTimeoutTask: 0 interstitial, 1 open app, 2 reward interstitial, else reward video.
 */
class AdsTimeoutTimer(private val owner: AdsBase, private val kind: Int) : CountDownTimer(7000L, 7000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        when (kind) {
            0 -> (owner as InterstitialHolder).apply { state = StateLoadAd.SHOW_FAILED; showListener?.onFailed() }
            1 -> (owner as AdmobOpenAppAds).apply { loadState = StateLoadAd.SHOW_FAILED; fullScreenCallback?.onFailed() }
            2 -> (owner as AdmobRewardInterstitialAds).apply { state = StateLoadAd.SHOW_FAILED; showListener?.onFailed() }
            else -> (owner as AdmobRewardVideoAds).apply { state = StateLoadAd.SHOW_FAILED; showListener?.onFailed() }
        }
    }
}
