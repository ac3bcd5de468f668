package com.ironsource.sdk.controller

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/** The screens' system-back handlers, by kind (the screen's name is beside each kind). */
class a0_2(private val fragment: Fragment, private val kind: Int) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        when (kind) {
            // Onboarding: back is locked.
            8 -> {}
        }
    }
}
