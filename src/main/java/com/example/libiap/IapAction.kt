package com.example.libiap

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.ads.AdsHolder
import pion.tech.wifihotspot.framework.MainActivity

/**
 * Small actions of the home dialogs, picked by [kind]: 8 nothing (Cancel of the exit dialog),
 * 9 leaves the app, 11 asks for the notification permission, 12 opens the write-settings page.
 */
class IapAction(val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = AdsHolder.getAdsManager().activity
        when (kind) {
            9 -> activity.finishAffinity()
            11 -> (activity as? MainActivity)?.requestNotificationPermission {}
            12 -> activity.startActivity(
                Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName))
            )
        }
    }
}
