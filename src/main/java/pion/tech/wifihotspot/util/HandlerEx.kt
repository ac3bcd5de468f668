/*
 * Runs an action on the main thread after a delay, logging and swallowing any exception it throws.
 */
package pion.tech.wifihotspot.util

import android.os.Handler
import android.os.Looper
import android.util.Log

fun safeDelay(delayMillis: Long = 0L, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({
        try {
            action.invoke()
        } catch (e: Exception) {
            Log.e("AppDebug", "safeDelay: $e")
        }
    }, delayMillis)
}
