/*
 * Supplies navigation for the setting screen: the one factory builds an argument-free action that
 * leads to the language screen.
 */
package pion.tech.wifihotspot.framework.presentation.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.wifihotspot.R

class SettingFragmentDirections private constructor() {
  companion object {
    fun actionSettingFragmentToLanguageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingFragment_to_languageFragment)
  }
}
