/*
 * Handles two actions in the home screen's turn-on flow, chosen by kind. Kind 0 dismisses a dialog
 * and then runs the given lambda. The other kind inflates a full-window dialog that cannot be
 * cancelled and shows a loaded native ad in it. It adds a DismissOnStopObserver for the dialog to
 * the home fragment's lifecycle. It then posts a DialogAction that, after 5000 ms, gets the dialog
 * and an ActionFunction of kind 2, the tethering start. Required child views are checked one by
 * one, and the first missing one is named in the thrown exception.
 */
package app.hotspot.actions

import android.app.AlertDialog
import androidx.viewbinding.ViewBindings
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import co.piontech.wifi.hotspot.wifihotspot.R
import com.airbnb.lottie.LottieAnimationView
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.tech.wifihotspot.framework.presentation.home.HomeFragment
import nativead.NativeAdBinding
import clicks.DialogAction

class TurnOnDialogAction(val arg0: Any?, val kind: Int, val arg1: Any?, val arg2: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val dialog = arg0 as Dialog
                val listener = arg1 as DialogListener
                val turnOnWifi = arg2 as () -> Unit
                (dialog as AlertDialog).dismiss()
                // The dialog is dismissed first, so it is gone before turnOnWifi runs.
                turnOnWifi()
                return Unit
            }
            else -> {
                val context = arg0 as Context
                val homeFragment: Fragment = arg1 as HomeFragment
                val fragment = arg2 as HomeFragment
                val lifecycle = homeFragment.lifecycle
                // This action is built here but not run; it is handed to the delayed DialogAction
                // below.
                val startHotspot = ActionFunction(2, context, homeFragment)
                val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_turing_on_hotspot, null, false)
                // missingId always holds the id of the child being looked up, so the exception at
                // the end names the exact view that was absent.
                var missingId = R.id.layoutAds
                val layoutAds = ViewBindings.findChildViewById(dialogView, R.id.layoutAds) as FrameLayout?
                if (layoutAds != null) {
                    missingId = R.id.spinKit
                    val spinKit = ViewBindings.findChildViewById(dialogView, R.id.spinKit) as LottieAnimationView?
                    if (spinKit != null) {
                        missingId = R.id.viewGroupAds
                        val viewGroupAds = ViewBindings.findChildViewById(dialogView, R.id.viewGroupAds) as FrameLayout?
                        if (viewGroupAds != null) {
                            val nativeAdBinding = NativeAdBinding(dialogView as ConstraintLayout, layoutAds, spinKit, viewGroupAds, 2)
                            val dialog = Dialog(context)
                            dialog.setContentView(nativeAdBinding.getRoot())
                            // Back presses cannot cancel this dialog.
                            dialog.setCancelable(false)
                            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.window?.setGravity(Gravity.BOTTOM)
                            // The dialog fills the window.
                            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            lifecycle.addObserver(DismissOnStopObserver(dialog, 12))
                            ScreenHelpers.showLoadedNative(fragment, "home-dialog-on", "home-dialog-on_native", false, null, null, viewGroupAds, layoutAds, null)
                            val handler = Handler(Looper.getMainLooper())
                            // The action is posted on the main looper and fires 5000 ms later,
                            // regardless of the ad.
                            handler.postDelayed(DialogAction(dialog, startHotspot, 14), 5000)
                            if (!dialog.isShowing) {
                                dialog.show()
                            }
                            return Unit
                        }
                    }
                }
                // This line is reached only when one of the three child views is missing, and the
                // message holds that view's resource name.
                throw NullPointerException("Missing required view with ID: ".plus(dialogView.resources.getResourceName(missingId)))
            }
        }
    }
}
