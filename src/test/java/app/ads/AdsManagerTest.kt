/*
 * Robolectric tests of AdsManager's load and show paths. Each test records load and show callbacks
 * as strings in events, then checks their order and the ad states. setUp rebuilds AdsManager with
 * the app id and package, feeds config and ad list from raw resources, and reports the network as
 * available. Queued work only runs when idle() drains the main looper. addSpaces adds units of
 * other ad types through the same JSON shape the ad list uses.
 */
package app.ads

import admanager.AdManager
import ads.AsyncUtils
import ads2.AppFlags
import adscallback.AdCallback
import adscallback.AdLoadCallback
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.hotspot.actions.RateDialogTask
import co.piontech.wifi.hotspot.wifihotspot.R
import com.google.android.gms.ads.AdView
import app.ads.AdsHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import pion.datlt.libads.utils.StateLoadAd

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {
    private lateinit var activity: FragmentActivity
    private lateinit var manager: AdsManager
    private val events = mutableListOf<String>()
    private val inter = "Home_1ID_interstitial1"

    /**
     * Load errors are recorded as the error string itself, so assertions can tell premium, offline
     * and switched-off refusals apart.
     */
    private val loadCallback = object : AdLoadCallback {
        override fun onError(error: String) { events += error }
        override fun onSuccess() { events += "loaded" }
    }
    private val showCallback = object : AdCallback {
        override fun onAdShow() { events += "show" }
        override fun onAdClose() { events += "close" }
        override fun onFailed() { events += "failed" }
    }

    private fun raw(id: Int) = activity.resources.openRawResource(id).bufferedReader().readText()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Calls every network callback registered with the shadow ConnectivityManager, as a real
     * connectivity change would. It then drains the looper so listeners finish before the test
     * goes on.
     */
    private fun network(up: Boolean) {
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.forEach {
            if (up) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onLost(ShadowNetwork.newInstance(1))
        }
        idle()
    }

    /** Adds spaces of the given ad types to the app's ad list, as the ad list file would. */
    private fun addSpaces(vararg typeBySpace: Pair<String, String>) {
        // Each space gets a unit id built from its name and priority -1. For example,
        // "reward_video" to "reward" yields
        // {"spaceName":"reward_video","adsType":"reward","id":"unit-reward_video","priority":-1}.
        val spaces = typeBySpace.joinToString(",") { (space, type) ->
            """{"spaceName":"$space","adsType":"$type","id":"unit-$space","priority":-1}"""
        }
        val appId = activity.getString(R.string.admob_app_id)
        // Uses the same app id and package the manager was built with in setUp.
        manager.loadJsonAds(arrayListOf("""{"appId":"$appId","package":"${activity.packageName}","listAds":[$spaces]}"""))
    }

    @Before
    fun setUp() {
        AppFlags.isPremium = false
        AdManager.setLastShowTime(0L)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdsManager.instance = AdsManager(activity, arrayListOf(activity.getString(R.string.admob_app_id)), activity.packageName)
        manager = AdsHolder.getAdsManager()
        AdsHolder.setConfigAds(raw(R.raw.longtext))
        manager.loadJsonAds(arrayListOf(raw(R.raw.longtext2)))
        network(true)
    }

    @Test
    fun interstitialLoadsShowsAndThenTheAfterInterstitialDialog() {
        val spaces = listOf("afterinterstitial_native")
        AdsManager.preloadSpaces(activity, "afterinterstitial", spaces)
        // RateDialogTask runs after an interstitial. The test expects its dialog, filled from the
        // preloaded afterinterstitial_native space, to be showing once the ad has closed.
        manager.afterInterstitialAction = RateDialogTask(spaces, manager, "afterinterstitial", activity, 5)
        manager.loadAd(inter, callbackData = loadCallback)
        idle()
        assertEquals(StateLoadAd.SUCCESS, manager.getAdsState(inter))

        manager.showAdInSpace(inter, callbackData = showCallback)
        idle()
        // The interstitial loads, shows and closes within these two looper drains.
        assertEquals(listOf("loaded", "show", "close"), events)
        val dialog = AsyncUtils.cachedDialog!!
        assertTrue(dialog.isShowing)
        assertEquals("Ad", dialog.findViewById<TextView>(R.id.ad_headline)!!.text.toString())
    }

    @Test
    fun premiumOfflineAndSwitchedOffGetNoAd() {
        // With premium on, the load reports error_premium and the show reports failed: the first
        // two expected events.
        AppFlags.isPremium = true
        manager.loadAd(inter, callbackData = loadCallback)
        manager.showAdInSpace(inter, callbackData = showCallback)
        AppFlags.isPremium = false
        // An offline load gives error_no_internet, even though premium is off again.
        network(false)
        manager.loadAd(inter, callbackData = loadCallback)
        network(true)
        // Switching off the interstitial type and the Home_native1 space makes both later loads
        // report error_off_by_type.
        AdsHolder.setConfigAds("""[{"spaceName":"interstitial","isOn":false},{"spaceName":"Home_native1","isOn":false}]""")
        manager.loadAd(inter, callbackData = loadCallback)
        manager.loadAd("Home_native1", callbackData = loadCallback)
        idle()
        assertEquals(
            listOf("error_premium", "failed", "error_no_internet", "error_off_by_type", "error_off_by_type"),
            events
        )
    }

    @Test
    fun noInterstitialInsideTheCooldownNorOnAnotherScreen() {
        // The first show succeeds. A show for a destination other than the current one fails, and
        // a third show on the same screen fails inside the cooldown.
        manager.showAdInSpace(inter, callbackData = showCallback)
        idle()
        manager.showAdInSpace(inter, type = AdsManager.currentDestinationId + 1, callbackData = showCallback)
        idle()
        manager.showAdInSpace(inter, callbackData = showCallback)
        idle()
        assertEquals(listOf("show", "close", "failed", "failed"), events)
    }

    @Test
    fun loadAdKeepsTheAdThatIsLoadingOrLoaded() {
        manager.loadAd(inter, callbackData = loadCallback)
        // Three calls, one while loading and one after loading finished, yield two loaded reports
        // and leave the state SUCCESS.
        manager.loadAd(inter, callbackData = loadCallback)
        idle()
        manager.loadAd(inter, callbackData = loadCallback)
        assertEquals(StateLoadAd.SUCCESS, manager.getAdsState(inter))
        assertEquals(listOf("loaded", "loaded"), events)
    }

    @Test
    fun rewardAdsWaitUntilTheScreenResumes() {
        addSpaces("reward_video" to "reward")
        val spaces = listOf("Home-turnon_Inter-reward", "reward_video")
        spaces.forEach { manager.loadAd(it, callbackData = loadCallback) }
        idle()
        // The screen is paused, so both shows wait. Once it resumes, the two reward ads show and
        // close in the order they were requested.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().pause()
        spaces.forEach { manager.showAdInSpace(it, lifecycleOwner = screen.get().lifecycle, callbackData = showCallback) }
        idle()
        assertEquals(listOf("loaded", "loaded"), events)
        screen.resume()
        idle()
        assertEquals(listOf("loaded", "loaded", "show", "close", "show", "close"), events)
    }

    @Test
    fun largeBannerLoadedAgainIsShownInItsContainerAndTheOldOneReleased() {
        addSpaces("large_banner" to "banner_large")
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        // Showing a banner space with nothing loaded loads it into the container.
        manager.showAdInSpace("large_banner", includeView = container, callbackData = showCallback)
        idle()
        val first = container.getChildAt(0) as AdView
        // Loading again shows a new AdView in the container and empties the old one, hence the
        // second "show".
        manager.loadAd("large_banner", callbackData = loadCallback)
        idle()
        assertEquals(listOf("show", "loaded", "show"), events)
        assertNotSame(first, container.getChildAt(0))
        assertEquals(0, first.childCount)
    }
}
