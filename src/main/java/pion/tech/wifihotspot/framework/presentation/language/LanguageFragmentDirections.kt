/*
 * Gives the language screen's two exits, to home or to onboarding, as argument-free NavDirections
 * built from action ids; the caller picks which one to navigate with.
 */
package pion.tech.wifihotspot.framework.presentation.language

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.wifihotspot.R

class LanguageFragmentDirections private constructor() {
  companion object {
    fun actionLanguageFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_languageFragment_to_homeFragment)

    fun actionLanguageFragmentToOnBoardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_languageFragment_to_onBoardFragment)
  }
}
