/*
 * Packs native-ad state and target views into a Runnable that calls showNativeDeferred when it
 * runs. It carries the loaded flags of three slots but only two space names with their ratio
 * strings. The isAnyNativeShow ref is the kind of once-only flag that Show2NativeCallback sets
 * when it shows a native, and sharing one instance lets both see whether a native is already
 * displayed.
 */
package pion.tech.wifihotspot.framework.presentation.common

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref

class NativeDeferredRunnable(
    private val isAnyNativeShow: Ref.BooleanRef,
    private val isNative1Loaded: Ref.BooleanRef,
    private val isNative2Loaded: Ref.BooleanRef,
    private val isNative3Loaded: Ref.BooleanRef,
    private val fragment: Fragment,
    private val spaceNameConfig: String,
    private val spaceName1: String,
    private val ratioView: String,
    private val spaceName2: String,
    private val ratioView2: String,
    private val adChoice: Int?,
    private val layoutToAttachAds: ViewGroup,
    private val layoutContainAds: ViewGroup,
    private val viewAdsInflateFromXml: View
) : Runnable {
    /**
     * The flags are read when this runs, not at construction, so loads that finish between posting
     * and running are seen.
     */
    override fun run() {
        showNativeDeferred(
            isAnyNativeShow, isNative1Loaded, isNative2Loaded, isNative3Loaded,
            fragment, spaceNameConfig, spaceName1, ratioView,
            spaceName2, ratioView2, adChoice, layoutToAttachAds, layoutContainAds,
            viewAdsInflateFromXml
        )
    }
}
