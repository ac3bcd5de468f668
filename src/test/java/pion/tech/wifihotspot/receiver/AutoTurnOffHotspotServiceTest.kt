/*
 * Checks the auto turn-off service with a 5-minute time limit and a session begun 6 minutes ago.
 * The foreground notification must show the limit. The service's check must then turn the hotspot
 * off, clear the pref, and stop the service.
 */
package pion.tech.wifihotspot.receiver

import android.app.Notification
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import hotspot.isHotspotOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit
import pion.tech.wifihotspot.util.PrefUtil
import pion.tech.wifihotspot.util.ServiceUtils

@RunWith(RobolectricTestRunner::class)
class AutoTurnOffHotspotServiceTest {
    @Test
    fun passingTheTimeLimitTurnsTheHotspotOffAndStopsTheService() {
        val app = RuntimeEnvironment.getApplication()
        val connService = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Idling runs the posted start, so the access point is on before the service runs.
        connService.startTethering(0, false, object : ConnectivityManager.OnStartTetheringCallback() {})
        shadowOf(Looper.getMainLooper()).idle()
        PrefUtil.isHotspotEnable = true
        PrefUtil.currentTimeLimit = OptionTimeLimit.OPTION_1 // 5 min
        // 6 minutes elapsed is past the 5-minute limit.
        PrefUtil.timeStartHotspotSession = System.currentTimeMillis() - 6 * 60_000

        ServiceUtils.startService(app, AutoTurnOffHotspotService::class.java)
        // startService only records the intent; the test builds the service from it and runs
        // create and startCommand itself. The !! fails the test if nothing was started.
        val service = Robolectric.buildService(AutoTurnOffHotspotService::class.java, shadowOf(app).nextStartedService!!)
            .create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("• Time = 5 min", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The check runs on a background thread; the hotspot goes off through the main looper.
        for (i in 0 until 50) {
            // Waits up to 50 × 100 ms, about 5 s, of real time.
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            if (!app.isHotspotOn()) break
        }
        assertEquals(false, app.isHotspotOn())
        assertEquals(false, PrefUtil.isHotspotEnable)
        // A stop request for the service must have been recorded.
        assertTrue(shadowOf(app).nextStoppedService.component!!.className == AutoTurnOffHotspotService::class.java.name)
    }
}
