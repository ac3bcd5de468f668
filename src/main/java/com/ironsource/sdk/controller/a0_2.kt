package com.ironsource.sdk.controller

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import pion.tech.wifihotspot.framework.presentation.guide.GuideDialogAction
import pion.tech.wifihotspot.framework.presentation.guide.GuideFragment
import pion.tech.wifihotspot.framework.presentation.setting.SettingAction
import pion.tech.wifihotspot.framework.presentation.setting.SettingFragment

/** The screens' system-back handlers; [kind] picks the screen. */
class a0_2(val fragment: Fragment, val kind: Int) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        when (kind) {
            // Guide and Setting back: the same step as the screen's back button
            6 -> GuideDialogAction(fragment as GuideFragment, 1)()
            9 -> SettingAction(fragment as SettingFragment, 4)()
        }
    }
}
