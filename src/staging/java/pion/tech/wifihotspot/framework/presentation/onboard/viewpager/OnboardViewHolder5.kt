/*
 * Binds an onboarding page where the user picks either a paid no-ads version or a free version
 * with ads. The choice is held in isNoAdVersion and copied into the binding's isNoAdsVersion. The
 * apply button reads that binding value to choose between buying and using ads. Both displayed
 * prices are looked up from IAPConnector by product id.
 */
package pion.tech.wifihotspot.framework.presentation.onboard.viewpager

import com.example.libiap.IAPConnector
import pion.tech.wifihotspot.databinding.PagerOnboard5Binding
import pion.tech.wifihotspot.framework.presentation.onboard.OnBoardFragment
import pion.tech.wifihotspot.framework.presentation.onboard.adapter.OnBoardingAdapter
import pion.tech.wifihotspot.framework.presentation.onboard.onBuyIap
import pion.tech.wifihotspot.framework.presentation.onboard.onCancelIap
import pion.tech.wifihotspot.framework.presentation.onboard.onUseAds
import pion.tech.wifihotspot.util.setPreventDoubleClickScaleView

class OnboardViewHolder5(val binding: PagerOnboard5Binding, val fragment: OnBoardFragment) :
    OnBoardingAdapter.ViewHolder(binding.root) {
    /**
     * Defaults to the no-ads option, so pressing apply without choosing an option leads to the
     * purchase.
     */
    var isNoAdVersion = true

    override fun bind() {
        initView()
        cancelEvent()
        noAdVersionEvent()
        includeAdsVersionEvent()
        applyEvent()
    }

    private fun initView() {
        binding.apply {
            val noAdsSku = "iapremoveads"
            isNoAdsVersion = isNoAdVersion
            // If the product is not found, the price bound here is null.
            giaThat = IAPConnector.getProductById(noAdsSku)?.formattedPrice
            val noAdsFakeSku = "iapgiagach"
            giaGach = IAPConnector.getProductById(noAdsFakeSku)?.formattedPrice
        }
    }

    private fun cancelEvent() {
        binding.btnCancel.setPreventDoubleClickScaleView { onCancelIap(fragment) }
    }

    private fun noAdVersionEvent() {
        binding.btnNoAdVersion.setPreventDoubleClickScaleView {
            isNoAdVersion = true
            binding.isNoAdsVersion = isNoAdVersion
        }
    }

    private fun includeAdsVersionEvent() {
        binding.btnIncludeAdsVersion.setPreventDoubleClickScaleView {
            isNoAdVersion = false
            binding.isNoAdsVersion = isNoAdVersion
        }
    }

    private fun applyEvent() {
        binding.btnApply.setPreventDoubleClickScaleView {
            // Reads the binding value, not the field; if that value is null, the click does
            // nothing.
            binding.isNoAdsVersion?.let { isNoAds ->
                if (isNoAds) onBuyIap(fragment)
                else onUseAds(fragment)
            }
        }
    }
}
