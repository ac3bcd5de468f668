/*
 * Registers HotspotStateReceiver for the access-point broadcast and turns the hotspot on through
 * reflective startTethering. The callback for that call is built by CallbackProxyBuilder. The test
 * checks the callback result, the pref, MainActivity.hotspotState and the session start time.
 * stopHotspot must then reverse all of these and record a stop of AutoTurnOffHotspotService.
 */
package pion.tech.wifihotspot.receiver

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import hotspot.isHotspotOn
import hotspot.stopHotspot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.util.PrefUtil
import proxy.CallbackProxyBuilder
import tethering.TetheringCallbackHandler
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HotspotStateReceiverTest {
    @Test
    fun stateFollowsTheHotspotAndTurningItOffByHandStopsTheService() {
        val app = RuntimeEnvironment.getApplication()
        app.registerReceiver(HotspotStateReceiver(), IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"))

        // Turned on the way ActionFunction kind 2 does it: hidden startTethering with a generated callback.
        val results = mutableListOf<Boolean>()
        // The callback class is fetched by name to give the proxy builder a runtime Class.
        val cls = Class.forName("android.net.ConnectivityManager\$OnStartTetheringCallback")
        val builder = CallbackProxyBuilder(cls)
        builder.cacheDir = File(app.codeCacheDir, "v1")
        // The cache directory is created before build() uses it.
        builder.cacheDir.mkdir()
        // Each boolean result is recorded; exactly one true is expected.
        builder.handler = TetheringCallbackHandler { results.add(it) }
        val connService = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With a null Handler the shadow posts the start to the main looper, so nothing happens
        // until the idle below.
        connService.javaClass.getDeclaredMethod("startTethering", Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, cls, Handler::class.java)
            .invoke(connService, 0, false, builder.build(), null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true), results)
        assertTrue(app.isHotspotOn())
        assertEquals(true, PrefUtil.isHotspotEnable)
        assertEquals(true, MainActivity.hotspotState.value)
        // The session start must have been stamped within the last 5 s.
        assertTrue(System.currentTimeMillis() - PrefUtil.timeStartHotspotSession < 5_000)

        stopHotspot(app)
        // Runs the posted stop and its broadcast.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, app.isHotspotOn())
        assertEquals(false, PrefUtil.isHotspotEnable)
        assertEquals(false, MainActivity.hotspotState.value)
        assertEquals(AutoTurnOffHotspotService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
