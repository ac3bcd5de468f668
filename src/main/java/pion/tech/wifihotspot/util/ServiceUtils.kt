/*
 * Starts and stops an Android service by its class, and skips a start when the activity manager
 * already lists that service as running. Before starting, it creates a notification channel on
 * Android O and later, then uses startForegroundService there and startService on older versions.
 * Exceptions from starting or stopping are swallowed, so callers get no signal of failure.
 */
package pion.tech.wifihotspot.util

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build

class ServiceUtils {
    companion object {
        /**
         * Matches the fully qualified class name against each running service the ActivityManager
         * reports; passing Integer.MAX_VALUE requests every entry.
         */
        fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            val manager   = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningServices = manager.getRunningServices(Integer.MAX_VALUE)
            for (service in runningServices) {
                if (serviceClass.name == service.service.className) return true
            }
            return false
        }

        fun startService(context: Context, serviceClass: Class<*>) {
            if (isServiceRunning(context, serviceClass)) return

            try {
                createNotificationChannel(context)

                val intent = Intent(context, serviceClass)
                // On O and later, a service started this way must call startForeground shortly
                // after, which is why the channel is created before this call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                // Failures to start the service are ignored.
            }
        }

        fun stopService(context: Context, serviceClass: Class<*>) {
            val intent = Intent(context, serviceClass)
            try {
                context.stopService(intent)
            } catch (e: Exception) {
                // Failures to stop the service are ignored.
            }
        }

        private fun createNotificationChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists only updates it, so running this on
                // every start does not add duplicates.
                val channel = NotificationChannel("", "Wifi Hotspot", NotificationManager.IMPORTANCE_HIGH)
                channel.description = ""

                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }
    }
}
