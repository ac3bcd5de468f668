/*
 * Typed accessors over the preferences held by SharedPreferencesHolder. Each companion property
 * reads through the holder's SharedPreferences and writes through its editor with a synchronous
 * commit, so a read right after a set sees the new value. Flags default to false and session
 * starts to 0 when never stored. SharedPreferencesHolder has to be set up before any property is
 * touched.
 */
package pion.tech.wifihotspot.util

import android.content.SharedPreferences

/**
 * The stored hotspot session and limits, in the app's one preferences file. A limit is stored as
 * the index of its option.
 */
class PrefUtil(val sharedPreferences: SharedPreferences, val editor: SharedPreferences.Editor) {
    companion object {
        /**
         * A getter rather than a stored value, so each read uses the holder's current preferences.
         * It throws if the lateinit holder has not been set yet.
         */
        private val prefs get() = SharedPreferencesHolder.sharedPreferences

        var isPremium: Boolean
            get() = prefs.getBoolean("isPremium", false)
            set(value) { SharedPreferencesHolder.editor.putBoolean("isPremium", value).commit() }

        var isHotspotEnable: Boolean
            get() = prefs.getBoolean("isHotspotEnable", false)
            set(value) { SharedPreferencesHolder.editor.putBoolean("isHotspotEnable", value).commit() }

        /**
         * StartCountTimeBlock subtracts this from System.currentTimeMillis, so it holds wall-clock
         * milliseconds.
         */
        var timeStartHotspotSession: Long
            get() = prefs.getLong("timeStartHotspotSession", 0)
            set(value) { SharedPreferencesHolder.editor.putLong("timeStartHotspotSession", value).commit() }

        /**
         * StartCountDataBlock subtracts this from TrafficStats.getTotalTxBytes, so it holds the
         * sent-byte total at session start.
         */
        var dataStartHotspotSession: Long
            get() = prefs.getLong("dataStartHotspotSession", 0)
            set(value) { SharedPreferencesHolder.editor.putLong("dataStartHotspotSession", value).commit() }

        /**
         * The ordinal is stored, so reordering or inserting OptionTimeLimit entries changes what a
         * stored index means. A missing key gives index 0, the first entry, and an out-of-range
         * index throws. The data and battery limits below follow the same rule.
         */
        var currentTimeLimit: LimitUtils.OptionTimeLimit
            get() = LimitUtils.OptionTimeLimit.entries[prefs.getInt("currentTimeLimit", 0)]
            set(value) { SharedPreferencesHolder.editor.putInt("currentTimeLimit", value.ordinal).commit() }

        var currentDataLimit: LimitUtils.OptionDataLimit
            get() = LimitUtils.OptionDataLimit.entries[prefs.getInt("currentDataLimit", 0)]
            set(value) { SharedPreferencesHolder.editor.putInt("currentDataLimit", value.ordinal).commit() }

        var currentBatteryLimit: LimitUtils.OptionBatteryLimit
            get() = LimitUtils.OptionBatteryLimit.entries[prefs.getInt("currentBatteryLimit", 0)]
            set(value) { SharedPreferencesHolder.editor.putInt("currentBatteryLimit", value.ordinal).commit() }
    }
}
