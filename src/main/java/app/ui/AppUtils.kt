/*
 * Gathers unrelated helpers. Static companion functions check navigation argument types, push
 * lifecycle events, open GET connections, build line paths, recover a class loader's dex paths,
 * turn colon-separated paths into writable cache directories, and toggle the five rating stars.
 * The colon-joined result of getDexPaths is the form that getCacheDirs splits. Instance methods
 * log profile-install results and build the feedback dialog, whose submit action and radio
 * listener share the typed text and the chosen option through mutable Ref boxes. The companion
 * also holds two nullable AppUtils slots, primary and secondary.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavType
import co.piontech.wifi.hotspot.wifihotspot.R
import androidx.viewbinding.ViewBindings
import databinding.FeedbackDialogBinding
import databinding.RateDialogBinding
import app.hotspot.actions.DialogListener
import app.hotspot.actions.DismissOnStopObserver
import app.hotspot.actions.FeedbackRadioListener
import app.hotspot.actions.RateFeedbackAction
import app.hotspot.actions.TurnOnDialogAction
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref
import pion.tech.wifihotspot.util.ViewHelper
import org.xmlpull.v1.XmlPullParserException

open class AppUtils {
    companion object {
        @JvmField
        var primary: AppUtils? = null

        @JvmField
        var secondary: AppUtils? = null

        /**
         * Keeps an already inferred type only if it is the very same instance as expectedNavType,
         * since the check is by identity. A null current yields expectedNavType and a matching one
         * is returned as is. Any other type throws with expected, foundType and the raw TypedValue
         * data in the message; for example, a current IntType checked against an expected
         * StringType fails.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun resolveNavType(
            value: TypedValue,
            current: NavType<*>?,
            expectedNavType: NavType<*>,
            expected: String?,
            foundType: String,
        ): NavType<*> {
            if (current != null && current !== expectedNavType) {
                throw XmlPullParserException("Type is $expected but found $foundType: ${value.data}")
            }
            return current ?: expectedNavType
        }

        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            // Does nothing unless the activity is a LifecycleOwner whose lifecycle is a LifecycleRegistry.
            if (activity !is LifecycleOwner) return
            val lifecycle = activity.lifecycle
            if (lifecycle is LifecycleRegistry) {
                lifecycle.handleLifecycleEvent(event)
            }
        }

        /**
         * Sends the request before returning, so the caller gets a live connection whose response
         * can be read at once and which the caller is left to close. A URL whose scheme gives no
         * HttpURLConnection fails the cast with ClassCastException, and network errors surface as
         * IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openConnection2(url: String): HttpURLConnection {
            val httpURLConnection = URL(url).openConnection() as HttpURLConnection
            httpURLConnection.requestMethod = "GET"
            httpURLConnection.connect()
            return httpURLConnection
        }

        /**
         * Returns a path holding one open segment from (x1, y1) to (x2, y2) with no close, so it
         * draws as a line when stroked.
         */
        @JvmStatic
        fun createLine(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            return Path().apply {
                moveTo(x1, y1)
                lineTo(x2, y2)
            }
        }

        // Reads the loader's "path" field; if that fails, parses the paths out of the loader's description.
        @JvmStatic
        fun getDexPaths(clazz: Class<*>, loader: ClassLoader): String? {
            return try {
                val field = clazz.getDeclaredField("path").apply { isAccessible = true }
                field.get(loader) as String?
            } catch (exception: Exception) {
                // Only these three reflection failures fall back to parsing; any other exception
                // propagates to the caller.
                if (exception !is NoSuchFieldException && exception !is IllegalAccessException &&
                    exception !is ClassCastException
                ) {
                    throw exception
                }
                // Parsing starts from the loader's toString, which is returned unchanged when none
                // of the shape checks below match.
                var result = loader.toString()
                if (result.contains("DexPathList")) {
                    // 11 is the length of "DexPathList", so start points just past it. The next
                    // check needs "[[" there and a later ']'; in "...DexPathList[[zip file
                    // "/data/app/a-1/base.apk"],..." the text between "[[" and the first ']' holds
                    // the entries.
                    val start = result.indexOf("DexPathList") + 11
                    if (result.length > start + 4) {
                        val tail = result.substring(start)
                        val end = tail.indexOf(']')
                        if (tail[0] == '[' && tail[1] == '[' && end >= 0) {
                            // dropLastWhile removes trailing empty pieces left by a trailing
                            // comma.
                            val paths = tail.substring(2, end).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                            for (i in paths.indices) {
                                val first = paths[i].indexOf('"')
                                val last = paths[i].lastIndexOf('"')
                                // A quoted entry keeps only the text between its first and last
                                // quote, so zip file "/a.apk" becomes /a.apk. An entry that starts
                                // with a quote, or has fewer than two quotes, is kept whole.
                                if (first > 0 && first < last) {
                                    paths[i] = paths[i].substring(first + 1, last)
                                }
                            }
                            // Entries are joined with ':' into one classpath-style string, with no
                            // separator before the first.
                            result = buildString {
                                for (path in paths) {
                                    if (isNotEmpty()) append(':')
                                    append(path)
                                }
                            }
                        }
                    }
                } else {
                    // Without DexPathList, the text after the last '[' up to the next ']' is
                    // taken, so Loader[/a.apk] gives /a.apk. A missing bracket leaves that side
                    // uncut.
                    val first = result.lastIndexOf('[')
                    if (first != -1) result = result.substring(first + 1)
                    val last = result.indexOf(']')
                    if (last != -1) result = result.substring(0, last)
                }
                result
            }
        }

        // Derives writable cache directories of the packages whose APKs lie under /data/app/.
        @JvmStatic
        fun getCacheDirs(paths: String): Array<File> {
            val result = ArrayList<File>()
            // A "dexPath=" prefix, 8 characters long, is stripped and only the part before the
            // first comma is kept. For example, "dexPath=/data/app/a-1/base.apk,libs" yields
            // /data/app/a-1/base.apk.
            val dexPath = if (paths.startsWith("dexPath=")) {
                val end = paths.indexOf(',')
                if (end == -1) paths.substring(8) else paths.substring(8, end)
            } else {
                paths
            }
            val splitPaths = dexPath.split(":")
            for (currentPath in splitPaths) {
                if (currentPath.startsWith("/data/app/")) {
                    val lastApk = currentPath.lastIndexOf(".apk")
                    // Only entries ending exactly in .apk pass. A missing ".apk" gives -1, which
                    // cannot equal length - 4 here because the /data/app/ prefix makes the string
                    // at least 10 characters long.
                    if (lastApk == currentPath.length - 4) {
                        val lastSlash = currentPath.lastIndexOf("/", lastApk)
                        // Index 9 is the slash that ends /data/app/, so an APK lying directly
                        // there has no package directory and is skipped. For
                        // /data/app/com.example-1/base.apk, start is 9 and the package name runs
                        // up to the first '-' after it, giving com.example.
                        if (lastSlash != 9) {
                            val start = currentPath.lastIndexOf("/", lastSlash - 1)
                            if (start != -1) {
                                val end = currentPath.indexOf("-", start)
                                if (end != -1) {
                                    val packageName = currentPath.substring(start + 1, end)
                                    // The /data/data location is tried first and accepted only if
                                    // it is a writable directory.
                                    var dataDir = File("/data/data/$packageName").takeIf { it.isDirectory && it.canWrite() }
                                    if (dataDir == null) {
                                        var uid: Int? = null
                                        // myUid is reached through reflection. Any failure leaves
                                        // uid null, and the /data/user attempt is then skipped.
                                        try {
                                            uid = Class.forName("android.os.Process")
                                                .getMethod("myUid")
                                                .invoke(null) as Int?
                                        } catch (_: Exception) {
                                        }
                                        if (uid != null) {
                                            // The user number is the uid divided by 100000, so uid
                                            // 1010123 gives /data/user/10/<package>.
                                            dataDir = File(String.format("/data/user/%d/%s", uid / 100000, packageName))
                                                .takeIf { it.isDirectory && it.canWrite() }
                                        }
                                    }
                                    if (dataDir != null) {
                                        val cache = File(dataDir, "cache")
                                        // The cache subdirectory is created when missing and added
                                        // only if it ends up as a writable directory; a failed
                                        // mkdir just drops that entry.
                                        if ((cache.exists() || cache.mkdir()) && cache.isDirectory && cache.canWrite()) {
                                            result.add(cache)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Empty input, or no matching entries, yields an empty array rather than null.
            return result.toTypedArray()
        }

        /**
         * Enables or disables all five star views of the rating dialog together.
         */
        @JvmStatic
        fun setButtonsEnabled(binding: RateDialogBinding, enabled: Boolean) {
            val fifth = binding.ivStart5
            val fourth = binding.ivStart4
            val third = binding.ivStart3
            val second = binding.ivStart2
            val first = binding.ivStart1
            if (enabled) {
                first.isEnabled = true
                second.isEnabled = true
                third.isEnabled = true
                fourth.isEnabled = true
                fifth.isEnabled = true
            } else {
                first.isEnabled = false
                second.isEnabled = false
                third.isEnabled = false
                fourth.isEnabled = false
                fifth.isEnabled = false
            }
        }
    }

    // Null gives null and an empty list a new empty list; any element ends in an exception.
    fun apply(t: Any?): Any? {
        val list = t as List<*>?
        var mapped: ArrayList<Any?>? = null
        if (list != null) {
            mapped = ArrayList(list.size)
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                throw NullPointerException()
            }
        }
        return mapped
    }

    /**
     * Signal about a compressed Baseline Profile found in the APK.
     */
    fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Result code notifying if the installation was successful or not.
     *
     * @param resultCode Result code describing if the install was successful or not.
     */
    fun logInstallResult(resultCode: Int, extra: Any?) {
        // Codes outside the listed ones, including 9, map to an empty message.
        val message = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only codes 6, 7 and 8 log at error level, passing extra as the attached Throwable; extra
        // must then be a Throwable or null. For every other code, extra is ignored.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message, extra as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
    }

    fun onSetup() {
    }

    fun onReset() {
    }

    fun onClear() {
    }

    fun onToggle(on: Boolean) {
    }

    fun onFlagChanged(flag: Boolean) {
    }

    /**
     * Inflates the feedback layout with no parent and checks that each required child exists. It
     * wraps the children in a FeedbackDialogBinding, shows the dialog, and only then wires the
     * handlers. onCancel reaches only the cancel icon's action, and the lifecycle argument
     * receives an observer tied to the dialog.
     */
    fun showFeedbackDialog(
        context: Context,
        listener: DialogListener,
        onCancel: Function0<*>,
        lifecycle: Lifecycle,
    ) {
        // A mutable box passed to both RateFeedbackAction and FeedbackRadioListener, so text
        // stored by one is seen by the other; it starts empty.
        val feedbackText = Ref.ObjectRef<String>()
        feedbackText.element = ""

        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_feedback_useful, null)

        // Each lookup throws NullPointerException naming the missing view's resource, so a layout
        // that lacks any of these views fails here, before the dialog is built.
        val btnSubmit = ViewBindings.findChildViewById(dialogView, R.id.btnSubmit) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + dialogView.resources.getResourceName(R.id.btnSubmit)
            )

        val edFeedback = ViewBindings.findChildViewById(dialogView, R.id.edFeedback) as EditText?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + dialogView.resources.getResourceName(R.id.edFeedback)
            )

        val ivCancel2 = ViewBindings.findChildViewById(dialogView, R.id.ivCancel2) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + dialogView.resources.getResourceName(R.id.ivCancel2)
            )

        val layout = ViewBindings.findChildViewById(dialogView, R.id.layout) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + dialogView.resources.getResourceName(R.id.layout)
            )

        val layoutText = ViewBindings.findChildViewById(dialogView, R.id.layoutText) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + dialogView.resources.getResourceName(R.id.layoutText)
            )

        val radioGroup = ViewBindings.findChildViewById(dialogView, R.id.radioGroup) as RadioGroup?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + dialogView.resources.getResourceName(R.id.radioGroup)
            )

        val rbFeedback1 = ViewBindings.findChildViewById(dialogView, R.id.rbFeedback1) as RadioButton?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + dialogView.resources.getResourceName(R.id.rbFeedback1)
            )

        val rbFeedback2 = ViewBindings.findChildViewById(dialogView, R.id.rbFeedback2) as RadioButton?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + dialogView.resources.getResourceName(R.id.rbFeedback2)
            )

        val rbFeedback3 = ViewBindings.findChildViewById(dialogView, R.id.rbFeedback3) as RadioButton?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + dialogView.resources.getResourceName(R.id.rbFeedback3)
            )

        val rbFeedback4 = ViewBindings.findChildViewById(dialogView, R.id.rbFeedback4) as RadioButton?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + dialogView.resources.getResourceName(R.id.rbFeedback4)
            )

        val rbFeedback5 = ViewBindings.findChildViewById(dialogView, R.id.rbFeedback5) as RadioButton?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + dialogView.resources.getResourceName(R.id.rbFeedback5)
            )

        val rbFeedback6 = ViewBindings.findChildViewById(dialogView, R.id.rbFeedback6) as RadioButton?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + dialogView.resources.getResourceName(R.id.rbFeedback6)
            )

        val rbOther = ViewBindings.findChildViewById(dialogView, R.id.rbOther) as RadioButton?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + dialogView.resources.getResourceName(R.id.rbOther)
            )

        val tvRate = ViewBindings.findChildViewById(dialogView, R.id.tvRate) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + dialogView.resources.getResourceName(R.id.tvRate)
            )

        // The inflated root itself must be a ConstraintLayout, or this cast throws.
        val binding = FeedbackDialogBinding(
            dialogView as ConstraintLayout,
            btnSubmit,
            edFeedback,
            ivCancel2,
            radioGroup,
            rbFeedback1,
            rbFeedback2,
            rbFeedback3,
            rbFeedback4,
            rbFeedback5,
            rbOther
        )

        val dialog = AlertDialog.Builder(context).run {
            setView(dialogView)

            create()

        }.apply {
            // Neither back presses nor outside taps dismiss the dialog, so only code can close it.
            // The transparent window background leaves the layout's own drawing as the visible
            // frame.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )

            window?.setGravity(Gravity.CENTER)
            // Full width and content height.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            if (!isShowing) show()

        }

        // Starts at option 1 before any radio change. The same box goes to both the submit action
        // and the radio listener, so both see the current choice.
        val selectedOption = Ref.IntRef()
        selectedOption.element = 1

        ViewHelper.setOnClick(
            btnSubmit,
            RateFeedbackAction(
                binding,
                feedbackText,
                context,
                dialog,
                this,
                listener,
                selectedOption
            )
        )

        ViewHelper.setOnClick(
            ivCancel2,
            TurnOnDialogAction(dialog, 0, listener, onCancel)
        )

        lifecycle.addObserver(DismissOnStopObserver(dialog, 1))

        radioGroup.setOnCheckedChangeListener(
            FeedbackRadioListener(selectedOption, binding, feedbackText, this)
        )
    }
}
