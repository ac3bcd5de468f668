package pion.tech.wifihotspot.framework.presentation.config

import android.view.View
import pion.tech.wifihotspot.util.ViewHelper

/** Binds a config option button to its [ConfigClickAction] code. */
object ConfigOptionBinder {
    @JvmStatic
    fun bind(view: View, name: String, fragment: ConfigFragment, code: Int, target: View) {
        ViewHelper.setPreventDoubleClickScaleView(target, ConfigClickAction(fragment, code))
    }
}
