package app.hotspot.actions

import android.app.AlertDialog
import android.app.Dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Dismisses the dialog when the owner reaches ON_STOP; kind picks the branch and all
 * other events are ignored.
 */
class DismissOnStopObserver(
    val dialog: Dialog,
    val kind: Int
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // 0 and 1 hold an AlertDialog that is only dismissed while it is showing
            0 -> {
                if (event == Lifecycle.Event.ON_STOP) {
                    // The cast throws ClassCastException if codes 0 or 1 get a dialog that is not
                    // an AlertDialog.
                    if ((dialog as AlertDialog).isShowing) {
                        dialog.dismiss()
                    }
                }
            }

            1 -> {
                if (event == Lifecycle.Event.ON_STOP) {
                    if ((dialog as AlertDialog).isShowing) {
                        dialog.dismiss()
                    }
                }
            }

            else -> {
                when (event) {
                    // Other codes dismiss without checking isShowing.
                    Lifecycle.Event.ON_STOP -> dialog.dismiss()
                    else -> {}
                }
            }
        }
    }
}
