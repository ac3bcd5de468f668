package pion.tech.wifihotspot.framework

import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import co.piontech.wifi.hotspot.wifihotspot.R

/**
 * MainActivity's task after a purchase: the user goes on to a fresh Home (from the remove-ads
 * screen or the onboarding page), built without the remove-ads button and ads.
 */
class HomeAfterPurchaseTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain) as NavHostFragment
        // Only from the screens a purchase is made on (a purchase restored at start changes no screen).
        val current = host.navController.currentDestination?.id
        if (current != R.id.chooseVersionFragment && current != R.id.onBoardFragment) return
        host.navController.navigate(
            R.id.homeFragment, null, NavOptions.Builder().setPopUpTo(R.id.splashFragment, false).build()
        )
    }
}
