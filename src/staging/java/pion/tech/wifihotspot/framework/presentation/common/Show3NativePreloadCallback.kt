/*
 * A preload callback that renders a native ad into the given layouts the first time its load
 * completes. It passes the stored view settings through to showLoadedNative.
 */
package pion.tech.wifihotspot.framework.presentation.common

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.libads.callback.PreloadCallback

class Show3NativePreloadCallback(
    private val isLoadDone: Ref.BooleanRef,
    private val fragment: Fragment,
    private val spaceNameConfig: String,
    private val spaceName: String,
    private val ratioView: String,
    private val adChoice: Int?,
    private val layoutToAttachAds: ViewGroup?,
    private val layoutContainAds: ViewGroup?,
    private val viewAdsInflateFromXml: View?,
) : PreloadCallback {
    override fun onLoadDone() {
        // The shared isLoadDone box is set before showing, so a repeated onLoadDone, or another
        // holder of the same box that already set it, does not show the ad again.
        if (!isLoadDone.element) {
            isLoadDone.element = true
            showLoadedNative(
                fragment,
                spaceNameConfig,
                spaceName,
                ratioView,
                adChoice,
                layoutToAttachAds,
                layoutContainAds,
                viewAdsInflateFromXml
            )
        }
    }
}
