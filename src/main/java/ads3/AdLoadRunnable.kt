/*
 * Starts loading three ads for one config space and wires their callbacks so that each load result
 * is reported together with all three states. run marks itself as started, stops if any of the
 * three tracked ads has already been opened, and then either hides the containers or fires three
 * preloads. Each preload gets a NativeAdLoadCallback built through a different constructor, and
 * that choice is how each callback knows whether it stands for space 1, 2 or 3.
 */
package ads3

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.datlt.libads.utils.StateLoadAd
import androidx.fragment.app.Fragment

class AdLoadRunnable(
    val adState1: Ref.ObjectRef<Any?>, val runStarted: Ref.BooleanRef, val fragment: Fragment,
    val spaceNameConfig: String,
    val spaceName1: String,
    val preloadEnabled: Boolean, val requestCode: Int, val layoutToAttachAds: FrameLayout,
    val fallbackContainer: ViewGroup?, val adView: View, val onDone: () -> Unit,
    val adState2: Ref.ObjectRef<Any?>, val spaceName2: String,
    val adState3: Ref.ObjectRef<Any?>, val spaceName3: String) :
    Runnable {

    override fun run() {
        // This is set before any check, so a caller holding runStarted sees true even when run
        // returns without loading.
        this.runStarted.element = true
        val state1 = this.adState1.element
        val opened = StateLoadAd.HAS_BEEN_OPENED
        // Nothing is loaded once any of the three ads has already been opened
        if (state1 != opened && this.adState2.element != opened && this.adState3.element != opened) {
            // When ScreenHelpers.checkConditionShowAds returns false for this config space, both containers are hidden instead.
            if (ScreenHelpers.checkConditionShowAds(this.fragment.context, this.spaceNameConfig)) {
                // Fresh refs, all LOADING, are created on each run, and the load results go into
                // these rather than into adState1, adState2 or adState3, which run only reads.
                val loadState1 = Ref.ObjectRef<Any?>()
                loadState1.element = StateLoadAd.LOADING
                val loadState2 = Ref.ObjectRef<Any?>()
                loadState2.element = StateLoadAd.LOADING
                val loadState3 = Ref.ObjectRef<Any?>()
                loadState3.element = StateLoadAd.LOADING
                // One BooleanRef, false on creation, is shared by all three callbacks as their
                // finished flag, so a change made through it by any of them is visible to the
                // others.
                val shownFlag = Ref.BooleanRef()
                // For space 1, the Fragment in third place picks the mode-0 constructor, which
                // makes loadState1 this callback's own ref.
                ScreenHelpers.safePreloadAds(
                    this.fragment,
                    this.spaceNameConfig,
                    this.spaceName1,
                    null,
                    this.requestCode,
                    NativeAdLoadCallback(loadState1, shownFlag, this.fragment, this.spaceNameConfig, this.spaceName1, this.preloadEnabled, this.requestCode, this.layoutToAttachAds, this.fallbackContainer, this.adView, this.onDone, loadState2, this.spaceName2, loadState3, this.spaceName3)
                )
                // For space 2, loadState1 right after the flag and spaceName2 before loadState3
                // pick mode 1, with loadState2 as the callback's own ref.
                ScreenHelpers.safePreloadAds(
                    this.fragment,
                    this.spaceNameConfig,
                    this.spaceName2,
                    null,
                    this.requestCode,
                    NativeAdLoadCallback(loadState2, shownFlag, loadState1, this.fragment, this.spaceNameConfig, this.spaceName1, this.preloadEnabled, this.requestCode, this.layoutToAttachAds,
                        this.fallbackContainer, this.adView, this.onDone, this.spaceName2, loadState3, this.spaceName3)
                )
                // For space 3, loadState2 placed before spaceName2 picks mode 2, with loadState3
                // as the callback's own ref.
                ScreenHelpers.safePreloadAds(
                    this.fragment,
                    this.spaceNameConfig,
                    this.spaceName3,
                    null,
                    this.requestCode,
                    NativeAdLoadCallback(loadState3, shownFlag, loadState1, this.fragment, this.spaceNameConfig, this.spaceName1 , this.preloadEnabled, this.requestCode, this.layoutToAttachAds,
                        this.fallbackContainer, this.adView, this.onDone, loadState2, this.spaceName2, this.spaceName3)
                )
            } else {
                // Both containers are hidden only on this branch; when an ad was already opened,
                // run leaves the views as they are.
                this.layoutToAttachAds.visibility = View.GONE
                this.fallbackContainer?.visibility = View.GONE
            }
        }
    }
}
