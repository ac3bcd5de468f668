/*
 * Runs one of the guide screen's actions, chosen by the integer code passed with the fragment.
 * Code 0 opens an external video link in a browser, and 1 pops the navigation back stack. Code 2,
 * code 3 and any other value each build a full-screen, non-cancelable dialog from a different
 * layout. Each dialog branch looks up its required child views in order and throws a
 * NullPointerException naming the first one that is missing. Otherwise it attaches a close
 * handler, registers a lifecycle observer on the fragment and shows the dialog. GuideFragment
 * passes an instance of this class as each button's click callback.
 */
package pion.tech.wifihotspot.framework.presentation.guide

import android.app.Dialog
import androidx.navigation.fragment.NavHostFragment
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import co.piontech.wifi.hotspot.wifihotspot.R
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import com.example.libiap.CancelCallback
import clicks.DialogAction
import dialogs.VideoCompletionListener
import dialogs.VideoPreparedListener
import app.hotspot.actions.OnBoardAction
import app.hotspot.actions.DismissOnStopObserver
import pion.tech.wifihotspot.util.ViewHelper
import pion.tech.wifihotspot.databinding.DialogGuide1Binding
import app.ui.binding.SelectableTextBinding

// The action code selects which guide screen action runs.
class GuideDialogAction(
    val fragment: GuideFragment,
    val action: Int
) : () -> Unit {
    /**
     * Each call inflates new views and creates a new Dialog, and nothing is cached between calls,
     * so every tap works on fresh instances.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                // When the fragment is detached its context is null, and the tap does nothing.
                fragment.context?.let { context ->
                    ViewHelper.openBrowser(context, "https://www.youtube.com/watch?v=xceh7UV1_iI")
                }
            }

            1 -> {
                // The NavController is found from the fragment, and popping its top entry returns
                // to the previous destination.
                NavHostFragment.findNavController(fragment).popBackStack()
            }

            2 -> {
                // Returns without effect when the fragment has no context, before anything is
                // inflated or created.
                val context = fragment.context ?: return
                val lifecycle = fragment.lifecycle
                val onClickCancel = CancelCallback(4)
                val dialog = Dialog(context)
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_3, null)
                dialog.setContentView(view)
                // Because the dialog is non-cancelable, it ignores the back key and outside
                // touches itself; the btnClose click handler below is the only input this branch
                // attaches.
                dialog.setCancelable(false)
                dialog.window?.setGravity(Gravity.BOTTOM)
                // The window fills the screen and has a transparent background, so only the
                // inflated layout's own drawing shows over the fragment.
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // missingId is set to the view about to be looked up, or set in an else branch, so
                // the throw below names the first absent view. For example, if btnClose and
                // imvGuide are found but textView1 is null, it becomes textView1.
                var missingId = R.id.btnClose
                val btnClose = ViewBindings.findChildViewById(view, R.id.btnClose) as ImageView?
                if (btnClose != null) {
                    missingId = R.id.imvGuide
                    val imvGuide = ViewBindings.findChildViewById(view, R.id.imvGuide) as ImageView?
                    if (imvGuide != null) {
                        val textView1 = ViewBindings.findChildViewById(view, R.id.textView1) as TextView?
                        if (textView1 != null) {
                            missingId = R.id.textView2
                            val textView2 = ViewBindings.findChildViewById(view, R.id.textView2) as TextView?
                            if (textView2 != null) {
                                // All four required views exist at this point; the root is cast to
                                // ConstraintLayout for the binding.
                                SelectableTextBinding(view as ConstraintLayout, btnClose, imvGuide, textView1, textView2)
                                // The observer is added to the fragment's lifecycle and is given
                                // this dialog, which links the dialog to the fragment's lifecycle
                                // events.
                                lifecycle.addObserver(DismissOnStopObserver(dialog, 4))
                                // Glide loads the guide image into imvGuide asynchronously, scoped
                                // to this context.
                                Glide.with(context).load(R.drawable.img_guide).into(imvGuide)
                                // The double-click-guarded handler on btnClose receives the dialog
                                // and the cancel callback created above.
                                ViewHelper.setPreventDoubleClick(btnClose, DialogAction(dialog, onClickCancel, 1))
                                if (!dialog.isShowing) {
                                    dialog.show()
                                }
                                // Returning here is the only way out of this branch that avoids
                                // the throw.
                                return
                            }
                        } else {
                            missingId = R.id.textView1
                        }
                    }
                }
                // Reached only when a lookup failed; getResourceName turns the stored id into its
                // full resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            3 -> {
                // Same setup as code 2, but with dialog_guide_2, three text views and no image.
                val context = fragment.context ?: return
                val lifecycle = fragment.lifecycle
                val onClickCancel = CancelCallback(6)
                val dialog = Dialog(context)
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_2, null)
                dialog.setContentView(view)
                dialog.setCancelable(false)
                dialog.window?.setGravity(Gravity.BOTTOM)
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val btnClose = ViewBindings.findChildViewById(view, R.id.btnClose) as ImageView?
                var missingId: Int
                // Every else branch assigns missingId, so it is always set before the throw. For
                // example, if btnClose and textView1 are present but textView2 is absent, the
                // message names textView2.
                if (btnClose != null) {
                    val textView1 = ViewBindings.findChildViewById(view, R.id.textView1) as TextView?
                    if (textView1 != null) {
                        val textView2 = ViewBindings.findChildViewById(view, R.id.textView2) as TextView?
                        if (textView2 != null) {
                            missingId = R.id.textView3
                            val textView3 = ViewBindings.findChildViewById(view, R.id.textView3) as TextView?
                            if (textView3 != null) {
                                SelectableTextBinding(view as ConstraintLayout, btnClose, textView1, textView2, textView3)
                                lifecycle.addObserver(DismissOnStopObserver(dialog, 5))
                                ViewHelper.setPreventDoubleClick(btnClose, DialogAction(dialog, onClickCancel, 2))
                                if (!dialog.isShowing) {
                                    dialog.show()
                                }
                                return
                            }
                        } else {
                            missingId = R.id.textView2
                        }
                    } else {
                        missingId = R.id.textView1
                    }
                } else {
                    missingId = R.id.btnClose
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // Any code other than 0 to 3 reaches this branch; GuideFragment passes 4 here to
                // show the video guide from dialog_guide_1.
                val context = fragment.context ?: return
                val lifecycle = fragment.lifecycle
                val onClickCancel = CancelCallback(5)
                val dialog = Dialog(context)
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_1, null)
                dialog.setContentView(view)
                dialog.setCancelable(false)
                dialog.window?.setGravity(Gravity.BOTTOM)
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val btnClose = ViewBindings.findChildViewById(view, R.id.btnClose) as ImageView?
                var missingId: Int
                if (btnClose != null) {
                    missingId = R.id.btnPlay
                    val btnPlay = ViewBindings.findChildViewById(view, R.id.btnPlay) as ImageView?
                    if (btnPlay != null) {
                        // textView1 and textView2 are only checked for presence; the binding is
                        // built from btnClose, btnPlay, videoView and its container.
                        if ((ViewBindings.findChildViewById(view, R.id.textView1) as TextView?) != null) {
                            if ((ViewBindings.findChildViewById(view, R.id.textView2) as TextView?) != null) {
                                missingId = R.id.videoView
                                val videoView = ViewBindings.findChildViewById(view, R.id.videoView) as VideoView?
                                if (videoView != null) {
                                    missingId = R.id.videoViewContainer
                                    val videoViewContainer = ViewBindings.findChildViewById(view, R.id.videoViewContainer) as FrameLayout?
                                    if (videoViewContainer != null) {
                                        val binding = DialogGuide1Binding(
                                            view as ConstraintLayout,
                                            btnClose,
                                            btnPlay,
                                            videoView,
                                            videoViewContainer
                                        )
                                        lifecycle.addObserver(DismissOnStopObserver(dialog, 3))
                                        // The video is addressed as an android.resource URI under
                                        // this app's package name, so it plays from the app's own
                                        // raw resources.
                                        videoView.setVideoURI(
                                            Uri.parse("android.resource://" + context.packageName + "/raw/2131951620")
                                        )
                                        // The prepared and completion listeners both receive the
                                        // binding, which gives them the play button and the video
                                        // views.
                                        videoView.setOnPreparedListener(VideoPreparedListener(binding))
                                        videoView.setOnCompletionListener(VideoCompletionListener(binding))
                                        ViewHelper.setPreventDoubleClick(btnClose, DialogAction(dialog, onClickCancel, 0))
                                        // Taps on the video itself go to OnBoardAction kind 7,
                                        // separately from btnPlay.
                                        ViewHelper.setPreventDoubleClick(videoView) { OnBoardAction(binding, 7)() }
                                        if (!dialog.isShowing) {
                                            dialog.show()
                                        }
                                        return
                                    }
                                }
                            } else {
                                missingId = R.id.textView2
                            }
                        } else {
                            missingId = R.id.textView1
                        }
                    }
                } else {
                    missingId = R.id.btnClose
                }
                // For example, if every view is present except videoViewContainer, missingId was
                // set to it just before that lookup, so the message names the container.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
