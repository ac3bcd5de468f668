/*
 * Handles settings screen actions chosen by actionId. Id 0 shows a developer info dialog, 1 opens
 * the language screen, 2 opens the policy page in a browser, 3 shows a permission dialog on
 * Android 13 and up, 4 navigates up, and any other id asks MainActivity for notification
 * permission. Id 3 passes a SettingAction with id 5 as a dialog callback, and id 5 reaches that
 * last branch.
 */
package pion.tech.wifihotspot.framework.presentation.setting

import app.hotspot.actions.ActionFunction
import app.hotspot.actions.DismissOnStopObserver
import android.app.Dialog
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import co.piontech.wifi.hotspot.wifihotspot.R
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.tech.wifihotspot.util.ViewHelper
import pion.tech.wifihotspot.databinding.DialogDeveloperInfoBinding
import pion.tech.wifihotspot.framework.MainActivity
import clicks.DialogAction

internal class SettingAction(
    private val fragment: SettingFragment,
    private val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // Each branch that needs a context does nothing while the fragment is detached and
                // context is null.
                fragment.context?.let { context ->
                    val lifecycle = fragment.lifecycle
                    val dialog = Dialog(context)
                    val dialogBinding = DialogDeveloperInfoBinding.inflate(LayoutInflater.from(context))
                    dialog.setContentView(dialogBinding.root)
                    // Not cancelable, so a back press or a tap outside does not dismiss it.
                    dialog.setCancelable(false)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.setGravity(Gravity.BOTTOM)
                    // Full-screen window with a transparent background, so only what the layout
                    // itself draws is visible.
                    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    lifecycle.addObserver(DismissOnStopObserver(dialog, 2))
                    ViewHelper.setPreventDoubleClick(dialogBinding.btnClose, DialogAction(dialog, {}, 0))
                    if (!dialog.isShowing) dialog.show()
                }
            }

            1 -> {
                // Passes settingFragment as the current destination id, together with the action
                // to languageFragment.
                fragment.navigateWhenResumed(
                    R.id.settingFragment,
                    ActionOnlyNavDirections(R.id.action_settingFragment_to_languageFragment)
                )
            }

            2 -> {
                fragment.context?.let { context ->
                    ViewHelper.openBrowser(context, "https://privacy-policy.example/")
                }
            }

            3 -> {
                fragment.context?.let { context ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ScreenHelpers.showDialogPermission(
                            context,
                            fragment.lifecycle,
                            SettingAction(fragment, 5),
                            ActionFunction(4, context, fragment)
                        )
                    }
                }
            }

            4 -> {
                fragment.findNavController().navigateUp()
            }

            else -> {
                (fragment.activity as MainActivity?)?.requestNotificationPermission {}
            }
        }
    }
}
