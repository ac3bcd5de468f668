package pion.tech.wifihotspot.framework.presentation.chooseversion

import android.view.View
import androidx.activity.addCallback
import com.example.libiap.IapConnector
import app.ui.binding.AbstractPriceBinding
import kotlinx.coroutines.flow.internal.b_2
import pion.tech.wifihotspot.framework.presentation.common.BaseFragment

class ChooseVersionFragment :
    BaseFragment<AbstractPriceBinding>(AbstractPriceBinding::inflate) {

    override fun setupViews(view: View) {
        // An empty callback tied to this fragment's lifecycle makes back presses do nothing while
        // it is active.
        activity?.onBackPressedDispatcher?.addCallback(this) {}

        navBinding.apply {
            isSelected = true
            // Both prices stay null until IapConnector knows the product, and the binding receives
            // null in that case.
            priceText =
                IapConnector.getProductById("iapremoveads")?.formattedPrice
            buttonText =
                IapConnector.getProductById("iapgiagach")?.formattedPrice

            // Codes follow ChooseVersionAction: 0 selects, 1 runs d_2.v(fragment).m(), and 2
            // purchases only when selected.
            b_2.k(btnCancel, ChooseVersionAction(this@ChooseVersionFragment, 1))
            b_2.k(btnNoAdVersion, ChooseVersionAction(this@ChooseVersionFragment, 0))
            b_2.k(btnApply, ChooseVersionAction(this@ChooseVersionFragment, 2))
        }
    }

    override fun setupListeners(view: View) {

    }

    private val navBinding: AbstractPriceBinding
        get() = binding!!
}
