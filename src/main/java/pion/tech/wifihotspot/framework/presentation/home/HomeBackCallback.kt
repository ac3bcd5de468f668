/*
 * Builds and shows a bottom-anchored exit dialog with native ad slots for action 0, and for other
 * actions turns a Boolean result into navigation from home to the success screen. Each required
 * child view of the inflated dialog layout is looked up in a fixed order, and the first one that
 * is absent aborts with an exception naming its resource id. Before the dialog is shown, an
 * observer built from it is added to the fragment's lifecycle, native ads are requested into its
 * ad container and both buttons get handlers.
 */
package pion.tech.wifihotspot.framework.presentation.home

import ads.AsyncUtils
import kotlinx.coroutines.CoroutineScope
import app.hotspot.actions.DismissOnStopObserver
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import clicks.DialogAction
import co.piontech.wifi.hotspot.wifihotspot.R
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.viewbinding.ViewBindings
import com.example.libiap.IapAction
import app.ui.binding.RootViewBinding
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.tech.wifihotspot.util.ViewHelper
import kotlinx.coroutines.Dispatchers

/**
 * Action 0 handles the back press by showing the exit dialog;
 * any other action starts the hotspot toggle when the received value is true.
 */
class HomeBackCallback(
    val fragment: HomeFragment,
    val action: Int
) : Function1<Any?, Unit> {
    /**
     * For action 0 the value is ignored; for any other action it must be a Boolean, because the
     * unchecked cast below throws on null or any other type.
     */
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // A fragment that is not attached has no context, and then the back press does
                // nothing at all.
                val context = fragment.context
                if (context != null) {
                    val lifecycle = fragment.lifecycle
                    val onCancel = IapAction(8)
                    val onExit = IapAction(9)
                    val dialog = Dialog(context)
                    val view = LayoutInflater.from(context).inflate(R.layout.dialog_exit_app, null)
                    dialog.setContentView(view)
                    // Back presses and outside touches cannot close the dialog, so closing it
                    // depends on the button handlers set below.
                    dialog.setCancelable(false)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.setGravity(Gravity.BOTTOM)
                    // The window fills the screen both ways; with the transparent background set
                    // above, only the inflated layout's own backgrounds are visible.
                    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // The id of the current lookup is recorded before each lookup, so the final
                    // exception names the view that failed; for example, if btnExit is absent, the
                    // chain stops with this set to R.id.btnExit.
                    var missingId = R.id.btnCancel
                    val btnCancel = ViewBindings.findChildViewById(view, R.id.btnCancel) as TextView?
                    if (btnCancel != null) {
                        missingId = R.id.btnExit
                        val btnExit = ViewBindings.findChildViewById(view, R.id.btnExit) as TextView?
                        if (btnExit != null) {
                            missingId = R.id.layoutAds
                            val layoutAds = ViewBindings.findChildViewById(view, R.id.layoutAds) as CardView?
                            if (layoutAds != null) {
                                missingId = R.id.txvDelete
                                val txvDelete = ViewBindings.findChildViewById(view, R.id.txvDelete) as TextView?
                                if (txvDelete != null) {
                                    missingId = R.id.viewGroupAds
                                    val viewGroupAds = ViewBindings.findChildViewById(view, R.id.viewGroupAds) as FrameLayout?
                                    if (viewGroupAds != null) {
                                        // The root view is cast to FrameLayout, so a layout with a
                                        // different root type throws ClassCastException here.
                                        RootViewBinding(view as FrameLayout, btnCancel, btnExit, layoutAds, txvDelete, viewGroupAds, 1)
                                        // The observer is registered on the fragment lifecycle
                                        // before the dialog is shown.
                                        lifecycle.addObserver(DismissOnStopObserver(dialog, 6))
                                        // Native ads for the "exitapp" screen are requested with
                                        // three ad ids, into viewGroupAds inside the layoutAds
                                        // card.
                                        ScreenHelpers.show3NativeUsePriorityScript(
                                            fragment, "exitapp", "exitapp_native1", "exitapp_native2",
                                            "exitapp_native3", true, viewGroupAds, layoutAds, null
                                        )
                                        // Each button gets a DialogAction that holds the dialog
                                        // and its own IapAction.
                                        ViewHelper.setPreventDoubleClickScaleView(btnExit, DialogAction(dialog, onExit, 3))
                                        ViewHelper.setPreventDoubleClickScaleView(btnCancel, DialogAction(dialog, onCancel, 4))
                                        if (!dialog.isShowing) {
                                            dialog.show()
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when one of the lookups above returned null.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
            }
            else -> {
                // Only true leads to navigation; false does nothing.
                if (value as Boolean) {
                    // The new scope runs on Dispatchers.Main, so navigation happens on the main
                    // thread whichever thread delivered the value.
                    AsyncUtils.launchAsync(CoroutineScope(Dispatchers.Main)) {
                        // Turned on: the success screen follows.
                        fragment.safeNavigate(R.id.homeFragment, HomeFragmentDirections.actionHomeFragmentToSuccessFragment())
                    }
                }
            }
        }
    }
}
