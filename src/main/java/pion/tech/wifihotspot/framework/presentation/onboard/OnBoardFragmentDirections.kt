/*
 * Holds the onboarding screen's single navigation action, to home, as an argument-free
 * NavDirections wrapping its action id.
 */
package pion.tech.wifihotspot.framework.presentation.onboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.wifihotspot.R

class OnBoardFragmentDirections private constructor() {
  companion object {
    fun actionOnBoardFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onBoardFragment_to_homeFragment)
  }
}
