/*
 * Runs the language screen's actions, picked by actionId when invoked. Ids 0 and 1 only set the
 * fragment's needsAdReload flag, and id 2 navigates up. Any other id applies the chosen language:
 * if it differs from defaultLanguage, it tags the activity intent and calls
 * MainActivity.setAppLanguage. Otherwise it moves on to splash or onboarding, depending on the
 * previous back-stack entry.
 */
package pion.tech.wifihotspot.framework.presentation.language

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import co.piontech.wifi.hotspot.wifihotspot.R
import pion.tech.wifihotspot.util.SharedPreferencesHolder
import pion.tech.wifihotspot.framework.MainActivity
import appstate.LiveDataHolder

internal class LanguageAction(
    private val fragment: LanguageFragment,
    private val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (actionId) {
            0 -> fragment.needsAdReload = true
            1 -> fragment.needsAdReload = true
            2 -> fragment.findNavController().navigateUp()
            else -> {
                val navController = fragment.navController
                // isFromSetting is true only when the screen below this one is settingFragment. Both
                // branches below depend on it.
                val isFromSetting = navController.previousBackStackEntry?.destination?.id == R.id.settingFragment
                try {
                    // When currentLanguage matches defaultLanguage, no language is applied and the
                    // flow just moves on to the next screen.
                    if (fragment.currentLanguage != fragment.defaultLanguage) {
                        if (isFromSetting) {
                            fragment.getActivity()?.intent?.action = "afterChangeLanguageFromSetting"
                        } else {
                            // Shared preferences editor
                            SharedPreferencesHolder.editor.putBoolean("isJustChangeLanguageFromSplash", true).commit()
                            fragment.getActivity()?.intent?.action = "afterChangeLanguageFromFirstOpen"
                        }
                        MainActivity.setAppLanguage(fragment.currentLanguage)
                    } else {
                        if (isFromSetting) {
                            LiveDataHolder.navigateToSplash = true
                            // inclusive is false, so splashFragment stays on the stack and becomes
                            // the visible destination.
                            fragment.findNavController().popBackStack(R.id.splashFragment, false)
                        } else {
                            // Passes languageFragment as the current destination id, together with
                            // the action to the onboarding screen.
                            fragment.navigateWhenResumed(
                                R.id.languageFragment,
                                ActionOnlyNavDirections(R.id.action_languageFragment_to_onBoardFragment)
                            )
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }
}
