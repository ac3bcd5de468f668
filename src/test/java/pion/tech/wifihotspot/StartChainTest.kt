/*
 * Runs the whole start path twice to check that a language choice carries over to the next launch.
 * The first launch reaches the language screen, the test picks the row at position 3 and confirms,
 * and a second activity built afterwards opens on Home. It also checks that destroying the first
 * activity returns IapConnector's purchase listener count to its starting value. resetLocale
 * clears the app locale and MainActivity's static flag so later tests start from the default.
 */
package pion.tech.wifihotspot

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import co.piontech.wifi.hotspot.wifihotspot.R
import com.example.libiap.IapConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.framework.presentation.language.LanguageFragment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    /**
     * Takes the first NavHostFragment among the activity's top-level fragments; first() throws if
     * there is none.
     */
    private fun destination(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController.currentDestination?.id

    /**
     * 30 rounds of a 20 ms real sleep plus 500 ms of looper time, about 0.6 s of wall time and 15
     * s of fake time, so work finished on other threads can post back and run.
     */
    private fun settle() = repeat(30) {
        Thread.sleep(20)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    @After
    fun resetLocale() {
        // The locale and the static flag outlive the activity and would otherwise leak into the
        // next test in the same process.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        MainActivity.isJustChangedLanguage = false
    }

    @Test
    fun firstOpenShowsLanguageAndALaterOpenShowsHome() {
        // Baseline taken before the first activity registers any listener.
        val listeners = IapConnector.purchaseListeners.size
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        assertEquals(R.id.languageFragment, destination(first.get()))

        // The user picks another language and confirms; then the app is opened again.
        val language = first.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.primaryNavigationFragment as LanguageFragment
        // The !! fails the test if the row at position 3 is not laid out.
        language.binding.rcvLanguage.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        settle()
        language.binding.btnOk.performClick()
        settle()
        // Full teardown, so the listener count below is read after onDestroy.
        first.pause().stop().destroy()
        // A destroyed activity leaves no purchase listener behind.
        assertEquals(listeners, IapConnector.purchaseListeners.size)

        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        assertEquals(R.id.homeFragment, destination(second.get()))
    }
}
