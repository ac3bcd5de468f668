/*
 * Routes the full-screen ad events of the Google Mobile Ads SDK to one of four ad owners, chosen
 * by adType: 0 for InterstitialHolder, 1 for AdmobOpenAppAds, 2 for AdmobRewardInterstitialAds,
 * and any other value for AdmobRewardVideoAds. For each event it casts owner to the class that
 * adType picks. It then cancels that owner's timer, clears its held ad, records a StateLoadAd
 * value and removes its lifecycle observer, around the call that passes the event on to listener.
 * Each cast uses as, so an adType that does not match the concrete type of owner throws
 * ClassCastException at the first show, dismiss or fail event. In debug or test mode, a toast with
 * the ad id also appears once the ad is on screen.
 */
package pion.datlt.libads.admob.ads

import android.app.Activity
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.Lifecycle

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import adscallback.AdCallback
import ads2.AppFlags
import admanager.AdManager
import app.ads.AdsManager

import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd

/**
 * adsChild only supplies spaceName and adsId for logs and toasts. A null lifecycle skips every
 * observer removal, and a null activity skips the toast. A null listener means events only update
 * the owner's fields.
 */
class AdmobFullScreenCallback(
    private val adsChild: AdsChild,
    private val owner: AdsBase,
    private val listener: AdCallback?,
    private val lifecycle: Lifecycle?,
    private val activity: Activity?,
    private val adType: Int
) : FullScreenContentCallback() {

    /**
     * Fixes adType to 0, so an interstitial callback built this way always takes the
     * InterstitialHolder branches and its cast cannot fail.
     */
    constructor(owner: InterstitialHolder, listener: AdCallback?, lifecycle: Lifecycle?, adsChild: AdsChild, activity: Activity?) : this(
        adsChild, owner, listener, lifecycle, activity, 0
    )

    /**
     * Every branch forwards the click to onAdClick in the same way. Only the interstitial and
     * open-app branches also write a log line.
     */
    override fun onAdClicked() {
        when (adType) {
            0 -> {
                // Interstitial
                super.onAdClicked()
                listener?.onAdClick()
                Log.d("TESTERADSEVENT", "click interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
            }
            1 -> {
                // OpenApp
                super.onAdClicked()
                listener?.onAdClick()
                Log.d("TESTERADSEVENT", "click open app : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
            }
            2 -> {
                // RewardInterstitial
                super.onAdClicked()
                listener?.onAdClick()
            }
            else -> {
                // RewardVideo
                super.onAdClicked()
                listener?.onAdClick()
            }
        }
    }

    /**
     * In every branch, the owner's timer is cancelled and its ad field set to null before
     * onAdClose runs. Only the interstitial branch records a last show time and runs
     * afterInterstitialAction, so closing an open-app or reward ad starts no cooldown here.
     */
    override fun onAdDismissedFullScreenContent() {
        when (adType) {
            0 -> {
                // Interstitial
                super.onAdDismissedFullScreenContent()
                // The timer is cancelled and the ad reference cleared before onAdClose, so the
                // listener never sees a held ad. The owner's lifecycleObserver is removed from
                // lifecycle only after the listener has run.
                val holder = owner as InterstitialHolder
                holder.showTimer.cancel()
                holder.interstitialAd = null
                listener?.onAdClose()
                // Starts the cooldown, then runs the after-interstitial task MainActivity installs.
                AdManager.setLastShowTime(System.currentTimeMillis())
                AdsManager.instance.afterInterstitialAction?.invoke()
                lifecycle?.removeObserver(holder.lifecycleObserver)
                Log.d("TESTERADSEVENT", "close interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
            }
            1 -> {
                // OpenApp
                super.onAdDismissedFullScreenContent()
                Log.d("TESTERADSEVENT", "close open app : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
                // The open-app owner keeps its timer as timeoutTimer and its ad as appOpenAd,
                // unlike the other three owners, which use showTimer and an ad field.
                val openApp = owner as AdmobOpenAppAds
                openApp.timeoutTimer.cancel()
                openApp.appOpenAd = null
                listener?.onAdClose()
                lifecycle?.removeObserver(openApp.lifecycleObserver)
            }
            2 -> {
                // RewardInterstitial
                super.onAdDismissedFullScreenContent()
                Log.d("TESTERADSEVENT", "close reward interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
                // Reward interstitial and reward video owners both hold their ad in a field named
                // rewardedAd, so the two branches differ only in the cast and the log text.
                val rewardInterstitial = owner as AdmobRewardInterstitialAds
                rewardInterstitial.showTimer.cancel()
                rewardInterstitial.rewardedAd = null
                listener?.onAdClose()
                lifecycle?.removeObserver(rewardInterstitial.lifecycleObserver)
            }
            else -> {
                // RewardVideo
                super.onAdDismissedFullScreenContent()
                Log.d("TESTERADSEVENT", "close reward video : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
                val rewardVideo = owner as AdmobRewardVideoAds
                rewardVideo.showTimer.cancel()
                rewardVideo.rewardedAd = null
                listener?.onAdClose()
                lifecycle?.removeObserver(rewardVideo.lifecycleObserver)
            }
        }
    }

    /**
     * All four branches store SHOW_FAILED and the SDK error message on the owner before checking
     * the lifecycle event. If that event is not ON_RESUME, listener gets no onFailed call and the
     * observer stays registered on lifecycle. For example, a failure while the screen is paused
     * leaves only the stored state and message behind.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (adType) {
            0 -> {
                // Interstitial
                super.onAdFailedToShowFullScreenContent(adError)
                val holder = owner as InterstitialHolder
                holder.showTimer.cancel()
                holder.interstitialAd = null
                holder.state = StateLoadAd.SHOW_FAILED
                holder.loadError = adError.message
                // The listener hears of the failed show, and lifecycle loses the observer, only
                // when the last recorded event is ON_RESUME. In any other state, only SHOW_FAILED
                // and the error message are stored on the holder.
                if (holder.lastEvent == Lifecycle.Event.ON_RESUME) {
                    listener?.onFailed()
                    lifecycle?.removeObserver(holder.lifecycleObserver)
                }
                Log.d("TESTERADSEVENT", "show failed interstitial 6: ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ${holder.loadError}")
            }
            1 -> {
                // OpenApp
                super.onAdFailedToShowFullScreenContent(adError)
                Log.d("TESTERADSEVENT", "show failed open app : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ${adError.message}")
                // Here the state is written to loadState, and the gate reads lifecycleEvent rather
                // than lastEvent, because those are the open-app owner's names for the same roles.
                val openApp = owner as AdmobOpenAppAds
                openApp.timeoutTimer.cancel()
                openApp.appOpenAd = null
                openApp.loadState = StateLoadAd.SHOW_FAILED
                openApp.loadError = adError.message
                if (openApp.lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                    listener?.onFailed()
                    lifecycle?.removeObserver(openApp.lifecycleObserver)
                }
            }
            2 -> {
                // RewardInterstitial
                super.onAdFailedToShowFullScreenContent(adError)
                Log.d("TESTERADSEVENT", "show failed reward interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ${adError.message}")
                // Same steps as the interstitial failure branch, except that the log line is
                // written before any owner field changes.
                val rewardInterstitial = owner as AdmobRewardInterstitialAds
                rewardInterstitial.showTimer.cancel()
                rewardInterstitial.rewardedAd = null
                rewardInterstitial.state = StateLoadAd.SHOW_FAILED
                rewardInterstitial.loadError = adError.message
                if (rewardInterstitial.lastEvent == Lifecycle.Event.ON_RESUME) {
                    listener?.onFailed()
                    lifecycle?.removeObserver(rewardInterstitial.lifecycleObserver)
                }
            }
            else -> {
                // RewardVideo
                super.onAdFailedToShowFullScreenContent(adError)
                Log.d("TESTERADSEVENT", "show failed reward video : ads name ${adsChild.spaceName} id ${adsChild.adsId} error : ${adError.message}")
                // Reward video failure mirrors the reward interstitial branch. It only sets
                // SHOW_FAILED and loadError, and leaves listener notification to the ON_RESUME
                // check below.
                val rewardVideo = owner as AdmobRewardVideoAds
                rewardVideo.showTimer.cancel()
                rewardVideo.rewardedAd = null
                rewardVideo.state = StateLoadAd.SHOW_FAILED
                rewardVideo.loadError = adError.message
                if (rewardVideo.lastEvent == Lifecycle.Event.ON_RESUME) {
                    listener?.onFailed()
                    lifecycle?.removeObserver(rewardVideo.lifecycleObserver)
                }
            }
        }
    }

    /**
     * Every branch only calls super, so adType has no effect on impressions, and listener hears
     * nothing about them.
     */
    override fun onAdImpression() {
        when (adType) {
            0 -> super.onAdImpression()
            1 -> super.onAdImpression()
            2 -> super.onAdImpression()
            else -> super.onAdImpression()
        }
    }

    /**
     * Each branch sets HAS_BEEN_OPENED and removes the observer before onAdShow, so a listener
     * that reads the owner's state during that call already sees the opened state. Because the ad
     * reference is cleared here at show time, the dismiss handler later writes null to a field
     * that is already null.
     */
    override fun onAdShowedFullScreenContent() {
        when (adType) {
            0 -> {
                super.onAdShowedFullScreenContent()
                // Interstitial
                val holder = owner as InterstitialHolder
                // Cancelling the show timer as soon as the ad appears stops it from firing while
                // the ad is on screen.
                holder.showTimer.cancel()
                holder.interstitialAd = null
                holder.state = StateLoadAd.HAS_BEEN_OPENED
                lifecycle?.removeObserver(holder.lifecycleObserver)
                val msg = "Admob Interstitial id: ${adsChild.adsId}"
                // The toast needs both a non-null activity and at least one of AppFlags.isDebug or
                // AppFlags.isTestMode. Otherwise only the log line records the show.
                if (activity != null && (AppFlags.isDebug || AppFlags.isTestMode)) {
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                }
                listener?.onAdShow()
                Log.d("TESTERADSEVENT", "show success interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
            }
            1 -> {
                super.onAdShowedFullScreenContent()
                // OpenApp
                Log.d("TESTERADSEVENT", "show success open app : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
                // Open-app show success updates loadState, not state, and cancels timeoutTimer,
                // matching the field names used in its dismiss and failure branches.
                val openApp = owner as AdmobOpenAppAds
                openApp.timeoutTimer.cancel()
                openApp.appOpenAd = null
                openApp.loadState = StateLoadAd.HAS_BEEN_OPENED
                lifecycle?.removeObserver(openApp.lifecycleObserver)
                val msg = "Admob OpenApp id: ${adsChild.adsId}"
                if (activity != null && (AppFlags.isDebug || AppFlags.isTestMode)) {
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                }
                listener?.onAdShow()
            }
            2 -> {
                super.onAdShowedFullScreenContent()
                // RewardInterstitial
                Log.d("TESTERADSEVENT", "show success reward interstitial : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
                val rewardInterstitial = owner as AdmobRewardInterstitialAds
                rewardInterstitial.showTimer.cancel()
                rewardInterstitial.rewardedAd = null
                rewardInterstitial.state = StateLoadAd.HAS_BEEN_OPENED
                lifecycle?.removeObserver(rewardInterstitial.lifecycleObserver)
                // The reward interstitial and reward video branches build the same "Admob Reward
                // id" text, so the toast does not tell the two reward kinds apart; only adsId
                // differs.
                val msg = "Admob Reward id: ${adsChild.adsId}"
                if (activity != null && (AppFlags.isDebug || AppFlags.isTestMode)) {
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                }
                listener?.onAdShow()
            }
            else -> {
                super.onAdShowedFullScreenContent()
                // RewardVideo
                Log.d("TESTERADSEVENT", "show success reward video : ads name ${adsChild.spaceName} id ${adsChild.adsId}")
                // The else branch handles every adType other than 0, 1 and 2, so an out-of-range
                // value is always treated as a reward video and cast to AdmobRewardVideoAds.
                val rewardVideo = owner as AdmobRewardVideoAds
                rewardVideo.showTimer.cancel()
                rewardVideo.rewardedAd = null
                rewardVideo.state = StateLoadAd.HAS_BEEN_OPENED
                lifecycle?.removeObserver(rewardVideo.lifecycleObserver)
                val msg = "Admob Reward id: ${adsChild.adsId}"
                if (activity != null && (AppFlags.isDebug || AppFlags.isTestMode)) {
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                }
                listener?.onAdShow()
            }
        }
    }
}
