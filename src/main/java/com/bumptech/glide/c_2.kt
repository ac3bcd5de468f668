package com.bumptech.glide

import android.content.SharedPreferences
import android.view.View
import androidx.viewbinding.ViewBindings
import pion.tech.wifihotspot.util.LimitUtils
import pion.tech.wifihotspot.util.PrefUtil

/** Short reads of the stored hotspot session and limits (see [PrefUtil]). */
object c_2 {
    /** Whether the stored hotspot session is on. */
    @JvmStatic
    fun s(): Boolean = PrefUtil.isHotspotEnable

    /** The preferences editor. */
    @JvmStatic
    fun n(): SharedPreferences.Editor = d_2.b

    @JvmStatic
    fun l(): LimitUtils.OptionTimeLimit = PrefUtil.currentTimeLimit

    @JvmStatic
    fun k(): LimitUtils.OptionDataLimit = PrefUtil.currentDataLimit

    @JvmStatic
    fun j(): LimitUtils.OptionBatteryLimit = PrefUtil.currentBatteryLimit

    // Language and onboarding screens: the child view with [id] under [root], or null.
    @JvmStatic
    fun e(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
