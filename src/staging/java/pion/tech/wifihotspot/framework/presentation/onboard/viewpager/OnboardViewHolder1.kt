/*
 * Builds the first onboarding page: a Next button that passes clicks to the fragment, and a native
 * ad slot filled from three ad unit ids while the "Onboarding" config is on. When the ad's
 * onAdsClose callback runs, the holder records it and preloads the three "Onboard1.2" ids. A later
 * call to showReloadAds reads that flag and shows the Onboard1.2 set in the same frame, at most
 * once per holder.
 */
package pion.tech.wifihotspot.framework.presentation.onboard.viewpager

import android.util.Log
import pion.datlt.libads.AdsController
import pion.datlt.libads.utils.AdsConstant
import pion.datlt.libads.utils.adsuntils.safePreloadAds
import pion.datlt.libads.utils.adsuntils.show3NativeUsePriority
import pion.tech.wifihotspot.databinding.PagerOnboard1Binding
import pion.tech.wifihotspot.framework.presentation.onboard.OnBoardFragment
import pion.tech.wifihotspot.framework.presentation.onboard.adapter.OnBoardingAdapter
import pion.tech.wifihotspot.framework.presentation.onboard.onNextEvent
import pion.tech.wifihotspot.util.gone
import pion.tech.wifihotspot.util.setPreventDoubleClickScaleView

class OnboardViewHolder1(val binding: PagerOnboard1Binding, val fragment: OnBoardFragment) :
    OnBoardingAdapter.ViewHolder(binding.root) {
    /**
     * Set only by the onAdsClose callback of the first ad set; showReloadAds requires it, and
     * nothing here resets it.
     */
    private var isClickAds = false
    /**
     * Keeps the second ad set to a single request; it is set before that request and never
     * cleared.
     */
    private var isShowReload = false

    override fun bind() {
        showNative()
        nextEvent()
    }

    private fun nextEvent() {
        binding.btnNext.setPreventDoubleClickScaleView {
            fragment.onNextEvent()
        }
    }

    // Page ads are shown only while the "Onboarding" config exists and is switched on
    private fun showNative() {
        val adsConfig = AdsConstant.listConfigAds["Onboarding"]
        if (adsConfig != null && adsConfig.isOn) {
            // The three checkAdsState results are only written to the log under the CHECKSTATEADS
            // tag and do not change which ad is requested.
            Log.d(
                "CHECKSTATEADS",
                "showNative: ${AdsController.getInstance().checkAdsState("AM_Onboard1.1_native_ID1")}"
            )
            Log.d(
                "CHECKSTATEADS",
                "showNative: ${AdsController.getInstance().checkAdsState("AM_Onboard1.1_native_ID2")}"
            )
            Log.d(
                "CHECKSTATEADS",
                "showNative: ${AdsController.getInstance().checkAdsState("AM_Onboard1.1_native_ID3")}"
            )
            // The three ids are passed in ID1, ID2, ID3 order under the "Onboard1.1" position,
            // with this holder's frame and loading layout as targets.
            fragment.show3NativeUsePriority(
                "Onboard1.1",
                "AM_Onboard1.1_native_ID1",
                "AM_Onboard1.1_native_ID2",
                "AM_Onboard1.1_native_ID3",
                adFrame = binding.viewGroupAds,
                layoutAds = binding.layoutAds,
                onAdsClose = {
                    isClickAds = true
                    fragment.safePreloadAds("Onboard1.2", "AM_Onboard1.2_native_ID1")
                    fragment.safePreloadAds("Onboard1.2", "AM_Onboard1.2_native_ID2")
                    fragment.safePreloadAds("Onboard1.2", "AM_Onboard1.2_native_ID3")
                }
            )
        } else {
            // When the config is missing or switched off, both the ad frame and its loading layout
            // are hidden, so the page shows no empty slot.
            binding.viewGroupAds.gone()
            binding.layoutAds.gone()
        }
    }

    // Shows the preloaded second native set once, after the first one was clicked
    fun showReloadAds() {
        val adsConfig = AdsConstant.listConfigAds["Onboarding"]
        if (adsConfig != null && adsConfig.isOn) {
            val adsConfigStep1 = AdsConstant.listConfigAds["Onboard1.1"]
            // Both the page-wide "Onboarding" switch and the "Onboard1.1" entry must be on, so
            // switching off the first set's config also blocks its follow-up.
            if (adsConfigStep1 != null && adsConfigStep1.isOn && isClickAds && !isShowReload) {
                isShowReload = true
                fragment.show3NativeUsePriority(
                    "Onboard1.2",
                    "AM_Onboard1.2_native_ID1",
                    "AM_Onboard1.2_native_ID2",
                    "AM_Onboard1.2_native_ID3",
                    adFrame = binding.viewGroupAds,
                    layoutAds = binding.layoutAds
                )
            }
        }
    }
}
