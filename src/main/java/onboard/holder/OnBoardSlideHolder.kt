/*
 * Binds the two slide pages of the onboarding pager. Each page gets previous and next buttons that
 * move the fragment's view pager by one page. Each page then shows an already loaded native ad in
 * its viewGroupAds and layoutAds under a per-page key. The secondary constructors set pageType and
 * binding together, and both bind and loadAds branch on pageType to cast binding. unbind releases
 * nothing.
 */
package onboard.holder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import pion.tech.wifihotspot.databinding.PagerOnboard2Binding
import pion.tech.wifihotspot.databinding.PagerOnboard4Binding
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.tech.wifihotspot.util.ViewHelper
import onboard.OnboardViewHolder
import pion.tech.wifihotspot.framework.presentation.onboard.OnBoardFragment

/**
 * pageType records which binding was passed: 0 for PagerOnboard2Binding, 1 for
 * PagerOnboard4Binding. bind and loadAds cast binding by this value, so the two must stay
 * matched.
 */
class OnBoardSlideHolder private constructor(
    private val fragment: OnBoardFragment,
    private val pageType: Int,
    view: ConstraintLayout
) : OnboardViewHolder(view) {

    /**
     * This is lateinit because the private primary constructor does not take the binding. Each
     * secondary constructor assigns it right after delegating, so it is set before bind can run.
     */
    private lateinit var binding: ViewBinding

    constructor(binding: PagerOnboard2Binding, fragment: OnBoardFragment) : this(fragment, 0, binding.root) {
        this.binding = binding
    }

    constructor(binding: PagerOnboard4Binding, fragment: OnBoardFragment) : this(fragment, 1, binding.root) {
        this.binding = binding
    }

    override fun bind() {
        when (pageType) {
            0 -> {
                (binding as PagerOnboard2Binding).apply {
                    // fragment.binding is read when the button is clicked, not when bind runs.
                    // Each click changes currentItem by exactly one.
                    ViewHelper.setPreventDoubleClickScaleView(btnNext) { fragment.binding.viewPager.currentItem += 1 }
                    ViewHelper.setPreventDoubleClickScaleView(btnPreview) { fragment.binding.viewPager.currentItem -= 1 }
                }
                loadAds()
            }
            else -> {
                (binding as PagerOnboard4Binding).apply {
                    ViewHelper.setPreventDoubleClickScaleView(btnNext) { fragment.binding.viewPager.currentItem += 1 }
                    ViewHelper.setPreventDoubleClickScaleView(btnPreview) { fragment.binding.viewPager.currentItem -= 1 }
                }
                loadAds()
            }
        }
    }

    override fun unbind() { }

    private fun loadAds() {
        when (pageType) {
            0 -> {
                (binding as PagerOnboard2Binding).apply {
                    // Both pages pass the same flags and nulls; only the keys differ, Onboard2
                    // here and onboard3 below, with the case as written.
                    ScreenHelpers.showLoadedNative(fragment, "Onboard2", "Onboard2_native", true, null, null, viewGroupAds, layoutAds, null)
                }
            }
            else -> {
                (binding as PagerOnboard4Binding).apply {
                    ScreenHelpers.showLoadedNative(fragment, "onboard3", "onboard3_native", true, null, null, viewGroupAds, layoutAds, null)
                }
            }
        }

    }
}
