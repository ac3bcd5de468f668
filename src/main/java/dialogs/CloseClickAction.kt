package dialogs

import android.app.Dialog

/** A dialog's close button: dismisses [dialog], then runs [onClose]. [code] names the caller. */
class CloseClickAction(val dialog: Dialog, val onClose: () -> Unit, val code: Int) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        onClose()
    }
}
