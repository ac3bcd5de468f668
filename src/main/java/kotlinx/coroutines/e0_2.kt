package kotlinx.coroutines

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import app.hotspot.actions.DismissOnStopObserver
import co.piontech.wifi.hotspot.wifihotspot.R
import com.applovin.impl.i9_2
import dialogs.CloseClickAction
import kotlinx.coroutines.flow.internal.b_2

/** The app's screen helpers. */
object e0_2 {
    // Permission dialog
    /**
     * Shows the permission dialog: its notification row runs [onNotification], its write-settings
     * row runs [onWriteSetting]; it closes with its button and when [lifecycle] stops.
     */
    @JvmStatic
    fun F0(context: Context, lifecycle: Lifecycle, onNotification: () -> Any?, onWriteSetting: () -> Any?) {
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null)
        dialog.setContentView(view)
        dialog.window?.let { i9_2.n(0, it) }
        lifecycle.addObserver(DismissOnStopObserver(dialog, 7))
        b_2.j(view.findViewById<View>(R.id.btnPostNotification)) { onNotification() }
        b_2.j(view.findViewById<View>(R.id.btnWriteSetting)) { onWriteSetting() }
        b_2.j(view.findViewById<View>(R.id.btnClose), CloseClickAction(dialog, {}, 7))
        dialog.show()
    }
}
