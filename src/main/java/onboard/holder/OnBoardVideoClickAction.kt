package onboard.holder

import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers

/** Onboarding page 1: kind 0 is Next; kind 1 runs when its first native closes (preloads the second set). */
class OnBoardVideoClickAction(private val holder: OnBoardAdHolder, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> holder.fragment.binding.viewPager.currentItem += 1
            else -> {
                holder.adShown = true
                ScreenHelpers.safePreloadAds(holder.fragment, "Onboard1.2", "Onboard1_native4", true)
                ScreenHelpers.safePreloadAds(holder.fragment, "Onboard1.2", "Onboard1_native5", true)
                ScreenHelpers.safePreloadAds(holder.fragment, "Onboard1.2", "Onboard1_native6", true)
            }
        }
    }
}
