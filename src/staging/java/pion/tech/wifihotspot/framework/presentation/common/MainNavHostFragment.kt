package pion.tech.wifihotspot.framework.presentation.common

import android.content.Context
import androidx.fragment.app.s0_2

class MainNavHostFragment : HiltNavHostFragment() {
    lateinit var fragmentFactory: s0_2

    /**
     * super.onAttach injects fragmentFactory, so it must be assigned after that call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.fragmentFactory = fragmentFactory
    }
}
