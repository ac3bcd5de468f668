/*
 * Opens the choose-version screen over the first screen after the splash and checks prices, back
 * handling and purchase results. BillingClient.paid decides whether the purchase ends paid; after
 * a paid purchase the premium flag is expected in SharedPreferences, AppFlags and LiveDataHolder,
 * and Home then hides its IAP button and allows no ads. reset clears those three statics after
 * each test because they outlive the activity.
 */
package pion.tech.wifihotspot.framework.presentation.chooseversion

import ads2.AppFlags
import appstate.LiveDataHolder
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import co.piontech.wifi.hotspot.wifihotspot.R
import com.android.billingclient.api.BillingClient
import pion.tech.wifihotspot.util.SharedPreferencesHolder
import android.view.View
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import org.junit.After
import pion.tech.wifihotspot.framework.presentation.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pion.tech.wifihotspot.framework.MainActivity
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ChooseVersionFragmentTest {

    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    /**
     * A getter, so each read gets the activity of the current controller.
     */
    private val activity: FragmentActivity get() = controller.get()

    private fun host() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    /**
     * 700 ms of fake time per call; open runs it twice after setup to get past the splash before
     * navigating.
     */
    private fun idle() = ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)

    /** Starts the app and opens the remove-ads screen over the first screen after the splash. */
    private fun open(): ChooseVersionFragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(); idle()
        host().navController.navigate(R.id.chooseVersionFragment)
        idle()
        return host().childFragmentManager.primaryNavigationFragment as ChooseVersionFragment
    }

    @After
    fun reset() {
        BillingClient.paid = false
        LiveDataHolder.isPremium = false
        AppFlags.isPremium = false
    }

    @Test
    fun applyWithNoAdsEndsUnpaidAndWithAdsGoesBack() {
        val screen = open()
        // giaThat is a binding variable holding one price string, while textView6 shows the other
        // price.
        assertEquals("$4.99", screen.binding.giaThat)
        assertEquals("$9.99", screen.binding.textView6.text.toString())
        // Back is taken by this screen: the destination stays on chooseVersionFragment.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.chooseVersionFragment, host().navController.currentDestination?.id)

        // The screen starts on the no-ads version; with paid false, apply stays here and stores no
        // premium flag.
        screen.binding.btnApply.performClick()
        idle()
        assertEquals(R.id.chooseVersionFragment, host().navController.currentDestination?.id)
        assertFalse(SharedPreferencesHolder.sharedPreferences.getBoolean("isPremium", false))
        assertFalse(AppFlags.isPremium)

        // Choosing the with-ads version sets isNoAdsVersion to false, and apply then leaves for
        // the language screen.
        screen.binding.btnIncludeAdsVersion.performClick()
        idle()
        assertEquals(false, screen.binding.isNoAdsVersion)
        screen.binding.btnApply.performClick()
        idle()
        assertEquals(R.id.languageFragment, host().navController.currentDestination?.id)
    }

    @Test
    fun paidPurchaseStoresPremium() {
        BillingClient.paid = true
        // The three premium flags are checked right after the click, before any looper time
        // passes.
        open().binding.btnApply.performClick()
        assertTrue(SharedPreferencesHolder.sharedPreferences.getBoolean("isPremium", false))
        assertTrue(AppFlags.isPremium)
        assertTrue(LiveDataHolder.isPremium)

        // The app goes on to Home, where the remove-ads button is hidden and no ad may show.
        idle()
        val home = host().childFragmentManager.primaryNavigationFragment as HomeFragment
        assertEquals(View.GONE, home.binding.btnIap.visibility)
        // Once premium is set, checkConditionShowAds returns false for Home.
        assertFalse(ScreenHelpers.checkConditionShowAds(activity, "Home"))
    }
}
