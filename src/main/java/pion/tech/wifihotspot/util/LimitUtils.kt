/*
 * Decides whether the current hotspot session has passed a user-chosen time, data or battery
 * limit, and formats those limits as labels for display. Each limit is an enum option read from
 * PrefUtil; the getCurrent functions turn it into a number and the getString functions into text.
 * The over-limit checks compare that number with the time elapsed since
 * PrefUtil.timeStartHotspotSession, the bytes sent since PrefUtil.dataStartHotspotSession, or the
 * current battery percentage. Those session start values must be stored in PrefUtil before the
 * time and data checks give meaningful answers. The -1 returned for OPTION_NO never reaches a
 * comparison, because each check returns false first.
 */
package pion.tech.wifihotspot.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.TrafficStats
import android.os.BatteryManager

class LimitUtils {
    companion object {
        /**
         * The comparison is strictly greater: with OPTION_1 (300000 ms), a session started exactly
         * 300000 ms ago is not over yet, but one started 301000 ms ago is.
         */
        fun isTimeOverLimit(): Boolean {
            if (PrefUtil.currentTimeLimit == OptionTimeLimit.OPTION_NO) {
                return false
            }

            if (System.currentTimeMillis() - PrefUtil.timeStartHotspotSession > getCurrentLimitTime()) {
                return true
            }

            return false
        }

        fun isDataOverLimit(): Boolean {
            if (PrefUtil.currentDataLimit == OptionDataLimit.OPTION_NO) {
                return false
            }

            // This counts bytes sent by the whole device since boot, so the difference includes
            // all outgoing traffic since the session snapshot, not only hotspot clients.
            val currentTotalTxBytes = TrafficStats.getTotalTxBytes()
            if (currentTotalTxBytes - PrefUtil.dataStartHotspotSession > getCurrentDataLimit()) {
                return true
            }

            return false
        }

        fun isBatteryOverLimit(context: Context): Boolean {
            if (PrefUtil.currentBatteryLimit == OptionBatteryLimit.OPTION_NO) {
                return false
            }

            val level = getBatteryLevel(context)
            // The comparison is inclusive: at OPTION_2, a level of exactly 20 already counts as
            // over the limit.
            if (level <= getCurrentBatteryLimit()) {
                return true
            }
            return false
        }

        fun getStringTimeLimit(): String = when (PrefUtil.currentTimeLimit) {
            OptionTimeLimit.OPTION_NO -> "no limit"
            OptionTimeLimit.OPTION_1 -> "5 min"
            OptionTimeLimit.OPTION_2 -> "10 min"
            OptionTimeLimit.OPTION_3 -> "15 min"
            OptionTimeLimit.OPTION_4 -> "30 min"
            OptionTimeLimit.OPTION_5 -> "45 min"
            OptionTimeLimit.OPTION_6 -> "1 hour"
            OptionTimeLimit.OPTION_7 -> "1 hour 30 min"
            OptionTimeLimit.OPTION_8 -> "2 hour"
            OptionTimeLimit.OPTION_9 -> "2 hour 30 min"
        }

        fun getStringDataLimit(): String = when (PrefUtil.currentDataLimit) {
            OptionDataLimit.OPTION_NO -> "no limit"
            OptionDataLimit.OPTION_1 -> "100MB"
            OptionDataLimit.OPTION_2 -> "200MB"
            OptionDataLimit.OPTION_3 -> "500MB"
            OptionDataLimit.OPTION_4 -> "1GB"
            OptionDataLimit.OPTION_5 -> "2GB"
            OptionDataLimit.OPTION_6 -> "3GB"
            OptionDataLimit.OPTION_7 -> "4GB"
        }

        fun getStringBatteryLimit(): String = when (PrefUtil.currentBatteryLimit) {
            OptionBatteryLimit.OPTION_NO -> "no limit"
            OptionBatteryLimit.OPTION_1 -> "10%"
            OptionBatteryLimit.OPTION_2 -> "20%"
            OptionBatteryLimit.OPTION_3 -> "30%"
            OptionBatteryLimit.OPTION_4 -> "40%"
        }

        /**
         * Values are milliseconds that match the labels in getStringTimeLimit; for example,
         * OPTION_1 is 5 × 60 × 1000 = 300000.
         */
        fun getCurrentLimitTime(): Long = when (PrefUtil.currentTimeLimit) {
            OptionTimeLimit.OPTION_NO -> -1
            OptionTimeLimit.OPTION_1 -> 300000
            OptionTimeLimit.OPTION_2 -> 600000
            OptionTimeLimit.OPTION_3 -> 900000
            OptionTimeLimit.OPTION_4 -> 1800000
            OptionTimeLimit.OPTION_5 -> 2700000
            OptionTimeLimit.OPTION_6 -> 3600000
            OptionTimeLimit.OPTION_7 -> 5400000
            OptionTimeLimit.OPTION_8 -> 7200000
            OptionTimeLimit.OPTION_9 -> 9000000
        }

        /**
         * Values use binary units: OPTION_1 is 100 × 1024 × 1024 = 104857600 bytes, and OPTION_4
         * is 1024³.
         */
        fun getCurrentDataLimit(): Long = when (PrefUtil.currentDataLimit) {
            OptionDataLimit.OPTION_NO -> -1
            OptionDataLimit.OPTION_1 -> 104857600L
            OptionDataLimit.OPTION_2 -> 209715200L
            OptionDataLimit.OPTION_3 -> 524288000L
            OptionDataLimit.OPTION_4 -> 1073741824L
            OptionDataLimit.OPTION_5 -> 2147483648L
            OptionDataLimit.OPTION_6 -> 3221225472L
            OptionDataLimit.OPTION_7 -> 4294967296L
        }

        fun getCurrentBatteryLimit(): Int = when (PrefUtil.currentBatteryLimit) {
            OptionBatteryLimit.OPTION_NO -> -1
            OptionBatteryLimit.OPTION_1 -> 10
            OptionBatteryLimit.OPTION_2 -> 20
            OptionBatteryLimit.OPTION_3 -> 30
            OptionBatteryLimit.OPTION_4 -> 40
        }

        /**
         * Reads the sticky battery broadcast by registering a null receiver, then scales the level
         * to a percentage; for example, level 9 of scale 50 gives 18. With no intent, both extras
         * default to -1 and the result is 100.
         */
        private fun getBatteryLevel(context: Context): Int {
            val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val level = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
            return (level * 100 / scale.toFloat()).toInt()
        }
    }

    enum class OptionTimeLimit {
        OPTION_NO, OPTION_1, OPTION_2, OPTION_3, OPTION_4,
        OPTION_5, OPTION_6, OPTION_7, OPTION_8, OPTION_9,
    }

    enum class OptionDataLimit {
        OPTION_NO, OPTION_1, OPTION_2, OPTION_3, OPTION_4, OPTION_5, OPTION_6, OPTION_7
    }

    enum class OptionBatteryLimit {
        OPTION_NO, OPTION_1, OPTION_2, OPTION_3, OPTION_4
    }
}
