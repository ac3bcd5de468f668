/*
 * When run, picks one of three splash ads by priority and shows it, or finishes directly if none
 * has loaded. It sets the shared shown flag first, so code checking that flag treats the outcome
 * as taken. The screen tag, placements, the 7000L value and allowSkip = false are fixed here
 * rather than passed in. The third ad goes through ScreenHelpers.showLoadedSplash instead of an
 * interstitial.
 */
package ads3

import androidx.fragment.app.Fragment
import ads.ViewUtils
import kotlin.jvm.internal.Ref
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.datlt.libads.utils.StateLoadAd

class SplashInterstitialTask(
    private val shownFlag: Ref.BooleanRef,
    private val firstAdState: Ref.ObjectRef<Any?>,
    private val fragment: Fragment,
    private val containerId: Int?,
    private val onFinished: () -> Unit,

    private val secondAdState: Ref.ObjectRef<Any?>,
    private val thirdAdState: Ref.ObjectRef<Any?>,
) : Runnable {
    override fun run() {
        shownFlag.element = true
        if (firstAdState.element == StateLoadAd.SUCCESS) {
            ViewUtils.showInterstitial(
                fragment,
                "Splash",
                "splash_intertitial1",
                7000L,
                allowSkip = false,
                containerId = containerId,
                onFinished = onFinished,
            )
        } else if (secondAdState.element == StateLoadAd.SUCCESS) {
            ViewUtils.showInterstitial(
                fragment,
                "Splash",
                "splash_intertitial2",
                7000L,
                allowSkip = false,
                containerId = containerId,
                onFinished = onFinished,
            )
        } else if (thirdAdState.element == StateLoadAd.SUCCESS) {
            ScreenHelpers.showLoadedSplash(
                fragment,
                "Splash",
                "splash_openad3",
                containerId = containerId,
                onFinished = onFinished,
            )
        } else {
            // No failure callback exists on this path, so only onFinished runs.
            onFinished.invoke()
        }
    }
}
