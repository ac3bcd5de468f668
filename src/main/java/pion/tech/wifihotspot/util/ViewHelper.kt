package pion.tech.wifihotspot.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View

/** The app's small view helpers: show, hide, clicks that ignore a quick second tap, browser. */
object ViewHelper {
    private const val DOUBLE_CLICK_INTERVAL = 500L

    /** Shows the view. */
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /** Hides the view and gives its space back. */
    @JvmStatic
    fun gone(view: View?) {
        view?.visibility = View.GONE
    }

    /** Runs [action] on a click, ignoring a click on the view that comes too soon after its last one. */
    @JvmStatic
    fun setPreventDoubleClick(view: View?, action: () -> Unit) {
        var lastClickTime: Long? = null
        view?.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClickTime == null || now - lastClickTime!! >= DOUBLE_CLICK_INTERVAL) {
                lastClickTime = now
                action()
            }
        }
    }

    /** As [setPreventDoubleClick], for buttons that shrink a little while pressed. */
    @JvmStatic
    fun setPreventDoubleClickScaleView(view: View?, action: () -> Unit) {
        setPreventDoubleClick(view) {
            view?.animate()?.scaleX(0.95f)?.scaleY(0.95f)?.setDuration(100)?.withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }?.start()
            action()
        }
    }

    /** Runs [action] on each click of the view. */
    @JvmStatic
    fun setOnClick(view: View, action: () -> Any?) {
        view.setOnClickListener { action() }
    }

    /** Opens [url] in a browser. */
    @JvmStatic
    fun openBrowser(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
