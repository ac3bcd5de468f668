/*
 * Back-press handler for the language screen: when built with isBackEnabled true it navigates up
 * through the fragment's NavController, and otherwise it does nothing.
 */
package pion.tech.wifihotspot.framework.presentation.language

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

internal class LanguageBackCallback(
    private val isBackEnabled: Boolean,
    private val fragment: LanguageFragment
) : Function1<OnBackPressedCallback, Unit> {
    override fun invoke(callback: OnBackPressedCallback) {
        isBackEnabled.let {
            if (isBackEnabled) {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
