package kotlinx.coroutines

import android.app.AlertDialog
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
import pion.tech.wifihotspot.framework.presentation.config.ConfigClickAction
import pion.tech.wifihotspot.framework.presentation.config.ConfigFragment
import pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit

/** App helpers under a compiled name. */
object e0_2 {
    // Config screen
    /** Back on the config screen: asks whether to apply the choices (code 6) or leave without them (code 26). */
    @JvmStatic
    fun f0(fragment: ConfigFragment) {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.config_back_message)
            .setPositiveButton(R.string.config_apply) { _, _ -> ConfigClickAction(fragment, 6).invoke() }
            .setNegativeButton(R.string.config_leave) { _, _ -> ConfigClickAction(fragment, 26).invoke() }
            .show()
    }

    /** Selects a time limit: the field feeds Apply and the binding shows the selection. */
    @JvmStatic
    fun X0(fragment: ConfigFragment, option: OptionTimeLimit) {
        fragment.timeLimit = option
        fragment.binding.currentTimeLimit = option
    }

    @JvmStatic
    fun W0(fragment: ConfigFragment, option: OptionDataLimit) {
        fragment.dataLimit = option
        fragment.binding.currentDataLimit = option
    }

    @JvmStatic
    fun V0(fragment: ConfigFragment, option: OptionBatteryLimit) {
        fragment.batteryLimit = option
        fragment.binding.currentBatteryLimit = option
    }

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
