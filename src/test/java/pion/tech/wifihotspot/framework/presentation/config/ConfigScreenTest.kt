/*
 * Opens the config screen over Home, changes limit options and presses apply, then checks what
 * PrefUtil stored and whether AutoTurnOffHotspotService was started or stopped. Apply asks for the
 * notification permission, so each test answers the activity's last permission request with a
 * grant before checking. The first test turns tethering on first and expects the service started;
 * the second starts from a stored data limit, clears it, and expects the service stopped.
 */
package pion.tech.wifihotspot.framework.presentation.config

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import co.piontech.wifi.hotspot.wifihotspot.R
import pion.tech.wifihotspot.util.SharedPreferencesHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.receiver.AutoTurnOffHotspotService
import pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit
import pion.tech.wifihotspot.util.PrefUtil
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class ConfigScreenTest {
    private val app = RuntimeEnvironment.getApplication()


    /**
     * Sets the language flag so the start ends on Home, gives the splash 3 s of fake time, then
     * navigates to config and lets 600 ms pass for the transaction.
     */
    private fun openConfig(): Pair<MainActivity, ConfigFragment> {
        SharedPreferencesHolder.editor.putBoolean("isJustChangeLanguageFromSplash", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(3000, MILLISECONDS)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain) as NavHostFragment
        host.navController.navigate(R.id.configFragment)
        ShadowLooper.idleMainLooper(600, MILLISECONDS)
        return activity to host.childFragmentManager.primaryNavigationFragment as ConfigFragment
    }

    private fun click(view: android.view.View) {
        // Moving the clock 600 ms first puts the previous click far enough back; idle afterwards
        // runs what the click posted.
        ShadowLooper.idleMainLooper(600, MILLISECONDS)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Passes the granted result for the same request code and permissions straight to
     * onRequestPermissionsResult; it must follow the apply click that made the request.
     */
    private fun grantNotifications(activity: MainActivity) {
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fifteenMinutesAndApplyWithTheHotspotOnStoresItAndStartsTheService() {
        val conn = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Tethering starts before the activity opens so the screen reads the hotspot as on.
        conn.startTethering(0, false, object : ConnectivityManager.OnStartTetheringCallback() {})
        val (activity, fragment) = openConfig()
        // With nothing stored the time limit starts at OPTION_NO.
        assertEquals(OptionTimeLimit.OPTION_NO, fragment.binding.currentTimeLimit)

        click(fragment.binding.btnTimeLimitOption3)
        assertEquals(OptionTimeLimit.OPTION_3, fragment.binding.currentTimeLimit)
        click(fragment.binding.btnApply)
        grantNotifications(activity)

        assertEquals(OptionTimeLimit.OPTION_3, PrefUtil.currentTimeLimit)
        // nextStartedService takes the first started service off the application shadow's queue.
        assertEquals(AutoTurnOffHotspotService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun applyWithAllLimitsOffStopsTheServiceEvenWhenALimitWasStored() {
        // Stored before openConfig so the screen loads it as its starting value.
        PrefUtil.currentDataLimit = OptionDataLimit.OPTION_2
        val (activity, fragment) = openConfig()
        assertEquals(OptionDataLimit.OPTION_2, fragment.binding.currentDataLimit)

        // btnDataLimit0 sets the data limit to OPTION_NO; with time and battery limits also at
        // OPTION_NO, no limit remains and apply stops the service.
        click(fragment.binding.btnDataLimit0)
        click(fragment.binding.btnApply)
        grantNotifications(activity)

        assertEquals(OptionDataLimit.OPTION_NO, PrefUtil.currentDataLimit)
        assertEquals(OptionBatteryLimit.OPTION_NO, PrefUtil.currentBatteryLimit)
        assertEquals(AutoTurnOffHotspotService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
