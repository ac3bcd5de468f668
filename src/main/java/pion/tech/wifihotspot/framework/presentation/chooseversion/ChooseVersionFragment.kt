package pion.tech.wifihotspot.framework.presentation.chooseversion

import android.view.View
import androidx.activity.addCallback
import com.example.libiap.IapConnector
import pion.tech.wifihotspot.databinding.FragmentChooseVersionBinding
import kotlinx.coroutines.flow.internal.b_2
import pion.tech.wifihotspot.framework.presentation.common.BaseFragment

class ChooseVersionFragment :
    BaseFragment<FragmentChooseVersionBinding>(FragmentChooseVersionBinding::inflate) {

    override fun setupViews(view: View) {
        // An empty callback tied to this fragment's lifecycle makes back presses do nothing while
        // it is active.
        activity?.onBackPressedDispatcher?.addCallback(this) {}

        navBinding.apply {
            isNoAdsVersion = true
            // Both prices stay null until IapConnector knows the product, and the binding receives
            // null in that case.
            giaThat =
                IapConnector.getProductById("iapremoveads")?.formattedPrice
            giaGach =
                IapConnector.getProductById("iapgiagach")?.formattedPrice

            // Codes follow ChooseVersionAction: 0 selects no-ads, 1 goes back, 2 purchases only when
            // no-ads is selected, 3 selects the version with ads.
            b_2.k(btnCancel, ChooseVersionAction(this@ChooseVersionFragment, 1))
            b_2.k(btnNoAdVersion, ChooseVersionAction(this@ChooseVersionFragment, 0))
            b_2.k(btnApply, ChooseVersionAction(this@ChooseVersionFragment, 2))
            b_2.k(btnIncludeAdsVersion, ChooseVersionAction(this@ChooseVersionFragment, 3))
        }
    }

    override fun setupListeners(view: View) {

    }

    private val navBinding: FragmentChooseVersionBinding
        get() = binding
}
