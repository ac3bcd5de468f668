/*
 * Handles the two buttons of the rating flow, selected by which public constructor built the
 * instance. The rate button reads stars: zero shows a toast, above 4 opens the store listing, and
 * 1 to 4 calls AppUtils.showFeedbackDialog; in both non-zero cases the dialog is then dismissed.
 * The send button reads the feedback text and refuses to send it when empty. Otherwise it
 * dismisses the dialog and opens an e-mail composer whose body adds device details. stars and the
 * text holder are Ref objects also written by FeedbackRadioListener, so they hold whatever the
 * radio group last set.
 */
package app.hotspot.actions

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.StrictMode
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import co.piontech.wifi.hotspot.wifihotspot.R
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import app.ui.AppUtils
import databinding.FeedbackDialogBinding
import feedback.FeedbackState

/**
 * mode and the untyped slots helper, arg1 and arg2 only make sense together; only the two
 * constructors below fill them, each with its own set of types.
 */
class RateFeedbackAction private constructor(
    val mode: Int,
    val stars: Ref.IntRef,
    val context: Context,
    val baseHelper: AppUtils,
    val listener: DialogListener,
    val helper: Any?,
    val arg1: Any?,
    val dialog: Dialog,
    val arg2: Any?,
) : Function0<Any?> {

    /**
     * Mode 0: helper holds the FeedbackState, arg1 the Lifecycle, and arg2 the callback that is
     * passed on to the feedback dialog.
     */
    constructor(
        stars: Ref.IntRef,
        context: Context,
        baseHelper: AppUtils,
        listener: DialogListener,
        feedbackState: FeedbackState,
        lifecycle: Lifecycle,
        dialog: AlertDialog,
        callback: () -> Unit,
    ) : this(0, stars, context, baseHelper, listener, feedbackState, lifecycle, dialog, callback)

    /**
     * Mode 1: helper holds the binding, arg1 the feedback text holder, and arg2 the fixed label
     * "Rate " that goes into the e-mail subject.
     */
    constructor(
        binding: FeedbackDialogBinding,
        feedbackText: Ref.ObjectRef<String>,
        context: Context,
        dialog: AlertDialog,
        baseHelper: AppUtils,
        listener: DialogListener,
        stars: Ref.IntRef,
    ) : this(1, stars, context, baseHelper, listener, binding, feedbackText, dialog, "Rate ")

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val feedbackState = helper as FeedbackState
                val lifecycle = arg1 as Lifecycle
                val onRatingSatisfied = arg2 as () -> Unit
                val currentRating = stars.element
                if (currentRating == 0) {
                    Toast.makeText(context, "You must choose star", Toast.LENGTH_SHORT).show()
                } else {
                    // For example, 5 stars opens the store and 4 stars opens the feedback dialog.
                    if (currentRating > 4) {
                        val pkgName = context.packageName
                        val intent = Intent(Intent.ACTION_VIEW)
                        try {
                            intent.data = Uri.parse("market://details?id=$pkgName")
                            // A market: URI needs an app that can handle it; without one,
                            // ActivityNotFoundException is thrown.
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // Without a store app the listing opens on the web.
                            runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkgName"))) }
                        }
                    } else {
                        baseHelper.showFeedbackDialog(context, listener, onRatingSatisfied, lifecycle)
                    }
                    (dialog as AlertDialog).dismiss()
                }
                return Unit
            }
            else -> {
                val binding = helper as FeedbackDialogBinding
                val currentText = arg1 as Ref.ObjectRef<String>
                val subjectLabel = arg2 as String
                // When rbOther is checked, the typed text, trimmed, replaces any preset label.
                // Text made only of spaces becomes empty and is refused below.
                if (binding.rbOther.isChecked) {
                    currentText.element = binding.edtFeedback.text.toString().trim()
                }
                if (currentText.element.isEmpty()) {
                    Toast.makeText(context, context.getString(R.string.please_enter_feedback), Toast.LENGTH_SHORT).show()
                    // The dialog stays open, so the user can correct the input.
                    return Unit
                }
                (dialog as AlertDialog).dismiss()
                var version: String? = ""
                try {
                    Objects.requireNonNull(context)
                    version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    version = ""
                }
                // Opens an e-mail composer with the feedback and a summary of the device
                val subject = "Wifi Hotspot $version $subjectLabel Feedback"
                val recipients = arrayOf("feedback@mail.example")
                val emailText = currentText.element
                try {
                    // Calls this StrictMode method by reflection; any failure is only printed, and
                    // sending continues.
                    StrictMode::class.java.getMethod("disableDeathOnFileUriExposure").invoke(null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The SENDTO mailto: selector limits matching apps to mail clients, while the
                // SEND_MULTIPLE intent carries the extras.
                val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
                emailSelectorIntent.data = Uri.parse("mailto:")
                val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients)
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                val deviceInfoHeader = ("$emailText\n\n\nDEVICE INFORMATION (Device information is useful for application improvement and development)\n\n")
                val densityDpi = Resources.getSystem().displayMetrics.densityDpi
                // Only the exact bucket values get their own names; any other density, such as
                // 420, is reported as HDPI.
                val screenDensity = if (densityDpi == 120) "LDPI" else if (densityDpi == 160) "MDPI" else if (densityDpi == 240) "HDPI" else if (densityDpi == 320) "XHDPI" else if (densityDpi == 480) "XXHDPI" else if (densityDpi == 640) "XXXHDPI" else "HDPI"
                val externalStoragePath = Environment.getExternalStorageDirectory().path
                val statFs = StatFs(externalStoragePath)
                // Free space in MB is block size times available blocks, divided by 1048576. For
                // example, 4096-byte blocks times 524288 available blocks gives 2048 MB.
                val memoryInMB = statFs.blockSizeLong * statFs.availableBlocksLong / (1024 * 1024)
                emailIntent.putExtra(Intent.EXTRA_TEXT, (deviceInfoHeader + "Manufacturer " + Build.MANUFACTURER + ", Model " + Build.MODEL + ", " + Locale.getDefault() + ", osVer " + Build.VERSION.RELEASE + ", Screen " + Resources.getSystem().displayMetrics.widthPixels + "x" + Resources.getSystem().displayMetrics.heightPixels + ", " + screenDensity + ", Free space " + memoryInMB + "MB" + ", TimeZone " + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)))
                emailIntent.selector = emailSelectorIntent
                try {
                    // If no activity takes the intent directly, a chooser is tried; if that also
                    // fails, the error is swallowed without a message.
                    context.startActivity(emailIntent)
                } catch (e: Exception) {
                    try {
                        context.startActivity(Intent.createChooser(emailIntent, "Send email..."))
                    } catch (e2: Exception) {
                    }
                }
                return Unit
            }
        }
    }
}
