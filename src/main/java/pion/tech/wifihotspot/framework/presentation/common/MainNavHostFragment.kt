/*
 * Installs the factory assigned during super.onAttach injection on the child fragment manager, so
 * hosted destinations are built through it.
 */
package pion.tech.wifihotspot.framework.presentation.common

import android.content.Context

class MainNavHostFragment : HiltNavHostFragment() {
    lateinit var fragmentFactory: MainFragmentFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.fragmentFactory = fragmentFactory
    }
}
