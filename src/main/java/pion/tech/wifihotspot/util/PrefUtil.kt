package pion.tech.wifihotspot.util

import android.content.SharedPreferences
import com.bumptech.glide.d_2

/**
 * The stored hotspot session and limits, in the app's one preferences file. A limit is stored as
 * the index of its option.
 */
class PrefUtil(val sharedPreferences: SharedPreferences, val editor: SharedPreferences.Editor) {
    companion object {
        private val prefs get() = d_2.a_4

        var isPremium: Boolean
            get() = prefs.getBoolean("isPremium", false)
            set(value) { d_2.b.putBoolean("isPremium", value).commit() }

        var isHotspotEnable: Boolean
            get() = prefs.getBoolean("isHotspotEnable", false)
            set(value) { d_2.b.putBoolean("isHotspotEnable", value).commit() }

        var timeStartHotspotSession: Long
            get() = prefs.getLong("timeStartHotspotSession", 0)
            set(value) { d_2.b.putLong("timeStartHotspotSession", value).commit() }

        var dataStartHotspotSession: Long
            get() = prefs.getLong("dataStartHotspotSession", 0)
            set(value) { d_2.b.putLong("dataStartHotspotSession", value).commit() }

        var currentTimeLimit: LimitUtils.OptionTimeLimit
            get() = LimitUtils.OptionTimeLimit.entries[prefs.getInt("currentTimeLimit", 0)]
            set(value) { d_2.b.putInt("currentTimeLimit", value.ordinal).commit() }

        var currentDataLimit: LimitUtils.OptionDataLimit
            get() = LimitUtils.OptionDataLimit.entries[prefs.getInt("currentDataLimit", 0)]
            set(value) { d_2.b.putInt("currentDataLimit", value.ordinal).commit() }

        var currentBatteryLimit: LimitUtils.OptionBatteryLimit
            get() = LimitUtils.OptionBatteryLimit.entries[prefs.getInt("currentBatteryLimit", 0)]
            set(value) { d_2.b.putInt("currentBatteryLimit", value.ordinal).commit() }
    }
}
