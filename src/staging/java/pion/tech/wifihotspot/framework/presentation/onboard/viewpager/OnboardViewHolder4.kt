package pion.tech.wifihotspot.framework.presentation.onboard.viewpager

import pion.datlt.libads.model.ConfigAds
import pion.datlt.libads.utils.AdsConstant
import pion.datlt.libads.utils.adsuntils.showLoadedNative
import pion.tech.wifihotspot.databinding.PagerOnboard4Binding
import pion.tech.wifihotspot.framework.presentation.onboard.OnBoardFragment
import pion.tech.wifihotspot.framework.presentation.onboard.adapter.OnBoardingAdapter
import pion.tech.wifihotspot.framework.presentation.onboard.onNextEvent
import pion.tech.wifihotspot.framework.presentation.onboard.onPreviousEvent
import pion.tech.wifihotspot.util.gone
import pion.tech.wifihotspot.util.setPreventDoubleClickScaleView

class OnboardViewHolder4(val binding: PagerOnboard4Binding, val fragment: OnBoardFragment) :
    OnBoardingAdapter.ViewHolder(binding.root) {
    override fun bind() {
        showNativeAds()
        nextEvent()
        previousEvent()
    }

    private fun nextEvent() {
        binding.btnNext.setPreventDoubleClickScaleView { onNextEvent(fragment) }
    }

    private fun previousEvent() {
        binding.btnPreview.setPreventDoubleClickScaleView { onPreviousEvent(fragment) }
    }

    /**
     * Shows the preloaded native ad only when an "Onboarding" entry exists and its isOn is true.
     * A missing entry or any other isOn value hides both ad views, so the page keeps no empty ad
     * space.
     */
    private fun showNativeAds() {
        val configAdsOnboarding =
            AdsConstant.listConfigAds["Onboarding"] as ConfigAds?

        if (configAdsOnboarding != null && configAdsOnboarding.isOn == true) {
            // The empty trailing callback means nothing extra runs after the ad is shown.
            fragment.showLoadedNative(
                adPlacement = "Onboarding3",
                adsConfig = "AM_Onboard3_native",
                viewGroup = binding.viewGroupAds,
                layout = binding.layoutAds
            ) {}
        } else {
            binding.viewGroupAds.gone()
            binding.layoutAds.gone()
        }
    }
}
