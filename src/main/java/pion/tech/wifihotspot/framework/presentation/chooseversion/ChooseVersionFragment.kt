/*
 * Sets up the version-choice screen. It disables system back, preselects the no-ads version and
 * binds two product prices from the billing connector. It then wires four buttons to
 * ChooseVersionAction, each with a fixed code.
 */
package pion.tech.wifihotspot.framework.presentation.chooseversion

import android.view.View
import androidx.activity.addCallback
import com.example.libiap.IapConnector
import pion.tech.wifihotspot.databinding.FragmentChooseVersionBinding
import pion.tech.wifihotspot.util.ViewHelper
import pion.tech.wifihotspot.framework.presentation.common.BaseFragment

class ChooseVersionFragment :
    BaseFragment<FragmentChooseVersionBinding>(FragmentChooseVersionBinding::inflate) {

    override fun setupViews(view: View) {
        // The empty callback consumes system back presses while this fragment is at least started,
        // so only btnCancel leaves the screen.
        activity?.onBackPressedDispatcher?.addCallback(this) {}

        binding.apply {
            // Starting as true means btnApply purchases until btnIncludeAdsVersion switches the
            // choice.
            isNoAdsVersion = true
            // getProductById can return null before products load, leaving that price binding
            // null.
            giaThat =
                IapConnector.getProductById("iapremoveads")?.formattedPrice
            giaGach =
                IapConnector.getProductById("iapgiagach")?.formattedPrice

            // Codes follow ChooseVersionAction: 0 selects no-ads, 1 goes back, 2 purchases only when
            // no-ads is selected, 3 selects the version with ads.
            ViewHelper.setPreventDoubleClickScaleView(btnCancel, ChooseVersionAction(this@ChooseVersionFragment, 1))
            ViewHelper.setPreventDoubleClickScaleView(btnNoAdVersion, ChooseVersionAction(this@ChooseVersionFragment, 0))
            ViewHelper.setPreventDoubleClickScaleView(btnApply, ChooseVersionAction(this@ChooseVersionFragment, 2))
            ViewHelper.setPreventDoubleClickScaleView(btnIncludeAdsVersion, ChooseVersionAction(this@ChooseVersionFragment, 3))
        }
    }

    /**
     * Every listener is attached in setupViews, so this has nothing to do.
     */
    override fun setupListeners(view: View) {

    }
}
