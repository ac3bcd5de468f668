/*
 * Supplies the home screen's navigation actions to the config, success, guide, setting and
 * choose-version screens, each as an argument-free NavDirections wrapping one action id from R.
 */
package pion.tech.wifihotspot.framework.presentation.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.wifihotspot.R

/**
 * The private constructor leaves only the companion's factory functions for callers to use.
 */
class HomeFragmentDirections private constructor() {
  companion object {
    fun actionHomeFragmentToConfigFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_configFragment)

    fun actionHomeFragmentToSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_successFragment)

    fun actionHomeFragmentToGuideFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_guideFragment)

    fun actionHomeFragmentToSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_settingFragment)

    fun actionHomeFragmentToChooseVersionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_chooseVersionFragment)
  }
}
