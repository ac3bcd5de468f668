/*
 * Builds the third onboarding page, which has no buttons of its own: bind sets a swipe hint and
 * fills the ad slot with the full-screen native variant. It follows the same two-step pattern as
 * the first page. The "onboardfull1" ids are shown first, their onAdsClose callback sets
 * isClickAds and preloads the "onboardfull2" ids, and showReloadAds shows that second set once.
 */
package pion.tech.wifihotspot.framework.presentation.onboard.viewpager

import pion.datlt.libads.utils.AdsConstant
import pion.datlt.libads.utils.adsuntils.safePreloadAds
import pion.datlt.libads.utils.adsuntils.show3NativeFullScreenUsePriority
import pion.tech.wifihotspot.R
import pion.tech.wifihotspot.databinding.PagerOnboard3Binding
import pion.tech.wifihotspot.framework.presentation.onboard.OnBoardFragment
import pion.tech.wifihotspot.framework.presentation.onboard.adapter.OnBoardingAdapter
import pion.tech.wifihotspot.util.gone

class OnboardViewHolder3(val binding: PagerOnboard3Binding, val fragment: OnBoardFragment) :
    OnBoardingAdapter.ViewHolder(binding.root) {
    /**
     * Set only in the first set's onAdsClose callback; without it showReloadAds does nothing.
     */
    private var isClickAds = false
    private var isShowReload = false

    override fun bind() {
        val contextFragment = fragment.context
        // The hint is wrapped as "< text >". When the fragment has no context, getString is
        // skipped and the text stays as the layout defines it.
        if (contextFragment != null) binding.txvSwipe.text = "< " + contextFragment.getString(R.string.keep_swiping_to_move_to_the_next_screen) + " >"
        showNative()
    }

    // Page ads are shown only while the "Onboarding" config exists and is switched on
    private fun showNative() {
        val adsConfig = AdsConstant.listConfigAds["Onboarding"]
        if (adsConfig != null && adsConfig.isOn) {
            fragment.show3NativeFullScreenUsePriority(
                "onboardfull1",
                "AM_Onboardfull1_native_ID1",
                "AM_Onboardfull1_native_ID2",
                "AM_Onboardfull1_native_ID3",
                adFrame = binding.viewGroupAds,
                layoutAds = binding.layoutAds,
                onAdsClose = {
                    isClickAds = true
                    fragment.safePreloadAds("onboardfull2", "AM_Onboardfull2_native_ID1")
                    fragment.safePreloadAds("onboardfull2", "AM_Onboardfull2_native_ID2")
                    fragment.safePreloadAds("onboardfull2", "AM_Onboardfull2_native_ID3")
                }
            )
        } else {
            binding.viewGroupAds.gone()
            binding.layoutAds.gone()
        }
    }

    // Shows the preloaded second full-screen native set once, after the first one was clicked
    fun showReloadAds() {
        val adsConfig = AdsConstant.listConfigAds["Onboarding"]
        if (adsConfig != null && adsConfig.isOn) {
            val adsConfigStep1 = AdsConstant.listConfigAds["onboardfull1"]
            // Both the "Onboarding" and "onboardfull1" entries must be on. isShowReload is set
            // before the request, so repeated calls never show the second set twice.
            if (adsConfigStep1 != null && adsConfigStep1.isOn && isClickAds && !isShowReload) {
                isShowReload = true
                fragment.show3NativeFullScreenUsePriority(
                    "onboardfull2",
                    "AM_Onboardfull2_native_ID1",
                    "AM_Onboardfull2_native_ID2",
                    "AM_Onboardfull2_native_ID3",
                    adFrame = binding.viewGroupAds,
                    layoutAds = binding.layoutAds
                )
            }
        }
    }
}
