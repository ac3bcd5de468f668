/*
 * Robolectric tests of ViewUtils.navigateWithAd and ScreenHelpers.show3NativeUsePriorityScript,
 * run on a bare fragment attached to a real FragmentActivity. setUp resets premium and the last
 * show time, builds a fresh AdsManager, feeds the ad config and ad list from raw resources and
 * marks the network available. Main-looper work only runs on idle(), so a test can check what
 * happened synchronously before any load finishes.
 */
package ads

import admanager.AdManager
import ads2.AppFlags
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads.AdsManager
import co.piontech.wifi.hotspot.wifihotspot.R
import app.ads.AdsHolder
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pion.datlt.libads.utils.StateLoadAd

/** The screens' ad helpers, through a bare fragment: each flow ends in navigation, ad or not. */
@RunWith(RobolectricTestRunner::class)
class ScreenAdsTest {
    private lateinit var fragment: Fragment
    private lateinit var manager: AdsManager
    private val events = mutableListOf<String>()
    private val inters = listOf("Home_1ID_interstitial1", "Home_1ID_interstitial2", "Home_1ID_interstitial3")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        // AppFlags and AdManager keep static state across tests. A last show time of 0 keeps an
        // earlier test's show from counting against this one.
        AppFlags.isPremium = false
        AdManager.setLastShowTime(0L)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun raw(id: Int) = activity.resources.openRawResource(id).bufferedReader().readText()
        AdsManager.instance = AdsManager(activity, arrayListOf(activity.getString(R.string.admob_app_id)), activity.packageName)
        manager = AdsHolder.getAdsManager()
        // Config text goes to setConfigAds and the ad list to loadJsonAds, the same order the
        // AdsManager tests use.
        AdsHolder.setConfigAds(raw(R.raw.longtext))
        manager.loadJsonAds(arrayListOf(raw(R.raw.longtext2)))
        AppFlags.isNetworkAvailable = true
        fragment = Fragment()
        // commitNow attaches the fragment synchronously, so requireContext and its lifecycle are
        // usable straight away.
        activity.supportFragmentManager.beginTransaction().add(fragment, "screen").commitNow()
    }

    /**
     * The three spaces are passed in priority order. onFinished records navigation and onFailed
     * records that no ad was shown.
     */
    private fun navigateWithAd(spaces: List<String>, totalTime: Long = 7000L) = ViewUtils.navigateWithAd(
        fragment, "Home-limitconfig", spaces[0], spaces[1], spaces[2], totalTime,
        onFinished = { events += "navigate" }, onFailed = { events += "no ad" }
    )

    @Test
    fun navigateWithAdShowsTheFirstInterstitialThenNavigates() {
        navigateWithAd(inters)
        // Nothing has run before the looper drains: the flow waits for loads instead of navigating
        // at once.
        assertEquals(emptyList<String>(), events)
        idle()
        assertEquals(listOf("navigate"), events)
        // Only the first space is consumed. The other two stay loaded for a later show, and the
        // flow flag is cleared.
        assertEquals(listOf(StateLoadAd.HAS_BEEN_OPENED, StateLoadAd.SUCCESS, StateLoadAd.SUCCESS), inters.map(manager::getAdsState))
        assertEquals(false, AdsManager.isAdFlowActive)
    }

    @Test
    fun switchedOffSpaceNavigatesAtOnceWithoutLoading() {
        AdsHolder.setConfigAds("""[{"spaceName":"Home-limitconfig","isOn":false}]""")
        navigateWithAd(inters)
        // With the space off, both callbacks run synchronously, navigation before the no-ad
        // report, and nothing is loaded.
        assertEquals(listOf("navigate", "no ad"), events)
        idle()
        assertEquals(StateLoadAd.NULL, manager.getAdsState(inters[0]))
    }

    @Test
    fun failedLoadsAndTimeoutStillNavigate() {
        // Unknown space names fail straight away, without waiting for the timeout.
        navigateWithAd(listOf("none1", "none2", "none3"))
        assertEquals(listOf("navigate", "no ad"), events)
        events.clear()
        // Nothing has loaded when the timeout runs: no ad, navigation; the late loads show nothing.
        navigateWithAd(inters, totalTime = 0L)
        idle()
        assertEquals(listOf("navigate", "no ad"), events)
        // The late load still completes and keeps its ad for a later show.
        assertEquals(StateLoadAd.SUCCESS, manager.getAdsState(inters[0]))
    }

    @Test
    fun threeNativesByPriorityShowTheFirstThatLoaded() {
        val slot = FrameLayout(fragment.requireContext())
        val placeholder = FrameLayout(fragment.requireContext())
        // "none1" cannot load, so the second native by priority fills the slot and the third stays
        // loaded but unused.
        ScreenHelpers.show3NativeUsePriorityScript(fragment, "Home", "none1", "Home_native2", "Home_native3", parent = slot, shimmer = placeholder, onDone = { events += "done" })
        idle()
        assertEquals(listOf("done"), events)
        assertEquals(1, slot.childCount)
        assertEquals(StateLoadAd.HAS_BEEN_OPENED, manager.getAdsState("Home_native2"))
        assertEquals(StateLoadAd.SUCCESS, manager.getAdsState("Home_native3"))
    }
}
