/*
 * Binds the purchase onboarding page. It restores the ads or no-ads choice from adsRemoved, fills
 * giaThat and giaGach with the formatted prices of two products, and wires four buttons to
 * OnBoardClickAction codes 1, 2, 0 and 3.
 */
package onboard.holder

import pion.tech.wifihotspot.databinding.PagerOnboard5Binding
import com.example.libiap.IapConnector
import pion.tech.wifihotspot.util.ViewHelper
import onboard.OnboardViewHolder
import pion.tech.wifihotspot.framework.presentation.onboard.OnBoardFragment

class OnBoardIapHolder(
	val binding: PagerOnboard5Binding,
	val fragment: OnBoardFragment
) : OnboardViewHolder(binding.root) {
	/**
	 * Kept on the holder so the choice survives a rebind; bind pushes it into the binding first.
	 */
	var adsRemoved: Boolean = false

	override fun bind() {
		binding.setIsNoAdsVersion(adsRemoved)
		binding.apply {
			// If the lookup returns null, the bound price is null.
			giaThat = IapConnector.getProductById("iapremoveads")?.formattedPrice
			giaGach = IapConnector.getProductById("iapgiagach")?.formattedPrice
			ViewHelper.setPreventDoubleClickScaleView(btnCancel, OnBoardClickAction(this@OnBoardIapHolder, 1))
			ViewHelper.setPreventDoubleClickScaleView(btnNoAdVersion, OnBoardClickAction(this@OnBoardIapHolder, 2))
			ViewHelper.setPreventDoubleClickScaleView(btnIncludeAdsVersion, OnBoardClickAction(this@OnBoardIapHolder, 0))
			ViewHelper.setPreventDoubleClickScaleView(btnApply, OnBoardClickAction(this@OnBoardIapHolder, 3))
		}
	}

	override fun unbind() {}
}
