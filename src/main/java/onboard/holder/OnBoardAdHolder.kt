/*
 * Fills onboarding pager pages that carry native ads, using pageType to pick both the binding cast
 * and the ad keys. bind prepares the page (swipe hint or next button) and always ends in loadAds,
 * which asks ScreenHelpers for the first set of ads under a key ending in .1 and hands it a
 * follow-up action. unbind can make one more request into the same viewGroupAds and layoutAds
 * under the matching .2 key with the native4 to native6 ids. That second request is made at most
 * once, and only while adShown is true and the .1 config exists and is on.
 */
package onboard.holder

import ads2.AppFlags
import androidx.constraintlayout.widget.ConstraintLayout
import co.piontech.wifi.hotspot.wifihotspot.R
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.tech.wifihotspot.util.ViewHelper
import app.hotspot.actions.OnBoardAction
import androidx.viewbinding.ViewBinding
import pion.tech.wifihotspot.databinding.PagerOnboard1Binding
import pion.tech.wifihotspot.databinding.PagerOnboard3Binding
import onboard.OnboardViewHolder
import pion.tech.wifihotspot.framework.presentation.onboard.OnBoardFragment

/**
 * pageType 0 and 1 are native-ad pages with a swipe hint. 2, set by the PagerOnboard1Binding
 * constructor, is the video card. Casts in bind, unbind and loadAds depend on it.
 */
class OnBoardAdHolder private constructor(
	private val binding: ViewBinding,
	val fragment: OnBoardFragment,
	private val pageType: Int,
	view: ConstraintLayout
) : OnboardViewHolder(view) {
	var adShown: Boolean = false
	/**
	 * Latches to true on the first follow-up request, so each holder makes at most one; nothing
	 * here resets it.
	 */
	var adRequested: Boolean = false

	/**
	 * Pass only 0 or 1 here. Any other value makes bind cast a PagerOnboard3Binding to
	 * PagerOnboard1Binding and throw.
	 */
	constructor(binding: PagerOnboard3Binding, fragment: OnBoardFragment, pageType: Int) : this(binding, fragment, pageType, binding.root)
	constructor(binding: PagerOnboard1Binding, fragment: OnBoardFragment) : this(binding, fragment, 2, binding.root)

	override fun bind() {
		when (pageType) {
			0 -> {
				fragment.context?.let { context ->
					(binding as PagerOnboard3Binding).apply {
						// Wraps the localized hint in angle brackets, giving "< text >". The step
						// is skipped without error when the fragment is detached and context is
						// null, but loadAds still runs.
						txvSwipe.text = "< ${context.getString(R.string.keep_swiping_to_move_to_the_next_screen)} >"
					}
				}
				loadAds()
			}
			1 -> {
				fragment.context?.let { context ->
					(binding as PagerOnboard3Binding).apply {
						txvSwipe.text = "< ${context.getString(R.string.keep_swiping_to_move_to_the_next_screen)} >"
					}
				}
				loadAds()
			}
			else -> {
				(binding as PagerOnboard1Binding).apply {
					// Only this page type wires a button in bind; the native-ad pages rely on
					// swiping.
					ViewHelper.setPreventDoubleClickScaleView(btnNext, OnBoardVideoClickAction(this@OnBoardAdHolder, 0))
				}
				loadAds()
			}
		}
	}

	override fun unbind() {
		when (pageType) {
			0 -> {
				if (adShown && !adRequested) {
					// The gate reads the .1 key that loadAds used, while the request itself goes
					// out under .2. For example, page 0 checks onboardfull2.1 and then shows
					// onboardfull2.2 with native4 to native6.
					val config = AppFlags.configs["onboardfull2.1"]
					if (config != null && config.isOn) {
						adRequested = true
						(binding as PagerOnboard3Binding).apply {
							ScreenHelpers.show3FullScreenNativeUsePriorityScript(
								fragment, "onboardfull2.2", "onboardfull2_native4", "onboardfull2_native5",
								"onboardfull2_native6", viewGroupAds, layoutAds,
								null
							)
						}
					}
				}
			}
			1 -> {
				if (adShown && !adRequested) {
					val config = AppFlags.configs["onboardfull1.1"]
					if (config != null && config.isOn) {
						adRequested = true
						(binding as PagerOnboard3Binding).apply {
							ScreenHelpers.show3FullScreenNativeUsePriorityScript(
								fragment, "onboardfull1.2", "onboardfull_native4", "onboardfull_native5",
								"onboardfull_native6", viewGroupAds, layoutAds,
								null
							)
						}
					}
				}
			}
			else -> {
				if (adShown && !adRequested) {
					// This is the same gate as the other branches, but it uses the Onboard1 keys
					// and the non-full-screen helper with its extra true argument.
					val config = AppFlags.configs["Onboard1.1"]
					if (config != null && config.isOn) {
						adRequested = true
						(binding as PagerOnboard1Binding).apply {
							ScreenHelpers.show3NativeUsePriorityScript(
								fragment, "Onboard1.2", "Onboard1_native4", "Onboard1_native5", "Onboard1_native6",
								true, viewGroupAds, layoutAds, null
							)
						}
					}
				}
			}
		}
	}

	private fun loadAds() {
		when (pageType) {
			0 -> {
				(binding as PagerOnboard3Binding).apply {
					ScreenHelpers.show3FullScreenNativeUsePriorityScript(
						fragment, "onboardfull2.1", "onboardfull2_native1", "onboardfull2_native2", "onboardfull2_native3",
						viewGroupAds, layoutAds,
						{ OnBoardAction(this@OnBoardAdHolder, 6)() }
					)
				}
			}
			1 -> {
				(binding as PagerOnboard3Binding).apply {
					ScreenHelpers.show3FullScreenNativeUsePriorityScript(
						fragment, "onboardfull1.1", "onboardfull_native1", "onboardfull_native2", "onboardfull_native3",
						viewGroupAds, layoutAds,
						{ OnBoardAction(this@OnBoardAdHolder, 5)() }
					)
				}
			}
			else -> {
				(binding as PagerOnboard1Binding).apply {
					ScreenHelpers.show3NativeUsePriorityScript(
						fragment, "Onboard1.1", "Onboard1_native1", "Onboard1_native2", "Onboard1_native3",
						true, viewGroupAds, layoutAds,
						OnBoardVideoClickAction(this@OnBoardAdHolder, 1)
					)
				}
			}
		}
	}
}
