/*
 * Opens SuccessFragment with the hotspot already on and checks the values it binds. These are the
 * elapsed session time, data usage and the chosen limits. It also checks the feedback path from
 * the "can't use" button through an alert dialog to a mail intent. openSuccess sets prefs and
 * tethering before the activity starts, and click waits out delayed work around each tap.
 */
package pion.tech.wifihotspot.framework.presentation.success

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.navigation.fragment.NavHostFragment
import co.piontech.wifi.hotspot.wifihotspot.R
import pion.tech.wifihotspot.util.SharedPreferencesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit
import pion.tech.wifihotspot.util.PrefUtil
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class SuccessScreenTest {
    private val app = RuntimeEnvironment.getApplication()


    private fun openSuccess(): Pair<MainActivity, SuccessFragment> {
        val conn = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Tethering starts before launch so the screen finds the hotspot on; the empty callback
        // ignores the result.
        conn.startTethering(0, false, object : ConnectivityManager.OnStartTetheringCallback() {})
        // commit() writes synchronously, so the flag is stored before the activity reads it.
        SharedPreferencesHolder.editor.putBoolean("isJustChangeLanguageFromSplash", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Three seconds of looper time let the posted tethering start and launch tasks run.
        ShadowLooper.idleMainLooper(3000, MILLISECONDS)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain) as NavHostFragment
        host.navController.navigate(R.id.successFragment)
        ShadowLooper.idleMainLooper(600, MILLISECONDS)
        // The cast throws if navigation has not made SuccessFragment the primary fragment.
        return activity to host.childFragmentManager.primaryNavigationFragment as SuccessFragment
    }

    private fun click(view: View) {
        // 600 ms first, so a pending delayed task finishes before the tap; the final idle() runs
        // only tasks due now.
        ShadowLooper.idleMainLooper(600, MILLISECONDS)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsLiveValuesAndLimits() {
        // Set before opening so the screen reads "15 min".
        PrefUtil.currentTimeLimit = OptionTimeLimit.OPTION_3
        val (_, fragment) = openSuccess()
        // Set after opening: 65 s back gives an elapsed time like "00:01:05s".
        PrefUtil.timeStartHotspotSession = System.currentTimeMillis() - 65_000
        // Polls in real time, up to 30 × 100 ms, idling the main looper each round since the
        // ticking text updates there.
        for (i in 0 until 30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.binding.timeConnected?.startsWith("00:01:0") == true) break
        }
        assertEquals(true, fragment.binding.isHotspotOn)
        assertTrue(fragment.binding.timeConnected, fragment.binding.timeConnected!!.matches(Regex("00:01:0\\ds")))
        assertTrue(fragment.binding.dataUsage!!.endsWith("B"))
        assertEquals("15 min", fragment.binding.timeLimit)
        assertEquals("no limit", fragment.binding.batteryLimit)
    }

    @Test
    fun feedbackRefusesAnEmptyOtherTextAndMailsAFilledOne() {
        val (activity, fragment) = openSuccess()
        // "Can't use" opens a dialog whose feedback button opens the alert dialog.
        click(fragment.binding.btnCantUse)
        click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnFeedback)!!)
        val feedback = ShadowAlertDialog.getLatestAlertDialog()
        // Choosing Other reveals the text box.
        click(feedback.findViewById<RadioButton>(R.id.rbOther)!!)
        val text = feedback.findViewById<EditText>(R.id.edFeedback)!!
        assertEquals(View.VISIBLE, text.visibility)

        // An empty Other text gives a toast and keeps the dialog open.
        click(feedback.findViewById<View>(R.id.btnSubmit)!!)
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isShowing)

        text.setText("It stops after a minute")
        click(feedback.findViewById<View>(R.id.btnSubmit)!!)
        // A filled one starts a multi-attachment send whose text begins with the user's words and
        // closes the dialog.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("It stops after a minute"))
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains(" 1.2.0 "))
        assertTrue(!feedback.isShowing)
    }
}
