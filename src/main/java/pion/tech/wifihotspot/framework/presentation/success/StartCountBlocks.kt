/*
 * Two suspend blocks, each run in a coroutine, that poll the stored hotspot session once a second
 * and write a formatted figure into SuccessFragment's binding on the main thread. Each loop ends
 * once PrefUtil.isHotspotEnable reads false. The flag is read again on the main thread just before
 * the write, so a session that ended after the loop's check shows "N/A".
 */
package pion.tech.wifihotspot.framework.presentation.success

import android.net.TrafficStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import pion.tech.wifihotspot.framework.presentation.home.formatDuration
import pion.tech.wifihotspot.framework.presentation.home.formatFileSize
import pion.tech.wifihotspot.util.PrefUtil

/** Once a second, the time since the stored session start, until the hotspot is off ("N/A"). */
class StartCountTimeBlock(private val fragment: SuccessFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (PrefUtil.isHotspotEnable) {
            // Elapsed time is recomputed from the stored start on each pass. For example, a start
            // 90000 ms ago gives formatDuration(90000) followed by "s".
            val time = formatDuration(System.currentTimeMillis() - PrefUtil.timeStartHotspotSession) + "s"
            withContext(Dispatchers.Main) {
                fragment.binding.timeConnected = if (PrefUtil.isHotspotEnable) time else "N/A"
            }
            delay(1000L)
        }
    }
}

/** Once a second, the bytes the device sent since the stored session start. */
class StartCountDataBlock(private val fragment: SuccessFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (PrefUtil.isHotspotEnable) {
            // Total bytes sent since boot minus the total stored at session start. If no start was
            // ever stored, the default 0 makes this the whole total.
            val data = formatFileSize(TrafficStats.getTotalTxBytes() - PrefUtil.dataStartHotspotSession)
            withContext(Dispatchers.Main) {
                fragment.binding.dataUsage = if (PrefUtil.isHotspotEnable) data else "N/A"
            }
            delay(1000L)
        }
    }
}
