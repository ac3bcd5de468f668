/*
 * Turns a numeric action code into one thing the success screen does: showing an interstitial
 * before moving on, opening the system tethering settings, showing a help dialog, navigating,
 * going back, or opening a feedback dialog. SuccessFragment hands one SuccessAction per button to
 * the click helper. Several codes build further SuccessAction objects to run later, so codes
 * chain: 0 leads to 6, 1 leads to 5, and the help dialog's buttons lead to 7, 8 and 9. Codes 2 and
 * 8 do the same work, as do 4 and 7.
 */
package pion.tech.wifihotspot.framework.presentation.success

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.ActionOnlyNavDirections

import co.piontech.wifi.hotspot.wifihotspot.R

import androidx.viewbinding.ViewBindings

import pion.tech.wifihotspot.util.ViewHelper

import app.hotspot.actions.DialogListener
import app.hotspot.actions.DismissOnStopObserver
import app.ui.AppUtils
import app.ui.binding.RootViewBinding

/**
 * Implements the function type () -> Unit, so an instance can be passed straight to click helpers
 * and as the interstitial's close action. Any code outside 0 to 8 falls to the feedback branch.
 */
class SuccessAction(
    private val fragment: SuccessFragment,
    val actionType: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                // Shows the interstitial for the success-limitconfig placement and passes code 6
                // as the close action, which opens the config screen afterwards.
                SuccessFragmentUtils.showInterstitialThenNavigate(
                    fragment,
                    "success-limitconfig",
                    SuccessAction(
                        fragment,
                        6
                    )
                )
            }

            1 -> {
                // Same pattern as code 0, but for the success-home placement, with code 5 popping
                // the back stack afterwards.
                SuccessFragmentUtils.showInterstitialThenNavigate(
                    fragment,
                    "success-home",
                    SuccessAction(
                        fragment,
                        5
                    )
                )
            }

            2 -> {
                // Not every device has an activity for this settings action, so a failed start is
                // caught and a short toast is shown instead of crashing.
                try {
                    val intent = Intent("android.settings.TETHER_SETTINGS")
                    fragment.startActivity(intent)

                } catch (e: Exception) {
                    Toast.makeText(
                        fragment.context,
                        "This device cannot perform this action",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            3 -> {
                // If the fragment is no longer attached, there is no context to build a dialog
                // with, so the action does nothing.
                val context = fragment.context ?: return
                val lifecycle = fragment.lifecycle
                // The close button runs this empty lambda, so closing the dialog only dismisses
                // it.
                val onDismiss = {}
                val onViewTutorial = SuccessAction(
                    fragment,
                    7
                )
                val onOpenSetting = SuccessAction(
                    fragment,
                    8
                )
                val onFeedback = SuccessAction(
                    fragment,
                    9
                )

                val dialog = Dialog(context)
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_cant_use, null)
                dialog.setContentView(view)
                // Back presses and outside touches do not close the dialog, so its buttons are the
                // way out.
                dialog.setCancelable(false)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setGravity(Gravity.BOTTOM)
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                // A missing view fails the same way a generated binding does
                fun missingView(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

                // Each lookup casts to a nullable view type and falls back to missingView. A
                // layout without one of these IDs throws a NullPointerException naming the missing
                // resource.
                val btnClose = ViewBindings.findChildViewById(view, R.id.btnClose) as ImageView? ?: missingView(R.id.btnClose)
                val btnFeedback = ViewBindings.findChildViewById(view, R.id.btnFeedback) as LinearLayout? ?: missingView(R.id.btnFeedback)
                val btnOpenSetting = ViewBindings.findChildViewById(view, R.id.btnOpenSetting) as LinearLayout? ?: missingView(R.id.btnOpenSetting)
                val btnViewTutorial = ViewBindings.findChildViewById(view, R.id.btnViewTutorial) as LinearLayout? ?: missingView(R.id.btnViewTutorial)
                val linearLayout2 = ViewBindings.findChildViewById(view, R.id.linearLayout2) as LinearLayout? ?: missingView(R.id.linearLayout2)
                RootViewBinding(
                    view as ConstraintLayout,
                    btnClose,
                    btnFeedback,
                    btnOpenSetting,
                    btnViewTutorial,
                    linearLayout2,
                    0
                )

                lifecycle.addObserver(DismissOnStopObserver(dialog, 9))
                // Every button dismisses the dialog first and only then runs its chained action,
                // so tutorial, settings and feedback start with the dialog already gone.
                ViewHelper.setPreventDoubleClickScaleView(btnViewTutorial, { dialog.dismiss(); onViewTutorial() })
                ViewHelper.setPreventDoubleClickScaleView(btnOpenSetting, { dialog.dismiss(); onOpenSetting() })
                ViewHelper.setPreventDoubleClickScaleView(btnFeedback, { dialog.dismiss(); onFeedback() })
                ViewHelper.setPreventDoubleClickScaleView(btnClose, { dialog.dismiss(); onDismiss() })
                if (!dialog.isShowing) dialog.show()

            }

            4 -> {
                fragment.navigateWhenResumed(
                    R.id.successFragment,
                    ActionOnlyNavDirections(R.id.action_successFragment_to_guideFragment)
                )
            }

            // Pops the nav controller's back stack, leaving the success screen; reached as the
            // close action of code 1.
            5 -> {
                fragment.navController.popBackStack()
            }

            // Reached as the close action of code 0; the success destination ID is passed along
            // with the action to the config screen.
            6 -> {
                fragment.safeNavigate(
                    R.id.successFragment,
                    ActionOnlyNavDirections(R.id.action_successFragment_to_configFragment)
                )
            }

            7 -> {
                fragment.navigateWhenResumed(
                    R.id.successFragment,
                    ActionOnlyNavDirections(R.id.action_successFragment_to_guideFragment)
                )
            }

            8 -> {
                try {
                    fragment.startActivity(Intent("android.settings.TETHER_SETTINGS"))
                } catch (e: Exception) {
                    Toast.makeText(
                        fragment.context,
                        "This device cannot perform this action",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            else -> {
                // A single shared AppUtils is created the first time it is needed and reused
                // afterwards.
                if (AppUtils.primary == null) {
                    AppUtils.primary = AppUtils()
                }
                val helper = AppUtils.primary!!
                val context = fragment.context!!
                // The listener and callback passed here are empty, so nothing runs on this screen
                // after the feedback dialog is handled.
                helper.showFeedbackDialog(
                    context,
                    object : DialogListener {},
                    {},
                    fragment.lifecycle
                )
            }
        }
    }

}
