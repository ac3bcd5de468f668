/*
 * Checks the language screen on first start and when reached from settings. On first start the
 * list has en selected; clicking position 3 selects fr, OK applies it through AppCompatDelegate,
 * and the test reproduces the relaunch by saving state, destroying and rebuilding the activity
 * with the same intent, expecting onboarding next. From settings the back button shows, and the
 * relaunch after choosing a language ends on Home. resetLocale clears the app locale and
 * MainActivity's static flag after each test.
 */
package pion.tech.wifihotspot.framework.presentation.language

import android.os.Bundle
import pion.tech.wifihotspot.util.SharedPreferencesHolder
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.language.LanguageAdapter
import co.piontech.wifi.hotspot.wifihotspot.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.framework.presentation.onboard.OnBoardFragment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LanguageFragmentTest {

    /**
     * The current screen inside the nav host, or null before any navigation.
     */
    private fun screen(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.primaryNavigationFragment

    /** Runs the main looper while the list diff finishes on its background pool. */
    private fun settle() = repeat(20) {
        // 20 rounds of a 20 ms real sleep and 100 ms of fake time: about 0.4 s of wall time and 2
        // s of fake time.
        Thread.sleep(20)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    @After
    fun resetLocale() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        MainActivity.isJustChangedLanguage = false
    }

    @Test
    fun firstOpenChoosingAnotherLanguageAppliesItAndOpensOnboarding() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val fragment = screen(controller.get()) as LanguageFragment
        val adapter = fragment.binding.rcvLanguage.adapter as LanguageAdapter
        // single throws unless exactly one item is selected, so this also checks that only one is.
        assertEquals("en", adapter.differ.currentList.single { it.selected }.iso)

        fragment.binding.rcvLanguage.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        settle()
        // Once the diff has been applied, the selection has moved to fr.
        assertEquals("fr", adapter.differ.currentList.single { it.selected }.iso)

        fragment.binding.btnOk.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The application locales now hold exactly one tag, fr.
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // The system relaunches the activity with its (changed) intent and saved state.
        val state = Bundle()
        // Saving state before destroy gives the relaunch the Bundle the system would hand over.
        controller.saveInstanceState(state).pause().stop().destroy()
        // Reusing the first activity's intent carries over any change the app made to it before
        // the relaunch.
        val relaunched = Robolectric.buildActivity(MainActivity::class.java, controller.get().intent).setup(state)
        settle()
        assertTrue(screen(relaunched.get()) is OnBoardFragment)
    }

    @Test
    fun fromSettingsAChosenLanguageReturnsToTheAppThroughTheSplash() {
        SharedPreferencesHolder.editor.putBoolean("isJustChangeLanguageFromSplash", true).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val nav = controller.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
        // Going Home, then Settings, then Language through the graph's actions puts Language on
        // the stack as the settings path would.
        nav.navigate(R.id.action_homeFragment_to_settingFragment)
        nav.navigate(R.id.action_settingFragment_to_languageFragment)
        settle()
        val fragment = screen(controller.get()) as LanguageFragment
        assertEquals(android.view.View.VISIBLE, fragment.binding.btnBack.visibility)
        fragment.binding.rcvLanguage.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        settle()
        fragment.binding.btnOk.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        val state = Bundle()
        controller.saveInstanceState(state).pause().stop().destroy()
        val relaunched = Robolectric.buildActivity(MainActivity::class.java, controller.get().intent).setup(state)
        // Three settle runs (about 6 s of fake time) let the relaunch pass through the splash
        // before Home is checked.
        repeat(3) { settle() }
        val host = relaunched.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
    }
}
