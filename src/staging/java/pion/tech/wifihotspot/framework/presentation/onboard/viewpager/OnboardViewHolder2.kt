/*
 * Builds the second onboarding page, with Next and Previous buttons that pass clicks to the
 * fragment and a single native ad at the "Onboard2" position while the "Onboarding" config is on.
 * Unlike the first page, it keeps no state and has no follow-up ad.
 */
package pion.tech.wifihotspot.framework.presentation.onboard.viewpager

import pion.datlt.libads.utils.AdsConstant
import pion.datlt.libads.utils.adsuntils.showLoadedNative
import pion.tech.wifihotspot.databinding.PagerOnboard2Binding
import pion.tech.wifihotspot.framework.presentation.onboard.OnBoardFragment
import pion.tech.wifihotspot.framework.presentation.onboard.adapter.OnBoardingAdapter
import pion.tech.wifihotspot.framework.presentation.onboard.onNextEvent
import pion.tech.wifihotspot.framework.presentation.onboard.onPreviousEvent
import pion.tech.wifihotspot.util.gone
import pion.tech.wifihotspot.util.setPreventDoubleClickScaleView

class OnboardViewHolder2(val binding: PagerOnboard2Binding, val fragment: OnBoardFragment) :
    OnBoardingAdapter.ViewHolder(binding.root) {

    override fun bind() {
        showNativeAds()
        nextEvent()
        previousEvent()
    }

    private fun nextEvent() {
        binding.btnNext.setPreventDoubleClickScaleView {
            fragment.onNextEvent()
        }
    }

    private fun previousEvent() {
        // The back button is btnPreview in the layout binding, and its click goes to the
        // fragment's onPreviousEvent.
        binding.btnPreview.setPreventDoubleClickScaleView {
            fragment.onPreviousEvent()
        }
    }

    // Page ads are shown only while the "Onboarding" config exists and is switched on
    private fun showNativeAds() {
        val adsConfig = AdsConstant.listConfigAds["Onboarding"]
        if (adsConfig != null && adsConfig.isOn) {
            // Only one ad unit id is given here, and the empty onAdsClose means nothing follows
            // when that callback runs.
            fragment.showLoadedNative(
                position = "Onboard2",
                adUnitId = "AM_Onboard2_native",
                adFl = binding.viewGroupAds,
                shimmerFrameLayout = binding.layoutAds,
                onAdsClose = {}
            )
        } else {
            binding.viewGroupAds.gone()
            binding.layoutAds.gone()
        }
    }
}
