// Stand-in for Google UMP consent (com.google.android.ump): consent is not required unless a test
// sets [UserMessagingPlatform.consentStatus]; the privacy options form is a plain dialog.
package com.google.android.ump

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

interface ConsentInformation {
    val consentStatus: Int

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: Any?)
    }
}

object UserMessagingPlatform {
    /** The consent state every ConsentInformation reports (tests only change it). */
    @JvmStatic
    var consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = object : ConsentInformation {
        override val consentStatus get() = UserMessagingPlatform.consentStatus
    }

    /** Shows the privacy options form; closing it reports dismissed. */
    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        AlertDialog.Builder(activity).setTitle("Privacy options")
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { listener.onConsentFormDismissed(null) }
            .show()
    }
}
