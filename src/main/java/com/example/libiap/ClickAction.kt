package com.example.libiap

import app.ads.AdsManager
import com.google.android.ump.UserMessagingPlatform

/** Setting screen taps: 17 opens the consent (privacy options) form, 18 (version text) does nothing. */
class ClickAction(val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 17) {
            // Any failure to show the form is ignored, so the tap cannot crash the screen.
            try {
                UserMessagingPlatform.showPrivacyOptionsForm(AdsManager.instance.activity) {}
            } catch (e: Exception) {
            }
        }
    }
}
