/*
 * Gives typed navigation out of the success screen: each companion factory wraps one action id in
 * an argument-free NavDirections, leading to config or guide.
 */
package pion.tech.wifihotspot.framework.presentation.success

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.wifihotspot.R

class SuccessFragmentDirections private constructor() {
  companion object {
    fun actionSuccessFragmentToConfigFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_successFragment_to_configFragment)

    fun actionSuccessFragmentToGuideFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_successFragment_to_guideFragment)
  }
}
