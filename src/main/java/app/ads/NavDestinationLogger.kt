/*
 * Listens for navigation destination changes and records each new destination id on AdsManager. It
 * also logs the destination's display name to logcat under a fixed tag.
 */
package app.ads

import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDestination

object NavDestinationLogger : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // currentDestinationId is overwritten on every destination change, so it always follows the
        // latest destination.
        AdsManager.currentDestinationId = destination.id
        val tag = "TESTERADSEVENT"
        // Five empty debug lines on each side surround the screen-change entry in the log.
        Log.d(tag, "")
        Log.d(tag, "")
        Log.d(tag, "")
        Log.d(tag, "")
        Log.d(tag, "")
        Log.d(tag, "screen change to: ${destination.displayName}")
        Log.d(tag, "")
        Log.d(tag, "")
        Log.d(tag, "")
        Log.d(tag, "")
        Log.d(tag, "")
    }
}
