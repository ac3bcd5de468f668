/*
 * Drives the app from the language screen through the onboarding pager and checks the pager's page
 * count. It checks that Back leaves the user on onboarding, and that two pages can only be left by
 * swiping. It then cancels on the last page and expects the home destination. The host, screen and
 * idle helpers are shared by every step.
 */
package pion.tech.wifihotspot.framework.presentation.onboard

import android.view.View
import android.widget.TextView
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.piontech.wifi.hotspot.wifihotspot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.framework.presentation.language.LanguageFragment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OnBoardFragmentTest {

    private fun host(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    private fun screen(activity: FragmentActivity): Fragment? = host(activity).childFragmentManager.primaryNavigationFragment

    /**
     * Advances the main looper's clock by 700 ms, running every delayed task due in that span;
     * each action is followed by it so transitions settle.
     */
    private fun idle() = ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)

    @Test
    fun pagingThroughOnboardingToTheRemoveAdsPageAndCancellingReachesHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 1.4 s of launch work must pass before the cast below, which throws if the language
        // screen is not yet on top.
        idle(); idle()
        (screen(activity) as LanguageFragment).binding.btnOk.performClick()
        idle()
        val onboard = screen(activity) as OnBoardFragment
        val pager = onboard.binding.viewPager
        // Four slides, the remove-ads page, and the two full-screen native pages (their spaces are on).
        assertEquals(6, pager.adapter!!.itemCount)
        // Back on onboarding must not leave it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen(activity) is OnBoardFragment)

        var swipeHints = 0
        while (pager.currentItem < pager.adapter!!.itemCount - 1) {
            // pager[0] is ViewPager2's inner RecyclerView; the holder is null if the current page
            // is not laid out, failing the test.
            val page = (pager[0] as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
            val next = page.findViewById<View>(R.id.btnNext)
            // Pages without btnNext must carry the swipe hint and are advanced by a fake drag.
            if (next != null) {
                next.performClick()
            } else {
                assertTrue(page.findViewById<TextView>(R.id.txvSwipe)!!.text.contains("Keep swiping"))
                swipeHints++
                pager.beginFakeDrag()
                // A leftward drag of 80 % of the width, e.g. -256 px on a 320 px pager, moves to
                // the next page.
                pager.fakeDragBy(-pager.width * 0.8f)
                pager.endFakeDrag()
            }
            idle()
        }
        assertEquals(2, swipeHints)
        val iapPage = (pager[0] as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        iapPage.findViewById<View>(R.id.btnCancel)!!.performClick()
        idle()
        // Cancel on the last page must end on homeFragment.
        assertEquals(R.id.homeFragment, host(activity).navController.currentDestination?.id)
    }
}
