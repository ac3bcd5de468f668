/*
 * Preload callback that shows a loaded native ad in the given containers. A shared isAnyNativeShow
 * ref acts as a once-only guard: among callbacks holding the same ref, only the first to finish
 * loading shows its ad.
 */
package pion.tech.wifihotspot.framework.presentation.common

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.libads.callback.PreloadCallback

class Show2NativeCallback(
    private val isAnyNativeShow: Ref.BooleanRef,
    private val fragment: Fragment,
    private val spaceNameConfig: String,
    private val spaceName1: String,
    private val ratioView: String,
    private val adChoice: Int?,
    private val layoutToAttachAds: ViewGroup,
    private val layoutContainAds: ViewGroup,
    private val viewAdsInflateFromXml: View
) : PreloadCallback {
    override fun onLoadDone() {
        // Only the first native that finishes loading is shown
        if (!isAnyNativeShow.element) {
            // The flag is set before showLoadedNative is called, so any later completion that
            // checks the same ref sees the slot as taken and shows nothing.
            isAnyNativeShow.element = true
            fragment.showLoadedNative(
                spaceNameConfig, spaceName1, ratioView, adChoice,
                layoutToAttachAds, layoutContainAds, viewAdsInflateFromXml
            )
        }
    }
}
