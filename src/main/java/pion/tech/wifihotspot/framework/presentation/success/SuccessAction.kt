package pion.tech.wifihotspot.framework.presentation.success

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import co.piontech.wifi.hotspot.wifihotspot.R

import com.applovin.impl.i9_2
import com.bumptech.glide.c_2
import com.example.libiap.IndexedCallback
import com.google.common.reflect.s_2

import kotlinx.coroutines.flow.internal.b_2

import pion.tech.wifihotspot.framework.presentation.common.SafeNavObserver

import app.hotspot.actions.DismissOnStopObserver
import databinding.DialogBinding
import dialogs.DialogAction
import feedback.FeedbackHelper

/**
 * Click handler chosen by actionType. The fragment binds 0 to 4 to buttons, and 5 to 9 are
 * follow-ups created here. Any value not matched below opens the feedback dialog.
 */
class SuccessAction(
    private val fragment: SuccessFragment,
    val actionType: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            // Config and back first show an interstitial. The actual navigation (6 or 5) runs only
            // as the follow-up once it closes.
            0 -> {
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
                // A device with no activity for the tether settings action throws here, so a toast
                // is shown instead.
                try {
                    val intent = Intent("android.settings.TETHER_SETTINGS")
                    intent.action = "android.settings.TETHER_SETTINGS"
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
                // With no context (fragment detached) the dialog is skipped entirely.
                val ctx = fragment.context ?: return
                val owner = fragment.lifecycle
                val onDismiss = IndexedCallback(20)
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

                val dialog = Dialog(ctx)
                val view = LayoutInflater.from(ctx).inflate(R.layout.dialog_cant_use, null)
                dialog.setContentView(view)
                // Back presses and outside taps do not close this dialog; only the listeners
                // attached below act on it.
                dialog.setCancelable(false)
                dialog.window?.let { i9_2.n(0, it) }
                dialog.window?.setGravity(Gravity.BOTTOM)
                // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
                dialog.window?.setLayout(-1, -1)

                // A missing view fails the same way a generated binding does
                fun missingView(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

                // Each required view must exist in the layout. A missing one throws a
                // NullPointerException naming the resource.
                val btnClose = c_2.e(R.id.btnClose, view) as ImageView? ?: missingView(R.id.btnClose)
                val btnFeedback = c_2.e(R.id.btnFeedback, view) as LinearLayout? ?: missingView(R.id.btnFeedback)
                val btnOpenSetting = c_2.e(R.id.btnOpenSetting, view) as LinearLayout? ?: missingView(R.id.btnOpenSetting)
                val btnViewTutorial = c_2.e(R.id.btnViewTutorial, view) as LinearLayout? ?: missingView(R.id.btnViewTutorial)
                val linearLayout2 = c_2.e(R.id.linearLayout2, view) as LinearLayout? ?: missingView(R.id.linearLayout2)
                DialogBinding(
                    view as ConstraintLayout,
                    btnClose,
                    btnFeedback,
                    btnOpenSetting,
                    btnViewTutorial,
                    linearLayout2,
                    0
                )

                owner.addObserver(DismissOnStopObserver(dialog, 9))
                b_2.k(btnViewTutorial, DialogAction(dialog, onViewTutorial, 8))
                b_2.k(btnOpenSetting, DialogAction(dialog, onOpenSetting, 9))
                b_2.k(btnFeedback, DialogAction(dialog, onFeedback, 10))
                b_2.k(btnClose, DialogAction(dialog, onDismiss, 11))
                // Guards against calling show on a dialog that is already showing.
                if (!dialog.isShowing) dialog.show()

            }

            4 -> {
                // Acts only while successFragment is the current destination, so a late tap after
                // leaving the screen adds no observer.
                if (fragment.navController.g()?.h == R.id.successFragment) {
                    fragment.lifecycle.addObserver(
                        SafeNavObserver(
                            fragment
                        )
                    )
                }
            }

            5 -> {
                fragment.navController.m()
            }

            6 -> {
                // The current destination is passed as successFragment, which safeNavigate is
                // given as the expected starting screen.
                fragment.safeNavigate(
                    R.id.successFragment,
                    androidx.navigation.a(R.id.action_successFragment_to_configFragment)
                )
            }

            7 -> {
                if (fragment.navController.g()?.h == R.id.successFragment) {
                    fragment.lifecycle.addObserver(
                        SafeNavObserver(
                            fragment
                        )
                    )
                }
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
                // The helper is created on first use and the same instance is reused afterwards.
                if (FeedbackHelper.instance == null) {
                    FeedbackHelper.instance = FeedbackHelper()
                }
                val helper = FeedbackHelper.instance!!
                // Unlike case 3, a missing context here throws instead of returning quietly.
                val context = fragment.context!!
                helper.showFeedbackDialog(
                    context,
                    s_2(),
                    IndexedCallback(22),
                    fragment.lifecycle
                )
            }
        }
    }

}
