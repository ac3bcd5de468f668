package pion.tech.wifihotspot.framework.presentation.chooseversion

import com.bumptech.glide.d_2
import com.example.libiap.IapConnector

/**
 * Action 0 marks the option selected and 1 runs d_2.v(fragment).m(). Any other value purchases
 * when selected, or otherwise acts like 1.
 */
class ChooseVersionAction(
    private val fragment: ChooseVersionFragment,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                fragment.binding!!.isSelected = true
            }
            1 -> d_2.v(fragment).m()
            else -> {
                when (fragment.binding!!.isSelected) {
                    true -> fragment.activity?.let {
                        IapConnector.purchaseRemoveAds(it)
                    }

                    false -> d_2.v(fragment).m()
                    else ->{}
                }
            }
        }
    }
}
