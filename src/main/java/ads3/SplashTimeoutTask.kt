/*
 * Runs when the splash timeout expires before an ad has been picked. It claims the outcome by
 * setting the shared shown flag, then shows the first of the three ads whose state is SUCCESS, in
 * placement order. Unlike showFirstReadyAd, it does not wait for higher-priority ads to fail, so a
 * ready second ad is shown even while the first is still LOADING. If none is ready, it ends the
 * flow the same way as the all-failed case.
 */
package ads3

import androidx.fragment.app.Fragment
import ads.ViewUtils
import app.ads.AdsManager
import admanager.AdManager
import kotlin.jvm.internal.Ref
import pion.datlt.libads.utils.StateLoadAd

class SplashTimeoutTask(
    private val shownFlag: Ref.BooleanRef,
    private val firstAdState: Ref.ObjectRef<StateLoadAd>,
    private val fragment: Fragment,
    private val screenTag: String,
    private val firstPlacement: String,
    private val timeoutMillis: Long,
    private val allowSkip: Boolean,
    private val containerId: Int?,
    private val onFinished: () -> Unit,
    private val onFailed: (() -> Unit)?,
    private val secondAdState: Ref.ObjectRef<StateLoadAd>,
    private val secondPlacement: String,
    private val thirdAdState: Ref.ObjectRef<StateLoadAd>,
    private val thirdPlacement: String,
) : Runnable {
    override fun run() {
        // The flag is set first, so any load result arriving after this point is ignored by
        // showFirstReadyAd.
        shownFlag.element = true
        if (firstAdState.element == StateLoadAd.SUCCESS) {
            ViewUtils.showInterstitial(
                fragment,
                screenTag,
                firstPlacement,
                timeoutMillis,
                allowSkip = allowSkip,
                containerId = containerId,
                onFinished = onFinished,
                onFailed = onFailed,
            )
        } else if (secondAdState.element == StateLoadAd.SUCCESS) {
            ViewUtils.showInterstitial(
                fragment,
                screenTag,
                secondPlacement,
                timeoutMillis,
                allowSkip = allowSkip,
                containerId = containerId,
                onFinished = onFinished,
                onFailed = onFailed,
            )
        } else if (thirdAdState.element == StateLoadAd.SUCCESS) {
            ViewUtils.showInterstitial(
                fragment,
                screenTag,
                thirdPlacement,
                timeoutMillis,
                allowSkip = allowSkip,
                containerId = containerId,
                onFinished = onFinished,
                onFailed = onFailed,
            )
        } else {
            // This branch is reached when no ad is SUCCESS. For example, it runs when the first ad
            // is still LOADING and the other two have failed. The order matches the all-failed
            // branch of showFirstReadyAd: reset the state, then onFinished, then onFailed.
            AdManager.getInstance().setLastShowTime(0L)
            AdsManager.isAdFlowActive = false
            onFinished.invoke()
            onFailed?.invoke()
        }
    }
}
