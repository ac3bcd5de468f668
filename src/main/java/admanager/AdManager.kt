package admanager

import ads2.AppFlags
import ads2.LoadingDialogManager
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.ads.AdsManager
import pion.tech.wifihotspot.util.Constant

/** The "loading ad" dialog and the cooldown between interstitials. */
object AdManager {
    private val loadingDialog = LoadingDialogManager()
    private var lastShowTime = 0L

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun instance() = this

    fun showLoading(isScreen: Boolean, activity: FragmentActivity?) = loadingDialog.showLoadingDialog(isScreen, activity)

    fun showLoadingDialog(isScreen: Boolean, activity: FragmentActivity?) = loadingDialog.showLoadingDialog(isScreen, activity)

    /** Closes the loading dialog after delayMillis. */
    fun dismissLoadingAfter(delayMillis: Long) = loadingDialog.scheduleDismiss(delayMillis)

    /** When the last interstitial closed; 0 lifts the cooldown. */
    fun setLastShowTime(time: Long) {
        lastShowTime = time
    }

    /**
     * Whether the cooldown after the last interstitial is over. Its length is timeDelayShowInter
     * (seconds) of the "interstitial" entry of config_ads; without one there is no cooldown.
     */
    fun isOverDelay(): Boolean {
        val delay = AppFlags.configs["interstitial"]?.timeDelayShowInter ?: return true
        return System.currentTimeMillis() - lastShowTime > delay * 1000L
    }

    /** Whether an ad of the turn-on flow is on screen now. */
    fun isAnyTurnOnAdsIsActive(application: Application) = AdsManager.isAdFlowActive

    /** Opens the system hotspot (tethering) settings. */
    fun openHotspotSettings(context: Context) =
        context.startActivity(Intent(Constant.ACTION_TETHER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
