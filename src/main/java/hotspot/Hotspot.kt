package hotspot

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager

/** Whether the device's Wi-Fi hotspot is on, through the hidden WifiManager.isWifiApEnabled. */
fun Context.isHotspotOn(): Boolean = try {
    val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    wifiManager.javaClass.getDeclaredMethod("isWifiApEnabled").invoke(wifiManager) as Boolean
} catch (e: Exception) {
    false
}

/** Turns the Wi-Fi hotspot off, through the hidden ConnectivityManager.stopTethering (type 0 = Wi-Fi). */
fun stopHotspot(context: Context) {
    try {
        val connService = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connService.javaClass.getDeclaredMethod("stopTethering", Int::class.javaPrimitiveType).invoke(connService, 0)
    } catch (e: Exception) {
    }
}
