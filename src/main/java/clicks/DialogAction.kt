package clicks

import android.app.Dialog

/** Closes [dialog], then runs [action]; [code] only names the caller. */
class DialogAction(val dialog: Dialog, val action: () -> Any?, val code: Int) : () -> Unit, Runnable {
    override fun invoke() {
        dialog.dismiss()
        action()
    }

    override fun run() = invoke()
}
