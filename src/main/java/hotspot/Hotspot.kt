package hotspot

import android.content.Context
import android.net.wifi.WifiManager

/** Whether the device's Wi-Fi hotspot is on, through the hidden WifiManager.isWifiApEnabled. */
fun Context.isHotspotOn(): Boolean = try {
    val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    wifiManager.javaClass.getDeclaredMethod("isWifiApEnabled").invoke(wifiManager) as Boolean
} catch (e: Exception) {
    false
}
