/*
 * Starts the app on Home and drives the hotspot button through its paths: turning on after a
 * countdown and reward ad, a press with no ad available, a press without the write-settings
 * permission, a failed tethering start, and opening system hotspot settings once on. startOnHome
 * sets the write-settings app op and the language flag, builds MainActivity and idles until Home
 * is current. resetDevice clears ShadowTetheringConnectivityManager, MainActivity.hotspotState and
 * LiveDataHolder.adFlowCompleted before each test, and backOnline restores
 * AppFlags.isNetworkAvailable after it. Waits mix fake time with short real sleeps where work
 * finishes on other threads.
 */
package pion.tech.wifihotspot.framework.presentation.home

import android.app.AppOpsManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Process
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import ads2.AppFlags
import app.ads.AdsManager
import appstate.LiveDataHolder
import co.piontech.wifi.hotspot.wifihotspot.R
import pion.tech.wifihotspot.util.SharedPreferencesHolder
import device.ShadowTetheringConnectivityManager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import pion.datlt.libads.utils.StateLoadAd
import pion.tech.wifihotspot.framework.MainActivity
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    // The device stand-in and the app's static hotspot state outlive a test (a new process would not).
    @Before
    fun resetDevice() {
        ShadowTetheringConnectivityManager.resetHotspot()
        MainActivity.hotspotState.value = false
        LiveDataHolder.adFlowCompleted = false
    }

    // The ad manager outlives the activity here, so a test that goes offline comes back online.
    @After
    fun backOnline() {
        AppFlags.isNetworkAvailable = true
    }


    /**
     * Moves the fake clock by ms milliseconds and runs the tasks due in that span.
     */
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, MILLISECONDS)
    private fun host() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
    private fun destination() = host().navController.currentDestination?.id
    private fun home() = host().childFragmentManager.primaryNavigationFragment as HomeFragment

    /** Starts the app on Home, with or without the write-settings permission. */
    private fun startOnHome(canWrite: Boolean): HomeFragment {
        // MODE_ERRORED makes the write-settings check fail, which sends the button to the notice
        // dialog.
        val mode = if (canWrite) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)
        SharedPreferencesHolder.editor.putBoolean("isJustChangeLanguageFromSplash", true).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Up to 60 steps of 500 ms (30 s of fake time), skipping the idle once Home is current;
        // the assertion fails if it never gets there.
        repeat(60) { if (destination() != R.id.homeFragment) idle(500) }
        assertEquals(R.id.homeFragment, destination())
        // The clicks' double-tap guard keeps its last time across tests while the clock restarts.
        return home()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun powerButtonTurnsTheHotspotOnThenOpensHotspotSettings() {
        var home = startOnHome(canWrite = true)
        // Before the hotspot has run, the time-used field shows N/A.
        assertEquals("N/A", home.binding.txvTimeUsed.text.toString())
        home.binding.btnHotspot.performClick()
        idle(30_000) // 5 s before the ad, the reward ad, 5 s of the turning-on dialog, then tethering
        // The countdown led to the Home-turnon reward ad before the hotspot came on.
        assertEquals(StateLoadAd.HAS_BEEN_OPENED, AdsManager.instance.getAdsState("Home-turnon_Inter-reward"))
        assertEquals(android.net.wifi.WifiManager.WIFI_AP_STATE_ENABLED, ShadowTetheringConnectivityManager.apState)
        // A successful start navigates to the success screen.
        assertEquals(R.id.successFragment, destination())

        activity.onBackPressedDispatcher.onBackPressed()
        // Back from the success screen returns to Home within up to 40 steps of 500 ms.
        repeat(40) { if (destination() != R.id.homeFragment) idle(500) }
        home = home()
        assertEquals(app.getString(R.string.wifi_hotspot_is_on), home.binding.txvHotspotStatus.text.toString())
        // Up to 100 rounds of a 20 ms sleep and 10 ms of fake time until the field leaves N/A; it
        // must then read two-digit hours, minutes and seconds followed by s, such as 00:00:05s.
        repeat(100) { if (home.binding.txvTimeUsed.text.toString() == "N/A") { Thread.sleep(20); idle(10) } }
        assertTrue(home.binding.txvTimeUsed.text.toString().matches(Regex("\\d\\d:\\d\\d:\\d\\ds")))
        // Reopened with the hotspot on, the button shows "Turn off" once the binding's Glide load lands.
        val off = BitmapFactory.decodeResource(app.resources, R.drawable.img_button_hotspot_off).getPixel(60, 20)
        // Samples the shown bitmap at half its width and a sixth of its height; null while the
        // drawable is not a BitmapDrawable.
        fun shown() = (home.binding.btnHotspot.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 6) }
        repeat(100) { if (shown() != off) { Thread.sleep(20); idle(10) } }
        assertEquals(off, shown())

        // With the hotspot on, the button opens the system hotspot settings.
        idle(1000)
        home.binding.btnHotspot.performClick()
        idle(100)
        assertEquals("android.settings.TETHER_SETTINGS", shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun withNoRewardAdTheFirstPressAsksToTryAgainAndTheNextTurnsOn() {
        val home = startOnHome(canWrite = true)
        // With the network flag false the reward ad cannot be shown: the first press ends with the
        // try-again toast on Home, and the second press reaches the success screen.
        AppFlags.isNetworkAvailable = false
        home.binding.btnHotspot.performClick()
        idle(12_000)
        assertEquals(app.getString(R.string.there_is_no_ads_to_show_please_try_again), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.homeFragment, destination())
        home.binding.btnHotspot.performClick()
        idle(12_000)
        assertEquals(R.id.successFragment, destination())
    }

    @Test
    fun withoutPermissionTheNoticeDialogLeadsToTheSettingsPage() {
        val home = startOnHome(canWrite = false)
        home.binding.btnHotspot.performClick()
        idle(100)
        // Without the permission the press opens the notice dialog within 100 ms.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        idle(1000)
        dialog.findViewById<View>(R.id.btnOk)!!.performClick()
        // The settings page is started for a result, so it is read from
        // nextStartedActivityForResult.
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertNotEquals(android.net.wifi.WifiManager.WIFI_AP_STATE_ENABLED, ShadowTetheringConnectivityManager.apState)
    }

    @Test
    fun failedTetheringStaysOnHomeWithTheHotspotOff() {
        // Set before the start so the tethering call fails; the app stays on Home and the status
        // reads off.
        ShadowTetheringConnectivityManager.startFails = true
        val home = startOnHome(canWrite = true)
        home.binding.btnHotspot.performClick()
        idle(12_000)
        assertEquals(R.id.homeFragment, destination())
        assertEquals(app.getString(R.string.wifi_hotspot_is_off), home.binding.txvHotspotStatus.text.toString())
    }

    @Test
    fun buttonsOpenTheirScreensAndBackAsksBeforeLeaving() {
        val home = startOnHome(canWrite = true)
        assertEquals(View.VISIBLE, home.binding.btnIap.visibility)
        // Each button is checked in turn: idle(1000) clears the click guard, and popBackStack
        // returns to Home before the next one.
        for ((button, screen) in listOf(
            home.binding.btnConfig to R.id.configFragment,
            home.binding.btnGuide to R.id.guideFragment,
            home.binding.btnSetting to R.id.settingFragment,
            home.binding.btnIap to R.id.chooseVersionFragment,
        )) {
            idle(1000)
            button.performClick()
            idle(100)
            assertEquals(screen, destination())
            host().navController.popBackStack()
            idle(100)
        }

        // Back on Home opens an exit dialog instead of finishing; Cancel closes it and keeps the
        // activity, and a second back followed by Exit finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        idle(1000)
        dialog.findViewById<View>(R.id.btnCancel)!!.performClick()
        assertTrue(!dialog.isShowing && !activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        idle(1000)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnExit)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
