/*
 * Checks LimitUtils' three rules directly. The time rule reads the session start and chosen limit
 * from PrefUtil. The data rule reads bytes sent since the session's counter value. The battery
 * rule reads the latest battery broadcast. Each check feeds the rule values just inside and just
 * past its boundary.
 */
package pion.tech.wifihotspot.receiver

import android.content.Intent
import android.os.BatteryManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowTrafficStats
import pion.tech.wifihotspot.util.LimitUtils
import pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit
import pion.tech.wifihotspot.util.PrefUtil

@RunWith(RobolectricTestRunner::class)
class LimitRulesTest {
    @Test
    fun timeLimitPassesOnlyAfterItsLengthAndNeverWhenUnset() {
        PrefUtil.timeStartHotspotSession = System.currentTimeMillis() - 16 * 60_000
        // No time limit is chosen yet, so 16 minutes is not over.
        assertEquals(false, LimitUtils.isTimeOverLimit())
        PrefUtil.currentTimeLimit = OptionTimeLimit.OPTION_3 // 15 min
        assertEquals(true, LimitUtils.isTimeOverLimit())
        PrefUtil.timeStartHotspotSession = System.currentTimeMillis() - 14 * 60_000
        // 14 minutes is under 15.
        assertEquals(false, LimitUtils.isTimeOverLimit())
    }

    @Test
    fun dataLimitCountsBytesSentSinceTheSessionStart() {
        ShadowTrafficStats.setTotalTxBytes(300_000_000)
        PrefUtil.currentDataLimit = OptionDataLimit.OPTION_1 // 100 MB = 104857600 bytes
        // Exactly 104,857,600 bytes sent since the start equals the limit and is not over; one
        // byte more is.
        PrefUtil.dataStartHotspotSession = 300_000_000L - 104_857_600L
        assertEquals(false, LimitUtils.isDataOverLimit())
        PrefUtil.dataStartHotspotSession = 300_000_000L - 104_857_601L
        assertEquals(true, LimitUtils.isDataOverLimit())
    }

    @Test
    fun batteryLimitIsReachedAtOrBelowItsLevel() {
        val app = RuntimeEnvironment.getApplication()
        PrefUtil.currentBatteryLimit = OptionBatteryLimit.OPTION_2 // 20 %
        // Level × 2 over a scale of 200 gives the plain percent: 40 is fine, 20 and 15 are at or
        // below the 20 % limit.
        for ((level, over) in listOf(40 to false, 20 to true, 15 to true)) {
            @Suppress("DEPRECATION")
            app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level * 2).putExtra(BatteryManager.EXTRA_SCALE, 200))
            assertEquals(over, LimitUtils.isBatteryOverLimit(app))
        }
    }
}
