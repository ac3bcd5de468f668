package onboard.holder

import app.ui.binding.OnBoardIapPriceBinding
import app.ui.binding.ToggleBaseBinding
import com.example.libiap.IapConnector
import kotlinx.coroutines.flow.internal.b_2
import onboard.OnboardViewHolder
import pion.tech.wifihotspot.framework.presentation.onboard.OnBoardFragment

class OnBoardIapHolder(
	val binding: ToggleBaseBinding,
	val fragment: OnBoardFragment
) : OnboardViewHolder(binding.root) {
	/**
	 * Selected option, true meaning the no-ads version. Each bind writes it back into the toggle,
	 * so it survives rebinding.
	 */
	var adsRemoved: Boolean = false

	override fun bind() {
		binding.setActive(adsRemoved)
		(binding as OnBoardIapPriceBinding).apply {
			titleText = IapConnector.getProductById("iapremoveads")?.formattedPrice
			subtitleText = IapConnector.getProductById("iapgiagach")?.formattedPrice
			b_2.k(btnCancel, OnBoardClickAction(this@OnBoardIapHolder, 1))
			b_2.k(btnNoAdVersion, OnBoardClickAction(this@OnBoardIapHolder, 2))
			b_2.k(btnIncludeAdsVersion, OnBoardClickAction(this@OnBoardIapHolder, 0))
			b_2.k(btnApply, OnBoardClickAction(this@OnBoardIapHolder, 3))
		}
	}

	override fun unbind() {}
}
