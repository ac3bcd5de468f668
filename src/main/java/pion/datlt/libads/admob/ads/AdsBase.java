/*
 * Abstract contract for one ad slot: subclasses load an ad with placement, callback, lifecycle,
 * container and shimmer options, show it full-screen or in a view, report their load state and
 * release resources in destroy. The only shared state is loadTimestamp, which the static isAdFresh
 * check compares with the clock.
 */
package pion.datlt.libads.admob.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import adscallback.AdCallback;
import adscallback.AdLoadCallback;

import java.util.Date;

import pion.datlt.libads.model.AdsChild;
import pion.datlt.libads.utils.StateLoadAd;

public abstract class AdsBase {

    /**
     * Load time in epoch milliseconds, the same scale as Date.getTime(); left at zero, isAdFresh
     * returns false.
     */
    public long loadTimestamp;

    public abstract void loadAd(
        Activity activity,
        AdsChild adsChild,
        Integer placement,
        AdCallback adCallback,
        Lifecycle lifecycleOwner,
        ViewGroup containerView,
        View shimmerView,
        Integer shimmerId,
        String nativeLayout,
        Boolean timeout,
        Integer timeOutRelease,
        Integer autoReload
    );

    public abstract void showAd(
        Activity activity,
        AdsChild adsChild,
        String selectedTag,
        Integer taggedIndex,
        Boolean parallelTagLoadEnabled,
        Integer parallelTagLoadTimeoutMs
    );

    public abstract void showAdInView(
        Activity activity,
        AdsChild adsChild,
        Integer placement,
        AdCallback adCallback,
        Lifecycle lifecycleOwner,
        ViewGroup containerView,
        View shimmerView,
        Integer shimmerId
    );

    public abstract void setListener(AdLoadCallback listener);

    public abstract void destroy();

    public abstract StateLoadAd getLoadState();

    // True while the ad was loaded less than an hour ago
    public static boolean isAdFresh(AdsBase ad) {
        // The threshold is 3,600,000 ms. An ad loaded 59 minutes ago has an age of 3,540,000 ms
        // and is fresh, one loaded exactly 60 minutes ago is not, and a future timestamp gives a
        // negative age, which also counts as fresh.
        long thresholdMs = 60L * 60L * 1000L;
        long nowMs = new Date().getTime();
        long ageMs = nowMs - ad.loadTimestamp;
        return ageMs < thresholdMs;
    }
}
