package pion.tech.wifihotspot.framework.presentation.guide

import android.app.Dialog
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
import com.applovin.impl.i9_2
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.example.libiap.CancelCallback
import clicks.DialogAction
import dialogs.VideoCompletionListener
import dialogs.VideoPreparedListener
import app.hotspot.actions.OnBoardAction
import app.hotspot.actions.DismissOnStopObserver
import kotlinx.coroutines.flow.internal.b_2
import pion.tech.wifihotspot.databinding.DialogGuide1Binding
import app.ui.binding.SelectableTextBinding

// The index selects which guide screen action runs.
class GuideDialogAction(
    val fragment: GuideFragment,
    val dialogIndex: Int
) : () -> Unit {
    override fun invoke() {
        // 0 and 1 act directly. 2 shows dialog_guide_3 and 3 shows dialog_guide_2. Any other
        // value, including 4, shows dialog_guide_1.
        when (dialogIndex) {
            0 -> {
                fragment.context?.let { context ->
                    b_2.i(context, "https://www.youtube.com/watch?v=xceh7UV1_iI")
                }
            }

            1 -> {
                d_2.v(fragment).popBackStack()
            }

            2 -> {
                // A detached fragment has no context, so the click does nothing instead of
                // inflating a dialog.
                val context = fragment.context ?: return
                val lifecycle = fragment.lifecycle
                val onClickCancel = CancelCallback(4)
                val dialog = Dialog(context)
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_3, null)
                dialog.setContentView(view)
                // Back presses and outside touches do not dismiss the dialog, so btnClose is the
                // only control wired to close it.
                dialog.setCancelable(false)
                dialog.window?.setGravity(Gravity.BOTTOM)
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                dialog.window?.let { i9_2.n(0, it) }
                // When the throw below is reached, missingId must name the view whose lookup
                // failed. Each branch sets it before or after the lookup it belongs to.
                var missingId = R.id.btnClose
                val btnClose = c_2.e(R.id.btnClose, view) as ImageView?
                if (btnClose != null) {
                    missingId = R.id.imvGuide
                    val imvGuide = c_2.e(R.id.imvGuide, view) as ImageView?
                    if (imvGuide != null) {
                        val textView1 = c_2.e(R.id.textView1, view) as TextView?
                        if (textView1 != null) {
                            missingId = R.id.textView2
                            val textView2 = c_2.e(R.id.textView2, view) as TextView?
                            if (textView2 != null) {
                                // The cast needs a ConstraintLayout root in dialog_guide_3, or it
                                // throws ClassCastException. The nested null checks guarantee
                                // every view passed here is present.
                                SelectableTextBinding(view as ConstraintLayout, btnClose, imvGuide, textView1, textView2)
                                lifecycle.addObserver(DismissOnStopObserver(dialog, 4))
                                Glide.with(context).load(R.drawable.img_guide).into(imvGuide)
                                b_2.j(btnClose, DialogAction(dialog, onClickCancel, 1))
                                if (!dialog.isShowing) {
                                    dialog.show()
                                }
                                // Only a complete view set returns here. Falling through always
                                // means one lookup failed.
                                return
                            }
                        } else {
                            missingId = R.id.textView1
                        }
                    }
                }
                // getResourceName puts the readable resource name in the message instead of the
                // raw integer id.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            3 -> {
                val context = fragment.context ?: return
                val lifecycle = fragment.lifecycle
                val onClickCancel = CancelCallback(6)
                val dialog = Dialog(context)
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_2, null)
                dialog.setContentView(view)
                dialog.setCancelable(false)
                dialog.window?.setGravity(Gravity.BOTTOM)
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                dialog.window?.let { i9_2.n(0, it) }
                val btnClose = c_2.e(R.id.btnClose, view) as ImageView?
                var missingId: Int
                if (btnClose != null) {
                    val textView1 = c_2.e(R.id.textView1, view) as TextView?
                    if (textView1 != null) {
                        val textView2 = c_2.e(R.id.textView2, view) as TextView?
                        if (textView2 != null) {
                            // Unlike the other lookups, textView3 is assigned before the lookup,
                            // because no else branch covers it.
                            missingId = R.id.textView3
                            val textView3 = c_2.e(R.id.textView3, view) as TextView?
                            if (textView3 != null) {
                                // dialog_guide_2 has no image, so no Glide load follows. The cast
                                // needs a ConstraintLayout root.
                                SelectableTextBinding(view as ConstraintLayout, btnClose, textView1, textView2, textView3)
                                lifecycle.addObserver(DismissOnStopObserver(dialog, 5))
                                b_2.j(btnClose, DialogAction(dialog, onClickCancel, 2))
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
                val context = fragment.context ?: return
                val lifecycle = fragment.lifecycle
                val onClickCancel = CancelCallback(5)
                val dialog = Dialog(context)
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_1, null)
                dialog.setContentView(view)
                dialog.setCancelable(false)
                dialog.window?.setGravity(Gravity.BOTTOM)
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                dialog.window?.let { i9_2.n(0, it) }
                val btnClose = c_2.e(R.id.btnClose, view) as ImageView?
                var missingId: Int
                if (btnClose != null) {
                    missingId = R.id.btnPlay
                    val btnPlay = c_2.e(R.id.btnPlay, view) as ImageView?
                    if (btnPlay != null) {
                        // textView1 and textView2 are only checked for presence.
                        // DialogGuide1Binding does not take them.
                        if ((c_2.e(R.id.textView1, view) as TextView?) != null) {
                            if ((c_2.e(R.id.textView2, view) as TextView?) != null) {
                                missingId = R.id.videoView
                                val videoView = c_2.e(R.id.videoView, view) as VideoView?
                                if (videoView != null) {
                                    missingId = R.id.videoViewContainer
                                    val videoViewContainer = c_2.e(R.id.videoViewContainer, view) as FrameLayout?
                                    if (videoViewContainer != null) {
                                        val binding = DialogGuide1Binding(
                                            view as ConstraintLayout,
                                            btnClose,
                                            btnPlay,
                                            videoView,
                                            videoViewContainer
                                        )
                                        lifecycle.addObserver(DismissOnStopObserver(dialog, 3))
                                        // The android.resource URI is built from this app's
                                        // package name, so playback reads a raw resource bundled
                                        // with the app.
                                        videoView.setVideoURI(
                                            Uri.parse("android.resource://" + context.packageName + "/raw/2131951620")
                                        )
                                        // Both listeners are attached before show(), and they
                                        // share the same binding as the click handler on the
                                        // video.
                                        videoView.setOnPreparedListener(VideoPreparedListener(binding))
                                        videoView.setOnCompletionListener(VideoCompletionListener(binding))
                                        b_2.j(btnClose, DialogAction(dialog, onClickCancel, 0))
                                        // Taps on the video itself go to OnBoardAction kind 7,
                                        // separately from btnPlay.
                                        b_2.j(videoView) { OnBoardAction(binding, 7)() }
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
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
