package pion.tech.wifihotspot.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.TrafficStats
import android.net.wifi.WifiManager

import pion.tech.wifihotspot.util.Constant
import pion.tech.wifihotspot.util.PrefUtil
import pion.tech.wifihotspot.util.SharedPreferencesHolder

import hotspot.isHotspotOn

import pion.tech.wifihotspot.framework.MainActivity

class HotspotStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra defaults to WIFI_AP_STATE_DISABLED, so it is handled like a broadcast
        // that carries it.
        val state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, Constant.WIFI_AP_STATE_DISABLED)
        if (intent.action == "android.net.wifi.WIFI_AP_STATE_CHANGED") {
            // Only enabled and disabled are acted on; any other state is ignored.
            if (state == Constant.WIFI_AP_STATE_ENABLED || state == Constant.WIFI_AP_STATE_DISABLED) {
                val isEnabledHotspot = context.isHotspotOn()
                // Writes happen only when the stored flag differs from the live state. A repeated
                // broadcast therefore never resets the session start time or byte count.
                if (PrefUtil.isHotspotEnable != isEnabledHotspot) {
                    SharedPreferencesHolder.editor.putBoolean("isHotspotEnable", isEnabledHotspot).commit()
                    MainActivity.hotspotState.value = PrefUtil.isHotspotEnable

                    if (PrefUtil.isHotspotEnable) { // Hotspot on
                        val timeStart = System.currentTimeMillis()
                        SharedPreferencesHolder.editor.putLong("timeStartHotspotSession", timeStart).commit()
                        // The device-wide transmitted byte count at this moment is stored as the
                        // session baseline.
                        val totalTxBytes = TrafficStats.getTotalTxBytes()
                        SharedPreferencesHolder.editor.putLong("dataStartHotspotSession", totalTxBytes).commit()
                    } else { // Hotspot off
                        try {
                            context.stopService(Intent(context, AutoTurnOffHotspotService::class.java))
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        }
    }
}
