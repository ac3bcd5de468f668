package onboard.holder

import pion.tech.wifihotspot.databinding.PagerOnboard5Binding
import com.example.libiap.IapConnector
import kotlinx.coroutines.flow.internal.b_2
import onboard.OnboardViewHolder
import pion.tech.wifihotspot.framework.presentation.onboard.OnBoardFragment

class OnBoardIapHolder(
	val binding: PagerOnboard5Binding,
	val fragment: OnBoardFragment
) : OnboardViewHolder(binding.root) {
	/**
	 * Selected option, true meaning the no-ads version. Each bind writes it back into the toggle,
	 * so it survives rebinding.
	 */
	var adsRemoved: Boolean = false

	override fun bind() {
		binding.setIsNoAdsVersion(adsRemoved)
		binding.apply {
			giaThat = IapConnector.getProductById("iapremoveads")?.formattedPrice
			giaGach = IapConnector.getProductById("iapgiagach")?.formattedPrice
			b_2.k(btnCancel, OnBoardClickAction(this@OnBoardIapHolder, 1))
			b_2.k(btnNoAdVersion, OnBoardClickAction(this@OnBoardIapHolder, 2))
			b_2.k(btnIncludeAdsVersion, OnBoardClickAction(this@OnBoardIapHolder, 0))
			b_2.k(btnApply, OnBoardClickAction(this@OnBoardIapHolder, 3))
		}
	}

	override fun unbind() {}
}
