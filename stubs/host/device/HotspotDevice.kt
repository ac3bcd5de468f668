// Hotspot device stand-in (Robolectric side). The framework holds the hidden tethering calls but
// nothing behind them. These shadows keep the Wi-Fi access-point state, answer
// ConnectivityManager.startTethering/stopTethering and WifiManager.isWifiApEnabled/getWifiApState,
// call the start callback and send WIFI_AP_STATE_CHANGED with wifi_state 13 (on) or 11 (off).
// The device is online: a default-network callback hears that its network is available.
package device

import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiManager

@Implements(ConnectivityManager::class)
class ShadowTetheringConnectivityManager : ShadowConnectivityManager() {

    @Implementation
    protected fun startTethering(
        type: Int, showProvisioningUi: Boolean, callback: ConnectivityManager.OnStartTetheringCallback, handler: Handler?,
    ) {
        (handler ?: Handler(Looper.getMainLooper())).post {
            if (startFails) {
                callback.onTetheringFailed()
            } else {
                setApState(WifiManager.WIFI_AP_STATE_ENABLED)
                callback.onTetheringStarted()
            }
        }
    }

    @Implementation
    override fun registerDefaultNetworkCallback(callback: ConnectivityManager.NetworkCallback) {
        super.registerDefaultNetworkCallback(callback)
        Handler(Looper.getMainLooper()).post { callback.onAvailable(ShadowNetwork.newInstance(1)) }
    }

    @Implementation
    protected fun stopTethering(type: Int) {
        Handler(Looper.getMainLooper()).post { setApState(WifiManager.WIFI_AP_STATE_DISABLED) }
    }

    companion object {
        /** The access point: 13 enabled, 11 disabled. */
        @JvmStatic
        var apState = WifiManager.WIFI_AP_STATE_DISABLED
            private set

        /** Tests set it to make the next starts fail. */
        @JvmStatic
        var startFails = false

        private fun setApState(state: Int) {
            apState = state
            @Suppress("DEPRECATION")
            RuntimeEnvironment.getApplication().sendStickyBroadcast(
                Intent(WifiManager.WIFI_AP_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_AP_STATE, state)
            )
        }

        @Resetter
        @JvmStatic
        fun resetHotspot() {
            setApState(WifiManager.WIFI_AP_STATE_DISABLED)
            startFails = false
            ShadowConnectivityManager.reset()
        }
    }
}

@Implements(WifiManager::class)
class ShadowHotspotWifiManager : ShadowWifiManager() {
    @Implementation
    protected fun isWifiApEnabled(): Boolean = ShadowTetheringConnectivityManager.apState == WifiManager.WIFI_AP_STATE_ENABLED

    @Implementation
    protected fun getWifiApState(): Int = ShadowTetheringConnectivityManager.apState
}
