package ads2

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import co.piontech.wifi.hotspot.wifihotspot.R
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/**
 * Manages a loading dialog shown while ads load.
 */
class LoadingDialogManager {

    @JvmField
    val dismissHandler = Handler(Looper.getMainLooper())
    @JvmField
    val dismissRunnable = Runnable { dialog?.dismiss() }
    /**
     * The dialog auto-dismisses 7000 ms (7 s) after show().
     */
    @JvmField
    val autoDismissTimeMillis: Long = 7000

    /**
     * Removes the pending timeout callback and posts another one.
     *
     * @param delayMillis The delay in milliseconds.
     */
    fun scheduleDismiss(delayMillis: Long) {
        // The new callback goes on a separate Handler, so later removeCallbacks(dismissRunnable)
        // calls never cancel it.
        dismissHandler.removeCallbacks(dismissRunnable)
        Handler(Looper.getMainLooper()).postDelayed(
            { dialog?.dismiss() }, delayMillis
        )
    }

    /**
     * Shows a loading dialog.
     *
     * @param isScreen  Whether to display a screen-sized dialog or a dialog-sized dialog.
     * @param context   The activity to use for displaying the dialog.
     */
    fun showLoadingDialog(isScreen: Boolean, context: FragmentActivity?) {
        // Dismiss any existing dialog.
        dialog?.let { existingDialog ->
            if (existingDialog.isShowing) {
                // Only a showing dialog is dismissed and cleared; a hidden one is replaced below
                // without dismiss().
                existingDialog.dismiss()
                dialog = null
            }
        }

        // With a null context no dialog is created, and the old reference is kept if it was not
        // showing.
        if (context != null) {
            dialog = Dialog(context)

            // Use the appropriate layout based on the isScreen flag.
            val layoutResId = when {
                isScreen -> R.layout.screen_loading_inter_ads
                else -> R.layout.dialog_loading_inter_ads
            }
            val dialogView = LayoutInflater.from(context).inflate(layoutResId, null)

            dialog?.setContentView(dialogView)
            // Back and outside touches cannot close it; only code or the timeout can.
            dialog?.setCancelable(false)

            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Make the dialog full screen.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Show the dialog.
            dialog?.let { loadingDialog ->
                if (!loadingDialog.isShowing) {
                    // If show() throws, the timeout is never posted and the error is swallowed.
                    try {
                        Log.d("CHECKDIALOG", "showDialogLoadingAds: dialog!!.show()")
                        loadingDialog.show()

                        // Post the timeout callback.
                        dismissHandler.removeCallbacks(dismissRunnable)
                        dismissHandler.postDelayed(dismissRunnable, autoDismissTimeMillis)
                    } catch (ex: Exception) {
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var instance: LoadingDialogManager? = null
        /**
         * Static, so every instance sees and replaces the same dialog.
         */
        @JvmField
        var dialog: Dialog? = null
    }
}
