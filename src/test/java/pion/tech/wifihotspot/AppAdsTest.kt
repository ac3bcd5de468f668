/*
 * Runs MainActivity under Robolectric and checks ad states in AdsManager by their placement keys.
 * The first test lets the splash finish and expects the first splash interstitial opened, the
 * second loaded but not shown, and the graph on the language screen. The second test marks the
 * language as already chosen so the start lands on Home, then sends the activity to the background
 * and back to check the open-app overlay and the resume ad.
 */
package pion.tech.wifihotspot

import admanager.AdManager
import ads.AsyncUtils
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.ads.AdsManager
import co.piontech.wifi.hotspot.wifihotspot.R
import pion.tech.wifihotspot.util.SharedPreferencesHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pion.datlt.libads.utils.StateLoadAd
import pion.tech.wifihotspot.framework.MainActivity

/** The splash and resume ads in the started app. */
@RunWith(RobolectricTestRunner::class)
class AppAdsTest {
    /**
     * Setting the last show time to 0 before each test keeps a show time from an earlier test in
     * the same JVM from carrying over.
     */
    @Before
    fun freshProcess() = AdManager.setLastShowTime(0L)

    /**
     * Runs the main-looper tasks that are due at the current fake time; it does not move the clock
     * forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the current destination id from the NavHostFragment in fragmentContainerMain; it is
     * null while the graph has no current destination.
     */
    private fun destination(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun splashShowsItsFirstInterstitialThenOpensLanguage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(StateLoadAd.HAS_BEEN_OPENED, AdsManager.instance.getAdsState("splash_intertitial1"))
        // SUCCESS without HAS_BEEN_OPENED means this second splash ad was loaded but not shown.
        assertEquals(StateLoadAd.SUCCESS, AdsManager.instance.getAdsState("splash_intertitial2"))
        assertEquals(R.id.languageFragment, destination(activity))
    }

    @Test
    fun returningToHomeShowsTheOpenAppAdUnderTheOverlay() {
        // Committed synchronously before the activity is built so the start reads it; with this
        // flag set the start ends on Home, as the next assertion checks.
        SharedPreferencesHolder.editor.putBoolean("isJustChangeLanguageFromSplash", true).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        assertEquals(R.id.homeFragment, destination(activity))
        // The ?. makes this do nothing when AsyncUtils holds no cached dialog.
        AsyncUtils.cachedDialog?.dismiss()
        val overlay = activity.findViewById<View>(R.id.viewShowOpenApp)!!
        // Pause then stop puts the app in the background; idle runs what those callbacks posted.
        controller.pause().stop()
        idle()
        // The overlay check sits between start and resume because by resume time the overlay is
        // hidden again.
        controller.start()
        assertEquals(View.VISIBLE, overlay.visibility)
        controller.resume()
        idle()
        assertEquals(View.GONE, overlay.visibility)
        // Resuming runs the open-app ad, which moves appresume_openad1 to HAS_BEEN_OPENED.
        assertEquals(StateLoadAd.HAS_BEEN_OPENED, AdsManager.instance.getAdsState("appresume_openad1"))
    }
}
