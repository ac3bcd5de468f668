package app.ads

import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDestination

object NavDestinationLogger {
    @JvmStatic
    fun logDestinationChange(controller: NavController, destination: NavDestination) {
        // currentPriority is overwritten on every destination change, so it always follows the
        // latest destination.
        AdsManager.currentPriority = destination.h
        val tag = "TESTERADSEVENT"
        Log.d(tag, "")
        Log.d(tag, "")
        Log.d(tag, "")
        Log.d(tag, "")
        Log.d(tag, "")
        Log.d(tag, "screen change to: ${destination.d()}")
        Log.d(tag, "")
        Log.d(tag, "")
        Log.d(tag, "")
        Log.d(tag, "")
        Log.d(tag, "")
    }
}
