package com.mbridge.msdk.advanced.manager

import android.view.View
import kotlinx.coroutines.flow.internal.b_2
import pion.tech.wifihotspot.framework.presentation.config.ConfigClickAction
import pion.tech.wifihotspot.framework.presentation.config.ConfigFragment

/** Binds a config option button to its [ConfigClickAction] code. */
object e_2 {
    @JvmStatic
    fun q(view: View, name: String, fragment: ConfigFragment, code: Int, target: View) {
        b_2.k(target, ConfigClickAction(fragment, code))
    }

    // Home
    /** Fails on a value of a type that is not expected there. */
    @JvmStatic
    fun s(value: Any?) {
        throw ClassCastException(value?.javaClass?.name)
    }
}
