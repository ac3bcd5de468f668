/*
 * Keeps app settings and hotspot-session values in one shared MMKV key-value store, with a typed
 * get/set pair for each fixed string key. init must run before any accessor, because every
 * accessor reads the lateinit mmkv field. Before init that read throws, and each accessor's catch
 * absorbs it: setters drop the write and getters return their fallback. The time, data and battery
 * limit options are stored as small integers and turned back into enum constants through explicit
 * when tables. Any integer outside a table decodes to OPTION_NO.
 */
package pion.tech.wifihotspot.util

import com.tencent.mmkv.MMKV
import pion.tech.wifihotspot.MyApplication
import pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit

class MMKVUtils {
    companion object {
        /**
         * Shared store handle, assigned only by init; reading it earlier throws an exception that
         * the accessors below catch.
         */
        lateinit var mmkv: MMKV
        fun init(application: MyApplication) {
            // MMKV.initialize must come before defaultMMKV, or opening the default instance fails.
            MMKV.initialize(application)
            mmkv = MMKV.defaultMMKV()
        }

        fun setSampleData(value: String?) {
            try {
                mmkv.encode("sampleData", value)
            } catch (e: Exception) {
            }
        }

        fun getSampleData(): String? {
            return try {
                // "sample" is returned both when the key was never written and when the read
                // throws.
                mmkv.decodeString("sampleData", "sample")
            } catch (e: Exception) {
                "sample"
            }
        }

        fun setPremium(value: Boolean) {
            try {
                mmkv.encode("isPremium", value)
            } catch (e: Exception) {
            }
        }

        fun isPremium(): Boolean {
            return try {
                mmkv.decodeBool("isPremium", false)
            } catch (e: Exception) {
                // A failed read and an unset key both give false, so callers see a non-premium
                // state until true has been stored.
                false
            }
        }

        fun setF0Language(value: Boolean) {
            try {
                mmkv.encode("isF0Language", value)
            } catch (e: Exception) {
            }
        }

        fun isF0Language(): Boolean {
            return try {
                // An unset key gives true, but a thrown read (for example before init) gives
                // false, so the two fallbacks differ here.
                mmkv.decodeBool("isF0Language", true)
            } catch (e: Exception) {
                false
            }
        }

        fun setJustChangeLanguageFromSetting(value: Boolean) {
            try {
                mmkv.encode("isJustChangeLanguageFromSetting", value)
            } catch (e: Exception) {
            }
        }

        /**
         * Starts false and reports true only after the matching setter has stored true.
         */
        fun isJustChangeLanguageFromSetting(): Boolean {
            return try {
                mmkv.decodeBool("isJustChangeLanguageFromSetting", false)
            } catch (e: Exception) {
                false
            }
        }

        fun setHotspotEnable(value: Boolean) {
            try {
                mmkv.encode("isHotspotEnable", value)
            } catch (e: Exception) {
            }
        }

        fun isHotspotEnable(): Boolean {
            return try {
                mmkv.decodeBool("isHotspotEnable", false)
            } catch (e: Exception) {
                false
            }
        }

        fun setShowDialogNoticePermission(value: Boolean) {
            try {
                mmkv.encode("isShowDialogNoticePermission", value)
            } catch (e: Exception) {

            }
        }

        fun isShowDialogNoticePermission(): Boolean {
            return try {
                mmkv.decodeBool("isShowDialogNoticePermission", false)
            } catch (e: Exception) {
                false
            }
        }

        /**
         * A Long under its own key; the getter falls back to 0, so a stored 0 looks the same as
         * "never set".
         */
        fun setTimeStartHotspotSession(value: Long) {
            try {
                mmkv.encode("timeStartHotspotSession", value)
            } catch (e: Exception) {

            }
        }

        fun getTimeStartHotspotSession(): Long {
            return try {
                mmkv.decodeLong("timeStartHotspotSession", 0)
            } catch (e: Exception) {
                0
            }
        }

        /**
         * Stored and read back as a Long; like the session time, a missing or failed read yields
         * 0.
         */
        fun setDataStartHotspotSession(value: Long) {
            try {
                mmkv.encode("dataStartHotspotSession", value)
            } catch (e: Exception) {

            }
        }

        fun getDataStartHotspotSession(): Long {
            return try {
                mmkv.decodeLong("dataStartHotspotSession", 0)
            } catch (e: Exception) {
                0
            }
        }

        fun setCurrentTimeLimit(value: OptionTimeLimit) {
            // Because this when is an expression over the enum, it must be exhaustive, so adding
            // an OptionTimeLimit constant will not compile until it is mapped here. The codes are
            // written out explicitly rather than taken from the enum's ordinal.
            val i = when (value) {
                OptionTimeLimit.OPTION_NO -> 0
                OptionTimeLimit.OPTION_1 -> 1
                OptionTimeLimit.OPTION_2 -> 2
                OptionTimeLimit.OPTION_3 -> 3
                OptionTimeLimit.OPTION_4 -> 4
                OptionTimeLimit.OPTION_5 -> 5
                OptionTimeLimit.OPTION_6 -> 6
                OptionTimeLimit.OPTION_7 -> 7
                OptionTimeLimit.OPTION_8 -> 8
                OptionTimeLimit.OPTION_9 -> 9
            }
            try {
                mmkv.encode("currentTimeLimit", i)
            } catch (e: Exception) {

            }
        }

        fun getCurrentTimeLimit(): OptionTimeLimit {
            return try {
                // Reverses the setter's table: a stored 3 decodes to OPTION_3, while a stored 12,
                // or an absent key read as 0, decodes to OPTION_NO. The integers here must stay in
                // step with the setter's table.
                when (mmkv.decodeInt("currentTimeLimit", 0)) {
                    0 -> OptionTimeLimit.OPTION_NO
                    1 -> OptionTimeLimit.OPTION_1
                    2 -> OptionTimeLimit.OPTION_2
                    3 -> OptionTimeLimit.OPTION_3
                    4 -> OptionTimeLimit.OPTION_4
                    5 -> OptionTimeLimit.OPTION_5
                    6 -> OptionTimeLimit.OPTION_6
                    7 -> OptionTimeLimit.OPTION_7
                    8 -> OptionTimeLimit.OPTION_8
                    9 -> OptionTimeLimit.OPTION_9
                    else -> OptionTimeLimit.OPTION_NO
                }
            } catch (e: Exception) {
                OptionTimeLimit.OPTION_NO
            }
        }

        fun setCurrentDataLimit(value: OptionDataLimit) {
            // Maps the eight data-limit options to codes 0 to 7 under a key separate from the time
            // limit's.
            val i = when (value) {
                OptionDataLimit.OPTION_NO -> 0
                OptionDataLimit.OPTION_1 -> 1
                OptionDataLimit.OPTION_2 -> 2
                OptionDataLimit.OPTION_3 -> 3
                OptionDataLimit.OPTION_4 -> 4
                OptionDataLimit.OPTION_5 -> 5
                OptionDataLimit.OPTION_6 -> 6
                OptionDataLimit.OPTION_7 -> 7
            }
            try {
                mmkv.encode("currentDataLimit", i)
            } catch (e: Exception) {

            }
        }

        fun getCurrentDataLimit(): OptionDataLimit {
            return try {
                // Codes 0 to 7 map back one-to-one; 8 or higher, or a negative code, falls to
                // OPTION_NO.
                when (mmkv.decodeInt("currentDataLimit", 0)) {
                    0 -> OptionDataLimit.OPTION_NO
                    1 -> OptionDataLimit.OPTION_1
                    2 -> OptionDataLimit.OPTION_2
                    3 -> OptionDataLimit.OPTION_3
                    4 -> OptionDataLimit.OPTION_4
                    5 -> OptionDataLimit.OPTION_5
                    6 -> OptionDataLimit.OPTION_6
                    7 -> OptionDataLimit.OPTION_7
                    else -> OptionDataLimit.OPTION_NO
                }
            } catch (e: Exception) {
                OptionDataLimit.OPTION_NO
            }
        }

        fun setCurrentBatteryLimit(value: OptionBatteryLimit) {
            // Only five battery options exist, so only codes 0 to 4 are ever written by this
            // method.
            val i = when (value) {
                OptionBatteryLimit.OPTION_NO -> 0
                OptionBatteryLimit.OPTION_1 -> 1
                OptionBatteryLimit.OPTION_2 -> 2
                OptionBatteryLimit.OPTION_3 -> 3
                OptionBatteryLimit.OPTION_4 -> 4
            }
            try {
                mmkv.encode("currentBatteryLimit", i)
            } catch (e: Exception) {

            }
        }

        fun getCurrentBatteryLimit(): OptionBatteryLimit {
            return try {
                // For example, a stored 4 decodes to OPTION_4, while a stored 5 falls through to
                // else and decodes to OPTION_NO.
                when (mmkv.decodeInt("currentBatteryLimit", 0)) {
                    0 -> OptionBatteryLimit.OPTION_NO
                    1 -> OptionBatteryLimit.OPTION_1
                    2 -> OptionBatteryLimit.OPTION_2
                    3 -> OptionBatteryLimit.OPTION_3
                    4 -> OptionBatteryLimit.OPTION_4
                    else -> OptionBatteryLimit.OPTION_NO
                }
            } catch (e: Exception) {
                // A failed read gives the same result as an unset key, so the battery limit reads
                // as off.
                OptionBatteryLimit.OPTION_NO
            }
        }
    }
}
