/*
 * Covers the guide and setting screens by starting MainActivity directly on one of them and
 * clicking their rows. open creates the activity, navigates before start so the splash stays
 * underneath, finishes the lifecycle and returns the screen's root view; tap clicks and moves the
 * fake clock 600 ms so the next click is not ignored. Results are read from Robolectric shadows:
 * the next started activity for links and system pages, the latest dialog for popups, and the last
 * permission request. resetConsent puts the static consent status back to NOT_REQUIRED after each
 * test.
 */
package pion.tech.wifihotspot.framework.presentation

import android.app.AppOpsManager
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import co.piontech.wifi.hotspot.wifihotspot.R
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import pion.tech.wifihotspot.framework.MainActivity

@RunWith(RobolectricTestRunner::class)
class GuideSettingTest {
    /**
     * Set by open; reading any of these three fields before open throws.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    /** Starts the app on [destination] (the splash then stays behind it). */
    private fun open(destination: Int): View {
        // Only create runs here, so the navigate below happens before start; setup() would run the
        // whole lifecycle first.
        controller = Robolectric.buildActivity(MainActivity::class.java).create()
        activity = controller.get()
        host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(destination)
        // postCreate and visible complete the steps setup() would do; idle then runs the posted
        // fragment transactions.
        controller.start().postCreate(null).resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        // The primary navigation fragment is the screen just navigated to; requireView throws if
        // its view was not created.
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /** A tap, then time past the app's double-tap guard. */
    private fun tap(view: View) {
        view.performClick()
        // 600 ms of fake time is past the app's guard between clicks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    }

    /**
     * Each check calls this right after the tap that opened the dialog, so the latest dialog is
     * that one.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun <T : View> View.get(id: Int): T = findViewById<T>(id)!!

    /**
     * Looks inside the window's decor view; the !! throws when the dialog has no window.
     */
    private fun <T : View> Dialog.get(id: Int): T = window!!.decorView.get(id)

    @After
    fun resetConsent() {
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED
    }

    @Test
    fun guideVideoDialogPlaysPausesAndCloses() {
        val screen = open(R.id.guideFragment)
        tap(screen.get<View>(R.id.btnReply1))
        // The first row starts an activity for a web video address rather than opening a dialog.
        assertEquals("https://www.youtube.com/watch?v=xceh7UV1_iI", shadowOf(activity).nextStartedActivity.dataString)

        tap(screen.get<View>(R.id.btnReply2))
        val dialog = latestDialog()
        val video = dialog.get<VideoView>(R.id.videoView)
        val play = dialog.get<View>(R.id.btnPlay)
        // The video comes from the app's raw resource, addressed by package name and the
        // guide_video id.
        assertEquals("android.resource://co.piontech.wifi.hotspot.wifihotspot/raw/" + R.raw.guide_video, shadowOf(video).videoURIString)
        // Each tap on the video toggles playback, and the play button hides while playing and
        // shows when paused.
        tap(video)
        assertTrue(video.isPlaying)
        assertEquals(View.GONE, play.visibility)
        tap(video)
        assertFalse(video.isPlaying)
        assertEquals(View.VISIBLE, play.visibility)
        tap(dialog.get<View>(R.id.btnClose))
        assertFalse(dialog.isShowing)

        tap(screen.get<View>(R.id.btnReply4))
        val imageDialog = latestDialog()
        assertTrue(imageDialog.get<View>(R.id.imvGuide).isShown && imageDialog.isShowing)
        // Stopping the activity closes the image dialog that was showing.
        controller.pause().stop()
        assertFalse(imageDialog.isShowing)
    }

    @Test
    fun settingRowsDoWhatTheySay() {
        val screen = open(R.id.settingFragment)
        // With consent NOT_REQUIRED the GDPR row is gone, and the reset-IAP row is hidden too.
        assertEquals(View.GONE, screen.get<View>(R.id.btnGDPR).visibility)
        assertEquals(View.GONE, screen.get<View>(R.id.btnResetIap).visibility)
        assertTrue(screen.get<android.widget.TextView>(R.id.txvVersion).text.startsWith("Current version:"))

        tap(screen.get<View>(R.id.btnPolicy))
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://privacy-policy.example/", browser.dataString)

        tap(screen.get<View>(R.id.btnDeveloper))
        val developer = latestDialog()
        assertTrue(developer.isShowing)
        tap(developer.get<View>(R.id.btnClose))
        assertFalse(developer.isShowing)

        tap(screen.get<View>(R.id.btnPermission))
        val permission = latestDialog()
        tap(permission.get<View>(R.id.btnPostNotification))
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // Reading this takes the permission request's intent off the queue, so the next read gets
        // the write-settings intent.
        shadowOf(activity).nextStartedActivity // the permission request
        // write-settings not granted yet
        shadowOf(activity.getSystemService(AppOpsManager::class.java))
            .setMode("android:write_settings", Process.myUid(), activity.packageName, AppOpsManager.MODE_ERRORED)
        // With the app op at MODE_ERRORED this row opens the manage-write-settings page for this
        // package.
        tap(permission.get<View>(R.id.btnWriteSetting))
        val writeSettings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", writeSettings.action)
        assertEquals("package:co.piontech.wifi.hotspot.wifihotspot", writeSettings.dataString)

        // Only where the row leads is checked here: a plain Fragment stands for the Language screen
        (host.navController.graph.findNode(R.id.languageFragment) as FragmentNavigator.Destination)
            .setClassName(Fragment::class.java.name)
        tap(screen.get<View>(R.id.btnLanguage))
        // The language row navigates the host's controller to languageFragment.
        assertEquals(R.id.languageFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun consentRequiredShowsTheFormButton() {
        // Set before open so the setting screen reads REQUIRED while it builds.
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.REQUIRED
        val button = open(R.id.settingFragment).get<View>(R.id.btnGDPR)
        assertEquals(View.VISIBLE, button.visibility)
        tap(button)
        // With consent required the button opens a dialog.
        assertTrue(latestDialog().isShowing)
    }
}
