// Stand-in for Google UMP consent (com.google.android.ump): consent is never required.
package com.google.android.ump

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

object UserMessagingPlatform {
    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = object : ConsentInformation {
        override val consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED
    }
}
