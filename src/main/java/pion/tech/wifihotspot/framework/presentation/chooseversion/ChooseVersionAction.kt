package pion.tech.wifihotspot.framework.presentation.chooseversion

import androidx.navigation.fragment.NavHostFragment
import com.example.libiap.IapConnector

/**
 * Action 0 selects the no-ads version, 1 goes back and 3 selects the version with ads. Any other
 * value purchases when no-ads is selected, or otherwise acts like 1.
 */
class ChooseVersionAction(
    private val fragment: ChooseVersionFragment,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                fragment.binding.isNoAdsVersion = true
            }
            1 -> NavHostFragment.findNavController(fragment).popBackStack()
            3 -> fragment.binding.isNoAdsVersion = false
            else -> {
                when (fragment.binding.isNoAdsVersion) {
                    true -> fragment.activity?.let {
                        IapConnector.purchaseRemoveAds(it)
                    }

                    false -> NavHostFragment.findNavController(fragment).popBackStack()
                    else ->{}
                }
            }
        }
    }
}
