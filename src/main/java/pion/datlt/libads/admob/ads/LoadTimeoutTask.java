/*
 * Runnable that handles a load timeout for one of four full-screen ad holders, chosen by kind: 0
 * is the interstitial holder, 1 open-app, 2 reward interstitial and any other value reward video.
 * Each branch reads the holder's state and stops if it is SUCCESS, LOAD_FAILED or SHOW_FAILED.
 * Otherwise it raises a flag on the holder. Only when the last recorded lifecycle event is
 * ON_RESUME does it then call onFailed on the show callback, remove the lifecycle observer and log
 * a failure line. The holder must be the class that the kind expects, or the cast throws.
 */
package pion.datlt.libads.admob.ads;

import android.util.Log;

import androidx.lifecycle.Lifecycle;

import adscallback.AdCallback;

import pion.datlt.libads.model.AdsChild;
import pion.datlt.libads.utils.StateLoadAd;

public final class LoadTimeoutTask implements Runnable {
    /**
     * Selects the branch in run and the class that ad is cast to; a mismatched pair fails with
     * ClassCastException when the task runs.
     */
    public final int kind;
    public final AdsBase ad;

    public LoadTimeoutTask(AdsBase adsBase, int kind) {
        this.kind = kind;
        this.ad = adsBase;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                InterstitialHolder interstitialHolder = (InterstitialHolder) this.ad;
                StateLoadAd state = interstitialHolder.state;
                // A load that already finished either way, or a show that already failed, means
                // the timeout came too late, so nothing is changed.
                if (state == StateLoadAd.SUCCESS || state == StateLoadAd.LOAD_FAILED) {
                    return;
                }
                if (state == StateLoadAd.SHOW_FAILED) {
                    return;
                }
                // The flag is set even when the activity is not resumed, so a timeout while paused
                // changes the holder but sends no callback.
                interstitialHolder.isShowing = true;
                if (interstitialHolder.lastEvent == Lifecycle.Event.ON_RESUME) {
                    AdCallback adCallback = interstitialHolder.showListener;
                    if (adCallback != null) {
                        adCallback.onFailed();
                    }
                    // Removing the observer means the holder gets no further lifecycle events once
                    // the failure has been reported.
                    Lifecycle lifecycleOwner = interstitialHolder.lifecycleOwner;
                    if (lifecycleOwner != null) {
                        lifecycleOwner.removeObserver(interstitialHolder.lifecycleObserver);
                    }
                    // Unlike the other branches, this log line ends with the holder's loadError
                    // rather than a fixed TimeOut text.
                    StringBuilder sb = new StringBuilder("show failed interstitial 2: ads name ");
                    AdsChild adsChild = interstitialHolder.adsChild;
                    sb.append(adsChild != null ? adsChild.getSpaceName() : null);
                    sb.append(" id ");
                    sb.append(adsChild != null ? adsChild.getAdsId() : null);
                    sb.append(" error : ");
                    sb.append(interstitialHolder.loadError);
                    Log.d("TESTERADSEVENT", sb.toString());
                    return;
                }
                return;
            }
            case 1: {
                AdmobOpenAppAds admobOpenAppAds = (AdmobOpenAppAds) this.ad;
                StateLoadAd state = admobOpenAppAds.loadState;
                if (state == StateLoadAd.SUCCESS || state == StateLoadAd.LOAD_FAILED) {
                    return;
                }
                if (state == StateLoadAd.SHOW_FAILED) {
                    return;
                }
                // The open-app holder uses skipShow and lifecycleEvent instead of isShowing and
                // lastEvent, but it runs the same state check.
                admobOpenAppAds.skipShow = true;
                if (admobOpenAppAds.lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                    // Here the log is written before onFailed, whereas the other branches log
                    // after the callback and the observer removal.
                    StringBuilder sb = new StringBuilder("show failed open app : ads name ");
                    AdsChild adsChild = admobOpenAppAds.adsChild;
                    sb.append(adsChild != null ? adsChild.getSpaceName() : null);
                    sb.append(" id ");
                    sb.append(adsChild != null ? adsChild.getAdsId() : null);
                    sb.append(" error : TimeOut");
                    Log.d("TESTERADSEVENT", sb.toString());
                    AdCallback adCallback = admobOpenAppAds.fullScreenCallback;
                    if (adCallback != null) {
                        adCallback.onFailed();
                    }
                    Lifecycle lifecycleOwner = admobOpenAppAds.lifecycleOwner;
                    if (lifecycleOwner != null) {
                        lifecycleOwner.removeObserver(admobOpenAppAds.lifecycleObserver);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                AdmobRewardInterstitialAds admobRewardInterstitialAds = (AdmobRewardInterstitialAds) this.ad;
                StateLoadAd state = admobRewardInterstitialAds.state;
                if (state == StateLoadAd.SUCCESS || state == StateLoadAd.LOAD_FAILED) {
                    return;
                }
                if (state == StateLoadAd.SHOW_FAILED) {
                    return;
                }
                admobRewardInterstitialAds.isShowing = true;
                if (admobRewardInterstitialAds.lastEvent == Lifecycle.Event.ON_RESUME) {
                    AdCallback adCallback = admobRewardInterstitialAds.showListener;
                    if (adCallback != null) {
                        adCallback.onFailed();
                    }
                    Lifecycle lifecycleOwner = admobRewardInterstitialAds.lifecycleOwner;
                    if (lifecycleOwner != null) {
                        lifecycleOwner.removeObserver(admobRewardInterstitialAds.lifecycleObserver);
                    }
                    StringBuilder sb = new StringBuilder("show failed reward interstitial : ads name ");
                    AdsChild adsChild = admobRewardInterstitialAds.adsChild;
                    sb.append(adsChild != null ? adsChild.getSpaceName() : null);
                    sb.append(" id ");
                    sb.append(adsChild != null ? adsChild.getAdsId() : null);
                    sb.append(" error : TimeOut");
                    Log.d("TESTERADSEVENT", sb.toString());
                    return;
                }
                return;
            }
            // Every kind other than 0, 1 or 2 lands here.
            default: {
                AdmobRewardVideoAds admobRewardVideoAds = (AdmobRewardVideoAds) this.ad;
                StateLoadAd state = admobRewardVideoAds.state;
                if (state == StateLoadAd.SUCCESS || state == StateLoadAd.LOAD_FAILED) {
                    return;
                }
                if (state == StateLoadAd.SHOW_FAILED) {
                    return;
                }
                admobRewardVideoAds.isShowing = true;
                if (admobRewardVideoAds.lastEvent == Lifecycle.Event.ON_RESUME) {
                    AdCallback adCallback = admobRewardVideoAds.showListener;
                    if (adCallback != null) {
                        adCallback.onFailed();
                    }
                    Lifecycle lifecycleOwner = admobRewardVideoAds.lifecycleOwner;
                    if (lifecycleOwner != null) {
                        lifecycleOwner.removeObserver(admobRewardVideoAds.lifecycleObserver);
                    }
                    StringBuilder sb = new StringBuilder("show failed reward video : ads name ");
                    AdsChild adsChild = admobRewardVideoAds.adsChild;
                    sb.append(adsChild != null ? adsChild.getSpaceName() : null);
                    sb.append(" id ");
                    sb.append(adsChild != null ? adsChild.getAdsId() : null);
                    sb.append(" error : TimeOut");
                    Log.d("TESTERADSEVENT", sb.toString());
                    return;
                }
                return;
            }
        }
    }
}
