/*
 * Runs one screen's back step when a system back press reaches it. invoke ignores the callback and
 * switches on kind, casting the fragment to that screen's class. kind and fragment must therefore
 * match, or a ClassCastException follows.
 */
package pion.tech.wifihotspot.framework.presentation.common

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import pion.tech.wifihotspot.framework.presentation.config.ConfigFragment
import pion.tech.wifihotspot.framework.presentation.guide.GuideDialogAction
import pion.tech.wifihotspot.framework.presentation.guide.GuideFragment
import pion.tech.wifihotspot.framework.presentation.setting.SettingAction
import pion.tech.wifihotspot.framework.presentation.setting.SettingFragment
import pion.tech.wifihotspot.framework.presentation.success.SuccessAction
import pion.tech.wifihotspot.framework.presentation.success.SuccessFragment

/** The screens' system-back handlers; [kind] picks the screen. */
class ScreenBackHandler(private val fragment: Fragment, private val kind: Int) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        // A kind not listed here does nothing, the same as 8.
        when (kind) {
            // Config back shows the apply-or-leave dialog instead of leaving at once.
            5 -> ScreenHelpers.showDialogBackSetup(fragment as ConfigFragment)
            // Guide and Setting back: the same step as the screen's back button
            6 -> GuideDialogAction(fragment as GuideFragment, 1)()
            9 -> SettingAction(fragment as SettingFragment, 4)()
            // Onboarding: back is locked.
            8 -> {}
            10 -> SuccessAction(fragment as SuccessFragment, 1).invoke()
        }
    }
}
