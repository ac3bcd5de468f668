/*
 * A Runnable that requests native ads for three spaces at once, each request reporting back
 * through its own AdLoadStepCallback. run marks the task as started, then stops if any of three
 * caller-supplied holders reads HAS_BEEN_OPENED. When ScreenHelpers.checkConditionShowAds allows
 * ads, it creates fresh LOADING states, copies of the layout and view references, and one shared
 * flag, then issues the three preload requests. Otherwise it hides the ad layout and the fallback
 * view.
 */
package ads3

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.datlt.libads.utils.StateLoadAd

 class AdLoadTask(
    val secondState: Ref.ObjectRef<Any?>,
    val startedFlag: Ref.BooleanRef,
    val fragment: Fragment,
    val spaceNameConfig: String,
    val spaceName1: String,
    val preload: Boolean,
    val firstState: Ref.ObjectRef<Any?>,
    val thirdState: Ref.ObjectRef<Any?>,
    layoutToAttachAds: FrameLayout,
    val fallbackView: ViewGroup?,
    val onComplete: () -> Unit,
    val layoutResRef: Ref.ObjectRef<Any?>,
    val spaceName2: String,
    val adViewRef: Ref.ObjectRef<Any?>,
    val spaceName3: String
) : Runnable {
    val layoutToAttachAds: ViewGroup = layoutToAttachAds

    override fun run() {
        // This is set before the opened check, so the flag reads true even when run returns
        // without loading anything.
        startedFlag.element = true
        if (secondState.element != StateLoadAd.HAS_BEEN_OPENED &&
            firstState.element != StateLoadAd.HAS_BEEN_OPENED &&
            thirdState.element != StateLoadAd.HAS_BEEN_OPENED) {
            // layoutResRef must hold an Int or null, and adViewRef a View or null; otherwise these
            // casts throw.
            val layoutRes = layoutResRef.element as Int?
            val adView = adViewRef.element as View?
            if (ScreenHelpers.checkConditionShowAds(fragment.context, spaceNameConfig)) {
                // Because these are fresh Refs, anything the helpers write through them never
                // reaches the caller's layoutResRef or adViewRef.
                val layoutResCopy = Ref.ObjectRef<Any?>()
                layoutResCopy.element = layoutRes
                val adViewCopy = Ref.ObjectRef<Any?>()
                adViewCopy.element = adView
                val spaceState1 = Ref.ObjectRef<Any?>()
                spaceState1.element = StateLoadAd.LOADING
                val spaceState2 = Ref.ObjectRef<Any?>()
                spaceState2.element = StateLoadAd.LOADING
                val spaceState3 = Ref.ObjectRef<Any?>()
                spaceState3.element = StateLoadAd.LOADING
                val shownFlag = Ref.BooleanRef()
                // All three spaces are requested; each callback shares the same states and flag
                var requestLayoutRes: Any? = layoutResCopy.element
                // The three callbacks use different constructors and argument orders, yet on
                // success all three call the helper with the same list. That list is spaceState1
                // first, layoutResCopy and adViewCopy after preload, then spaceState2 and
                // spaceState3 beside their space names. For example, callback 2 stores spaceState2
                // as its own holder and spaceState1 as secondState, and its index-1 branch puts
                // them back into those positions.
                val callbackToSpace1 = AdLoadStepCallback(
                    spaceState1, shownFlag, fragment, spaceNameConfig, spaceName1, preload, layoutResCopy, adViewCopy, layoutToAttachAds, fallbackView, onComplete, spaceState2, spaceName2, spaceState3, spaceName3
                )
                ScreenHelpers.safePreloadAds(fragment, spaceNameConfig, spaceName1, preload, requestLayoutRes as Int?, callbackToSpace1)
                // layoutResCopy is read again before each request, so a value written into it
                // between requests is the one passed on.
                requestLayoutRes = layoutResCopy.element
                val callbackToSpace2 = AdLoadStepCallback(
                    spaceState2, shownFlag, spaceState1, fragment, spaceNameConfig, spaceName1, preload, layoutResCopy, adViewCopy, layoutToAttachAds, fallbackView, onComplete, spaceName2, spaceState3, spaceName3
                )
                ScreenHelpers.safePreloadAds(fragment, spaceNameConfig, spaceName2, preload, requestLayoutRes as Int?, callbackToSpace2)
                requestLayoutRes = layoutResCopy.element
                val callbackToSpace3 = AdLoadStepCallback(
                    spaceState3, shownFlag, spaceState1, fragment, spaceNameConfig, spaceName1, preload, layoutResCopy, adViewCopy, layoutToAttachAds, fallbackView, onComplete, spaceState2, spaceName2, spaceName3
                )
                ScreenHelpers.safePreloadAds(fragment, spaceNameConfig, spaceName3, preload, requestLayoutRes as Int?, callbackToSpace3)
            } else {
                // When ads are not allowed, both views are hidden and onComplete is not called
                // here.
                layoutToAttachAds.visibility = View.GONE
                fallbackView?.visibility = View.GONE
            }
        }
    }
}
