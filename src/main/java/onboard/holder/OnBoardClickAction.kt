/*
 * Runs one button behaviour of the purchase page, chosen by action. Codes 0 and 2 switch between
 * the ad-supported and no-ads choice, keeping holder.adsRemoved and the binding's isNoAdsVersion
 * in step. Code 1 navigates from the onboarding screen to home. Any other code acts on the current
 * choice: it either starts the remove-ads purchase or shows an interstitial that leads to
 * OnBoardAction(fragment, 4).
 */
package onboard.holder

import ads.ViewUtils
import androidx.navigation.ActionOnlyNavDirections
import app.hotspot.actions.OnBoardAction
import co.piontech.wifi.hotspot.wifihotspot.R
import com.example.libiap.IapConnector

class OnBoardClickAction(
	private val holder: OnBoardIapHolder,
	private val action: Int
) : () -> Unit {
	override fun invoke() {
		when (action) {
			0 -> {
				holder.adsRemoved = false
				holder.binding.setIsNoAdsVersion(false)
			}
			1 -> holder.fragment.safeNavigate(
				R.id.onBoardFragment,
				ActionOnlyNavDirections(R.id.action_onBoardFragment_to_homeFragment)
			)
			2 -> {
				holder.adsRemoved = true
				holder.binding.setIsNoAdsVersion(true)
			}
			else -> when (holder.binding.isNoAdsVersion) {
				true -> {
					// No purchase starts if the fragment has no activity.
					holder.fragment.activity?.let { activity ->
						IapConnector.purchaseRemoveAds(activity = activity)
					}
				}
				false -> {
					ViewUtils.withAds(
						holder.fragment,
						"onboardiap",
						"onboardiap_interstitial1",
						"onboardiap_interstitial2",
						"onboardiap_interstitial3",
						false,
						R.id.onBoardFragment,
						false,
						OnBoardAction(holder.fragment, 4),
						null,
						48
					)
				}
				else -> {}
			}
		}
	}
}
