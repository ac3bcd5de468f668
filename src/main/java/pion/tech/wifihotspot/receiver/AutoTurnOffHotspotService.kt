package pion.tech.wifihotspot.receiver

import android.app.Notification
import kotlinx.coroutines.CoroutineScope
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.IBinder

import co.piontech.wifi.hotspot.wifihotspot.R

import pion.tech.wifihotspot.util.PrefUtil

import hotspot.stopHotspot

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import androidx.core.app.NotificationCompat

import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.util.LimitUtils

/**
 * Started service that, once a second, checks the chosen limits and turns the hotspot off when one
 * is reached.
 */
class AutoTurnOffHotspotService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationIntent = Intent(applicationContext, MainActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val msg = StringBuilder()

        // Only limits not set to OPTION_NO get a line. The newline goes before each later line, so
        // the text never starts or ends with a blank line.
        if (PrefUtil.currentTimeLimit != LimitUtils.OptionTimeLimit.OPTION_NO) {
            msg.append("• ").append(getString(R.string.time)).append(" = ").append(LimitUtils.getStringTimeLimit())
        }
        if (PrefUtil.currentDataLimit != LimitUtils.OptionDataLimit.OPTION_NO) {
            if (msg.isNotEmpty())
                msg.append("\n")
            msg.append("• ").append(getString(R.string.data_usage)).append(" = ").append(LimitUtils.getStringDataLimit())
        }
        if (PrefUtil.currentBatteryLimit != LimitUtils.OptionBatteryLimit.OPTION_NO) {
            if (msg.isNotEmpty())
                msg.append("\n")
            msg.append("• ").append(getString(R.string.battery)).append(" = ").append(LimitUtils.getStringBatteryLimit())
        }

        val notificationBuilder = NotificationCompat.Builder(applicationContext, "")
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH)
        notificationBuilder.setContentTitle(getString(R.string.turn_off_hotspot_when))
        notificationBuilder.setContentText(msg)
        val notifStyle = NotificationCompat.BigTextStyle()
        notifStyle.bigText(msg)
        notificationBuilder.setStyle(notifStyle)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        val notification = notificationBuilder.build()

        // On API 26 and above, startForeground keeps the service in the foreground under id 2.
        // Below that, the same notification is only posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(2, notification)
        } else {
            notificationManager.notify(2, notification)
        }

        // Registered here (and unregistered in onDestroy) so that the service stops when the
        // hotspot goes off even while no screen of the app is alive.
        applicationContext.registerReceiver(receiver, IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"))
    }

    override fun onDestroy() {
        super.onDestroy()

        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Both calls swallow exceptions so that destroy always finishes. unregisterReceiver throws
        // if the receiver is not registered.
        try {
            notificationManager.cancel(2)
        } catch (_: Exception) {
        }

        try {
            applicationContext.unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
        pollJob?.cancel()
    }

    // The running polling loop; a new start command replaces it and onDestroy cancels it.
    private var pollJob: Job? = null

    /**
     * Each start command launches a new polling loop. Once the loop exits, whether by break or by
     * its condition, stopHotspot always runs.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Checks once a second until a limit is hit or the hotspot is off, then turns the hotspot off
        pollJob?.cancel()
        pollJob = CoroutineScope(Dispatchers.IO).launch {
            while (!LimitUtils.isTimeOverLimit() && !LimitUtils.isDataOverLimit()) {

                // Battery limit
                if (PrefUtil.currentBatteryLimit != LimitUtils.OptionBatteryLimit.OPTION_NO) {
                    // Passing a null receiver only reads the sticky battery intent; nothing is
                    // registered.
                    val batteryIntent = applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                    val level = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
                    val scale = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
                    // For example, level 19 with scale 100 gives 19.0. With OPTION_2 (20), 19 <=
                    // 20 ends the loop; a level of 45 keeps it going.
                    val batteryPct = level * 100 / scale.toFloat()
                    val batteryLimit = when (PrefUtil.currentBatteryLimit) {
                        LimitUtils.OptionBatteryLimit.OPTION_NO -> -1
                        LimitUtils.OptionBatteryLimit.OPTION_1 -> 10
                        LimitUtils.OptionBatteryLimit.OPTION_2 -> 20
                        LimitUtils.OptionBatteryLimit.OPTION_3 -> 30
                        LimitUtils.OptionBatteryLimit.OPTION_4 -> 40
                    }
                    if (batteryPct.toInt() <= batteryLimit)
                        break
                }

                // Exits as soon as PrefUtil.isHotspotEnable reports false, so the loop does not outlive the
                // hotspot.
                if (!PrefUtil.isHotspotEnable)
                    break
                // The one-second wait between checks is what limits the polling rate.
                delay(1000)
            }
            stopHotspot(applicationContext)
        }

        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        @JvmField
        val receiver = HotspotStateReceiver()
    }

}
